/*
 * Holds app-wide settings as static members: network timeout values, a few mutable flags and plan
 * fields shared by every reader, a fixed server base with endpoint URLs built from it, and an
 * email format check. The endpoint strings are computed once at class load by appending a path to
 * the base. Nothing here sends a request itself.
 */
package com.selnetix.Util;

import android.util.Patterns;

public class Constant {

    /**
     * These timeouts are bare ints with no unit attached, so the code that applies them decides
     * how they are read, and both sides must agree.
     */
    public interface TimeOut {
        int SOCKET_TIME_OUT = 60;
        int CONNECTION_TIME_OUT = 60;
    }

    /**
     * Mutable static state visible to the whole process; it starts false on each launch and is not
     * persisted, so any value set is lost when the process ends.
     */
    public static boolean isKidsSelected=false;

    /**
     * Both plan fields start as empty strings rather than null, so readers can call string methods
     * on them before any plan is chosen.
     */
    public static String planId="",planAmount="";

    /**
     * Every endpoint below is this base plus one path segment. The base ends with a slash, so
     * segments are appended without a separator, and changing the base moves every endpoint at
     * once.
     */
    public static final String BASE_URL_main = "https://streaming.example/api/Users/";

    public static final String login = BASE_URL_main + "login";

    public static final String register = BASE_URL_main + "registerr";

    public static final String socialLogin = BASE_URL_main + "sociallogin";

    public static final String forgotPassword = BASE_URL_main + "forgetpassword";

    public static final String changePassword = BASE_URL_main + "changepassword";

    public static final String changeEmail = BASE_URL_main + "changeemail";

    public static final String manageProfile = BASE_URL_main + "manageprofile";

    public static final String music = BASE_URL_main + "allmusic";

    public static final String series = BASE_URL_main + "allseries";

    public static final String movieFetch = BASE_URL_main + "moviefetch";

    public static final String movieFetchM3U8 = BASE_URL_main + "play_m3u8movies";

    public static final String musicFetch = BASE_URL_main + "musicfetch";

    public static final String seriesFetch = BASE_URL_main + "seriesfetch";

    public static final String tvSeriesFetch = BASE_URL_main + "tvseriesfetch";

    public static final String movieByGenreNew = BASE_URL_main + "moviebygenrenew";

    public static final String musicByGenre = BASE_URL_main + "musicbygenre";

    public static final String musicByGenreNew = BASE_URL_main + "musicbygenrenew";

    public static final String seriesByGenreNew = BASE_URL_main + "seriesbygenrenew";

    public static final String tvSeriesByGenreNew = BASE_URL_main + "tvseriesbygenrenew";

    public static final String moviesByLanguage = BASE_URL_main + "categoryregionalnew";

    public static final String categoryRegionalMovie = BASE_URL_main + "categoryregionalmovienew";

    public static final String tvSeries = BASE_URL_main + "alltvseries";

    public static final String wishlist = BASE_URL_main + "wishlist";

    public static final String viewWishlist = BASE_URL_main + "viewwishlist";

    public static final String movieOnDemand = BASE_URL_main + "movieondemand";

    public static final String topBanner = BASE_URL_main + "topbanner";

    public static final String previewMovies = BASE_URL_main + "previewmovies";

    public static final String trendingMovies = BASE_URL_main + "trendingmovies";

    public static final String bestOfSimSim = BASE_URL_main + "newcategory";

    public static final String newArrival = BASE_URL_main + "newarrivalmovies";

    public static final String multiplex = BASE_URL_main + "multiplex";

    public static final String topRatedMovies = BASE_URL_main + "popularmovie";

    public static final String originalMovie = BASE_URL_main + "originalmovie";

    public static final String topMovies = BASE_URL_main + "topmovies";

    public static final String relatedMovie = BASE_URL_main + "moviebygenre";

    public static final String todayTrendingMovies = BASE_URL_main + "todaytrendingmovie";

    public static final String todayTrendingSeries = BASE_URL_main + "todaytrendingseries";

    public static final String upcomingMovies = BASE_URL_main + "comingsoon1";

    public static final String account = BASE_URL_main + "account";

    public static final String subscriptionPlans = BASE_URL_main + "subscriptionplans";

    public static final String fetchUser = BASE_URL_main + "fetchuser";

    /**
     * Path segments are used exactly as written, including letter case, so editing a constant's
     * text changes the URL that gets requested.
     */
    public static final String history = BASE_URL_main + "History";

    public static final String allNotification = BASE_URL_main + "Allnotification";

    public static final String cancelSubscription = BASE_URL_main + "cancelationsubscription";

    public static final String genreCountMovies = BASE_URL_main + "genrecountmovies";

    public static final String genreCountMusic = BASE_URL_main + "genrecountmusic";

    public static final String genreCountSeries = BASE_URL_main + "genrecountseries";

    public static final String genreCountTvSeries = BASE_URL_main + "genrecounttvseries";

    public static final String search = BASE_URL_main + "search";

    public static final String subscriptionDetails = BASE_URL_main + "subscriptiondetails";

    public static final String purchaseList = BASE_URL_main + "purchaselist";

    public static final String subscriptionDetailsSubmit = BASE_URL_main + "subscriptiondetailssubmit";

    public static final String updateMovieCount = BASE_URL_main + "updateMoviecount";

    public static final String updateSeriesCount = BASE_URL_main + "updateSeriescount";

    public static final String updateEpisodeCount = BASE_URL_main + "updateepisodecount";

    public static final String subscriptionDetailsFree = BASE_URL_main + "subscriptiondetailsfree";

    public static final String contentLike = BASE_URL_main + "contentlike";

    public static final String continueWatching = BASE_URL_main + "continuewatching";

    public static final String originalMusic = BASE_URL_main + "originalmusic";

    public static final String originalSeries = BASE_URL_main + "originalseries";

    public static final String billingHistoryDetails = BASE_URL_main + "billinghistorydetails";

    public static final String fetch_coupon_details = BASE_URL_main + "fetch_coupon_details";

    public static final String comingSoonById = BASE_URL_main + "comingsoonbyid";

    public static final String historyKids = BASE_URL_main + "historykids";

    public static final String countries = BASE_URL_main + "countries";

    /**
     * Another process-wide flag that starts false at launch and changes only when some code
     * assigns it.
     */
    public static boolean readNotification=false;



    /**
     * Returns false for null; otherwise it runs Android's EMAIL_ADDRESS pattern with matches(),
     * which must match the whole sequence. A valid address followed by a trailing space therefore
     * returns false, because the space is outside the pattern and matches() cannot skip it.
     */
    public static boolean isValidEmail(CharSequence target) {
        // The null check must come first because Pattern.matcher throws on null input.
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

}
