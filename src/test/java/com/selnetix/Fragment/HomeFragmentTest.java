package com.selnetix.Fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnetix.Activity.MainActivity;
import com.selnetix.Activity.MovieDetailsActivity;
import com.selnetix.Activity.OtherPlansActivity;
import com.selnetix.Activity.SeriesDetailsActivity;
import com.selnetix.Activity.SignUpActivity;
import com.selnetix.Activity.VideoPlayActivity;
import com.selnetix.AutoScrollViewPager.AutoScrollViewPager;
import com.selnetix.R;
import com.selnetix.TestSupport;
import com.selnetix.Util.Constant;
import com.selnetix.Util.PreferenceServices;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * The order must match the row list in the first test's comment and its expected string.
     * Adding or moving a row means updating all three.
     */
    private static final int[] ROWS = {R.id.recyclerViewPreviewMovies, R.id.recyclerViewMultiplex, R.id.recyclerViewTrending,
            R.id.recyclerViewTopRated, R.id.recyclerViewNewArrival, R.id.recyclerViewContinueWatching, R.id.recyclerViewTopMovies,
            R.id.recyclerViewOriginalMovies, R.id.recyclerViewTodayTrendingMovies, R.id.recyclerViewUpcomingMovies,
            R.id.recyclerViewMoviesByLanguage, R.id.recyclerViewSeries, R.id.recyclerViewTodayTrendingSeries,
            R.id.recyclerViewOriginalSeries, R.id.recyclerViewMusic, R.id.recyclerViewOriginalMusic, R.id.recyclerViewTvSeries,
            R.id.recyclerViewNewCategory};

    @Before
    public void setUp() {
        TestSupport.reset();
        // Also cleared before each test, in case another test class left the static flag set.
        Constant.isKidsSelected = false;
    }

    @After
    public void tearDown() {
        Constant.isKidsSelected = false;
    }

    @Test
    public void aSignedInProfileSeesEveryRowFromTheBackend() throws Exception {
        String uid = TestSupport.signedInUser().getString("user_id");
        // Records 10 minutes of title 104 for this user, so the continue-watching row has exactly
        // the one item expected in the sixth place below.
        TestSupport.post("History", "user_id", uid, "Media_id", "104", "type", "1", "time", "00:10:00", "totaltime", "01:30:00");
        MainActivity activity = TestSupport.start(MainActivity.class, new Intent());
        // count returns -1 while a row has no adapter. So this waits until every row has an
        // adapter, even an empty one, and the pager has banners.
        TestSupport.waitFor(() -> banners(activity) > 0 && counts(activity).indexOf("-1") < 0);
        assertEquals(6, banners(activity));
        // preview, multiplex, trending, popular, new, continue, top, original, today, coming soon, languages,
        // series, today's series, original series, music, original music, TV series, categories
        assertEquals("[3, 6, 3, 6, 3, 1, 4, 4, 3, 3, 1, 3, 2, 3, 4, 2, 2, 3]", counts(activity));
        RecyclerView trending = activity.findViewById(R.id.recyclerViewTrending);
        // For this non-subscribed user, a priced title shows its price on a second line under the
        // title.
        assertEquals("Night Signal\n($3)", title(trending, 2));
    }

    @Test
    public void aSecondStartShowsTheCachedRowsFirstAndAFailedAnswerHidesItsRow() throws Exception {
        TestSupport.signedInUser();
        PreferenceServices preferences = PreferenceServices.getInstance();
        // Stores a real trending answer fetched at age level 1, which holds one item, as the
        // cached value shown before the network answers.
        preferences.setTrendingMovies(TestSupport.post("trendingmovies", "age_restriction", "1").toString());
        // A cached answer with status 500 makes the top-movies row stay hidden until a live answer
        // arrives.
        preferences.setTopMovies("{\"status\":\"500\",\"data\":[]}");
        preferences.setMoviesByLanguage("{\"status\":\"200\",\"data\":[]}");
        // Empty cached languages and an empty multiplex with all four groups also keep their rows
        // hidden.
        preferences.setMultiplex("{\"status\":\"200\",\"data\":{\"movie\":[],\"series\":[],\"music\":[],\"tvseries\":[]}}");
        // No waitFor has run yet, so the assertions below see only what the cached answers
        // produced.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        assertEquals(1, count(first, R.id.recyclerViewTrending));
        assertEquals(View.GONE, first.findViewById(R.id.rlTopMovies).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.rlMoviesByLanguage).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.rlMultiplex).getVisibility());
        // The live answers for the signed-in user replace the cache: trending goes from 1 to 3 and
        // the hidden rows fill.
        TestSupport.waitFor(() -> count(first, R.id.recyclerViewTrending) == 3 && count(first, R.id.recyclerViewTopMovies) == 4
                && count(first, R.id.recyclerViewMoviesByLanguage) == 1 && count(first, R.id.recyclerViewMultiplex) == 6);
        assertEquals(View.VISIBLE, first.findViewById(R.id.rlTopMovies).getVisibility());

        // The first start's live answers were cached, so this second start shows the full counts
        // without any waiting.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        assertEquals(3, count(second, R.id.recyclerViewTrending));
        assertEquals(4, count(second, R.id.recyclerViewTopMovies));
        assertEquals(View.VISIBLE, second.findViewById(R.id.rlMultiplex).getVisibility());
    }

    @Test
    public void kidsModeAndTheProfilesAgeLimitTheRows() throws Exception {
        TestSupport.signedInUser();
        // Age level 2 instead of the default 4 drops one banner (5 instead of 6) and one trending
        // title (2 instead of 3).
        PreferenceServices.getInstance().setUserAgeRestriction("2");
        MainActivity teen = TestSupport.start(MainActivity.class, new Intent());
        // count of 0 or more only means the trending adapter is set, even if it is empty.
        TestSupport.waitFor(() -> banners(teen) > 0 && count(teen, R.id.recyclerViewTrending) >= 0);
        assertEquals(5, banners(teen));
        assertEquals(2, count(teen, R.id.recyclerViewTrending));

        Constant.isKidsSelected = true;
        // Even at age level 4, kids mode still yields only one banner and one title each in
        // trending and series.
        PreferenceServices.getInstance().setUserAgeRestriction("4");
        MainActivity kids = TestSupport.start(MainActivity.class, new Intent());
        TestSupport.waitFor(() -> banners(kids) == 1 && count(kids, R.id.recyclerViewTrending) == 1
                && count(kids, R.id.recyclerViewSeries) == 1);
        assertEquals("Paper Kites", title(kids.findViewById(R.id.recyclerViewTrending), 0));
    }

    @Test
    public void theBannerTurnsByItselfPlaysSellsOpensAndKeepsItsTitle() throws Exception {
        String uid = TestSupport.signedInUser().getString("user_id");
        JSONArray banners = TestSupport.post("topbanner", "user_id", uid).getJSONArray("data");
        MainActivity activity = TestSupport.start(MainActivity.class, new Intent());
        AutoScrollViewPager pager = activity.findViewById(R.id.autoScrollViewPager);
        TestSupport.waitFor(() -> banners(activity) == 6);
        assertEquals(0, pager.getCurrentItem());
        // The pager turns by itself within 4100 ms of looper time, and not before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        assertEquals(1, pager.getCurrentItem());

        // After the turn to item 1, ViewPager's default offscreen limit keeps pages 0 to 2 as
        // children: a free movie, a series and a priced title.
        View free = pager.getChildAt(0), series = pager.getChildAt(1), priced = pager.getChildAt(2);
        assertEquals("Play", ((TextView) free.findViewById(R.id.tvPlay)).getText().toString());
        // A priced banner offers Subscribe to a user without a subscription.
        assertEquals("Subscribe", ((TextView) priced.findViewById(R.id.tvPlay)).getText().toString());
        free.findViewById(R.id.llPlay).performClick();
        // nextStarted returns the started intents in order, so each tap is followed by exactly one
        // read.
        Intent play = TestSupport.nextStarted(activity);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(banners.getJSONObject(0).getString("url"), play.getStringExtra("videoUrl"));
        priced.findViewById(R.id.llPlay).performClick();
        assertEquals(OtherPlansActivity.class.getName(), TestSupport.nextStarted(activity).getComponent().getClassName());
        free.findViewById(R.id.llInfo).performClick();
        assertEquals("101", TestSupport.nextStarted(activity).getStringExtra("movieId"));
        series.findViewById(R.id.llInfo).performClick();
        Intent info = TestSupport.nextStarted(activity);
        assertEquals(SeriesDetailsActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("201", info.getStringExtra("seriesId"));

        free.findViewById(R.id.llWishlist).performClick();
        // The toast text is the backend's answer message, and the icon switches to the added
        // drawable.
        TestSupport.waitForToast("Added to wishlist");
        assertEquals(R.drawable.icon_wishlist_added, shadowOf(((ImageView) free.findViewById(R.id.ivWishlist)).getDrawable()).getCreatedFromResId());
        // Checks the backend's stored wishlist as well as the icon.
        assertEquals("101", wishedMovies(uid).getJSONObject(0).getString("media_id"));
        free.findViewById(R.id.llWishlist).performClick();
        TestSupport.waitForToast("Removed from wishlist");
        assertEquals(0, wishedMovies(uid).length());
    }

    @Test
    public void aSubscribedUserPlaysEveryBannerAndSeesPlainTitles() throws Exception {
        // Signs in to an existing subscribed account instead of registering a new one.
        JSONObject pat = TestSupport.signedInUser("pat@example.com", "pat12345");
        JSONArray banners = TestSupport.post("topbanner", "user_id", pat.getString("user_id")).getJSONArray("data");
        // The top-rated row is expected to start with the first title of the popularmovie answer.
        String popular = TestSupport.post("popularmovie").getJSONArray("data").getJSONObject(0).getString("title");
        MainActivity activity = TestSupport.start(MainActivity.class, new Intent());
        AutoScrollViewPager pager = activity.findViewById(R.id.autoScrollViewPager);
        TestSupport.waitFor(() -> banners(activity) == 6 && count(activity, R.id.recyclerViewTrending) > 0 && count(activity, R.id.recyclerViewTopMovies) > 0
                && count(activity, R.id.recyclerViewTopRated) > 0 && count(activity, R.id.recyclerViewNewArrival) > 0
                && count(activity, R.id.recyclerViewOriginalMovies) > 0);
        // One auto-turn, as in the guest test, so the third banner page exists as a child.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        View priced = pager.getChildAt(2);
        // A subscriber is offered Play even on a priced banner.
        assertEquals("Play", ((TextView) priced.findViewById(R.id.tvPlay)).getText().toString());
        priced.findViewById(R.id.llPlay).performClick();
        assertEquals(banners.getJSONObject(2).getString("url"), TestSupport.nextStarted(activity).getStringExtra("videoUrl"));

        // A subscriber sees plain titles, without the price line a guest or free user sees.
        assertEquals("Night Signal", title(activity.findViewById(R.id.recyclerViewTrending), 2));
        assertEquals("The Quiet Harbor", title(activity.findViewById(R.id.recyclerViewTopMovies), 0));
        assertEquals(popular, title(activity.findViewById(R.id.recyclerViewTopRated), 0));
        assertEquals("Salt and Stone", title(activity.findViewById(R.id.recyclerViewNewArrival), 1));
        assertEquals("Salt and Stone", title(activity.findViewById(R.id.recyclerViewOriginalMovies), 1));
    }

    @Test
    public void resumingHomeStartsNoQueuesAndLeavingItStopsItsQueue() throws Exception {
        TestSupport.signedInUser();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        TestSupport.waitFor(() -> banners(controller.get()) == 6);
        // The baseline is taken once the first answers are in, so threads started on the first
        // load are counted in it.
        long dispatchers = TestSupport.dispatchers();
        // Pausing and resuming twice must start no new request queues.
        controller.pause().resume().pause().resume();
        assertEquals(dispatchers, TestSupport.dispatchers());
        controller.pause().stop().destroy();
        // Leaving must stop at least one queue, which is four NetworkDispatcher threads.
        TestSupport.waitFor(() -> TestSupport.dispatchers() <= dispatchers - 4);
    }

    @Test
    public void aGuestsTapOnARowItemOpensSignUp() {
        // No signedInUser call is made, so the screen runs as a guest.
        MainActivity activity = TestSupport.start(MainActivity.class, new Intent());
        RecyclerView trending = activity.findViewById(R.id.recyclerViewTrending);
        TestSupport.waitFor(() -> count(activity, R.id.recyclerViewTrending) > 0);
        TestSupport.row(trending, 0).performClick();
        assertEquals(SignUpActivity.class.getName(), TestSupport.nextStarted(activity).getComponent().getClassName());
    }

    private static int count(Activity activity, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(id)).getAdapter();
        // -1 tells "no adapter yet" apart from an empty list, which gives 0.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static String counts(Activity activity) {
        int[] counts = new int[ROWS.length];
        for (int i = 0; i < ROWS.length; i++) {
            counts[i] = count(activity, ROWS[i]);
        }
        // Arrays.toString gives "[3, 6, ...]", the form of the expected string in the first test.
        return java.util.Arrays.toString(counts);
    }

    private static int banners(Activity activity) {
        AutoScrollViewPager pager = activity.findViewById(R.id.autoScrollViewPager);
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    private static String title(RecyclerView list, int position) {
        // TestSupport.row lays the list out first, so view holders exist for the positions that
        // fit on a 1080x1920 screen.
        return ((TextView) TestSupport.row(list, position).findViewById(R.id.tvTitle)).getText().toString();
    }

    private static JSONArray wishedMovies(String uid) throws Exception {
        // Only the movie group of the wishlist is read, which is where the banner's movie is
        // listed.
        return TestSupport.post("viewwishlist", "user_id", uid).getJSONObject("data").getJSONArray("movie");
    }
}
