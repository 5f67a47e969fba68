/*
 * Drives the sign-in form. setUp starts a fresh activity, and signIn fills in the e-mail and
 * password and taps sign in. One test checks that a wrong password starts nothing and leaves the
 * stored user id at 1, and that sign-up then starts while this screen finishes. The other checks
 * the local field checks and the order in which they run.
 */
package com.selnetix.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.selnetix.R;
import com.selnetix.TestSupport;
import com.selnetix.Util.PreferenceServices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    private SignInActivity activity;

    @Before
    public void setUp() {
        TestSupport.reset();
        // JUnit makes a new test instance for each method, so every test gets its own freshly
        // started screen.
        activity = TestSupport.start(SignInActivity.class, new Intent());
    }

    private void signIn(String email, String password) {
        ((EditText) activity.findViewById(R.id.etEmail)).setText(email);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
        activity.findViewById(R.id.tvSignIn).performClick();
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessageAndSignUpIsOneTapAway() {
        signIn("demo@example.com", "wrong");
        TestSupport.waitForToast("Invalid email or password");
        assertNull(TestSupport.nextStarted(activity));
        // The stored user id is still 1 after the refusal.
        assertEquals("1", PreferenceServices.getInstance().getUserId());

        activity.findViewById(R.id.tvSignUp).performClick();
        assertEquals(SignUpActivity.class.getName(), TestSupport.nextStarted(activity).getComponent().getClassName());
        // Moving to sign-up also finishes the sign-in screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyOrInvalidFieldsAreCaughtInOrderBeforeSending() {
        // A lone space counts as an empty e-mail, and the e-mail is checked first.
        signIn(" ", "");
        assertEquals("Enter E-Mail Id", ShadowToast.getTextOfLatestToast());
        // An address without @ fails the format check before the password is looked at.
        signIn("demo.example.com", "");
        assertEquals("Enter Valid E-Mail Id", ShadowToast.getTextOfLatestToast());
        // Once the e-mail is valid, a blank password is the only check left to fail.
        signIn("demo@example.com", " ");
        assertEquals("Enter Password", ShadowToast.getTextOfLatestToast());
        // No dialog and no started screen show that none of these attempts reached the request.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(TestSupport.nextStarted(activity));
    }
}
