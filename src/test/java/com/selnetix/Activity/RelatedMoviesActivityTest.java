/*
 * Covers the see-all screen for related movies, reached from the movie details screen. A genre
 * with other titles lists them, a title alone in its genre shows No Record, and a failed request
 * shows the error and lets the queue wind down on destroy. The intent captured from the details
 * screen's click is handed to RelatedMoviesActivity, so the test uses exactly the extras that
 * screen sends.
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RelatedMoviesActivityTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void seeAllShowsTheMoviesOfTheTitlesGenresAndOpensOne() throws Exception {
        TestSupport.signedInUser();
        // MovieDetailsActivityTest.open is reused so the see-all click happens on a details screen
        // that has finished loading.
        MovieDetailsActivity details = MovieDetailsActivityTest.open("102");
        details.findViewById(R.id.tvSeeAllRelatedMovie).performClick();
        RelatedMoviesActivity activity = TestSupport.start(RelatedMoviesActivity.class, TestSupport.nextStarted(details));
        RecyclerView grid = activity.findViewById(R.id.recyclerViewRelatedMovies);
        TestSupport.waitFor(() -> grid.getAdapter() != null);
        assertEquals(View.GONE, activity.findViewById(R.id.tvError).getVisibility());
        // Movie 102 has two related titles, and the grid lists them in the order asserted.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("The Long Weekend", ((TextView) TestSupport.row(grid, 0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Little Lantern", ((TextView) TestSupport.row(grid, 1).findViewById(R.id.tvTitle)).getText().toString());

        // Row 1 is tapped, and the started intent carries that row's movie id, 106.
        TestSupport.row(grid, 1).performClick();
        Intent next = TestSupport.nextStarted(activity);
        assertEquals(MovieDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("106", next.getStringExtra("movieId"));
    }

    @Test
    public void aTitleAloneInItsGenreHidesTheRelatedRowAndItsSeeAllShowsNoRecord() throws Exception {
        TestSupport.signedInUser();
        MovieDetailsActivity details = TestSupport.start(MovieDetailsActivity.class, new Intent().putExtra("movieId", "103"));
        // Movie 103 is opened directly. Waiting until its related list is hidden also shows that
        // its details have loaded before the link is clicked.
        TestSupport.waitFor(() -> details.findViewById(R.id.relatedMovieRecyclerView).getVisibility() == View.GONE);
        assertEquals(View.GONE, details.findViewById(R.id.rlRelatedMovie).getVisibility());
        details.findViewById(R.id.tvSeeAllRelatedMovie).performClick();
        RelatedMoviesActivity activity = TestSupport.start(RelatedMoviesActivity.class, TestSupport.nextStarted(details));
        TextView tvError = activity.findViewById(R.id.tvError);
        TestSupport.waitFor(() -> tvError.getVisibility() == View.VISIBLE);
        // An empty result, rather than an error, fills tvError with the No Record text.
        assertEquals("No Record", tvError.getText().toString());
    }

    @Test
    public void aFailedRequestShowsTheErrorAndClosingStopsTheQueue() throws Exception {
        TestSupport.signedInUser();
        long dispatchers = TestSupport.dispatchers();
        System.setProperty("stubs.fail", "moviebygenre");
        // No details screen is opened here, so genreId and movieId are set by hand as the extras
        // this screen reads.
        ActivityController<RelatedMoviesActivity> controller = Robolectric.buildActivity(RelatedMoviesActivity.class,
                new Intent().putExtra("genreId", "1").putExtra("movieId", "102")).setup();
        View tvError = controller.get().findViewById(R.id.tvError);
        TestSupport.waitFor(() -> tvError.getVisibility() == View.VISIBLE);
        controller.pause().stop().destroy();
        // The wait ends once the dispatcher count is back at or below the count taken before the
        // launch.
        TestSupport.waitFor(() -> TestSupport.dispatchers() <= dispatchers);
    }
}
