/*
 * Drives the music details screen through Robolectric with an intent that carries musicId and,
 * optionally, comingSoon. It then checks the fields on screen, the related row and the share link
 * JSON. open starts the activity and blocks until the title is filled, so assertions only run once
 * the details have been bound. The text and shared helpers come from MovieDetailsActivityTest.
 * Every test starts from TestSupport.reset and signs a user in first, so nothing carries over from
 * an earlier test.
 */
package com.selnetix.Activity;

import static com.selnetix.Activity.MovieDetailsActivityTest.shared;
import static com.selnetix.Activity.MovieDetailsActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnetix.R;
import com.selnetix.TestSupport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MusicDetailsActivityTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Both extras travel as strings. comingSoon "0" gives the regular view and "1" the coming-soon
     * view, as the tests below show. The wait ends once tvMusicTitle is non-empty, which is the
     * sign that the details response has reached the screen.
     */
    static MusicDetailsActivity open(String musicId, String comingSoon) {
        MusicDetailsActivity activity = TestSupport.start(MusicDetailsActivity.class,
                new Intent().putExtra("musicId", musicId).putExtra("comingSoon", comingSoon));
        TestSupport.waitFor(() -> !text(activity, R.id.tvMusicTitle).isEmpty());
        return activity;
    }

    @Test
    public void showsTheMusicWithItsRelatedRowAndSharesIt() throws Exception {
        TestSupport.signedInUser("pat@example.com", "pat12345");
        MusicDetailsActivity activity = open("301", "0");
        RecyclerView related = activity.findViewById(R.id.relatedMusicRecyclerView);
        // The related list is bound apart from the title, so its adapter is awaited before its
        // rows are counted.
        TestSupport.waitFor(() -> related.getAdapter() != null);
        assertEquals("MUSIC", text(activity, R.id.tvGenreType));
        assertEquals("Blue Evening", text(activity, R.id.tvMusicTitle));
        assertEquals("4m 10s", text(activity, R.id.tvMusicDuration));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llLike).getVisibility());
        VideoView video = activity.findViewById(R.id.exo_video);
        // Robolectric's VideoView shadow records the URI that was set, so the stream address is
        // checked without playing anything.
        assertEquals("https://media-api.example/video/301.mp4", shadowOf(video).getVideoURIString());

        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlRelatedMusic).getVisibility());
        assertEquals(1, related.getAdapter().getItemCount());
        assertEquals("Loud Hours", ((TextView) TestSupport.row(related, 0).findViewById(R.id.tvTitle)).getText().toString());

        JSONObject link = shared(activity);
        // Only the part before the separator is pinned; whatever follows it is not checked here.
        assertTrue(link.getString("$og_title").startsWith("Blue Evening | "));
        assertEquals("301", link.getString("musicId"));
        // A regular title is shared with genreType 3, while the coming-soon case below is shared
        // with 4.
        assertEquals("3", link.getString("genreType"));
    }

    @Test
    public void aComingSoonTitleHidesLikeAndWishlistAndSharesAsComingSoon() throws Exception {
        TestSupport.signedInUser();
        MusicDetailsActivity activity = open("402", "1");
        assertEquals("COMING SOON", text(activity, R.id.tvGenreType));
        assertEquals("Pebble and Pine", text(activity, R.id.tvMusicTitle));
        assertEquals(View.GONE, activity.findViewById(R.id.llLike).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llWishlist).getVisibility());
        // The expected count is read back from comingsoonbyid rather than written into the test,
        // so the check holds whatever the count is; a view value of 12 must show as "12 Views".
        String views = TestSupport.post("comingsoonbyid", "id", "402").getJSONObject("data").getString("view");
        assertEquals(views + " Views", text(activity, R.id.tvViews));

        JSONObject link = shared(activity);
        assertEquals("402", link.getString("musicId"));
        assertEquals("4", link.getString("genreType"));
    }

    @Test
    public void anIntentWithoutComingSoonOpensAndSharesTheMusic() throws Exception {
        TestSupport.signedInUser();
        // open() always puts a comingSoon extra, so it is bypassed here to show that a missing
        // extra falls back to the regular case.
        MusicDetailsActivity activity = TestSupport.start(MusicDetailsActivity.class, new Intent().putExtra("musicId", "301"));
        TestSupport.waitFor(() -> !text(activity, R.id.tvMusicTitle).isEmpty());
        assertEquals("Blue Evening", text(activity, R.id.tvMusicTitle));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llLike).getVisibility());
        assertEquals("301", shared(activity).getString("musicId"));
    }
}
