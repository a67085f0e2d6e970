/*
 * Robolectric tests of LoginActivity's registration form against AppServer. Each test builds the
 * activity fresh, fills the name, mobile and email fields and clicks submit. It then checks what
 * reached the server, what was stored in the Mydata preferences, which dialog showed, and whether
 * StockTrading was started.
 */
package com.telmenex.astricki5.stocktrading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final AppServer server = new AppServer();
    LoginActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Overwrites all three fields each time, so a loop can resubmit the same values.
     */
    private void submit(String name, String mobile, String email) {
        ((EditText) activity.findViewById(R.id.edt_Name)).setText(name);
        ((EditText) activity.findViewById(R.id.edt_Contact)).setText(mobile);
        ((EditText) activity.findViewById(R.id.edt_Email)).setText(email);
        activity.findViewById(R.id.submit).performClick();
    }

    @Test
    public void registrationStoresIdAndOpensHome() {
        server.ok("register.php", "\"42\"");
        submit("Asha", "9876543210", "asha@example.com");
        // Finishing is taken as the sign of success, and the form values are checked only after
        // it, once the request has surely arrived.
        AppServer.await(() -> activity.isFinishing());
        assertEquals("Asha", server.received.get("register.php").get("name"));
        assertEquals("9876543210", server.received.get("register.php").get("mobile"));
        assertEquals("asha@example.com", server.received.get("register.php").get("email"));
        // Mode 0 is MODE_PRIVATE, and the "42" sent as content is expected under the key content.
        assertEquals("42", activity.getSharedPreferences("Mydata", 0).getString("content", ""));
        assertEquals(StockTrading.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void invalidFieldsAreMarkedAndNothingIsSent() throws Exception {
        // The inputs are chosen to fail each check: a name of only spaces, a 9-digit mobile
        // against the valid test's 10 digits, and an email with no dot in its domain.
        submit("   ", "987654321", "asha@example");
        // Gives a wrongly sent request time to reach the server before received is checked for
        // emptiness.
        Thread.sleep(300);
        assertTrue(server.received.isEmpty());
        assertEquals(activity.getString(R.string.error_msg_empty), ((EditText) activity.findViewById(R.id.edt_Name)).getError().toString());
        assertEquals(activity.getString(R.string.phone_err), ((EditText) activity.findViewById(R.id.edt_Contact)).getError().toString());
        assertEquals(activity.getString(R.string.error_msg_email), ((EditText) activity.findViewById(R.id.edt_Email)).getError().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void failedRegistrationShowsTheMatchingDialog() {
        String generic = "Something went wrong..please try again later..";
        // null means a network error and must come last, because a stopped server cannot answer
        // the later cases.
        String[] answers = {"{\"status\":\"400\",\"content\":\"\"}", "{\"status\":\"500\",\"content\":\"\"}", null};
        String[] expected = {"Mobile Already Registered !!", generic, generic};
        for (int i = 0; i < answers.length; i++) {
            if (answers[i] == null) {
                server.stop(); // network error
            } else {
                server.answers.put("register.php", answers[i]);
            }
            submit("Asha", "9876543210", "asha@example.com");
            assertEquals(expected[i], AppServer.awaitDialogText());
            // Dismissed so the next await cannot return this dialog's text before the new dialog
            // shows.
            ShadowDialog.getLatestDialog().dismiss();
        }
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void storedIdSkipsRegistration() {
        // commit writes synchronously, so the activity built next reads the stored id during
        // setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("Mydata", 0).edit().putString("content", "42").commit();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Finishing right after setup shows that the skip happens at start-up, without any
        // request.
        assertTrue(again.isFinishing());
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(StockTrading.class.getName(), next.getComponent().getClassName());
    }
}
