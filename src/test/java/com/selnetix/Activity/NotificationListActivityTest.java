/*
 * Opens the notification list and checks the title and type label of each of its six rows. It then
 * taps every row to see which details screen it starts and with which extra.
 * Constant.readNotification and NotificationListActivity.openedNotifications are static, so
 * tearDown puts them back to false and zero. The intent from the last row is fed to
 * PromotionActivity to check that its image arrives. A second test opens the promotion screen
 * without an image extra.
 */
package com.selnetix.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnetix.R;
import com.selnetix.TestSupport;
import com.selnetix.Util.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NotificationListActivityTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @After
    public void tearDown() {
        // Static fields outlive a test in the same JVM, so they are restored after every run
        // whether it passed or failed.
        Constant.readNotification = false;
        NotificationListActivity.openedNotifications = 0;
    }

    @Test
    public void listsTheNotificationsAndOpensEachByItsType() {
        // The flag is set before the start so the test can see the screen clear it.
        Constant.readNotification = true;
        NotificationListActivity activity = TestSupport.start(NotificationListActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.recyclerViewNotification);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals(6, list.getAdapter().getItemCount());
        // Loading the list turns the flag back to false.
        assertFalse(Constant.readNotification);

        // Each row holds the expected title, type label, started class, an extra key and that
        // extra's value. A null key means only the class is checked.
        String[][] rows = {
                {"New movie: Paper Kites", "Movie", MovieDetailsActivity.class.getName(), "movieId", "102"},
                {"Season 2 of Orchard Lane is here", "Series", SeriesDetailsActivity.class.getName(), "seriesId", "201"},
                {"New music: Summer Static", "Music", MusicDetailsActivity.class.getName(), "comingSoon", "0"},
                {"Coming soon: The Glass Valley", "Coming Soon", MusicDetailsActivity.class.getName(), "comingSoon", "1"},
                {"New TV show: Morning Table", "TV Shows", SeriesDetailsActivity.class.getName(), "seriesType", "5"},
                {"Half price on all plans this week", "Offer", PromotionActivity.class.getName(), null, null},
        };
        // Declared outside the loop so the last row's intent, the Offer one, is still at hand
        // after it.
        Intent opened = null;
        for (int i = 0; i < rows.length; i++) {
            View row = TestSupport.row(list, i);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.tvType)).getText().toString());
            row.performClick();
            opened = TestSupport.nextStarted(activity);
            assertEquals(rows[i][2], opened.getComponent().getClassName());
            if (rows[i][3] != null) {
                assertEquals(rows[i][4], opened.getStringExtra(rows[i][3]));
            }
        }

        // Only the file name is compared because the path before the last slash is not pinned. If
        // there is no slash, lastIndexOf gives -1 and substring(0) compares the whole string.
        String image = opened.getStringExtra("promotionImage");
        assertEquals("amber.png", image.substring(image.lastIndexOf('/') + 1));
        // The intent from the tap is reused to start the promotion screen, so it gets exactly the
        // extras the list sent.
        ImageView ivPromotion = TestSupport.start(PromotionActivity.class, opened).findViewById(R.id.ivPromotion);
        // Picasso hands its results over after a delay on the paused clock: let it run.
        TestSupport.waitFor(() -> {
            // Each poll moves the paused main looper's clock on by 250 ms and runs whatever was
            // posted with a delay, until the drawable is set.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return ivPromotion.getDrawable() != null;
        });
    }

    @Test
    public void aPromotionWithoutAnImageOpensWithTheLayoutsImage() {
        PromotionActivity promotion = TestSupport.start(PromotionActivity.class, new Intent());
        // With no promotionImage extra nothing is loaded into ivPromotion, so it has no drawable.
        assertNull(((ImageView) promotion.findViewById(R.id.ivPromotion)).getDrawable());
    }
}
