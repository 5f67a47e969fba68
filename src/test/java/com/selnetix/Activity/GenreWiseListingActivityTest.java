/*
 * Drives the genre listing screen end to end under Robolectric, for a signed-in user on the
 * backend that TestSupport prepares. One test goes from each category button on home to the
 * listing. There it checks the heading, the default genre and the first title, then taps that
 * title to reach its details screen. The other test opens the genre popup and switches from the
 * default genre to the second one. Both tests wait for the list's adapter before reading rows,
 * because the rows arrive asynchronously.
 */
package com.selnetix.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnetix.R;
import com.selnetix.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GenreWiseListingActivityTest {

    @Before
    public void setUp() throws Exception {
        // Resetting before signing in keeps one test's backend changes and preferences out of the
        // next test.
        TestSupport.reset();
        TestSupport.signedInUser();
    }

    @Test
    public void eachCategoryButtonOfHomeListsItsFirstGenresTitles() {
        MainActivity home = TestSupport.start(MainActivity.class, new Intent());
        // button, category, heading, first genre, its first title, the details screen and the id it gets
        Object[][] categories = {
                {R.id.tvTVSeries, "tvseries", "TV Series", "Drama", "City Desk", SeriesDetailsActivity.class, "seriesId", "502"},
                {R.id.tvSeries, "series", "Series", "Drama", "Orchard Lane", SeriesDetailsActivity.class, "seriesId", "201"},
                {R.id.tvMovies, "movies", "Movies", "Drama", "The Quiet Harbor", MovieDetailsActivity.class, "movieId", "101"},
                {R.id.tvMusic, "music", "Music", "Pop", "Summer Static", MusicDetailsActivity.class, "musicId", "302"}};
        // The same home activity serves every row, so each pass clicks one button and reads the
        // intent that click started.
        for (Object[] c : categories) {
            home.findViewById((Integer) c[0]).performClick();
            Intent listing = TestSupport.nextStarted(home);
            assertEquals(GenreWiseListingActivity.class.getName(), listing.getComponent().getClassName());
            assertEquals(c[1], listing.getStringExtra("categoryName"));

            // The listing is started from the exact intent the home button built, so the category
            // extra checked above is what drives the listing.
            GenreWiseListingActivity activity = TestSupport.start(GenreWiseListingActivity.class, listing);
            RecyclerView list = activity.findViewById(R.id.recyclerViewGenreWiseList);
            // The rows exist only once an adapter is set, so reading them any earlier would find
            // no child views.
            TestSupport.waitFor(() -> list.getAdapter() != null);
            assertEquals(c[2], text(activity.findViewById(R.id.tvCategory)));
            assertEquals(c[3], text(activity.findViewById(R.id.tvGenre)));
            assertEquals(c[4], text(TestSupport.row(list, 0).findViewById(R.id.tvTitle)));
            TestSupport.row(list, 0).performClick();
            Intent details = TestSupport.nextStarted(activity);
            assertEquals(((Class<?>) c[5]).getName(), details.getComponent().getClassName());
            // The id extra's key depends on the kind, so c[6] picks the key. For example, the
            // music row expects musicId "302".
            assertEquals(c[7], details.getStringExtra((String) c[6]));
        }
    }

    @Test
    public void theGenrePopupSwitchesTheGenre() {
        GenreWiseListingActivity activity = TestSupport.start(GenreWiseListingActivity.class,
                new Intent().putExtra("categoryName", "movies"));
        RecyclerView list = activity.findViewById(R.id.recyclerViewGenreWiseList);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // Kept so that the wait below can tell when the genre switch has put in a new adapter,
        // rather than refilling the Drama one.
        RecyclerView.Adapter<?> drama = list.getAdapter();

        activity.findViewById(R.id.tvGenre).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView genres = popup.findViewById(R.id.recyclerViewGenreList);
        // Row 1 of the popup is the second genre. Its count, 2, matches the two items asserted
        // after the switch.
        assertEquals("Comedy (2)", text(TestSupport.row(genres, 1).findViewById(R.id.tvGenre)));
        TestSupport.row(genres, 1).performClick();
        // Picking a genre closes the popup at once, before the new list has loaded.
        assertFalse(popup.isShowing());
        assertEquals("Comedy", text(activity.findViewById(R.id.tvGenre)));
        // The heading changes at once, but the list is only replaced once the new results arrive,
        // so the test waits for a different adapter.
        TestSupport.waitFor(() -> list.getAdapter() != drama);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Paper Kites", text(TestSupport.row(list, 0).findViewById(R.id.tvTitle)));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }
}
