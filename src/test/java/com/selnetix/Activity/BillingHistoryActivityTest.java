/*
 * Drives BillingHistoryActivity under Robolectric with test accounts from TestSupport and checks
 * what the list and error text show. Each test resets shared state, signs a user in, starts the
 * activity and polls with waitFor until the asynchronous load has filled either the error text or
 * the adapter.
 */
package com.selnetix.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnetix.R;
import com.selnetix.TestSupport;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingHistoryActivityTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void aUserWithNoPlanSeesNoRecord() throws Exception {
        TestSupport.signedInUser();
        BillingHistoryActivity activity = TestSupport.start(BillingHistoryActivity.class, new Intent());
        TextView tvError = activity.findViewById(R.id.tvError);
        TestSupport.waitFor(() -> "No Record".contentEquals(tvError.getText()));
        // With no record the activity leaves the list without an adapter, so null, not an empty
        // adapter, is the expected value.
        assertEquals(null, ((RecyclerView) activity.findViewById(R.id.recyclerViewBillingHistory)).getAdapter());
    }

    @Test
    public void billingHistoryListsABoughtPlan() throws Exception {
        // This account is expected to hold exactly one bought plan, with the plan and coupon names
        // checked below.
        TestSupport.signedInUser("pat@example.com", "pat12345");
        BillingHistoryActivity activity = TestSupport.start(BillingHistoryActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.recyclerViewBillingHistory);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = TestSupport.row(list, 0);
        assertEquals("Standard", ((TextView) row.findViewById(R.id.tvPlanName)).getText().toString());
        assertEquals("FLAT2", ((TextView) row.findViewById(R.id.tvCouponName)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.tvError)).getText().toString());
    }
}
