/*
 * Drives sign-up from the form through to the profile picker. signUp starts a fresh screen, fills
 * in name, e-mail and password and taps sign up. The first test registers a unique address and
 * creates a second profile directly through the backend. It then checks that picking that profile
 * starts the main screen and switches the stored user id and age restriction, while the main id
 * stays the same. The second test checks that an address already in use is refused and that
 * sign-in is one tap away.
 */
package com.selnetix.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnetix.R;
import com.selnetix.TestSupport;
import com.selnetix.Util.PreferenceServices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private static SignUpActivity signUp(String name, String email, String password) {
        SignUpActivity activity = TestSupport.start(SignUpActivity.class, new Intent());
        ((EditText) activity.findViewById(R.id.etName)).setText(name);
        ((EditText) activity.findViewById(R.id.etEmail)).setText(email);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
        activity.findViewById(R.id.tvSignUp).performClick();
        return activity;
    }

    @Test
    public void aNewUserSignsUpPicksAProfileAndWatchesAsIt() throws Exception {
        // System.nanoTime makes the address different on each run, so repeated runs do not collide
        // with an account that already exists.
        SignUpActivity activity = signUp("Robin", "robin." + System.nanoTime() + "@mail.example", "secret");
        // The screen finishes after a successful sign-up, so waiting for that makes sure the next
        // started intent is there.
        TestSupport.waitFor(activity::isFinishing);
        Intent whosWatching = TestSupport.nextStarted(activity);
        assertEquals(WhosWatchingActivity.class.getName(), whosWatching.getComponent().getClassName());

        String mainId = PreferenceServices.getInstance().getMainId();
        // The extra profile is created through the backend with an age restriction of 1, giving
        // the picker two rows to show.
        TestSupport.post("createprofile", "main_id", mainId, "name", "Robin Jr", "age_restriction", "1", "maturity", "7+");
        // Entry 1 of manageprofile's data is the new profile, and its user_id is what picking it
        // should store.
        String kidId = TestSupport.post("manageprofile", "user_id", mainId).getJSONArray("data").getJSONObject(1).getString("user_id");
        WhosWatchingActivity picker = TestSupport.start(WhosWatchingActivity.class, whosWatching);
        RecyclerView list = picker.findViewById(R.id.recyclerViewWhosWatching);
        // Waiting for exactly two rows makes sure the new profile is listed before row 1 is read.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        TextView name = TestSupport.row(list, 1).findViewById(R.id.tvTitle);
        assertEquals("Robin Jr", name.getText().toString());

        TestSupport.row(list, 1).performClick();
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(picker).getComponent().getClassName());
        // Picking the profile stores its user id and age restriction, while the main id keeps the
        // account's id.
        assertEquals(kidId, PreferenceServices.getInstance().getUserId());
        assertEquals("1", PreferenceServices.getInstance().getUserAgeRestriction());
        assertEquals(mainId, PreferenceServices.getInstance().getMainId());
    }

    @Test
    public void anEmailAlreadyUsedIsRefusedAndSignInIsOneTapAway() {
        SignUpActivity activity = signUp("Sam", "demo@example.com", "whatever");
        TestSupport.waitForToast("This e-mail is already registered");
        assertNull(TestSupport.nextStarted(activity));
        // The stored user id is still 1 after the refused sign-up.
        assertEquals("1", PreferenceServices.getInstance().getUserId());

        activity.findViewById(R.id.tvSignIn).performClick();
        assertEquals(SignInActivity.class.getName(), TestSupport.nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
