/*
 * Wraps one private SharedPreferences file as a process-wide singleton. It holds the user's
 * identity fields, tokens and settings, plus string copies of many content lists. Every accessor
 * reopens the file through getPrefs, which depends on the static context, so init must run before
 * the first getter or setter. Each key has a getter that returns a fixed default when the key is
 * absent and a setter that writes through apply. clearPreferences wipes every key at once.
 */
package com.selnetix.Util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceServices {
    /**
     * Every accessor shares this file name; changing it points all reads at a new, empty file, so
     * values already stored would read back as defaults.
     */
    private static final String PREFS_NAME = "SimSim";
    /**
     * Each constant here is a storage key, and its string value, not the field name, is what gets
     * written. Changing a value loses access to data already saved under the old key.
     */
    private static final String trendingMovies = "trendingMovies";
    private static final String topRatedMovies = "topRatedMovies";
    private static final String topBanner = "topBanner";
    private static final String previewMovies = "previewMovies";
    private static final String multiplex = "multiplex";
    private static final String newArrival = "newArrival";
    private static final String continueWatching = "continueWatching";
    private static final String todayTrendingMovies = "todayTrendingMovies";
    private static final String upcomingMovies = "upcomingMovies";
    private static final String moviesByLanguage = "moviesByLanguage";
    private static final String series = "series";
    private static final String todayTrendingSeries = "todayTrendingSeries";
    private static final String originalSeries = "originalSeries";
    private static final String music = "music";
    private static final String originalMusic = "originalMusic";
    private static final String tvSeries = "tvSeries";
    private static final String bestOfSimSimMovies = "bestOfSimSimMovies";
    private static final String topMovies = "topMovies";
    private static final String originalMovies = "originalMovies";
    private static final String usersListing = "usersListing";
    private static final String countryId = "countryId";
    private static final String mainId = "mainId";
    private static final String userId = "userId";
    private static final String userName = "userName";
    private static final String userEmail = "userEmail";
    private static final String userProfileImage = "userProfileImage";
    private static final String userSubscriptionId = "userSubscriptionId";
    private static final String firebaseToken = "firebaseToken";
    private static final String appOpenTime = "appOpenTime";
    private static final String userAgeRestriction = "userAgeRestriction";

    /**
     * Created eagerly at class load, so it exists before init is ever called and needs no locking.
     */
    private static final PreferenceServices mSingleton = new PreferenceServices();
    /**
     * Static and null until init runs. The singleton reads it on every access because the object
     * is built before any context exists.
     */
    private static Context mContext;

    /**
     * Private so that mSingleton stays the only instance.
     */
    private PreferenceServices() {

    }

    /**
     * This and getInstance return the same eager object and are interchangeable.
     */
    public static PreferenceServices instance() {
        return mSingleton;
    }

    public static PreferenceServices getInstance() {
        return mSingleton;
    }

    /**
     * Must be called before any accessor. Calling it again replaces the context, and later reads
     * go through the new context with the same file name.
     */
    public static void init(Context context) {
        mContext = context;
    }

    /**
     * Looks the file up on every call rather than keeping a reference; if init has not run,
     * mContext is null and this throws a NullPointerException.
     */
    private SharedPreferences getPrefs() {
        return mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the literal default "104" when no country has been stored, including right after
     * clearPreferences.
     */
    public String getCountryId() {
        return getPrefs().getString(countryId, "104");
    }

    public void setCountryId(String countryid) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // getter called right afterwards already sees the new value.
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(countryId, countryid);
        editor.apply();
    }

    public String getTopBanner() {
        return getPrefs().getString(topBanner, "");
    }

    public void setTopBanner(String topBanner1) {
        SharedPreferences.Editor editor = getPrefs().edit();
        // Passing null to putString removes the key, so the getter then falls back to its
        // empty-string default.
        editor.putString(topBanner, topBanner1);
        editor.apply();
    }

    public String getPreviewMovies() {
        return getPrefs().getString(previewMovies, "");
    }

    public void setPreviewMovies(String previewMoviesString) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(previewMovies, previewMoviesString);
        editor.apply();
    }

    public String getMultiplex() {
        return getPrefs().getString(multiplex, "");
    }

    public void setMultiplex(String multiplexString) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(multiplex, multiplexString);
        editor.apply();
    }

    /**
     * Cached lists are stored and returned as opaque strings with no parsing here, so callers
     * decode them and must handle the empty default when nothing has been cached yet.
     */
    public String getTrendingMovies() {
        return getPrefs().getString(trendingMovies, "");
    }

    public void setTrendingMovies(String trendingMovies1) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(trendingMovies, trendingMovies1);
        editor.apply();
    }

    public String getTopRatedMovies() {
        return getPrefs().getString(topRatedMovies, "");
    }

    public void setTopRatedMovies(String topRatedMovies1) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(topRatedMovies, topRatedMovies1);
        editor.apply();
    }

    public String getNewArrival() {
        return getPrefs().getString(newArrival, "");
    }

    public void setNewArrival(String newArrivalString) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(newArrival, newArrivalString);
        editor.apply();
    }

    public String getContinueWatching() {
        return getPrefs().getString(continueWatching, "");
    }

    public void setContinueWatching(String continueWatchingString) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(continueWatching, continueWatchingString);
        editor.apply();
    }

    public String getTopMovies() {
        return getPrefs().getString(topMovies, "");
    }

    public void setTopMovies(String topMoviesString) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(topMovies, topMoviesString);
        editor.apply();
    }

    public String getOriginalMovies() {
        return getPrefs().getString(originalMovies, "");
    }

    public void setOriginalMovies(String originalMoviesString) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(originalMovies, originalMoviesString);
        editor.apply();
    }

    public String getTodayTrendingMovies() {
        return getPrefs().getString(todayTrendingMovies, "");
    }

    public void setTodayTrendingMovies(String todayTrendingMovies1) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(todayTrendingMovies, todayTrendingMovies1);
        editor.apply();
    }

    public String getUpcomingMovies() {
        return getPrefs().getString(upcomingMovies, "");
    }

    public void setUpcomingMovies(String upcomingMovies1) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(upcomingMovies, upcomingMovies1);
        editor.apply();
    }

    public String getMoviesByLanguage() {
        return getPrefs().getString(moviesByLanguage, "");
    }

    public void setMoviesByLanguage(String moviesByLanguage1) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(moviesByLanguage, moviesByLanguage1);
        editor.apply();
    }

    public String getSeries() {
        return getPrefs().getString(series, "");
    }

    public void setSeries(String series1) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(series, series1);
        editor.apply();
    }

    public String getTodayTrendingSeries() {
        return getPrefs().getString(todayTrendingSeries, "");
    }

    public void setTodayTrendingSeries(String todayTrendingSeries1) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(todayTrendingSeries, todayTrendingSeries1);
        editor.apply();
    }

    public String getOriginalSeries() {
        return getPrefs().getString(originalSeries, "");
    }

    public void setOriginalSeries(String originalSeries1) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(originalSeries, originalSeries1);
        editor.apply();
    }

    public String getMusic() {
        return getPrefs().getString(music, "");
    }

    public void setMusic(String music1) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(music, music1);
        editor.apply();
    }

    public String getOriginalMusic() {
        return getPrefs().getString(originalMusic, "");
    }

    public void setOriginalMusic(String originalMusic1) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(originalMusic, originalMusic1);
        editor.apply();
    }

    public String getTvSeries() {
        return getPrefs().getString(tvSeries, "");
    }

    public void setTvSeries(String tvSeries1) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(tvSeries, tvSeries1);
        editor.apply();
    }

    public String getBestOfSimSimMovies() {
        return getPrefs().getString(bestOfSimSimMovies, "");
    }

    public void setBestOfSimSimMovies(String bestOfSimSimMovies1) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(bestOfSimSimMovies, bestOfSimSimMovies1);
        editor.apply();
    }

    public String getUsersListing() {
        return getPrefs().getString(usersListing, "");
    }

    /**
     * Each setter overwrites the stored value in full rather than merging with what was there
     * before.
     */
    public void setUsersListing(String usersListing1) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(usersListing, usersListing1);
        editor.apply();
    }

    /**
     * Unlike the content keys, mainId and userId default to "1" rather than empty, so the returned
     * value alone cannot show whether an id was ever stored.
     */
    public String getMainId() {
        return getPrefs().getString(mainId,  "1");
    }

    public void setMainId(String mainid) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(mainId, mainid);
        editor.apply();
    }

    public String getUserId() {
        return getPrefs().getString(userId,  "1");
    }

    public void setUserId(String userid) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(userId, userid);
        editor.apply();
    }

    public String getUserName() {
        return getPrefs().getString(userName, "");
    }

    public void setUserName(String username) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(userName, username);
        editor.apply();
    }

    public String getUserEmail() {
        return getPrefs().getString(userEmail, "");
    }

    public void setUserEmail(String useremail) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(userEmail, useremail);
        editor.apply();
    }

    public String getUserProfileImage() {
        return getPrefs().getString(userProfileImage, "");
    }

    public void setUserProfileImage(String userprofileimage) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(userProfileImage, userprofileimage);
        editor.apply();
    }

    public String getUserSubscriptionId() {
        return getPrefs().getString(userSubscriptionId, "");
    }

    /**
     * The parameter shadows the key field, so the key is qualified with the class name. Without
     * that, the subscription id itself would be used as the key.
     */
    public void setUserSubscriptionId(String userSubscriptionId) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(PreferenceServices.userSubscriptionId, userSubscriptionId);
        editor.apply();
    }

    /**
     * Defaults to "2" when unset, so unlike the name and email fields this never returns an empty
     * string.
     */
    public String getUserAgeRestriction() {
        return getPrefs().getString(userAgeRestriction, "2");
    }

    /**
     * The parameter shadows the key here too, which is why the key is class-qualified.
     */
    public void setUserAgeRestriction(String userAgeRestriction) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(PreferenceServices.userAgeRestriction, userAgeRestriction);
        editor.apply();
    }

    /**
     * The open time is kept as text, so any arithmetic on it needs the caller to parse it and
     * handle the empty default.
     */
    public String getAppOpenTime() {
        return getPrefs().getString(appOpenTime, "");
    }

    public void setAppOpenTime(String appOpenTime1) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(appOpenTime, appOpenTime1);
        editor.apply();
    }

    public String getFirebaseToken() {
        return getPrefs().getString(firebaseToken, "");
    }

    /**
     * clearPreferences removes this token along with the user fields, so reads return empty until
     * it is set again.
     */
    public void setFirebaseToken(String firebaseToken1) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(firebaseToken, firebaseToken1);
        editor.apply();
    }

    /**
     * Removes every key in the file, cached lists and user identity alike, and the disk write
     * happens asynchronously through apply. Afterwards each getter returns its default; for
     * example, getUserId returns "1" and getCountryId returns "104".
     */
    public void clearPreferences() {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.clear().apply();
    }

}
