/*
 * Follows a paid subscription from the plans screen to the payment status screen. It checks what
 * that screen shows for a subscriber, for a user without a plan and for an intent without isFrom.
 * The plans and payFor helpers of OtherPlansActivityTest are reused, with
 * PaymentGatewayPaymentActivity.answerPaid called first so the gateway reports a paid transaction.
 * tearDown calls answerPaid(null) because the setting is made through a static call and would
 * otherwise reach later tests.
 */
package com.selnetix.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selnetix.R;
import com.selnetix.TestSupport;
import com.selnetix.Util.PreferenceServices;
import com.test.pg.secure.pgsdkv4.PaymentGatewayPaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class PaymentStatusActivityTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @After
    public void tearDown() {
        PaymentGatewayPaymentActivity.answerPaid(null);
    }

    private static String text(PaymentStatusActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aPaidPlanEndsOnTheStatusScreenAsActive() throws Exception {
        TestSupport.signedInUser();
        // This has to come before payFor, since the gateway produces its answer while payFor runs
        // it.
        PaymentGatewayPaymentActivity.answerPaid("T123");
        OtherPlansActivity plans = OtherPlansActivityTest.plans();
        OtherPlansActivityTest.payFor(plans, 1);
        // A one-element array lets the lambda keep the intent it finds, because a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        // The status screen is started asynchronously after the result is delivered, so it is
        // polled for rather than read once.
        TestSupport.waitFor(() -> (next[0] = TestSupport.nextStarted(plans)) != null);
        assertEquals(PaymentStatusActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("subscription", next[0].getStringExtra("isFrom"));
        assertEquals("1", PreferenceServices.getInstance().getUserSubscriptionId());

        PaymentStatusActivity status = TestSupport.start(PaymentStatusActivity.class, next[0]);
        TestSupport.waitFor(() -> "Active".equals(text(status, R.id.tvStatus)));
        // The text is the plan's period label, a blank line, then the plan's description lines
        // joined by newlines.
        assertEquals("Month\n\nStream in HD.\nWatch on 1 screen at a time.", text(status, R.id.tvSubscriptionDetails));
        assertEquals(LocalDate.now().toString(), text(status, R.id.tvStartDate));
        // The start date is today and the end date 30 days later, both in the ISO form that
        // LocalDate.toString gives.
        assertEquals(LocalDate.now().plusDays(30).toString(), text(status, R.id.tvEndDate));
        // The payment type reads "Paid" for a subscription that went through the gateway.
        assertEquals("Paid", text(status, R.id.tvPaymentType));
    }

    @Test
    public void aUserWithoutPlanSeesNoSubscription() throws Exception {
        TestSupport.signedInUser();
        PaymentStatusActivity status = TestSupport.start(PaymentStatusActivity.class, new Intent().putExtra("isFrom", "subscription"));
        View none = status.findViewById(R.id.tvNoSubscription);
        // A signed-in user with no plan gets the no-subscription text, while the details block
        // stays hidden.
        TestSupport.waitFor(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, status.findViewById(R.id.llSubscription).getVisibility());
    }

    @Test
    public void anIntentWithoutIsFromKeepsTheLayoutsDefaults() {
        // Without isFrom nothing switches tvNoSubscription on, so it keeps its GONE state.
        PaymentStatusActivity status = TestSupport.start(PaymentStatusActivity.class, new Intent());
        assertEquals(View.GONE, status.findViewById(R.id.tvNoSubscription).getVisibility());
    }
}
