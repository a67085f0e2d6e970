/*
 * Stand-in for the AwesomeValidation library, which no registry here serves: only the members
 * that LoginActivity calls, written from its calls.
 */
package com.basgeekball.awesomevalidation;

import android.app.Activity;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Holds rules, each a field, a pattern its whole text must match and the string resource of the
 * error shown on the field when it does not.
 */
public class AwesomeValidation {

    private final List<Rule> rules = new ArrayList<>();

    /**
     * In this stub the style is ignored and failures are always marked with the field's error
     * text. In the library, the constructor picks its validator from the style.
     */
    public AwesomeValidation(ValidationStyle style) {
    }

    public void addValidation(Activity activity, int viewId, String regex, int errMsgId) {
        addValidation(activity, viewId, Pattern.compile(regex), errMsgId);
    }

    public void addValidation(Activity activity, int viewId, Pattern pattern, int errMsgId) {
        rules.add(new Rule((EditText) activity.findViewById(viewId), pattern,
                activity.getString(errMsgId)));
    }

    /**
     * Checks every rule against the fields' current text and marks each failing field with its
     * error (the first failing rule's, where a field has several). True when all pass.
     */
    public boolean validate() {
        List<EditText> failed = new ArrayList<>();
        for (Rule rule : rules) {
            if (!failed.contains(rule.field)
                    && !rule.pattern.matcher(rule.field.getText().toString()).matches()) {
                rule.field.setError(rule.error);
                failed.add(rule.field);
            }
        }
        return failed.isEmpty();
    }

    private static class Rule {
        final EditText field;
        final Pattern pattern;
        final String error;

        Rule(EditText field, Pattern pattern, String error) {
            this.field = field;
            this.pattern = pattern;
            this.error = error;
        }
    }
}
