/*
 * Tests the email change flow under Robolectric with TestSupport accounts. The submit helper
 * starts ChangeEmailActivity, fills the new email and current password and clicks submit. The
 * success test then follows the sign-in intent it launched and signs in with the new email, while
 * the failure test checks that a wrong password leaves the stored email alone. Each new email
 * embeds System.nanoTime() so runs do not collide with an address already taken.
 */
package com.selnetix.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.selnetix.R;
import com.selnetix.TestSupport;
import com.selnetix.Util.PreferenceServices;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangeEmailActivityTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Fields are filled before the click so the request carries both values; the helper returns at
     * once, so callers must wait for the outcome themselves.
     */
    private static ChangeEmailActivity submit(String newEmail, String password) {
        ChangeEmailActivity activity = TestSupport.start(ChangeEmailActivity.class, new Intent());
        ((EditText) activity.findViewById(R.id.etNewEmail)).setText(newEmail);
        ((EditText) activity.findViewById(R.id.etCurrentPassword)).setText(password);
        activity.findViewById(R.id.tvSubmit).performClick();
        return activity;
    }

    @Test
    public void aChangedEmailSignsTheUserOutAndSignsInAgain() throws Exception {
        JSONObject user = TestSupport.signedInUser();
        String newEmail = "new." + System.nanoTime() + "@mail.example";
        ChangeEmailActivity activity = submit(newEmail, "secret");
        // After submit the current-email field still shows the old address from the signed-in
        // user.
        assertEquals(user.getString("email"), ((EditText) activity.findViewById(R.id.etCurrentEmail)).getText().toString());
        TestSupport.waitFor(activity::isFinishing);
        Intent signIn = TestSupport.nextStarted(activity);
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, signIn.getFlags());
        assertEquals("1", PreferenceServices.getInstance().getUserId());
        assertEquals("", PreferenceServices.getInstance().getUserEmail());

        SignInActivity signInActivity = TestSupport.start(SignInActivity.class, signIn);
        ((EditText) signInActivity.findViewById(R.id.etEmail)).setText(newEmail);
        ((EditText) signInActivity.findViewById(R.id.etPassword)).setText("secret");
        signInActivity.findViewById(R.id.tvSignIn).performClick();
        TestSupport.waitFor(signInActivity::isFinishing);
        assertEquals(WhosWatchingActivity.class.getName(), TestSupport.nextStarted(signInActivity).getComponent().getClassName());
        // Signing in with the new email restores the account's main_id and stores the new address,
        // which shows the backend accepted the change.
        assertEquals(user.getString("main_id"), PreferenceServices.getInstance().getUserId());
        assertEquals(newEmail, PreferenceServices.getInstance().getUserEmail());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheBackendsMessage() throws Exception {
        JSONObject user = TestSupport.signedInUser();
        ChangeEmailActivity activity = submit("other." + System.nanoTime() + "@mail.example", "wrong");
        TestSupport.waitForToast("Wrong password");
        // No activity was started, so the user stays on this screen after the refusal.
        assertNull(TestSupport.nextStarted(activity));
        assertEquals(user.getString("email"), PreferenceServices.getInstance().getUserEmail());
    }
}
