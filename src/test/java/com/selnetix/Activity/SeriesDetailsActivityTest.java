/*
 * Checks the series details screen: its header fields, seasons that each hold a nested episode
 * list, playback of an episode for a subscriber, and the plans screen for a user without a plan.
 * seasons waits for the seasons adapter, and episode reaches into a season row's own RecyclerView.
 * viewsOf reads an episode's view count from the seriesfetch response, so the test can see a play
 * add one view. The same screen is also opened with seriesType 5, which gives a different label
 * and a singular season count.
 */
package com.selnetix.Activity;

import static com.selnetix.Activity.MovieDetailsActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnetix.R;
import com.selnetix.TestSupport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeriesDetailsActivityTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    static RecyclerView seasons(SeriesDetailsActivity activity) {
        RecyclerView seasons = activity.findViewById(R.id.recyclerViewSeasons);
        // Rows can only be read once this adapter is set.
        TestSupport.waitFor(() -> seasons.getAdapter() != null);
        return seasons;
    }

    /** The episode row of the season row at the position. */
    static View episode(RecyclerView seasons, int season, int episode) {
        // Takes the season row at position season, then its recyclerViewEpisodes, then the episode
        // row at position episode, so (1, 0) is the first episode of Season 2.
        return TestSupport.row(TestSupport.row(seasons, season).findViewById(R.id.recyclerViewEpisodes), episode);
    }

    static String title(View row) {
        return ((TextView) row.findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void listsSeasonsWithTheirEpisodesAndPlaysOneForASubscriber() throws Exception {
        TestSupport.signedInUser("pat@example.com", "pat12345");
        SeriesDetailsActivity activity = TestSupport.start(SeriesDetailsActivity.class,
                new Intent().putExtra("seriesId", "201").putExtra("seriesType", "2"));
        RecyclerView seasons = seasons(activity);
        assertEquals("Series", text(activity, R.id.tvGenreType));
        assertEquals("Orchard Lane", text(activity, R.id.tvSeriesTitle));
        // The season count picks its word by number: 2 gives "2 Seasons", while the TV show below
        // gives "1 Season".
        assertEquals("2 Seasons", text(activity, R.id.tvNoOfSeasons));
        assertEquals("Season 2", ((TextView) TestSupport.row(seasons, 1).findViewById(R.id.tvSeasonName)).getText().toString());
        assertEquals("New Fence", title(episode(seasons, 0, 0)));
        assertEquals("The Cider Press", title(episode(seasons, 1, 0)));
        assertEquals("Open House", title(episode(seasons, 1, 1)));

        // The count is read before the tap so that the increase can be checked afterwards.
        String views = viewsOf("2121");
        episode(seasons, 1, 0).performClick();
        Intent[] play = new Intent[1];
        // The player is started asynchronously after the tap, so the intent is polled for.
        TestSupport.waitFor(() -> (play[0] = TestSupport.nextStarted(activity)) != null);
        assertEquals(VideoPlayActivity.class.getName(), play[0].getComponent().getClassName());
        assertEquals("https://media-api.example/video/2121.mp4", play[0].getStringExtra("videoUrl"));
        assertEquals("2121", play[0].getStringExtra("mediaId"));
        assertEquals("2", play[0].getStringExtra("type"));
        // The play adds exactly one view to episode 2121, so a count of 41 before must read 42
        // after.
        assertEquals(Integer.parseInt(views) + 1, Integer.parseInt(viewsOf("2121")));

        SeriesDetailsActivity tv = TestSupport.start(SeriesDetailsActivity.class,
                new Intent().putExtra("seriesId", "501").putExtra("seriesType", "5"));
        RecyclerView tvSeasons = seasons(tv);
        assertEquals("TV Shows", text(tv, R.id.tvGenreType));
        assertEquals("Morning Table", text(tv, R.id.tvSeriesTitle));
        assertEquals("1 Season", text(tv, R.id.tvNoOfSeasons));
        assertEquals("Porridge", title(episode(tvSeasons, 0, 1)));
    }

    @Test
    public void anUnsubscribedUsersEpisodeTapOpensThePlans() throws Exception {
        TestSupport.signedInUser();
        SeriesDetailsActivity activity = TestSupport.start(SeriesDetailsActivity.class,
                new Intent().putExtra("seriesId", "201").putExtra("seriesType", "2"));
        // The second episode of the first season, tapped by a user without a plan, opens the plans
        // screen instead of the player.
        episode(seasons(activity), 0, 1).performClick();
        assertEquals(OtherPlansActivity.class.getName(), TestSupport.nextStarted(activity).getComponent().getClassName());
    }

    /** The views the backend counts for an episode of series 201. */
    static String viewsOf(String episodeId) throws Exception {
        // Every season's episode array is scanned for a matching ep_id, and the first match is
        // returned.
        JSONObject data = TestSupport.post("seriesfetch", "id", "201").getJSONObject("data");
        for (int s = 0; s < data.getJSONArray("series").length(); s++) {
            org.json.JSONArray episodes = data.getJSONArray("series").getJSONObject(s).getJSONArray("episode");
            for (int e = 0; e < episodes.length(); e++) {
                if (episodes.getJSONObject(e).getString("ep_id").equals(episodeId)) {
                    return episodes.getJSONObject(e).getString("view");
                }
            }
        }
        // If no episode matches, the test fails with the searched id as the message.
        throw new AssertionError(episodeId);
    }
}
