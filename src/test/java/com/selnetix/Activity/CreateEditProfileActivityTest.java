/*
 * Checks that CreateEditProfileActivity in create mode refuses an empty name on the device: one
 * toast, no finish, and the backend's profile list for the user still holding a single entry.
 */
package com.selnetix.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.selnetix.R;
import com.selnetix.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreateEditProfileActivityTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void anEmptyNameIsRefusedBeforeSending() throws Exception {
        String mainId = TestSupport.signedInUser().getString("main_id");
        CreateEditProfileActivity activity = TestSupport.start(CreateEditProfileActivity.class,
                new Intent().putExtra("isFrom", "create"));
        activity.findViewById(R.id.tvSave).performClick();
        assertEquals("Enter Name", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        // Nothing is sent: a request would answer with a second toast and a second profile.
        Thread.sleep(300);
        TestSupport.waitFor(() -> true);
        assertFalse(activity.isFinishing());
        // Asking the backend directly shows the profile count stayed at one, so no create request
        // reached it.
        assertEquals(1, TestSupport.post("manageprofile", "user_id", mainId).getJSONArray("data").length());
    }
}
