/*
 * Stand-in for the AwesomeValidation library, which no registry here serves: only the members
 * that LoginActivity calls, written from its calls.
 */
package com.basgeekball.awesomevalidation;

/**
 * How failing fields are marked. BASIC sets the field's error text.
 */
public enum ValidationStyle {
    /**
     * BASIC is the only value here, whereas the library also defines COLORATION, UNDERLABEL and
     * TEXT_INPUT_LAYOUT.
     */
    BASIC
}
