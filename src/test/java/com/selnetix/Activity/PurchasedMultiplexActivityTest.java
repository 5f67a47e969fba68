/*
 * Checks the list of purchased titles in three cases. A user with one purchase sees its row and
 * opens its movie, a user with none sees the error text, and a failed list request shows the error
 * text as well. The failure test drives the activity through an ActivityController so it can
 * destroy it. It then waits until TestSupport.dispatchers falls back to the count taken before the
 * launch, which shows that closing the screen winds its request queue down.
 */
package com.selnetix.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnetix.R;
import com.selnetix.TestSupport;
import com.selnetix.Util.PreferenceServices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PurchasedMultiplexActivityTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void theDemoAccountSeesWhatItBoughtAndATapOpensIt() {
        // User id 2 is stored directly, and the test expects that id's purchase list to hold one
        // movie.
        PreferenceServices.getInstance().setUserId("2");
        PurchasedMultiplexActivity activity = TestSupport.start(PurchasedMultiplexActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.recyclerViewPurchasedMultiplex);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = TestSupport.row(list, 0);
        assertEquals("Night Signal", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Movie", ((TextView) row.findViewById(R.id.tvType)).getText().toString());
        // The paid amount and the validity each carry their label inside the row text.
        assertEquals("Paid Amount: $ 3", ((TextView) row.findViewById(R.id.tvPaidAmount)).getText().toString());
        assertEquals("Valid Upto: 2025-02-10", ((TextView) row.findViewById(R.id.tvValidUpto)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tvError).getVisibility());

        // Tapping the row starts the movie details with the purchased title's id.
        row.performClick();
        Intent next = TestSupport.nextStarted(activity);
        assertEquals(MovieDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("movieId"));
    }

    @Test
    public void aUserWhoBoughtNothingSeesTheErrorText() throws Exception {
        // A freshly signed-in user has bought nothing, so the screen shows the error text and
        // hides the list.
        TestSupport.signedInUser();
        PurchasedMultiplexActivity activity = TestSupport.start(PurchasedMultiplexActivity.class, new Intent());
        View tvError = activity.findViewById(R.id.tvError);
        TestSupport.waitFor(() -> tvError.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerViewPurchasedMultiplex).getVisibility());
    }

    @Test
    public void aFailedRequestShowsTheErrorTextAndClosingStopsTheQueue() {
        PreferenceServices.getInstance().setUserId("2");
        // This is the baseline count, taken before the activity can send anything.
        long dispatchers = TestSupport.dispatchers();
        // Set before the activity is built, since the request is made while it starts and the test
        // then waits for the error text.
        System.setProperty("stubs.fail", "purchaselist");
        ActivityController<PurchasedMultiplexActivity> controller = Robolectric.buildActivity(PurchasedMultiplexActivity.class, new Intent()).setup();
        View tvError = controller.get().findViewById(R.id.tvError);
        TestSupport.waitFor(() -> tvError.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, controller.get().findViewById(R.id.recyclerViewPurchasedMultiplex).getVisibility());
        // The screen is taken all the way down to destroy, and the next wait ends once the
        // dispatcher count is at or below the baseline.
        controller.pause().stop().destroy();
        TestSupport.waitFor(() -> TestSupport.dispatchers() <= dispatchers);
    }
}
