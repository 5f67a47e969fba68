/*
 * Follows a language from the home screen to MoviesByLanguageActivity and then to a title's
 * details. It then checks that kids mode narrows the same language's list. The first test reads
 * the intent home builds from a tapped language and starts the listing from that intent. The
 * second test starts the listing directly, with only the category id and name. The kids flag is
 * static, so it is cleared before and after each test.
 */
package com.selnetix.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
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

@RunWith(RobolectricTestRunner.class)
public class MoviesByLanguageActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.signedInUser();
        // Cleared here because an earlier test class may have left kids mode on, which would
        // shrink the lists.
        Constant.isKidsSelected = false;
    }

    @After
    public void tearDown() {
        // Clearing after the test keeps kids mode from carrying over into later test classes.
        Constant.isKidsSelected = false;
    }

    @Test
    public void aLanguageOfHomeListsItsTitlesAndATitleOpensItsDetails() {
        MainActivity home = TestSupport.start(MainActivity.class, new Intent());
        RecyclerView languages = home.findViewById(R.id.recyclerViewMoviesByLanguage);
        TestSupport.waitFor(() -> languages.getAdapter() != null);
        // Row 0 is the language section. Its own nested list holds the languages themselves.
        View row = TestSupport.row(languages, 0);
        assertEquals("Watch in your language", ((TextView) row.findViewById(R.id.tvCategoryName)).getText().toString());
        // Taps the first language in the section's nested list, not the section row itself.
        TestSupport.row(row.findViewById(R.id.recyclerViewCategoryData), 0).performClick();
        Intent intent = TestSupport.nextStarted(home);
        assertEquals(MoviesByLanguageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("31", intent.getStringExtra("categoryId"));
        assertEquals("English", intent.getStringExtra("categoryName"));
        // A language tap sends genreType "0" and the section heading as genreName, alongside the
        // language id and name.
        assertEquals("0", intent.getStringExtra("genreType"));
        assertEquals("Watch in your language", intent.getStringExtra("genreName"));

        MoviesByLanguageActivity activity = TestSupport.start(MoviesByLanguageActivity.class, intent);
        RecyclerView titles = activity.findViewById(R.id.recyclerViewCategoryRegionalMovies);
        TestSupport.waitFor(() -> titles.getAdapter() != null);
        assertEquals("English", ((TextView) activity.findViewById(R.id.tvCategoryName)).getText().toString());
        // The language lists eight titles across several kinds, with movies and series among them.
        assertEquals(8, titles.getAdapter().getItemCount());
        assertEquals("The Quiet Harbor", ((TextView) TestSupport.row(titles, 0).findViewById(R.id.tvTitle)).getText().toString());
        TestSupport.row(titles, 0).performClick();
        Intent details = TestSupport.nextStarted(activity);
        assertEquals(MovieDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("101", details.getStringExtra("movieId"));
        // Row 3 is a series, so the same list opens a different details screen, keyed by seriesId.
        TestSupport.row(titles, 3).performClick();
        details = TestSupport.nextStarted(activity);
        assertEquals(SeriesDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("201", details.getStringExtra("seriesId"));
    }

    @Test
    public void kidsModeListsOnlyTheLanguagesKidsTitles() {
        Constant.isKidsSelected = true;
        // Started directly with only the category extras, so only the kids flag differs from the
        // listing reached through home.
        MoviesByLanguageActivity activity = TestSupport.start(MoviesByLanguageActivity.class,
                new Intent().putExtra("categoryId", "31").putExtra("categoryName", "English"));
        RecyclerView titles = activity.findViewById(R.id.recyclerViewCategoryRegionalMovies);
        TestSupport.waitFor(() -> titles.getAdapter() != null);
        // With kids mode on, the same English category drops from eight titles to three.
        assertEquals(3, titles.getAdapter().getItemCount());
        assertEquals("Paper Kites", ((TextView) TestSupport.row(titles, 0).findViewById(R.id.tvTitle)).getText().toString());
    }
}
