/*
 * Robolectric tests for VideoPlayActivity. Each test starts the activity with a video URL, a media
 * id and a start time as intent extras, then sets the VideoView's length through its shadow. The
 * tests check the start position, the time labels, the watch history posted after the screen is
 * left, back-key handling in fullscreen, and that leaving a second time adds no Volley dispatcher
 * threads. The helpers play and leaveAndLog drive the lifecycle. setUp resets the shared backend
 * and preferences, and tearDown clears the static kids flag that one test sets.
 */
package com.selnetix.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.VideoView;

import com.selnetix.ExoPlayer.ui.ExoVideoPlaybackControlView;
import com.selnetix.R;
import com.selnetix.TestSupport;
import com.selnetix.Util.Constant;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    private static final String URL = "https://media-api.example/video/101.mp4";

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @After
    public void tearDown() {
        // Constant.isKidsSelected is static, so without this it would carry over into later tests
        // in the same JVM.
        Constant.isKidsSelected = false;
    }

    /** Starts the player on movie 101 at the given time, with a video of the given length. */
    private static ActivityController<VideoPlayActivity> play(String timeMs, int durationMs) {
        // The start time is passed as text in milliseconds, and "type" 1 with "mediaId" 101 names
        // the movie whose history is later read back.
        Intent intent = new Intent().putExtra("videoUrl", URL).putExtra("type", "1")
                .putExtra("mediaId", "101").putExtra("time", timeMs);
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        // The shadow plays no media, so the length the activity reads, and later posts as
        // totaltime, comes from this call.
        shadowOf(videoView(controller.get())).setDuration(durationMs);
        // Runs tasks posted with delays up to 600 ms on Robolectric's paused main looper, so the
        // seek and label updates are done before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return controller;
    }

    private static VideoView videoView(VideoPlayActivity activity) {
        return activity.findViewById(R.id.exoVideo).findViewById(R.id.exo_video);
    }

    /** Leaves the screen and returns the backend's log lines (stubs.log) of the history posts. */
    private static String leaveAndLog(ActivityController<VideoPlayActivity> controller, String route) {
        PrintStream out = System.out;
        // stubs.log makes the backend print one line per request to System.out, which is captured
        // here by swapping the stream.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setProperty("stubs.log", "true");
        System.setOut(new PrintStream(log, true));
        try {
            controller.pause().stop().destroy();
            // The trailing space after the route makes the match exact, because the backend prints
            // the path followed by a space and the parameters.
            TestSupport.waitFor(() -> log.toString().contains("/api/Users/" + route + " "));
        } finally {
            // Restored in finally, so a timed-out wait does not leave System.out captured or
            // logging on for later tests.
            System.setOut(out);
            System.clearProperty("stubs.log");
        }
        return log.toString();
    }

    @Test
    public void playsFromTheTimeAndLeavingRecordsTheHistory() throws Exception {
        // A signed-in user id is needed to query continuewatching for the history this test
        // records.
        String userId = TestSupport.signedInUser().getString("user_id");
        ActivityController<VideoPlayActivity> controller = play("75000", 600000);
        assertEquals(URL, shadowOf(videoView(controller.get())).getVideoURIString());
        // 75000 ms is the start time given in the intent.
        assertEquals(75000, videoView(controller.get()).getCurrentPosition());

        // The history post is sent only after the screen is left and answers asynchronously, so
        // the query below is polled.
        controller.pause().stop().destroy();
        JSONArray[] movies = new JSONArray[1];
        TestSupport.waitFor(() -> {
            try {
                movies[0] = TestSupport.post("continuewatching", "user_id", userId, "country", "104", "age_restriction", "4")
                        .getJSONObject("data").getJSONArray("movie");
                return movies[0].length() > 0;
            } catch (Exception e) {
                // The lambda cannot throw checked exceptions, so they are wrapped.
                throw new RuntimeException(e);
            }
        });
        JSONObject movie = movies[0].getJSONObject(0);
        assertEquals("101", movie.getString("media_id"));
        // 75000 ms is 75 s, stored as 00:01:15. 600000 ms is 600 s, stored as 00:10:00.
        assertEquals("00:01:15", movie.getString("watch_time"));
        assertEquals("00:10:00", movie.getString("totaltime"));
    }

    @Test
    public void kidsModeSendsTheHistoryToTheKidsRoute() throws Exception {
        TestSupport.signedInUser();
        Constant.isKidsSelected = true;
        // Waits until the historykids post is logged. The log captured by then must hold no post
        // to the plain History route.
        String log = leaveAndLog(play("5000", 60000), "historykids");
        assertFalse(log.contains("/api/Users/History "));
    }

    @Test
    public void timesShowAsMinutesOrHoursAndGoToHistoryWithHours() throws Exception {
        TestSupport.signedInUser();
        // 65000 ms is 65 s, shown as 01:05 because it is under an hour. 3725000 ms is 3725 s,
        // which is 1 h 2 min 5 s, shown as 01:02:05.
        ActivityController<VideoPlayActivity> controller = play("65000", 3725000);
        assertEquals("01:05", ExoVideoPlaybackControlView.positionView.getText().toString());
        assertEquals("01:02:05", ExoVideoPlaybackControlView.durationView.getText().toString());

        String log = leaveAndLog(controller, "History");
        // Inside the History line's parameter map, the key ending in "time" that is not preceded
        // by "total" must be 00:01:05. The position is posted in hours form even though the label
        // shows minutes. (?s) lets the pattern span lines, and [^}]* keeps the match within one
        // map.
        assertTrue(log, log.matches("(?s).*/History \\{[^}]*(?<!total)time=00:01:05[,}].*"));
        assertTrue(log, log.matches("(?s).*/History \\{[^}]*totaltime=01:02:05[,}].*"));
    }

    @Test
    public void backInLandscapeReturnsToPortraitAndInPortraitCloses() {
        VideoPlayActivity activity = play("0", 60000).get();
        // Entering fullscreen sets FLAG_LAYOUT_NO_LIMITS on the window, which noLimits uses as the
        // sign of landscape mode.
        activity.findViewById(R.id.exo_fullscreen).performClick();
        assertTrue(noLimits(activity));

        // The first back press only leaves fullscreen; the activity must not finish.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(noLimits(activity));
        assertFalse(activity.isFinishing());

        // With fullscreen already left, back closes the screen.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    private static boolean noLimits(VideoPlayActivity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0;
    }

    @Test
    public void leavingThePlayerAgainStartsNoFurtherQueues() throws Exception {
        TestSupport.signedInUser();
        // The count is taken after one full play-and-leave cycle, so threads started once are in
        // the baseline. The second cycle must add none.
        play("0", 60000).pause().stop().destroy();
        long dispatchers = TestSupport.dispatchers();
        play("0", 60000).pause().stop().destroy();
        assertEquals(dispatchers, TestSupport.dispatchers());
    }
}
