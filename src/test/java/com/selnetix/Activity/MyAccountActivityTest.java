/*
 * Checks that the account screen shows the signed-in user's e-mail and that its change-email and
 * billing-history rows each start their own screen.
 */
package com.selnetix.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.selnetix.R;
import com.selnetix.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void showsTheStoredEmailAndOpensItsScreens() throws Exception {
        // The JSON returned for the signed-in user supplies the expected e-mail, so the address is
        // not repeated in the test.
        String email = TestSupport.signedInUser().getString("email");
        MyAccountActivity activity = TestSupport.start(MyAccountActivity.class, new Intent());
        assertEquals(email, ((TextView) activity.findViewById(R.id.tvEmail)).getText().toString());

        activity.findViewById(R.id.rlChangeEmail).performClick();
        // The started intent is taken right after each click, so each check pairs with its own tap
        // and not with the one before.
        assertEquals(ChangeEmailActivity.class.getName(), TestSupport.nextStarted(activity).getComponent().getClassName());
        activity.findViewById(R.id.rlBillingHistory).performClick();
        assertEquals(BillingHistoryActivity.class.getName(), TestSupport.nextStarted(activity).getComponent().getClassName());
    }
}
