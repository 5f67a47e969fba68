/*
 * Tests the movie details screen against the test backend: its labels, the trailer, the like and
 * wishlist toggles, related movies, the share link, the description toggle, the views text and the
 * age label. Static helpers open the screen and wait for the related row. They also read a text or
 * an image's source resource, decode the share link's payload, and fetch the movie's record
 * straight from the backend. Each toggle is checked twice, once on the icon and once on the record
 * the backend returns afterwards.
 */
package com.selnetix.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnetix.R;
import com.selnetix.TestSupport;
import com.selnetix.Util.PreferenceServices;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MovieDetailsActivityTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /** The screen for the movie once its details and related row have come in. */
    static MovieDetailsActivity open(String movieId) {
        MovieDetailsActivity activity = TestSupport.start(MovieDetailsActivity.class, new Intent().putExtra("movieId", movieId));
        RecyclerView related = activity.findViewById(R.id.relatedMovieRecyclerView);
        // Callers read the details right after this returns, on the basis that they have been set
        // by the time the related adapter is.
        TestSupport.waitFor(() -> related.getAdapter() != null);
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int icon(Activity activity, int id) {
        // Robolectric records which resource a drawable was created from, so icons are compared by
        // resource id rather than by pixels.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Taps share and returns the data of the link handed to the chooser (Branch's long link offline). */
    static JSONObject shared(Activity activity) throws Exception {
        activity.findViewById(R.id.llShare).performClick();
        Intent[] chooser = new Intent[1];
        // The one-element array lets the lambda keep the intent it found. The wait repeats until a
        // start is recorded, because the link is built asynchronously.
        TestSupport.waitFor(() -> (chooser[0] = TestSupport.nextStarted(activity)) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The data parameter holds Base64 of a UTF-8 JSON object. Decoding it gives back the
        // fields the link was built from.
        String data = Uri.parse(send.getStringExtra(Intent.EXTRA_TEXT)).getQueryParameter("data");
        return new JSONObject(new String(Base64.decode(data, Base64.DEFAULT), "UTF-8"));
    }

    static JSONObject fetched(String userId, String movieId) throws Exception {
        // The user id is sent so that per-user fields such as likestatus and wishlist come back
        // for that user.
        return TestSupport.post("moviefetch", "id", movieId, "user_id", userId).getJSONObject("data");
    }

    @Test
    public void showsTheTitleLikesWishlistsPlaysTheTrailerAndOpensTheRelatedMovies() throws Exception {
        String user = TestSupport.signedInUser().getString("user_id");
        // Opening a different movie first shows that each screen loads its own title and year.
        MovieDetailsActivity other = open("102");
        assertEquals("Paper Kites", text(other, R.id.tvMovieTitle));
        assertEquals("2023", text(other, R.id.tvYear));

        MovieDetailsActivity activity = open("101");
        assertEquals("MOVIE", text(activity, R.id.tvGenreType));
        assertEquals("The Quiet Harbor", text(activity, R.id.tvMovieTitle));
        assertEquals("1h 48m", text(activity, R.id.tvMovieDuration));
        assertEquals("4.3 Ratings", text(activity, R.id.tvRatings));
        VideoView video = activity.findViewById(R.id.exo_video);
        assertEquals("https://media-api.example/video/101-trailer.mp4", shadowOf(video).getVideoURIString());

        activity.findViewById(R.id.llLike).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // Thumbs up in the popup sets likestatus to "1". The second tap on like clears it to "0"
        // without touching a popup.
        popup.findViewById(R.id.frameLayoutThumbsUp).performClick();
        TestSupport.waitFor(() -> icon(activity, R.id.ivLike) == R.drawable.icon_thumb_up);
        assertFalse(popup.isShowing());
        assertEquals("1", fetched(user, "101").getString("likestatus"));
        activity.findViewById(R.id.llLike).performClick();
        TestSupport.waitFor(() -> icon(activity, R.id.ivLike) == R.drawable.icon_thumb_up_1);
        assertEquals("0", fetched(user, "101").getString("likestatus"));

        activity.findViewById(R.id.llWishlist).performClick();
        TestSupport.waitFor(() -> icon(activity, R.id.ivWishlist) == R.drawable.icon_wishlist_added);
        // The first entry in the wishlist's movie array is this movie.
        assertEquals("101", TestSupport.post("viewwishlist", "user_id", user).getJSONObject("data")
                .getJSONArray("movie").getJSONObject(0).getString("movie_id"));
        activity.findViewById(R.id.llWishlist).performClick();
        TestSupport.waitFor(() -> icon(activity, R.id.ivWishlist) == R.drawable.icon_wishlist_removed);
        // The removal is checked through the wishlist field of the fetched record, which becomes
        // "0".
        assertEquals("0", fetched(user, "101").getString("wishlist"));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlRelatedMovie).getVisibility());
        RecyclerView related = activity.findViewById(R.id.relatedMovieRecyclerView);
        assertEquals("Salt and Stone", ((TextView) TestSupport.row(related, 0).findViewById(R.id.tvTitle)).getText().toString());
        // There is only one related movie, yet "see all" still opens the full list for the genre.
        assertEquals(1, related.getAdapter().getItemCount());
        activity.findViewById(R.id.tvSeeAllRelatedMovie).performClick();
        Intent seeAll = TestSupport.nextStarted(activity);
        assertEquals(RelatedMoviesActivity.class.getName(), seeAll.getComponent().getClassName());
        // The related screen gets the genre id and the current movie id, presumably so it can
        // leave this movie out.
        assertEquals("1", seeAll.getStringExtra("genreId"));
        assertEquals("101", seeAll.getStringExtra("movieId"));
    }

    @Test
    public void shareHandsTheChooserALinkToTheMovieWithNoLinkServer() throws Exception {
        TestSupport.signedInUser();
        JSONObject link = shared(open("101"));
        // The payload carries the title with the portal suffix, the movie id, and genreType "1".
        assertEquals("The Quiet Harbor | Movie Portal", link.getString("$og_title"));
        assertEquals("101", link.getString("movieId"));
        assertEquals("1", link.getString("genreType"));
    }

    @Test
    public void theDescriptionTogglesAndTheViewsAndAgeLabelFollowTheBackendAndProfile() throws Exception {
        TestSupport.signedInUser();
        MovieDetailsActivity activity = open("101");
        // Fetched with user id "1". The screen's long and short descriptions are compared with
        // this record.
        JSONObject movie = fetched("1", "101");
        activity.findViewById(R.id.llSeeMore).performClick();
        assertEquals(movie.getString("description_long"), text(activity, R.id.tvShortNLongDescription));
        assertEquals("SEE LESS", text(activity, R.id.tvSeeMoreOrLess));
        activity.findViewById(R.id.llSeeMore).performClick();
        assertEquals(movie.getString("description_short"), text(activity, R.id.tvShortNLongDescription));
        assertEquals("SEE MORE", text(activity, R.id.tvSeeMoreOrLess));
        double views = Double.parseDouble(movie.getString("view"));
        // Views are divided by 1000 as a double and printed with Java's formatting. For example,
        // 4300 views give 4.3 and the text "4.3 K Views".
        assertEquals(views / 1000 + " K Views", text(activity, R.id.tvViews));

        String[] labels = {"7+", "13+", "16+", "18+"};
        // Levels 1 to 4 map to the labels by index. For example, level 3 gives labels[2], which is
        // "16+".
        for (int age = 1; age <= 4; age++) {
            PreferenceServices.getInstance().setUserAgeRestriction(String.valueOf(age));
            assertEquals(labels[age - 1], text(open("105"), R.id.tvAgeRestriction));
        }
        // Movie 105 is expected to show its raw count with no K, unlike movie 101.
        assertEquals(fetched("1", "105").getString("view") + " Views", text(open("105"), R.id.tvViews));

        // A subscribed user is counted as a viewer.
        TestSupport.signedInUser("pat@example.com", "pat12345");
        open("101");
        // The count rises asynchronously, so it is polled. The fetch's checked exception is
        // rethrown unchecked, because the lambda cannot throw it.
        TestSupport.waitFor(() -> {
            try {
                return Double.parseDouble(fetched("1", "101").getString("view")) == views + 1;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }
}
