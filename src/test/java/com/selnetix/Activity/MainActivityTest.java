/*
 * Exercises MainActivity and the fragments behind its bottom bar under Robolectric. It covers the
 * guest's home, switching and highlighting tabs, search, coming soon, the wishlist, the More
 * screen's entries, kids mode, logout and the notification dot. Static flags on Constant and
 * NotificationListActivity are shared by every test in the process, so they are cleared both
 * before and after each test. The helpers open tabs through the bottom bar and find views inside
 * whichever fragment sits in the frame layout. They also collect the visible texts after a
 * phone-sized layout pass, so that assertions see what a user would see.
 */
package com.selnetix.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selnetix.Fragment.ComingSoonFragment;
import com.selnetix.Fragment.HomeFragment;
import com.selnetix.Fragment.MoreFragment;
import com.selnetix.Fragment.SearchFragment;
import com.selnetix.Fragment.WishlistFragment;
import com.selnetix.R;
import com.selnetix.TestSupport;
import com.selnetix.Util.Constant;
import com.selnetix.Util.PreferenceServices;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** MainActivity and the five tabs of its bottom bar, each opened through its entry. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Catalogue titles above the kids level (age 1). */
    private static final List<String> NOT_FOR_KIDS = Arrays.asList("The Quiet Harbor", "Night Signal", "Salt and Stone",
            "The Long Weekend", "Orchard Lane", "Cold Ledger", "City Desk", "Summer Static", "Loud Hours",
            "The Glass Valley", "Iron Meridian");

    /**
     * Reassigned in each test, and replaced by the restarted activity in the kids test, so the
     * helpers always read the current screen.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        TestSupport.reset();
        // These flags are static and outlive a test. A kids mode or notification state left behind
        // would change the next test's rows and dot.
        Constant.isKidsSelected = false;
        Constant.readNotification = false;
        NotificationListActivity.openedNotifications = 0;
    }

    @After
    public void tearDown() {
        // Clearing again afterwards keeps this class's static state from reaching test classes
        // that run later in the same process.
        Constant.isKidsSelected = false;
        Constant.readNotification = false;
        NotificationListActivity.openedNotifications = 0;
    }

    @Test
    public void aGuestLandsOnHomeAndEachEntryOpensItsTabHighlighted() {
        activity = TestSupport.start(MainActivity.class, new Intent());
        assertTrue(shown() instanceof HomeFragment);
        // The two rows load independently, so the wait needs a title from each before the rest of
        // the screen is read.
        TestSupport.waitFor(() -> texts().contains("The Quiet Harbor") && texts().contains("Orchard Lane"));
        assertTrue(texts().containsAll(Arrays.asList("Previews", "Blue Evening", "Morning Table", "English")));
        assertFalse(texts().contains("Night Signal")); // age 3, above the guest's level
        assertHighlighted(MainActivity.tvHome);

        // The three arrays line up by index: entry i must show tabs[i] with labels[i] highlighted.
        // Ending on Home checks that going back also restores Home's highlight.
        int[] entries = {R.id.llSearch, R.id.llComingSoon, R.id.llWishlist, R.id.llMore, R.id.llHome};
        Class<?>[] tabs = {SearchFragment.class, ComingSoonFragment.class, WishlistFragment.class, MoreFragment.class, HomeFragment.class};
        TextView[] labels = {MainActivity.tvSearch, MainActivity.tvComingSoon, MainActivity.tvWishlist, MainActivity.tvMore, MainActivity.tvHome};
        for (int i = 0; i < entries.length; i++) {
            open(entries[i]);
            assertEquals(tabs[i], shown().getClass());
            assertHighlighted(labels[i]);
        }
    }

    @Test
    public void searchFindsTitlesByKeywordAndAMissShowsNoRecord() {
        activity = TestSupport.start(MainActivity.class, new Intent());
        open(R.id.llSearch);
        RecyclerView results = find(R.id.recyclerView);
        TextView tvError = find(R.id.tvError);
        EditText editTextSearch = find(R.id.editTextSearch);

        // The test relies on the text change alone to start a search; no submit action is
        // performed.
        editTextSearch.setText("harbor");
        TestSupport.waitFor(() -> results.getAdapter() != null);
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("The Quiet Harbor", ((TextView) TestSupport.row(results, 0).findViewById(R.id.tvTitle)).getText().toString());

        editTextSearch.setText("zzz");
        // A miss shows up as the adapter going back to null, not as an empty adapter, together
        // with the error text.
        TestSupport.waitFor(() -> results.getAdapter() == null);
        assertEquals("No Record", tvError.getText().toString());
        assertEquals(View.VISIBLE, tvError.getVisibility());
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void searchesShareOneQueueAComingSoonResultOpensAsComingSoonAndAFailureHidesTheResults() {
        activity = TestSupport.start(MainActivity.class, new Intent());
        open(R.id.llSearch);
        // Recorded before typing, so that the bound below measures only what the two searches add.
        long dispatchers = TestSupport.dispatchers();
        RecyclerView results = find(R.id.recyclerView);
        EditText editTextSearch = find(R.id.editTextSearch);
        // Two quick edits, "gla" and then "glass". Together they may add at most four dispatchers,
        // which is the check for one shared queue.
        editTextSearch.setText("gla");
        editTextSearch.setText("glass");
        TestSupport.waitFor(() -> results.getAdapter() != null);
        TestSupport.row(results, 0).performClick();
        // The coming-soon flag travels as the string "1", not as a boolean extra.
        assertEquals("1", TestSupport.nextStarted(activity).getStringExtra("comingSoon"));
        assertTrue(TestSupport.dispatchers() <= dispatchers + 4);

        // With the search call named in this property, the next search is expected to fail. The
        // test then checks only that the error view becomes visible.
        System.setProperty("stubs.fail", "search");
        editTextSearch.setText("harbor");
        TestSupport.waitFor(() -> results.getAdapter() == null);
        assertEquals(View.VISIBLE, find(R.id.tvError).getVisibility());
    }

    @Test
    public void comingSoonListsTheBackendsItemsAndATapOpensTheComingSoonDetails() {
        activity = TestSupport.start(MainActivity.class, new Intent());
        open(R.id.llComingSoon);
        RecyclerView list = find(R.id.recyclerViewComingSoon);
        // Waiting for the count of 2 as well as the adapter keeps the test from reading a list
        // that is only partly filled.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertTrue(texts().containsAll(Arrays.asList("The Glass Valley", "Pebble and Pine")));

        TestSupport.row(list, 0).performClick();
        Intent started = TestSupport.nextStarted(activity);
        assertEquals(MusicDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("401", started.getStringExtra("musicId"));
        assertEquals("1", started.getStringExtra("comingSoon"));
    }

    @Test
    public void theWishlistShowsWhatTheProfileAddedAcrossTheFourKinds() throws Exception {
        // The user signs in before MainActivity starts, so the wishlist tab reads this profile.
        String userId = TestSupport.signedInUser().getString("user_id");
        // One id of each kind is added, in the reverse of the order the screen shows them, so the
        // row check below proves the screen groups the items by kind.
        for (String mediaId : new String[]{"501", "301", "201", "101"}) {
            // The backend reports success as the string "true".
            assertEquals("true", TestSupport.post("wishlist", "user_id", userId, "media_id", mediaId, "status", "1").getString("status"));
        }
        activity = TestSupport.start(MainActivity.class, new Intent());
        open(R.id.llWishlist);
        RecyclerView list = find(R.id.recyclerViewWishlist);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getItemCount());
        // Movies, series, music, then TV series, whatever the order they were added in.
        String[][] rows = {{"The Quiet Harbor", "Movie"}, {"Orchard Lane", "Series"}, {"Blue Evening", "Music"}, {"Morning Table", "TV Shows"}};
        for (int i = 0; i < rows.length; i++) {
            View row = TestSupport.row(list, i);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.tvType)).getText().toString());
        }
    }

    @Test
    public void aFailedWishlistShowsTheErrorAndLeavingItStopsItsQueue() throws Exception {
        TestSupport.signedInUser();
        // Setting the property before the activity starts makes the wishlist's very first load
        // fail.
        System.setProperty("stubs.fail", "viewwishlist");
        activity = TestSupport.start(MainActivity.class, new Intent());
        open(R.id.llWishlist);
        View tvError = find(R.id.tvError);
        TestSupport.waitFor(() -> tvError.getVisibility() == View.VISIBLE);
        // Read only once the error is showing, so the count still includes the wishlist's queue.
        long dispatchers = TestSupport.dispatchers();
        open(R.id.llSearch);
        // Leaving the tab must free at least four dispatchers, and the wait holds until it does.
        TestSupport.waitFor(() -> TestSupport.dispatchers() <= dispatchers - 4);
    }

    @Test
    public void moreShowsTheProfilesAndOpensTheAccountScreens() {
        // The main id and the user id are set to the same account, so the strip lists that
        // account's profiles.
        PreferenceServices.getInstance().setMainId("2"); // demo@example.com
        PreferenceServices.getInstance().setUserId("2");
        activity = TestSupport.start(MainActivity.class, new Intent());
        open(R.id.llMore);
        RecyclerView strip = find(R.id.recyclerViewManageProfile);
        TestSupport.waitFor(() -> strip.getAdapter() != null);
        assertTrue(texts().containsAll(Arrays.asList("Sam Demo", "Sam Kids")));

        // Index-aligned arrays: each account entry must start its own screen, checked through the
        // next intent recorded after the click.
        int[] entries = {R.id.rlMyAccount, R.id.rlManageProfile, R.id.rlMultiplex, R.id.rlNotifications, R.id.rlOtherPlans};
        Class<?>[] screens = {MyAccountActivity.class, ManageProfileActivity.class, PurchasedMultiplexActivity.class,
                NotificationListActivity.class, OtherPlansActivity.class};
        for (int i = 0; i < entries.length; i++) {
            find(entries[i]).performClick();
            assertEquals(screens[i].getName(), TestSupport.nextStarted(activity).getComponent().getClassName());
        }
    }

    @Test
    public void kidsModeOnRestartsMainWithOnlyKidsItemsOnHomeAndOffLeavesIt() {
        activity = TestSupport.start(MainActivity.class, new Intent());
        open(R.id.llMore);
        // Outside kids mode the toggle reads "Kids". Once kids mode is on it reads "Exit Kids", as
        // checked further down.
        assertEquals("Kids", ((TextView) find(R.id.tvKids)).getText().toString());
        find(R.id.rlKids).performClick();

        // The flag is already set by the time the restart is recorded, so the new activity can
        // read it on creation.
        assertTrue(Constant.isKidsSelected);
        Intent restart = TestSupport.nextStarted(activity);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Both flags together make the restart clear the task, so the old MainActivity is not left
        // beneath it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());

        // Robolectric records started intents without launching them, so the test starts the new
        // activity itself.
        activity = TestSupport.start(MainActivity.class, restart);
        // The rows first show the guest's cached answers, then the kids answers replace them.
        TestSupport.waitFor(() -> texts().containsAll(Arrays.asList("Paper Kites", "Robot Garden", "Blue Evening", "Morning Table"))
                && texts().stream().noneMatch(t -> NOT_FOR_KIDS.stream().anyMatch(t::contains))
                && find(R.id.rlTodayTrendingMovies).getVisibility() == View.GONE); // no kids title trends today
        open(R.id.llMore);
        assertEquals("Exit Kids", ((TextView) find(R.id.tvKids)).getText().toString());
        find(R.id.rlKids).performClick();
        assertFalse(Constant.isKidsSelected);
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheAccountAndLandsOnSignUp() throws Exception {
        TestSupport.signedInUser();
        activity = TestSupport.start(MainActivity.class, new Intent());
        open(R.id.llMore);
        // Logout asks for confirmation first; only the dialog's yes button signs the user out.
        find(R.id.rlLogout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.yes).performClick();

        assertEquals("1", PreferenceServices.getInstance().getUserId()); // back to the guest
        assertEquals("1", PreferenceServices.getInstance().getMainId());
        Intent started = TestSupport.nextStarted(activity);
        assertEquals(SignUpActivity.class.getName(), started.getComponent().getClassName());
        // The sign-up screen clears the task, so the user cannot go back into the signed-in
        // screens.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theNotificationDotShowsWhileThereAreUnopenedNotifications() {
        activity = TestSupport.start(MainActivity.class, new Intent());
        // The test waits on the static flag first, then checks that the dot's visibility agrees
        // with it.
        TestSupport.waitFor(() -> Constant.readNotification);
        assertEquals(View.VISIBLE, MainActivity.ivReadNotification.getVisibility());

        NotificationListActivity.openedNotifications = 6; // all the backend's notifications opened
        // A fresh MainActivity runs the check again with the new count of opened notifications.
        activity = TestSupport.start(MainActivity.class, new Intent());
        TestSupport.waitFor(() -> !Constant.readNotification);
        assertEquals(View.GONE, MainActivity.ivReadNotification.getVisibility());
    }

    /** Taps an entry of the bottom bar (Home's banner has an llWishlist of its own). */
    private void open(int entry) {
        ((View) MainActivity.tvHome.getParent().getParent()).findViewById(entry).performClick();
        // Idling the main looper runs the pending fragment transaction, so the new tab is attached
        // before the caller looks it up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A view of the tab shown. */
    private <T extends View> T find(int id) {
        // requireView throws if the fragment has no view yet, so a tab must be opened before its
        // views are looked up.
        return shown().requireView().findViewById(id);
    }

    private Fragment shown() {
        // Whatever fragment the frame layout holds at this moment, whichever tab that is.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    private void assertHighlighted(TextView label) {
        // The colours are resolved from resources, so the test compares against the theme's actual
        // values rather than literals.
        int orange = ContextCompat.getColor(activity, R.color.orange1);
        int white = ContextCompat.getColor(activity, R.color.white);
        for (TextView tab : new TextView[]{MainActivity.tvHome, MainActivity.tvSearch, MainActivity.tvComingSoon,
                MainActivity.tvWishlist, MainActivity.tvMore}) {
            // Exactly one label is orange, and every other label must be white.
            assertEquals(tab == label ? orange : white, tab.getCurrentTextColor());
        }
    }

    /** The texts shown, in order, once the screen is laid out at a phone's size. */
    private List<String> texts() {
        View root = activity.getWindow().getDecorView();
        // A RecyclerView lays out its rows only once it has been measured. Without this 1080 by
        // 1920 pass, the lists would add no texts.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown also checks the ancestors, so a hidden view and everything under it are skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, so blank labels do not pad the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // The walk is depth-first with children in index order, which keeps the texts in
            // view-tree order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
