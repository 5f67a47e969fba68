/*
 * Exercises the subscription plans screen: four plans from the backend, the free plan subscribing
 * directly, coupon prices, a refused payment and a plan already owned. plans starts the screen and
 * waits for the list, while plan and text read a row and one of its fields. payFor taps Pay Now,
 * builds PaymentGatewayPaymentActivity from the captured intent and passes its result back with
 * receiveResult. PaymentStatusActivityTest also uses plans and payFor, after it has set the
 * gateway's answer. Subscriptions are checked both in PreferenceServices and through the backend's
 * subscriptiondetails.
 */
package com.selnetix.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnetix.R;
import com.selnetix.TestSupport;
import com.selnetix.Util.PreferenceServices;
import com.test.pg.secure.pgsdkv4.PGConstants;
import com.test.pg.secure.pgsdkv4.PaymentGatewayPaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class OtherPlansActivityTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /** Opens the plans screen and waits for the backend's four plans. */
    static OtherPlansActivity plans() {
        OtherPlansActivity activity = TestSupport.start(OtherPlansActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.recyclerViewSubscriptionPlan);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // Asserting the count here makes every caller fail at once if the list loads with a
        // different number of plans.
        assertEquals(4, list.getAdapter().getItemCount());
        return activity;
    }

    static View plan(OtherPlansActivity activity, int position) {
        // The row is looked up by adapter position in the plans list.
        return TestSupport.row(activity.findViewById(R.id.recyclerViewSubscriptionPlan), position);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps Pay Now on a plan, runs the payment stand-in it opens and hands its answer back. */
    static void payFor(OtherPlansActivity activity, int position) {
        plan(activity, position).findViewById(R.id.tvPayNow).performClick();
        // The gateway is started for a result, and its request code must be
        // PGConstants.REQUEST_CODE, which receiveResult later uses to route the answer.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PGConstants.REQUEST_CODE, started.requestCode);
        shadowOf(activity).getNextStartedActivity(); // the same start, kept in the plain list too
        // setup takes the gateway activity through create, start and resume, so whatever it
        // decides at start-up is already in its result code and result intent.
        Activity pg = Robolectric.buildActivity(PaymentGatewayPaymentActivity.class, started.intent).setup().get();
        // receiveResult matches this intent to the request recorded above and delivers the code
        // and data to the plans activity's onActivityResult.
        shadowOf(activity).receiveResult(started.intent, shadowOf(pg).getResultCode(), shadowOf(pg).getResultIntent());
    }

    @Test
    public void plansShowAndTheFreePlanSubscribes() throws Exception {
        String userId = TestSupport.signedInUser().getString("user_id");
        OtherPlansActivity activity = plans();
        View basic = plan(activity, 1);
        assertEquals("USD", text(basic, R.id.tvCurrency));
        // Row 1 is the first paid plan, with its currency, price 5, period and screen count each
        // in a separate field.
        assertEquals("5", text(basic, R.id.tvPrice));
        assertEquals("/MONTH", text(basic, R.id.tvTime));
        assertEquals("1 Screen", text(basic, R.id.tvScreens));
        assertEquals("Pay Now", text(basic, R.id.tvPayNow));

        // Row 0 is the free plan, so Pay Now subscribes without opening the gateway and then
        // finishes the screen.
        plan(activity, 0).findViewById(R.id.tvPayNow).performClick();
        TestSupport.waitForToast("Subscribed to Free");
        assertTrue(activity.isFinishing());
        // Subscription id 1 is stored locally and the backend answers subscriptiondetails with
        // status 200. The refused payment below gets 400 instead.
        assertEquals("1", PreferenceServices.getInstance().getUserSubscriptionId());
        assertEquals("200", TestSupport.post("subscriptiondetails", "user_id", userId).getString("status"));
    }

    @Test
    public void anUnknownCouponShowsTheBackendsMessageAndKnownOnesThePriceToPay() throws Exception {
        TestSupport.signedInUser();
        OtherPlansActivity activity = plans();
        // The unknown coupon goes on row 1, and the expected toast text is the backend's own
        // message.
        applyCoupon(plan(activity, 1), "NOPE");
        TestSupport.waitForToast("Invalid coupon");

        View basic = plan(activity, 1);
        applyCoupon(basic, "FLAT2");
        // Row 1 costs 5 and shows 3.0 after this coupon. The one decimal place shows the amount is
        // formatted as a floating-point number.
        TestSupport.waitFor(() -> "You have to pay: 3.0".equals(text(basic, R.id.tvCouponPrice)));
        // Once a known coupon is accepted, the price line is visible.
        assertEquals(View.VISIBLE, basic.findViewById(R.id.tvCouponPrice).getVisibility());

        View standard = plan(activity, 2);
        applyCoupon(standard, "HALF50");
        TestSupport.waitFor(() -> "You have to pay: 5.0".equals(text(standard, R.id.tvCouponPrice)));
    }

    /**
     * The coupon is typed into the row's own field and applied with that same row's button, so it
     * counts only for that plan.
     */
    private static void applyCoupon(View row, String coupon) {
        ((EditText) row.findViewById(R.id.editTextCoupon)).setText(coupon);
        row.findViewById(R.id.tvApplyCoupon).performClick();
    }

    @Test
    public void aPaidPlanThePaymentGatewayRefusesSubscribesNothing() throws Exception {
        String userId = TestSupport.signedInUser().getString("user_id");
        OtherPlansActivity activity = plans();
        payFor(activity, 1);
        TestSupport.waitForToast("Transaction Failed!");
        // No status screen is started after the refusal, and the stored subscription id is not 1.
        assertNull(TestSupport.nextStarted(activity));
        assertNotEquals("1", PreferenceServices.getInstance().getUserSubscriptionId());
        assertEquals("400", TestSupport.post("subscriptiondetails", "user_id", userId).getString("status"));
    }

    @Test
    public void aPlanAlreadyBoughtShowsSubscribedAndATapOnlyToasts() {
        // User id 4 is stored directly without signing in. With it, the list marks row 2 as
        // Subscribed, as asserted next.
        PreferenceServices.getInstance().setUserId("4");
        OtherPlansActivity activity = plans();
        View standard = plan(activity, 2);
        assertEquals("Subscribed", text(standard, R.id.tvPayNow));
        assertEquals("Pay Now", text(plan(activity, 1), R.id.tvPayNow));

        plan(activity, 2).findViewById(R.id.tvPayNow).performClick();
        TestSupport.waitForToast("You Already Have A Subscribed Plan");
        // Tapping an owned plan only shows the toast; nothing is started for a result.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
