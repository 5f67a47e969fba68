/*
 * Builds the home screen from an auto-scrolling banner and a stack of content rows, each fed by
 * its own POST request. onResume drives every section the same way: it first renders the last raw
 * reply kept through PreferenceServices, then queues a fresh request whose success listener
 * renders the new reply and stores it. Each show method parses one JSON shape into model objects
 * and hands them to an adapter, and most also show or hide the row and its header depending on the
 * outcome. One Volley queue carries these requests and the banner's wishlist toggles; onCreateView
 * creates it and onDestroyView stops it.
 */
package com.selnetix.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selnetix.Activity.GenreWiseListingActivity;
import com.selnetix.Activity.MainActivity;
import com.selnetix.Activity.MovieDetailsActivity;
import com.selnetix.Activity.MusicDetailsActivity;
import com.selnetix.Activity.OtherPlansActivity;
import com.selnetix.Activity.SeriesDetailsActivity;
import com.selnetix.Activity.SignUpActivity;
import com.selnetix.Activity.VideoPlayActivity;
import com.selnetix.Adapter.ContinueWatchingAdapter;
import com.selnetix.Adapter.MoviesByLanguageAdapter;
import com.selnetix.Adapter.MultiplexAdapter;
import com.selnetix.Adapter.MusicAdapter;
import com.selnetix.Adapter.NewArrivalAdapter;
import com.selnetix.Adapter.NewCategoryAdapter;
import com.selnetix.Adapter.OriginalMoviesAdapter;
import com.selnetix.Adapter.OriginalMusicAdapter;
import com.selnetix.Adapter.OriginalSeriesAdapter;
import com.selnetix.Adapter.PreviewMoviesAdapter;
import com.selnetix.Adapter.SeriesAdapter;
import com.selnetix.Adapter.SeriesDetailsAdapter;
import com.selnetix.Adapter.TopMoviesAdapter;
import com.selnetix.Adapter.TopRatedMoviesAdapter;
import com.selnetix.Adapter.TopTrendingMoviesAdapter;
import com.selnetix.Adapter.TrendingMoviesAdapter;
import com.selnetix.Adapter.ComingSoonAdapter;
import com.selnetix.AutoScrollViewPager.AutoScrollViewPager;
import com.selnetix.Model.Actor;
import com.selnetix.Model.ContinueWatching;
import com.selnetix.Model.Episode;
import com.selnetix.Model.Genre;
import com.selnetix.Model.MovieByLanguageData;
import com.selnetix.Model.MoviesByLanguage;
import com.selnetix.Model.Multiplex;
import com.selnetix.Model.Music;
import com.selnetix.Model.NewArrival;
import com.selnetix.Model.NewCategory;
import com.selnetix.Model.NewCategoryData;
import com.selnetix.Model.OriginalMovies;
import com.selnetix.Model.OriginalMusic;
import com.selnetix.Model.OriginalSeries;
import com.selnetix.Model.PreviewMovies;
import com.selnetix.Model.Series;
import com.selnetix.Model.SeriesSub;
import com.selnetix.Model.TodayTrendingMovies;
import com.selnetix.Model.TodayTrendingSeries;
import com.selnetix.Model.TopBanner;
import com.selnetix.Model.TopMovies;
import com.selnetix.Model.TopRatedMovies;
import com.selnetix.Model.TrendingMovies;
import com.selnetix.Model.ComingSoon;
import com.selnetix.R;
import com.selnetix.Util.Constant;
import com.selnetix.Util.PreferenceServices;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that also serves as the click listener for the four category shortcuts. Initialize
 * binds its view fields once per view, and after that only the show methods write to them. Those
 * methods run on the main thread because Volley delivers responses there. None of them checks for
 * null, so they must not run before Initialize has bound the views.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
    /**
     * Banner pager. showTopBanner replaces its adapter with a new TopBannerAdapter on every
     * successful parse and leaves it alone otherwise.
     */
    private AutoScrollViewPager autoScrollViewPager;
    /**
     * One list per content section, each paired with a show method of the same name. All of them
     * scroll horizontally except the language list and the new-category list, which Initialize
     * sets up vertically. Their adapters receive group objects that each hold their own item list.
     */
    private RecyclerView recyclerViewPreviewMovies, recyclerViewMultiplex, recyclerViewTrending, recyclerViewTopRated, recyclerViewNewArrival,
            recyclerViewContinueWatching, recyclerViewTopMovies, recyclerViewOriginalMovies, recyclerViewTodayTrendingMovies,
            recyclerViewUpcomingMovies, recyclerViewMoviesByLanguage, recyclerViewSeries, recyclerViewTodayTrendingSeries,
            recyclerViewOriginalSeries, recyclerViewMusic, recyclerViewOriginalMusic, recyclerViewTvSeries, recyclerViewNewCategory;
    /**
     * Header containers that are shown and hidden together with their list, so a failed or empty
     * section leaves no title behind. The new-category list has no header field and is toggled on
     * its own.
     */
    private RelativeLayout rlPreviewMovies, rlMultiplex, rlTrending, rlTopRated, rlNewArrival, rlContinueWatching, rlTopMovies,
            rlOriginalMovies, rlTodayTrendingMovies, rlUpcomingMovies, rlMoviesByLanguage, rlSeries, rlTodayTrendingSeries,
            rlOriginalSeries, rlMusic, rlOriginalMusic, rlTvSeries;
    /**
     * Shared by every section request and by the banner's wishlist calls. It is created in
     * onCreateView and stopped in onDestroyView, so it can only be used while a view exists.
     */
    private RequestQueue requestQueue;

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Inflates the layout without attaching it, because the fragment manager attaches the returned
     * view itself. It prepares preference storage and the request queue and binds the views, but
     * loads no data. All fetching is left to onResume, which the lifecycle runs after this method.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_home, container, false);

        // Must run before any PreferenceServices.getInstance() call in this class. All of those
        // calls sit in onResume, in request callbacks and in click handlers, and none of these can
        // run before this view exists.
        PreferenceServices.init(getActivity());

        // One queue serves the section requests; it is created once per view and stopped with it.
        requestQueue = Volley.newRequestQueue(getActivity());

        // Binds every field before onResume, whose show methods use the fields without null
        // checks. A header id missing from fragment_home would therefore surface as a crash inside
        // the first show method that touches it.
        Initialize(v);

        return v;
    }

    /**
     * Looks up the shortcut labels, headers, lists and banner pager in the inflated view, and
     * gives each list its own layout manager. Every list gets a fresh LinearLayoutManager built on
     * the activity. RecyclerView refuses a layout manager that is already attached to another
     * list, so the instances cannot be shared.
     */
    private void Initialize(View v) {
        // The shortcut labels are only needed long enough to register this fragment as their click
        // listener, so they stay local instead of becoming fields.
        TextView tvTVSeries, tvSeries, tvMovies, tvMusic;

        tvTVSeries = v.findViewById(R.id.tvTVSeries);
        tvSeries = v.findViewById(R.id.tvSeries);
        tvMovies = v.findViewById(R.id.tvMovies);
        tvMusic = v.findViewById(R.id.tvMusic);

        // All four labels share this fragment as their listener; onClick tells them apart by view
        // id.
        tvTVSeries.setOnClickListener(this);
        tvSeries.setOnClickListener(this);
        tvMovies.setOnClickListener(this);
        tvMusic.setOnClickListener(this);

        rlPreviewMovies = v.findViewById(R.id.rlPreviewMovies);
        rlMultiplex = v.findViewById(R.id.rlMultiplex);
        rlTrending = v.findViewById(R.id.rlTrending);
        rlTopRated = v.findViewById(R.id.rlTopRated);
        rlNewArrival = v.findViewById(R.id.rlNewArrival);
        rlContinueWatching = v.findViewById(R.id.rlContinueWatching);
        rlTopMovies = v.findViewById(R.id.rlTopMovies);
        rlOriginalMovies = v.findViewById(R.id.rlOriginalMovies);
        rlTodayTrendingMovies = v.findViewById(R.id.rlTodayTrendingMovies);
        rlUpcomingMovies = v.findViewById(R.id.rlUpcomingMovies);
        rlMoviesByLanguage = v.findViewById(R.id.rlMoviesByLanguage);
        rlSeries = v.findViewById(R.id.rlSeries);
        rlTodayTrendingSeries = v.findViewById(R.id.rlTodayTrendingSeries);
        rlOriginalSeries = v.findViewById(R.id.rlOriginalSeries);
        rlMusic = v.findViewById(R.id.rlMusic);
        rlOriginalMusic = v.findViewById(R.id.rlOriginalMusic);
        rlTvSeries = v.findViewById(R.id.rlTvSeries);

        recyclerViewPreviewMovies = v.findViewById(R.id.recyclerViewPreviewMovies);
        // Horizontal and not reversed, so items run in adapter order along the row. Every list
        // below uses this setup except the two vertical ones.
        recyclerViewPreviewMovies.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Fixed size tells RecyclerView that adapter changes never alter its own dimensions, so it
        // can skip relaying itself out. This holds only as long as the layout, not the item count,
        // decides the list's size.
        recyclerViewPreviewMovies.setHasFixedSize(true);
        // Nested scrolling is off, so this list does not coordinate its scrolling with an
        // enclosing nested-scrolling parent. The same three settings repeat for every list below.
        recyclerViewPreviewMovies.setNestedScrollingEnabled(false);

        recyclerViewMultiplex = v.findViewById(R.id.recyclerViewMultiplex);
        recyclerViewMultiplex.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewMultiplex.setHasFixedSize(true);
        recyclerViewMultiplex.setNestedScrollingEnabled(false);

        recyclerViewTrending = v.findViewById(R.id.recyclerViewTrending);
        recyclerViewTrending.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewTrending.setHasFixedSize(true);
        recyclerViewTrending.setNestedScrollingEnabled(false);

        recyclerViewTopRated = v.findViewById(R.id.recyclerViewTopRated);
        recyclerViewTopRated.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewTopRated.setHasFixedSize(true);
        recyclerViewTopRated.setNestedScrollingEnabled(false);

        recyclerViewNewArrival = v.findViewById(R.id.recyclerViewNewArrival);
        recyclerViewNewArrival.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewNewArrival.setHasFixedSize(true);
        recyclerViewNewArrival.setNestedScrollingEnabled(false);

        recyclerViewContinueWatching = v.findViewById(R.id.recyclerViewContinueWatching);
        recyclerViewContinueWatching.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewContinueWatching.setHasFixedSize(true);
        recyclerViewContinueWatching.setNestedScrollingEnabled(false);

        recyclerViewTopMovies = v.findViewById(R.id.recyclerViewTopMovies);
        recyclerViewTopMovies.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewTopMovies.setHasFixedSize(true);
        recyclerViewTopMovies.setNestedScrollingEnabled(false);

        recyclerViewOriginalMovies = v.findViewById(R.id.recyclerViewOriginalMovies);
        recyclerViewOriginalMovies.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewOriginalMovies.setHasFixedSize(true);
        recyclerViewOriginalMovies.setNestedScrollingEnabled(false);

        recyclerViewTodayTrendingMovies = v.findViewById(R.id.recyclerViewTodayTrendingMovies);
        recyclerViewTodayTrendingMovies.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewTodayTrendingMovies.setHasFixedSize(true);
        recyclerViewTodayTrendingMovies.setNestedScrollingEnabled(false);

        recyclerViewUpcomingMovies = v.findViewById(R.id.recyclerViewUpcomingMovies);
        recyclerViewUpcomingMovies.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewUpcomingMovies.setHasFixedSize(true);
        recyclerViewUpcomingMovies.setNestedScrollingEnabled(false);

        recyclerViewMoviesByLanguage = v.findViewById(R.id.recyclerViewMoviesByLanguage);
        // Vertical orientation. MoviesByLanguageAdapter receives one MoviesByLanguage group per
        // entry, each carrying its own list of category items built in showMoviesByLanguage.
        recyclerViewMoviesByLanguage.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerViewMoviesByLanguage.setHasFixedSize(true);
        recyclerViewMoviesByLanguage.setNestedScrollingEnabled(false);

        recyclerViewSeries = v.findViewById(R.id.recyclerViewSeries);
        recyclerViewSeries.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewSeries.setHasFixedSize(true);
        recyclerViewSeries.setNestedScrollingEnabled(false);

        recyclerViewTodayTrendingSeries = v.findViewById(R.id.recyclerViewTodayTrendingSeries);
        recyclerViewTodayTrendingSeries.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewTodayTrendingSeries.setHasFixedSize(true);
        recyclerViewTodayTrendingSeries.setNestedScrollingEnabled(false);

        recyclerViewOriginalSeries = v.findViewById(R.id.recyclerViewOriginalSeries);
        recyclerViewOriginalSeries.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewOriginalSeries.setHasFixedSize(true);
        recyclerViewOriginalSeries.setNestedScrollingEnabled(false);

        recyclerViewMusic = v.findViewById(R.id.recyclerViewMusic);
        recyclerViewMusic.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewMusic.setHasFixedSize(true);
        recyclerViewMusic.setNestedScrollingEnabled(false);

        recyclerViewOriginalMusic = v.findViewById(R.id.recyclerViewOriginalMusic);
        recyclerViewOriginalMusic.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewOriginalMusic.setHasFixedSize(true);
        recyclerViewOriginalMusic.setNestedScrollingEnabled(false);

        recyclerViewTvSeries = v.findViewById(R.id.recyclerViewTvSeries);
        recyclerViewTvSeries.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewTvSeries.setHasFixedSize(true);
        recyclerViewTvSeries.setNestedScrollingEnabled(false);

        recyclerViewNewCategory = v.findViewById(R.id.recyclerViewNewCategory);
        // Also vertical. Its adapter receives NewCategory objects, each holding the items that
        // showBestOfSimSim parsed from its key "0".
        recyclerViewNewCategory.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerViewNewCategory.setHasFixedSize(true);
        recyclerViewNewCategory.setNestedScrollingEnabled(false);

        // The pager is bound last. showTopBanner writes to it as soon as onResume passes it the
        // stored banner reply.
        autoScrollViewPager = v.findViewById(R.id.autoScrollViewPager);
    }

    /**
     * Requests the banner entries for the current user, country and age setting. On success the
     * reply is rendered and then stored with setTopBanner, and onResume reads it back through
     * getTopBanner next time. Failures change nothing, so whatever the stored reply produced stays
     * on screen.
     */
    private void topBanner() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://media-api.example/api/Users/topbanner", response -> {
            // Rendering runs before storing, and the reply is stored whatever its status. A
            // non-200 body is therefore the text the next onResume renders first, and for the
            // banner that means no adapter is set from it.
            showTopBanner(response);

            PreferenceServices.getInstance().setTopBanner(response);

        }, error -> {
            // Every branch is empty, so each kind of failure (network, server, auth, parse or
            // timeout) is dropped without a message. The only visible effect is that the earlier
            // rendering stays in place.
            if (error instanceof NetworkError) {
                // NetworkError
            } else if (error instanceof ServerError) {
                // ServerError
            } else if (error instanceof AuthFailureError) {
                // AuthFailureError
            } else if (error instanceof ParseError) {
                // ParseError
            } else if (error instanceof TimeoutError) {
                // TimeoutError
            }
        }) {
            // Volley calls this when it encodes the form body, so the ids and the kids flag are
            // read at send time, not when the request object was built. Example: with
            // Constant.isKidsSelected true, age_restriction goes out as "1" whatever
            // getUserAgeRestriction returns; otherwise the stored value is sent unchanged.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                params.put("country", PreferenceServices.getInstance().getCountryId());
                if (Constant.isKidsSelected) {
                    params.put("age_restriction", "1");
                } else {
                    params.put("age_restriction", PreferenceServices.getInstance().getUserAgeRestriction());
                }
                return params;
            }
        };

        // Sets a 30-second first timeout with Volley's default retry count and backoff multiplier.
        // With those defaults (one retry, multiplier 1) the retry's timeout grows to 30000 + 30000
        // × 1 = 60000 ms. An unreachable server therefore takes about 90 seconds to reach the
        // error listener.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(30),
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Goes on the fragment's own queue, so onDestroyView can cancel it before it delivers to
        // views that no longer exist.
        requestQueue.add(stringRequest);
    }

    /**
     * Parses the banner reply. Only when the status is 200 and every entry parses does it install
     * a new pager adapter and restart auto-scroll. Unlike the row sections it never hides anything
     * on failure, so a bad fresh reply leaves the banner built from the stored reply in place.
     */
    private void showTopBanner(String response) {
        boolean responseSuccess;
        List<TopBanner> topBannerList = new ArrayList<>();

        try {
            // Throws JSONException for text that is not a JSON object; the catch below turns that
            // into a failed render.
            JSONObject jsonObject = new JSONObject(response);

            // getString converts any JSON value to text, so both a numeric 200 and the string
            // "200" pass. A missing status key throws and counts as failure.
            String status = jsonObject.getString("status");

            if (status.equalsIgnoreCase("200")) {
                responseSuccess = true;

                // getJSONArray needs data to be a real array. Several other sections re-parse
                // getString("data") instead, which also accepts an array sent as a string.
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // Every field is read with getString, which throws on a missing key. One
                // incomplete banner entry therefore fails the whole reply instead of being
                // skipped.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObjects = jsonArray.getJSONObject(i);

                    // One new model per entry. Each field is stored as text even when the server
                    // sends a number, because getString converts it.
                    TopBanner topBanner = new TopBanner();
                    topBanner.setMedia_id(jObjects.getString("media_id"));
                    topBanner.setTitle(jObjects.getString("title"));
                    topBanner.setUrl(jObjects.getString("url"));
                    topBanner.setView(jObjects.getString("view"));
                    topBanner.setTrailer_url(jObjects.getString("trailer_url"));
                    topBanner.setWishlist(jObjects.getString("wishlist"));
                    topBanner.setLikestatus(jObjects.getString("likestatus"));
                    topBanner.setType(jObjects.getString("type"));
                    topBanner.setSeries_post(jObjects.getString("series_post"));
                    topBanner.setSeries_thumb(jObjects.getString("series_thumb"));
                    topBanner.setMovie_demand(jObjects.getString("movie_demand"));
                    topBanner.setPrice(jObjects.getString("price"));
                    topBanner.setValidity(jObjects.getString("validity"));
                    topBanner.setValid(jObjects.getString("valid"));
                    topBanner.setCurrency_code(jObjects.getString("currency_code"));

                    // Entries keep the reply's order, which becomes the page order in the pager.
                    topBannerList.add(topBanner);
                }

            } else {
                responseSuccess = false;
            }

        } catch (JSONException e) {
            // Catching here keeps the failure local to the banner, so the remaining show calls in
            // onResume still run.
            responseSuccess = false;
            e.printStackTrace();
        }

        if (responseSuccess) {
            // Each success builds a fresh adapter over a fresh list. Wishlist flags changed on the
            // old pages are replaced by the values in this reply.
            PagerAdapter pagerAdapter = new TopBannerAdapter(getActivity(), topBannerList);
            autoScrollViewPager.setAdapter(pagerAdapter);
            // Tells the pager to recount its pages from the new list right after the adapter is
            // attached.
            pagerAdapter.notifyDataSetChanged();
            // Sets the auto-scroll interval to 4000 and starts scrolling. This runs on every
            // successful render, so both the stored reply and the fresh reply restart it.
            autoScrollViewPager.setInterval(4000);
            autoScrollViewPager.startAutoScroll();
        }
    }

    /**
     * Pager adapter that inflates one banner page per entry and wires up its info, image, play and
     * wishlist controls. It keeps the list it is given. The wishlist handlers update entries in
     * place, so later taps on a page see the state that earlier taps left.
     */
    public class TopBannerAdapter extends PagerAdapter {
        /**
         * Used to inflate pages, load images and start activities. It is the fragment's activity
         * at the moment showTopBanner ran.
         */
        private Context context;
        /**
         * Entries are looked up by position at click time; the wishlist flag is the only value
         * changed after construction.
         */
        private List<TopBanner> topBannerList;

        TopBannerAdapter(Context context, List<TopBanner> topBannerList) {
            this.context = context;
            this.topBannerList = topBannerList;
        }

        @Override
        public int getCount() {
            // The page count is the list size, so a successful reply with an empty data array
            // gives a pager with no pages.
            return topBannerList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough to match a view to its key.
            return view == object;
        }

        /**
         * Builds the page for one position. It picks icons and the label from the entry's wishlist
         * and movie_demand flags, starts the thumbnail load, adds the view to the container and
         * returns it as the key. The listeners capture position and look the entry up on each
         * click, so they see wishlist changes made after the page was built.
         */
        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Gets the inflater from the stored context. The page is inflated against the
            // container to get its layout params, but attached by hand below.
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = layoutInflater.inflate(R.layout.row_top_banner, container, false);

            ImageView imageView, ivPlay, ivWishlist;
            TextView tvPlay;
            LinearLayout llWishlist, llPlay, llInfo;

            imageView = itemView.findViewById(R.id.imageView);
            ivPlay = itemView.findViewById(R.id.ivPlay);
            ivWishlist = itemView.findViewById(R.id.ivWishlist);
            tvPlay = itemView.findViewById(R.id.tvPlay);
            llWishlist = itemView.findViewById(R.id.llWishlist);
            llPlay = itemView.findViewById(R.id.llPlay);
            llInfo = itemView.findViewById(R.id.llInfo);

            // A wishlist flag of "1" shows the added icon. Any other value, including an
            // unexpected one, shows the removed icon. The wishlist handler reads the same flag to
            // choose between add and remove.
            if (topBannerList.get(position).getWishlist().equalsIgnoreCase("1")) {
                ivWishlist.setImageResource(R.drawable.icon_wishlist_added);
            } else {
                ivWishlist.setImageResource(R.drawable.icon_wishlist_removed);
            }

            Log.e("movie on demand", topBannerList.get(position).getMovie_demand());
            // A movie_demand of "0" shows the play icon with the label "Play". Any other value
            // hides the icon and shows "Subscribe". The play handler below branches on this same
            // flag, so the label and the action agree.
            if (topBannerList.get(position).getMovie_demand().equalsIgnoreCase("0")) {
                ivPlay.setVisibility(View.VISIBLE);
                tvPlay.setText("Play");
            } else {
                ivPlay.setVisibility(View.GONE);
                tvPlay.setText("Subscribe");
            }

            // An empty series_thumb skips loading and leaves the image view as the layout sets it.
            // fit() waits until the view is measured and then resizes the image to its bounds.
            if (!topBannerList.get(position).getSeries_thumb().isEmpty()) {
                Picasso.with(context).load(topBannerList.get(position).getSeries_thumb()).fit().into(imageView);
            }

            // ViewPager expects instantiateItem to add the page to the container itself before
            // returning it.
            container.addView(itemView);

            // Info opens a details screen without checking the subscription. A stored user id of
            // "1" goes to sign-up instead. Otherwise, type "1" opens movie details with movieId.
            // Type "2" or "5" opens series details with seriesId, passing the type as seriesType.
            // Any other type opens music details with comingSoon "0".
            llInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceServices.getInstance().getUserId().equalsIgnoreCase("1")) {
                        context.startActivity(new Intent(context, SignUpActivity.class));
                    } else {
                        // Type comparisons ignore case but otherwise need the exact text. A type
                        // of "3" or an empty type falls through to the music screen.
                        if (topBannerList.get(position).getType().equalsIgnoreCase("1")) {
                            context.startActivity(new Intent(context, MovieDetailsActivity.class).putExtra("movieId", topBannerList.get(position).getMedia_id()));
                        } else if (topBannerList.get(position).getType().equalsIgnoreCase("2") || topBannerList.get(position).getType().equalsIgnoreCase("5")) {
                            context.startActivity(new Intent(context, SeriesDetailsActivity.class).putExtra("seriesId", topBannerList.get(position).getMedia_id()).putExtra("seriesType", topBannerList.get(position).getType()));
                        } else {
                            context.startActivity(new Intent(context, MusicDetailsActivity.class).putExtra("musicId", topBannerList.get(position).getMedia_id()).putExtra("comingSoon", "0"));
                        }
                    }
                }
            });

            // Routes like the info button, but only when the stored subscription id is "1"; any
            // other subscription id opens the plans screen. Example: user id "7", subscription id
            // "2" and type "1" open OtherPlansActivity, not movie details.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PreferenceServices.getInstance().getUserId().equalsIgnoreCase("1")) {
                        context.startActivity(new Intent(context, SignUpActivity.class));
                    } else {
                        // The subscription id is read from preferences on each tap, not captured
                        // when the page was built.
                        if (PreferenceServices.getInstance().getUserSubscriptionId().equalsIgnoreCase("1")) {
                            if (topBannerList.get(position).getType().equalsIgnoreCase("1")) {
                                context.startActivity(new Intent(context, MovieDetailsActivity.class).putExtra("movieId", topBannerList.get(position).getMedia_id()));
                            } else if (topBannerList.get(position).getType().equalsIgnoreCase("2") || topBannerList.get(position).getType().equalsIgnoreCase("5")) {
                                context.startActivity(new Intent(context, SeriesDetailsActivity.class).putExtra("seriesId", topBannerList.get(position).getMedia_id()).putExtra("seriesType", topBannerList.get(position).getType()));
                            } else {
                                context.startActivity(new Intent(context, MusicDetailsActivity.class).putExtra("musicId", topBannerList.get(position).getMedia_id()).putExtra("comingSoon", "0"));
                            }
                        } else {
                            context.startActivity(new Intent(context, OtherPlansActivity.class));
                        }
                    }
                }
            });

            // Play checks the user id and then splits on the subscription id, but both branches
            // take the same steps. A movie_demand of "0" with a non-empty url starts
            // VideoPlayActivity. Any other movie_demand opens the plans screen. An empty url does
            // nothing.
            llPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceServices.getInstance().getUserId().equalsIgnoreCase("1")) {
                        context.startActivity(new Intent(context, SignUpActivity.class));
                    } else {
                        if (PreferenceServices.getInstance().getUserSubscriptionId().equalsIgnoreCase("1")) {
                            // Tests movie_demand against "0", the same test instantiateItem used
                            // to choose between "Play" and "Subscribe".
                            if (topBannerList.get(position).getMovie_demand().equalsIgnoreCase("0")) {
                                // An empty url makes the tap do nothing: no toast and no
                                // navigation.
                                if (!topBannerList.get(position).getUrl().isEmpty()) {
                                    // Starts the player with the extras videoUrl, type, mediaId
                                    // and time. For banner plays, time is always "0".
                                    context.startActivity(new Intent(context, VideoPlayActivity.class).putExtra("videoUrl", topBannerList.get(position).getUrl()).putExtra("type", topBannerList.get(position).getType()).putExtra("mediaId", topBannerList.get(position).getMedia_id()).putExtra("time", "0"));
                                }
                            } else {
                                context.startActivity(new Intent(context, OtherPlansActivity.class));
                            }
                        } else {
                            if (topBannerList.get(position).getMovie_demand().equalsIgnoreCase("0")) {
                                if (!topBannerList.get(position).getUrl().isEmpty()) {
                                    context.startActivity(new Intent(context, VideoPlayActivity.class).putExtra("videoUrl", topBannerList.get(position).getUrl()).putExtra("type", topBannerList.get(position).getType()).putExtra("mediaId", topBannerList.get(position).getMedia_id()).putExtra("time", "0"));
                                }
                            } else {
                                context.startActivity(new Intent(context, OtherPlansActivity.class));
                            }
                        }
                    }
                }
            });

            // Toggles the entry on the server's wishlist. A flag of "1" sends status "0" to remove
            // it; any other flag sends status "1" to add it. The icon and flag change only after
            // the reply reports "true". A failed or rejected call leaves both unchanged, so the
            // next tap repeats the same request.
            llWishlist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceServices.getInstance().getUserId().equalsIgnoreCase("1")) {
                        context.startActivity(new Intent(context, SignUpActivity.class));
                    } else {
                        if (topBannerList.get(position).getWishlist().equalsIgnoreCase("1")) {
                            // The removal request. Its listener shows the server's msg in a toast
                            // and switches the icon and flag to the removed state.
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://media-api.example/api/Users/wishlist", new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject object = new JSONObject(response);

                                        // Wishlist replies signal success with the text "true",
                                        // not the "200" the section endpoints use. Any other
                                        // status is ignored.
                                        if (object.getString("status").equalsIgnoreCase("true")) {
                                            // Prepending "" only forces string concatenation; the
                                            // toast shows the server's msg as it is.
                                            Toast.makeText(context, "" + object.getString("msg"), Toast.LENGTH_SHORT).show();
                                            ivWishlist.setImageResource(R.drawable.icon_wishlist_removed);
                                            // Updating the shared entry makes the next tap on this
                                            // page take the add path without reloading the banner.
                                            topBannerList.get(position).setWishlist("0");
                                        }

                                    } catch (JSONException e) {
                                        // A malformed reply is only logged; the icon and flag stay
                                        // as they were.
                                        e.printStackTrace();
                                    }

                                }
                            }, new Response.ErrorListener() {
                                // Every failure type is ignored. Because the icon moves only on
                                // success, it keeps showing the state from before the tap.
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    if (error instanceof NetworkError) {
                                        // NetworkError
                                    } else if (error instanceof ServerError) {
                                        // ServerError
                                    } else if (error instanceof AuthFailureError) {
                                        // AuthFailureError
                                    } else if (error instanceof ParseError) {
                                        // ParseError
                                    } else if (error instanceof TimeoutError) {
                                        // TimeoutError
                                    }
                                }
                            }) {
                                // Built at send time from the entry at this position. Status "0"
                                // asks the server to remove the media from the user's wishlist.
                                @Override
                                protected Map<String, String> getParams() {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("user_id", PreferenceServices.getInstance().getUserId());
                                    params.put("media_id", topBannerList.get(position).getMedia_id());
                                    params.put("type", topBannerList.get(position).getType());
                                    params.put("status", "0");
                                    return params;
                                }
                            };

                            // Uses the same 30-second timeout and Volley default retry as the
                            // section requests.
                            stringRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(30),
                                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                            // Goes on the fragment's queue, so a toggle still pending when the
                            // view is destroyed is cancelled and its reply never reaches the icon.
                            requestQueue.add(stringRequest);

                        } else {
                            // The add request, mirroring the removal path. It sends status "1"
                            // and, on a "true" reply, shows the added icon and sets the flag to
                            // "1".
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://media-api.example/api/Users/wishlist", new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject object = new JSONObject(response);

                                        if (object.getString("status").equalsIgnoreCase("true")) {
                                            Toast.makeText(context, "" + object.getString("msg"), Toast.LENGTH_SHORT).show();
                                            ivWishlist.setImageResource(R.drawable.icon_wishlist_added);
                                            // The flag becomes "1", so the next tap on this page
                                            // takes the removal path.
                                            topBannerList.get(position).setWishlist("1");
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    if (error instanceof NetworkError) {
                                        // NetworkError
                                    } else if (error instanceof ServerError) {
                                        // ServerError
                                    } else if (error instanceof AuthFailureError) {
                                        // AuthFailureError
                                    } else if (error instanceof ParseError) {
                                        // ParseError
                                    } else if (error instanceof TimeoutError) {
                                        // TimeoutError
                                    }
                                }
                            }) {
                                // Status "1" asks the server to add the media. User, media id and
                                // type are read exactly as in the removal body.
                                @Override
                                protected Map<String, String> getParams() {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("user_id", PreferenceServices.getInstance().getUserId());
                                    params.put("media_id", topBannerList.get(position).getMedia_id());
                                    params.put("type", topBannerList.get(position).getType());
                                    params.put("status", "1");
                                    return params;
                                }
                            };

                            stringRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(30),
                                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                            requestQueue.add(stringRequest);
                        }
                    }
                }
            });

            // The returned view is also the page key that isViewFromObject compares against.
            return itemView;
        }

        /**
         * Removes exactly the view that instantiateItem added for this page. The container is cast
         * to ViewPager, so this adapter only works when attached to a ViewPager or a subclass of
         * it.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }

    /**
     * Requests the preview-movie row with the shared user, country and age parameters. The success
     * listener renders the reply and then stores it with setPreviewMovies for the next onResume.
     */
    private void previewMovies() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://media-api.example/api/Users/previewmovies",
                response -> {
                    showPreviewMovies(response);

                    PreferenceServices.getInstance().setPreviewMovies(response);

                }, error -> {
            // Errors are ignored, so the row keeps whatever the stored reply produced, including
            // being hidden.
            if (error instanceof NetworkError) {
                // NetworkError
            } else if (error instanceof ServerError) {
                // ServerError
            } else if (error instanceof AuthFailureError) {
                // AuthFailureError
            } else if (error instanceof ParseError) {
                // ParseError
            } else if (error instanceof TimeoutError) {
                // TimeoutError
            }
        }) {
            // Kids mode replaces the stored age restriction with "1". Every section endpoint in
            // this class gets these same three parameters, built the same way.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                params.put("country", PreferenceServices.getInstance().getCountryId());
                if (Constant.isKidsSelected) {
                    params.put("age_restriction", "1");
                } else {
                    params.put("age_restriction", PreferenceServices.getInstance().getUserAgeRestriction());
                }
                return params;
            }
        };

        // Timeout and retry match the banner request: 30000 ms, then 60000 ms for Volley's single
        // default retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(30),
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Parses movie entries, each with nested genre and actor arrays, into PreviewMovies, and shows
     * the row and header on a 200 status. Any other status or any parse error clears the adapter
     * and hides both. Items drawn earlier from the stored reply therefore disappear as well.
     */
    private void showPreviewMovies(String response) {
        boolean responseSuccess;
        List<PreviewMovies> previewMoviesList = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(response);

            // equals is exact, so "200" passes but "200 " with a trailing space fails. getString
            // still turns a numeric 200 into "200".
            if (jsonObject.getString("status").equals("200")) {
                responseSuccess = true;

                // Re-parsing the text of data accepts either a JSON array or a string that holds
                // one; anything else throws.
                JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObjects = jsonArray.getJSONObject(i);

                    PreviewMovies previewMovies = new PreviewMovies();
                    previewMovies.setMovie_id(jObjects.getString("movie_id"));
                    previewMovies.setMovie_thumb(jObjects.getString("movie_thumb"));
                    previewMovies.setMovie_post(jObjects.getString("movie_post"));
                    previewMovies.setTitle(jObjects.getString("title"));
                    previewMovies.setDescription_short(jObjects.getString("description_short"));
                    previewMovies.setDescription_long(jObjects.getString("description_long"));
                    previewMovies.setYear(jObjects.getString("year"));
                    previewMovies.setRating(jObjects.getString("rating"));

                    // genre_id is parsed from text just like data, and must hold objects with an
                    // id and a name. An empty array gives an empty genre list.
                    JSONArray jsonArray1 = new JSONArray(jObjects.getString("genre_id"));
                    List<Genre> genreList = new ArrayList<>();
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        JSONObject jObjectsValue = jsonArray1.getJSONObject(j);

                        Genre genre = new Genre();
                        genre.setId(jObjectsValue.getString("id"));
                        genre.setName(jObjectsValue.getString("name"));

                        genreList.add(genre);
                    }
                    previewMovies.setGenreList(genreList);

                    // Actors arrive under the key actorsid, with the same {id, name} shape as
                    // genres.
                    JSONArray jsonArray2 = new JSONArray(jObjects.getString("actorsid"));
                    List<Actor> actorList = new ArrayList<>();
                    for (int k = 0; k < jsonArray2.length(); k++) {
                        JSONObject jObjectsValue = jsonArray2.getJSONObject(k);

                        Actor actor = new Actor();
                        actor.setId(jObjectsValue.getString("id"));
                        actor.setName(jObjectsValue.getString("name"));

                        actorList.add(actor);
                    }
                    previewMovies.setActorList(actorList);

                    previewMovies.setPrice(jObjects.getString("price"));
                    // The key is "Duration" with a capital D. getString is case-sensitive, so a
                    // lower-case key in the reply would fail the whole row.
                    previewMovies.setDuration(jObjects.getString("Duration"));
                    previewMovies.setFeatured(jObjects.getString("featured"));
                    previewMovies.setKids_restriction(jObjects.getString("kids_restriction"));
                    previewMovies.setUrl(jObjects.getString("url"));
                    previewMovies.setView(jObjects.getString("view"));
                    previewMovies.setTrailer_url(jObjects.getString("trailer_url"));
                    previewMovies.setDate(jObjects.getString("date"));
                    previewMovies.setType(jObjects.getString("type"));

                    previewMoviesList.add(previewMovies);
                }

            } else {
                responseSuccess = false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            responseSuccess = false;
        }

        // A 200 reply with an empty data array still counts as success, so the row and header
        // appear with no items.
        if (responseSuccess) {
            PreviewMoviesAdapter previewMoviesAdapter = new PreviewMoviesAdapter(getActivity(), previewMoviesList);
            recyclerViewPreviewMovies.setAdapter(previewMoviesAdapter);

            recyclerViewPreviewMovies.setVisibility(View.VISIBLE);
            rlPreviewMovies.setVisibility(View.VISIBLE);
        } else {
            // Clears the adapter before hiding, dropping items rendered earlier (for example from
            // the stored reply) instead of leaving them attached to a hidden list.
            recyclerViewPreviewMovies.setAdapter(null);

            recyclerViewPreviewMovies.setVisibility(View.GONE);
            rlPreviewMovies.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the mixed row, whose reply groups movies, series, music and tv series. The reply is
     * rendered first and then stored with setMultiplex.
     */
    private void multiplex() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://media-api.example/api/Users/multiplex",
                response -> {
                    showMultiplex(response);

                    PreferenceServices.getInstance().setMultiplex(response);

                }, error -> {
            // All failures are ignored here too, leaving the earlier rendering in place.
            if (error instanceof NetworkError) {
                // NetworkError
            } else if (error instanceof ServerError) {
                // ServerError
            } else if (error instanceof AuthFailureError) {
                // AuthFailureError
            } else if (error instanceof ParseError) {
                // ParseError
            } else if (error instanceof TimeoutError) {
                // TimeoutError
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                params.put("country", PreferenceServices.getInstance().getCountryId());
                if (Constant.isKidsSelected) {
                    params.put("age_restriction", "1");
                } else {
                    params.put("age_restriction", PreferenceServices.getInstance().getUserAgeRestriction());
                }
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(30),
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Merges four arrays from the data object into one Multiplex list, in the order movie, series,
     * music, tvseries. All four keys must be present, because a missing one throws and hides the
     * row. Unlike most rows, a 200 reply whose merged list is empty also hides the row and header.
     */
    private void showMultiplex(String response) {
        boolean responseSuccess;
        List<Multiplex> multiplexList = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.getString("status").equals("200")) {
                responseSuccess = true;

                // Here data is an object. It is parsed from its text, so it may also arrive as a
                // string holding one. Each group inside is parsed the same way.
                JSONObject jsonObjectData = new JSONObject(jsonObject.getString("data"));

                JSONArray jsonArrayMovie = new JSONArray(jsonObjectData.getString("movie"));
                for (int i = 0; i < jsonArrayMovie.length(); i++) {
                    JSONObject jObjects = jsonArrayMovie.getJSONObject(i);

                    Multiplex multiplex = new Multiplex();
                    multiplex.setMedia_id(jObjects.getString("media_id"));
                    multiplex.setMedia_thumb(jObjects.getString("media_thumb"));
                    multiplex.setMedia_post(jObjects.getString("media_post"));
                    multiplex.setTitle(jObjects.getString("title"));
                    multiplex.setRating(jObjects.getString("rating"));
                    // The type key is "Type" with a capital T. Every group reads the same nine
                    // keys.
                    multiplex.setType(jObjects.getString("Type"));
                    multiplex.setPrice(jObjects.getString("price"));
                    multiplex.setCurrency(jObjects.getString("currency"));
                    multiplex.setCurrency_symbol(jObjects.getString("currency_symbol"));

                    multiplexList.add(multiplex);
                }

                // Series entries follow all the movie entries, so the row shows the groups back to
                // back rather than interleaved.
                JSONArray jsonArraySeries = new JSONArray(jsonObjectData.getString("series"));
                for (int i = 0; i < jsonArraySeries.length(); i++) {
                    JSONObject jObjects = jsonArraySeries.getJSONObject(i);

                    Multiplex multiplex = new Multiplex();
                    multiplex.setMedia_id(jObjects.getString("media_id"));
                    multiplex.setMedia_thumb(jObjects.getString("media_thumb"));
                    multiplex.setMedia_post(jObjects.getString("media_post"));
                    multiplex.setTitle(jObjects.getString("title"));
                    multiplex.setRating(jObjects.getString("rating"));
                    multiplex.setType(jObjects.getString("Type"));
                    multiplex.setPrice(jObjects.getString("price"));
                    multiplex.setCurrency(jObjects.getString("currency"));
                    multiplex.setCurrency_symbol(jObjects.getString("currency_symbol"));

                    multiplexList.add(multiplex);
                }

                // Music entries come third in the merged list.
                JSONArray jsonArrayMusic = new JSONArray(jsonObjectData.getString("music"));
                for (int i = 0; i < jsonArrayMusic.length(); i++) {
                    JSONObject jObjects = jsonArrayMusic.getJSONObject(i);

                    Multiplex multiplex = new Multiplex();
                    multiplex.setMedia_id(jObjects.getString("media_id"));
                    multiplex.setMedia_thumb(jObjects.getString("media_thumb"));
                    multiplex.setMedia_post(jObjects.getString("media_post"));
                    multiplex.setTitle(jObjects.getString("title"));
                    multiplex.setRating(jObjects.getString("rating"));
                    multiplex.setType(jObjects.getString("Type"));
                    multiplex.setPrice(jObjects.getString("price"));
                    multiplex.setCurrency(jObjects.getString("currency"));
                    multiplex.setCurrency_symbol(jObjects.getString("currency_symbol"));

                    multiplexList.add(multiplex);
                }

                // Tv-series entries come last. Example: 2 movies, 0 series, 1 music item and 3 tv
                // series give a six-item list. Movies sit at positions 0 and 1, music at 2, and tv
                // series at 3 to 5.
                JSONArray jsonArrayTvSeries = new JSONArray(jsonObjectData.getString("tvseries"));
                for (int i = 0; i < jsonArrayTvSeries.length(); i++) {
                    JSONObject jObjects = jsonArrayTvSeries.getJSONObject(i);

                    Multiplex multiplex = new Multiplex();
                    multiplex.setMedia_id(jObjects.getString("media_id"));
                    multiplex.setMedia_thumb(jObjects.getString("media_thumb"));
                    multiplex.setMedia_post(jObjects.getString("media_post"));
                    multiplex.setTitle(jObjects.getString("title"));
                    multiplex.setRating(jObjects.getString("rating"));
                    multiplex.setType(jObjects.getString("Type"));
                    multiplex.setPrice(jObjects.getString("price"));
                    multiplex.setCurrency(jObjects.getString("currency"));
                    multiplex.setCurrency_symbol(jObjects.getString("currency_symbol"));

                    multiplexList.add(multiplex);
                }

            } else {
                responseSuccess = false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            responseSuccess = false;
        }

        if (responseSuccess) {
            // Example: a 200 reply whose four arrays are all empty takes the else branch, so the
            // row and header are hidden instead of showing an empty row.
            if (!multiplexList.isEmpty()) {
                MultiplexAdapter multiplexAdapter = new MultiplexAdapter(getActivity(), multiplexList);
                recyclerViewMultiplex.setAdapter(multiplexAdapter);

                recyclerViewMultiplex.setVisibility(View.VISIBLE);
                rlMultiplex.setVisibility(View.VISIBLE);
            } else {
                recyclerViewMultiplex.setAdapter(null);

                recyclerViewMultiplex.setVisibility(View.GONE);
                rlMultiplex.setVisibility(View.GONE);
            }
        } else {
            recyclerViewMultiplex.setAdapter(null);

            recyclerViewMultiplex.setVisibility(View.GONE);
            rlMultiplex.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the trending-movies row. The success listener renders the reply and then stores it
     * with setTrendingMovies.
     */
    private void trendingMovies() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://media-api.example/api/Users/trendingmovies",
                response -> {
                    showTrendingMovies(response);

                    PreferenceServices.getInstance().setTrendingMovies(response);

                }, error -> {
            if (error instanceof NetworkError) {
                // NetworkError
            } else if (error instanceof ServerError) {
                // ServerError
            } else if (error instanceof AuthFailureError) {
                // AuthFailureError
            } else if (error instanceof ParseError) {
                // ParseError
            } else if (error instanceof TimeoutError) {
                // TimeoutError
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                params.put("country", PreferenceServices.getInstance().getCountryId());
                if (Constant.isKidsSelected) {
                    params.put("age_restriction", "1");
                } else {
                    params.put("age_restriction", PreferenceServices.getInstance().getUserAgeRestriction());
                }
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(30),
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Parses movie entries the same way as showPreviewMovies, adding wishlist, like-status and
     * currency fields but reading no type key. It hands them to TrendingMoviesAdapter. Success
     * with an empty list shows an empty row; failure clears and hides it.
     */
    private void showTrendingMovies(String response) {
        boolean responseSuccess;
        List<TrendingMovies> trendingMoviesList = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.getString("status").equals("200")) {
                responseSuccess = true;

                JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObjects = jsonArray.getJSONObject(i);

                    TrendingMovies trendingMovies = new TrendingMovies();
                    trendingMovies.setMovie_id(jObjects.getString("movie_id"));
                    trendingMovies.setMovie_thumb(jObjects.getString("movie_thumb"));
                    trendingMovies.setMovie_post(jObjects.getString("movie_post"));
                    trendingMovies.setTitle(jObjects.getString("title"));
                    trendingMovies.setDescription_short(jObjects.getString("description_short"));
                    trendingMovies.setDescription_long(jObjects.getString("description_long"));
                    trendingMovies.setYear(jObjects.getString("year"));
                    trendingMovies.setRating(jObjects.getString("rating"));

                    JSONArray jsonArray1 = new JSONArray(jObjects.getString("genre_id"));
                    List<Genre> genreList = new ArrayList<>();
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        JSONObject jObjectsValue = jsonArray1.getJSONObject(j);

                        Genre genre = new Genre();
                        genre.setId(jObjectsValue.getString("id"));
                        genre.setName(jObjectsValue.getString("name"));

                        genreList.add(genre);
                    }
                    trendingMovies.setGenreList(genreList);

                    JSONArray jsonArray2 = new JSONArray(jObjects.getString("actorsid"));
                    List<Actor> actorList = new ArrayList<>();
                    for (int k = 0; k < jsonArray2.length(); k++) {
                        JSONObject jObjectsValue = jsonArray2.getJSONObject(k);

                        Actor actor = new Actor();
                        actor.setId(jObjectsValue.getString("id"));
                        actor.setName(jObjectsValue.getString("name"));

                        actorList.add(actor);
                    }
                    trendingMovies.setActorList(actorList);

                    // Wishlist, like status, price, currency and currency symbol are all required.
                    // A reply missing any of them in any entry fails the whole row.
                    trendingMovies.setWishlist(jObjects.getString("wishlist"));
                    trendingMovies.setLikestatus(jObjects.getString("likestatus"));
                    trendingMovies.setPrice(jObjects.getString("price"));
                    trendingMovies.setCurrency(jObjects.getString("currency"));
                    trendingMovies.setCurrency_symbol(jObjects.getString("currency_symbol"));
                    trendingMovies.setDuration(jObjects.getString("Duration"));
                    trendingMovies.setFeatured(jObjects.getString("featured"));
                    trendingMovies.setKids_restriction(jObjects.getString("kids_restriction"));
                    trendingMovies.setUrl(jObjects.getString("url"));
                    trendingMovies.setView(jObjects.getString("view"));
                    trendingMovies.setTrailer_url(jObjects.getString("trailer_url"));
                    trendingMovies.setDate(jObjects.getString("date"));

                    trendingMoviesList.add(trendingMovies);
                }

            } else {
                responseSuccess = false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            responseSuccess = false;
        }

        if (responseSuccess) {
            TrendingMoviesAdapter trendingMoviesAdapter = new TrendingMoviesAdapter(getActivity(), trendingMoviesList);
            recyclerViewTrending.setAdapter(trendingMoviesAdapter);

            recyclerViewTrending.setVisibility(View.VISIBLE);
            rlTrending.setVisibility(View.VISIBLE);
        } else {
            recyclerViewTrending.setAdapter(null);

            recyclerViewTrending.setVisibility(View.GONE);
            rlTrending.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the top-rated row. The reply is rendered and then stored with setTopRatedMovies.
     */
    private void topRatedMovies() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://media-api.example/api/Users/popularmovie",
                response -> {
                    showTopRatedMovies(response);

                    PreferenceServices.getInstance().setTopRatedMovies(response);

                }, error -> {
            if (error instanceof NetworkError) {
                // NetworkError
            } else if (error instanceof ServerError) {
                // ServerError
            } else if (error instanceof AuthFailureError) {
                // AuthFailureError
            } else if (error instanceof ParseError) {
                // ParseError
            } else if (error instanceof TimeoutError) {
                // TimeoutError
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                params.put("country", PreferenceServices.getInstance().getCountryId());
                if (Constant.isKidsSelected) {
                    params.put("age_restriction", "1");
                } else {
                    params.put("age_restriction", PreferenceServices.getInstance().getUserAgeRestriction());
                }
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(30),
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Uses the same entry shape and rules as showTrendingMovies, storing entries as TopRatedMovies
     * and rendering them with TopRatedMoviesAdapter.
     */
    private void showTopRatedMovies(String response) {
        boolean responseSuccess;
        List<TopRatedMovies> topRatedMoviesList = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.getString("status").equals("200")) {
                responseSuccess = true;

                // data is parsed from its text, so an array sent as a JSON string is accepted as
                // well.
                JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObjects = jsonArray.getJSONObject(i);

                    TopRatedMovies topRatedMovies = new TopRatedMovies();
                    topRatedMovies.setMovie_id(jObjects.getString("movie_id"));
                    topRatedMovies.setMovie_thumb(jObjects.getString("movie_thumb"));
                    topRatedMovies.setMovie_post(jObjects.getString("movie_post"));
                    topRatedMovies.setTitle(jObjects.getString("title"));
                    topRatedMovies.setDescription_short(jObjects.getString("description_short"));
                    topRatedMovies.setDescription_long(jObjects.getString("description_long"));
                    topRatedMovies.setYear(jObjects.getString("year"));
                    topRatedMovies.setRating(jObjects.getString("rating"));

                    JSONArray jsonArray1 = new JSONArray(jObjects.getString("genre_id"));
                    List<Genre> genreList = new ArrayList<>();
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        JSONObject jObjectsValue = jsonArray1.getJSONObject(j);

                        Genre genre = new Genre();
                        genre.setId(jObjectsValue.getString("id"));
                        genre.setName(jObjectsValue.getString("name"));

                        genreList.add(genre);
                    }
                    topRatedMovies.setGenreList(genreList);

                    JSONArray jsonArray2 = new JSONArray(jObjects.getString("actorsid"));
                    List<Actor> actorList = new ArrayList<>();
                    for (int k = 0; k < jsonArray2.length(); k++) {
                        JSONObject jObjectsValue = jsonArray2.getJSONObject(k);

                        Actor actor = new Actor();
                        actor.setId(jObjectsValue.getString("id"));
                        actor.setName(jObjectsValue.getString("name"));

                        actorList.add(actor);
                    }
                    topRatedMovies.setActorList(actorList);

                    topRatedMovies.setWishlist(jObjects.getString("wishlist"));
                    topRatedMovies.setLikestatus(jObjects.getString("likestatus"));
                    topRatedMovies.setPrice(jObjects.getString("price"));
                    topRatedMovies.setCurrency(jObjects.getString("currency"));
                    topRatedMovies.setCurrency_symbol(jObjects.getString("currency_symbol"));
                    topRatedMovies.setDuration(jObjects.getString("Duration"));
                    topRatedMovies.setFeatured(jObjects.getString("featured"));
                    topRatedMovies.setKids_restriction(jObjects.getString("kids_restriction"));
                    topRatedMovies.setUrl(jObjects.getString("url"));
                    topRatedMovies.setView(jObjects.getString("view"));
                    topRatedMovies.setTrailer_url(jObjects.getString("trailer_url"));
                    topRatedMovies.setDate(jObjects.getString("date"));

                    topRatedMoviesList.add(topRatedMovies);
                }

            } else {
                responseSuccess = false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            responseSuccess = false;
        }

        // A status other than "200", a missing key or broken nesting all take the else branch and
        // hide the row.
        if (responseSuccess) {
            TopRatedMoviesAdapter topRatedMoviesAdapter = new TopRatedMoviesAdapter(getActivity(), topRatedMoviesList);
            recyclerViewTopRated.setAdapter(topRatedMoviesAdapter);

            recyclerViewTopRated.setVisibility(View.VISIBLE);
            rlTopRated.setVisibility(View.VISIBLE);
        } else {
            recyclerViewTopRated.setAdapter(null);

            recyclerViewTopRated.setVisibility(View.GONE);
            rlTopRated.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the new-arrival row. Rendering comes before setNewArrival stores the raw reply.
     */
    private void newArrival() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://media-api.example/api/Users/newarrivalmovies",
                response -> {
                    showNewArrival(response);

                    PreferenceServices.getInstance().setNewArrival(response);

                }, error -> {
            if (error instanceof NetworkError) {
                // NetworkError
            } else if (error instanceof ServerError) {
                // ServerError
            } else if (error instanceof AuthFailureError) {
                // AuthFailureError
            } else if (error instanceof ParseError) {
                // ParseError
            } else if (error instanceof TimeoutError) {
                // TimeoutError
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                params.put("country", PreferenceServices.getInstance().getCountryId());
                if (Constant.isKidsSelected) {
                    params.put("age_restriction", "1");
                } else {
                    params.put("age_restriction", PreferenceServices.getInstance().getUserAgeRestriction());
                }
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(30),
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Uses the same movie-entry shape as the trending and top-rated rows and renders it with
     * NewArrivalAdapter. An entry missing any required key fails the whole list.
     */
    private void showNewArrival(String response) {
        boolean responseSuccess;
        List<NewArrival> newArrivalList = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.getString("status").equals("200")) {
                responseSuccess = true;

                JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObjects = jsonArray.getJSONObject(i);

                    NewArrival newArrival = new NewArrival();
                    newArrival.setMovie_id(jObjects.getString("movie_id"));
                    newArrival.setMovie_thumb(jObjects.getString("movie_thumb"));
                    newArrival.setMovie_post(jObjects.getString("movie_post"));
                    newArrival.setTitle(jObjects.getString("title"));
                    newArrival.setDescription_short(jObjects.getString("description_short"));
                    newArrival.setDescription_long(jObjects.getString("description_long"));
                    newArrival.setYear(jObjects.getString("year"));
                    newArrival.setRating(jObjects.getString("rating"));

                    JSONArray jsonArray1 = new JSONArray(jObjects.getString("genre_id"));
                    List<Genre> genreList = new ArrayList<>();
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        JSONObject jObjectsValue = jsonArray1.getJSONObject(j);

                        Genre genre = new Genre();
                        genre.setId(jObjectsValue.getString("id"));
                        genre.setName(jObjectsValue.getString("name"));

                        genreList.add(genre);
                    }
                    newArrival.setGenreList(genreList);

                    JSONArray jsonArray2 = new JSONArray(jObjects.getString("actorsid"));
                    List<Actor> actorList = new ArrayList<>();
                    for (int k = 0; k < jsonArray2.length(); k++) {
                        JSONObject jObjectsValue = jsonArray2.getJSONObject(k);

                        Actor actor = new Actor();
                        actor.setId(jObjectsValue.getString("id"));
                        actor.setName(jObjectsValue.getString("name"));

                        actorList.add(actor);
                    }
                    newArrival.setActorList(actorList);

                    newArrival.setWishlist(jObjects.getString("wishlist"));
                    newArrival.setLikestatus(jObjects.getString("likestatus"));
                    newArrival.setPrice(jObjects.getString("price"));
                    newArrival.setCurrency(jObjects.getString("currency"));
                    newArrival.setCurrency_symbol(jObjects.getString("currency_symbol"));
                    newArrival.setDuration(jObjects.getString("Duration"));
                    newArrival.setFeatured(jObjects.getString("featured"));
                    newArrival.setKids_restriction(jObjects.getString("kids_restriction"));
                    newArrival.setUrl(jObjects.getString("url"));
                    newArrival.setView(jObjects.getString("view"));
                    newArrival.setTrailer_url(jObjects.getString("trailer_url"));
                    newArrival.setDate(jObjects.getString("date"));

                    newArrivalList.add(newArrival);
                }

            } else {
                responseSuccess = false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            responseSuccess = false;
        }

        // As in the other movie rows, success shows the row and header even when the parsed list
        // is empty.
        if (responseSuccess) {
            NewArrivalAdapter newArrivalAdapter = new NewArrivalAdapter(getActivity(), newArrivalList);
            recyclerViewNewArrival.setAdapter(newArrivalAdapter);

            recyclerViewNewArrival.setVisibility(View.VISIBLE);
            rlNewArrival.setVisibility(View.VISIBLE);
        } else {
            recyclerViewNewArrival.setAdapter(null);

            recyclerViewNewArrival.setVisibility(View.GONE);
            rlNewArrival.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the continue-watching row. The reply is rendered and then stored with
     * setContinueWatching, even when its status is not 200.
     */
    private void continueWatching() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://media-api.example/api/Users/continuewatching", response -> {

            showContinueWatching(response);

            PreferenceServices.getInstance().setContinueWatching(response);

        }, error -> {
            if (error instanceof NetworkError) {
                // NetworkError
            } else if (error instanceof ServerError) {
                // ServerError
            } else if (error instanceof AuthFailureError) {
                // AuthFailureError
            } else if (error instanceof ParseError) {
                // ParseError
            } else if (error instanceof TimeoutError) {
                // TimeoutError
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                params.put("country", PreferenceServices.getInstance().getCountryId());
                if (Constant.isKidsSelected) {
                    params.put("age_restriction", "1");
                } else {
                    params.put("age_restriction", PreferenceServices.getInstance().getUserAgeRestriction());
                }
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(30),
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Builds the continue-watching list from five groups under data (movie, series, music,
     * coming_soon and tvseries), appended in that order. It keeps no success flag: visibility
     * depends only on whether any entry was parsed. A parse error anywhere hides the row.
     */
    private void showContinueWatching(String response) {
        List<ContinueWatching> continueWatchingList = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(response);

            // A status other than "200" skips parsing entirely and leaves the list empty, which
            // hides the section below.
            if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                // getJSONObject and getJSONArray are strict here. data must be a real object and
                // each group a real array. A string holding JSON throws at this point, unlike the
                // re-parse used for genre_id.
                JSONObject jsonObjectData = jsonObject.getJSONObject("data");

                JSONArray jsonArray = jsonObjectData.getJSONArray("movie");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObjects = jsonArray.getJSONObject(i);

                    ContinueWatching continueWatching = new ContinueWatching();
                    continueWatching.setMedia_id(jObjects.getString("media_id"));
                    continueWatching.setMedia_thumb(jObjects.getString("media_thumb"));
                    continueWatching.setMedia_post(jObjects.getString("media_post"));
                    continueWatching.setTitle(jObjects.getString("title"));
                    // watch_time, totaltime and percentage are kept as the strings the server
                    // sent; nothing here converts or checks them.
                    continueWatching.setWatch_time(jObjects.getString("watch_time"));
                    continueWatching.setTotaltime(jObjects.getString("totaltime"));
                    continueWatching.setPercentage(jObjects.getString("percentage"));

                    // Only genre_id is re-parsed from text, so it may arrive as an array or as a
                    // string holding one.
                    JSONArray jsonArray1 = new JSONArray(jObjects.getString("genre_id"));
                    List<Genre> genreList = new ArrayList<>();
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        JSONObject jObjectsValue = jsonArray1.getJSONObject(j);

                        Genre genre = new Genre();
                        genre.setId(jObjectsValue.getString("id"));
                        genre.setName(jObjectsValue.getString("name"));

                        genreList.add(genre);
                    }
                    continueWatching.setGenreList(genreList);

                    continueWatching.setRating(jObjects.getString("rating"));
                    continueWatching.setTrailer_url(jObjects.getString("trailer_url"));
                    continueWatching.setDura(jObjects.getString("dura"));
                    continueWatching.setShort_description(jObjects.getString("short_description"));
                    continueWatching.setLong_description(jObjects.getString("long_description"));
                    continueWatching.setType(jObjects.getString("Type"));
                    continueWatching.setComing_soon(jObjects.getString("coming_soon"));
                    continueWatching.setDate(jObjects.getString("date"));
                    continueWatching.setPrice(jObjects.getString("price"));
                    continueWatching.setUrl(jObjects.getString("url"));
                    continueWatching.setView(jObjects.getString("view"));

                    continueWatchingList.add(continueWatching);
                }

                // Series entries use the same keys as movie entries and are appended after them.
                JSONArray jsonArray2 = jsonObjectData.getJSONArray("series");
                for (int i = 0; i < jsonArray2.length(); i++) {
                    JSONObject jObjects = jsonArray2.getJSONObject(i);

                    ContinueWatching continueWatching = new ContinueWatching();
                    continueWatching.setMedia_id(jObjects.getString("media_id"));
                    continueWatching.setMedia_thumb(jObjects.getString("media_thumb"));
                    continueWatching.setMedia_post(jObjects.getString("media_post"));
                    continueWatching.setTitle(jObjects.getString("title"));
                    continueWatching.setWatch_time(jObjects.getString("watch_time"));
                    continueWatching.setTotaltime(jObjects.getString("totaltime"));
                    continueWatching.setPercentage(jObjects.getString("percentage"));

                    JSONArray jsonArray1 = new JSONArray(jObjects.getString("genre_id"));
                    List<Genre> genreList = new ArrayList<>();
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        JSONObject jObjectsValue = jsonArray1.getJSONObject(j);

                        Genre genre = new Genre();
                        genre.setId(jObjectsValue.getString("id"));
                        genre.setName(jObjectsValue.getString("name"));

                        genreList.add(genre);
                    }
                    continueWatching.setGenreList(genreList);

                    continueWatching.setRating(jObjects.getString("rating"));
                    continueWatching.setTrailer_url(jObjects.getString("trailer_url"));
                    continueWatching.setDura(jObjects.getString("dura"));
                    continueWatching.setShort_description(jObjects.getString("short_description"));
                    continueWatching.setLong_description(jObjects.getString("long_description"));
                    continueWatching.setType(jObjects.getString("Type"));
                    continueWatching.setComing_soon(jObjects.getString("coming_soon"));
                    continueWatching.setDate(jObjects.getString("date"));
                    continueWatching.setPrice(jObjects.getString("price"));
                    continueWatching.setUrl(jObjects.getString("url"));
                    continueWatching.setView(jObjects.getString("view"));

                    continueWatchingList.add(continueWatching);
                }

                // Music entries come third, after movies and series.
                JSONArray jsonArray3 = jsonObjectData.getJSONArray("music");
                for (int i = 0; i < jsonArray3.length(); i++) {
                    JSONObject jObjects = jsonArray3.getJSONObject(i);

                    ContinueWatching continueWatching = new ContinueWatching();
                    continueWatching.setMedia_id(jObjects.getString("media_id"));
                    continueWatching.setMedia_thumb(jObjects.getString("media_thumb"));
                    continueWatching.setMedia_post(jObjects.getString("media_post"));
                    continueWatching.setTitle(jObjects.getString("title"));
                    continueWatching.setWatch_time(jObjects.getString("watch_time"));
                    continueWatching.setTotaltime(jObjects.getString("totaltime"));
                    continueWatching.setPercentage(jObjects.getString("percentage"));

                    JSONArray jsonArray1 = new JSONArray(jObjects.getString("genre_id"));
                    List<Genre> genreList = new ArrayList<>();
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        JSONObject jObjectsValue = jsonArray1.getJSONObject(j);

                        Genre genre = new Genre();
                        genre.setId(jObjectsValue.getString("id"));
                        genre.setName(jObjectsValue.getString("name"));

                        genreList.add(genre);
                    }
                    continueWatching.setGenreList(genreList);

                    continueWatching.setRating(jObjects.getString("rating"));
                    continueWatching.setTrailer_url(jObjects.getString("trailer_url"));
                    continueWatching.setDura(jObjects.getString("dura"));
                    continueWatching.setShort_description(jObjects.getString("short_description"));
                    continueWatching.setLong_description(jObjects.getString("long_description"));
                    continueWatching.setType(jObjects.getString("Type"));
                    continueWatching.setComing_soon(jObjects.getString("coming_soon"));
                    continueWatching.setDate(jObjects.getString("date"));
                    continueWatching.setPrice(jObjects.getString("price"));
                    continueWatching.setUrl(jObjects.getString("url"));
                    continueWatching.setView(jObjects.getString("view"));

                    continueWatchingList.add(continueWatching);
                }

                // coming_soon is both a group key under data and a field read from each entry.
                JSONArray jsonArray4 = jsonObjectData.getJSONArray("coming_soon");
                for (int i = 0; i < jsonArray4.length(); i++) {
                    JSONObject jObjects = jsonArray4.getJSONObject(i);

                    ContinueWatching continueWatching = new ContinueWatching();
                    continueWatching.setMedia_id(jObjects.getString("media_id"));
                    continueWatching.setMedia_thumb(jObjects.getString("media_thumb"));
                    continueWatching.setMedia_post(jObjects.getString("media_post"));
                    continueWatching.setTitle(jObjects.getString("title"));
                    continueWatching.setWatch_time(jObjects.getString("watch_time"));
                    continueWatching.setTotaltime(jObjects.getString("totaltime"));
                    continueWatching.setPercentage(jObjects.getString("percentage"));

                    JSONArray jsonArray1 = new JSONArray(jObjects.getString("genre_id"));
                    List<Genre> genreList = new ArrayList<>();
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        JSONObject jObjectsValue = jsonArray1.getJSONObject(j);

                        Genre genre = new Genre();
                        genre.setId(jObjectsValue.getString("id"));
                        genre.setName(jObjectsValue.getString("name"));

                        genreList.add(genre);
                    }
                    continueWatching.setGenreList(genreList);

                    continueWatching.setRating(jObjects.getString("rating"));
                    continueWatching.setTrailer_url(jObjects.getString("trailer_url"));
                    continueWatching.setDura(jObjects.getString("dura"));
                    continueWatching.setShort_description(jObjects.getString("short_description"));
                    continueWatching.setLong_description(jObjects.getString("long_description"));
                    continueWatching.setType(jObjects.getString("Type"));
                    continueWatching.setComing_soon(jObjects.getString("coming_soon"));
                    continueWatching.setDate(jObjects.getString("date"));
                    continueWatching.setPrice(jObjects.getString("price"));
                    continueWatching.setUrl(jObjects.getString("url"));
                    continueWatching.setView(jObjects.getString("view"));

                    continueWatchingList.add(continueWatching);
                }

                // Tv-series entries are appended last, so they appear at the end of the row.
                JSONArray jsonArray5 = jsonObjectData.getJSONArray("tvseries");
                for (int i = 0; i < jsonArray5.length(); i++) {
                    JSONObject jObjects = jsonArray5.getJSONObject(i);

                    ContinueWatching continueWatching = new ContinueWatching();
                    continueWatching.setMedia_id(jObjects.getString("media_id"));
                    continueWatching.setMedia_thumb(jObjects.getString("media_thumb"));
                    continueWatching.setMedia_post(jObjects.getString("media_post"));
                    continueWatching.setTitle(jObjects.getString("title"));
                    continueWatching.setWatch_time(jObjects.getString("watch_time"));
                    continueWatching.setTotaltime(jObjects.getString("totaltime"));
                    continueWatching.setPercentage(jObjects.getString("percentage"));

                    JSONArray jsonArray1 = new JSONArray(jObjects.getString("genre_id"));
                    List<Genre> genreList = new ArrayList<>();
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        JSONObject jObjectsValue = jsonArray1.getJSONObject(j);

                        Genre genre = new Genre();
                        genre.setId(jObjectsValue.getString("id"));
                        genre.setName(jObjectsValue.getString("name"));

                        genreList.add(genre);
                    }
                    continueWatching.setGenreList(genreList);

                    continueWatching.setRating(jObjects.getString("rating"));
                    continueWatching.setTrailer_url(jObjects.getString("trailer_url"));
                    continueWatching.setDura(jObjects.getString("dura"));
                    continueWatching.setShort_description(jObjects.getString("short_description"));
                    continueWatching.setLong_description(jObjects.getString("long_description"));
                    continueWatching.setType(jObjects.getString("Type"));
                    continueWatching.setComing_soon(jObjects.getString("coming_soon"));
                    continueWatching.setDate(jObjects.getString("date"));
                    continueWatching.setPrice(jObjects.getString("price"));
                    continueWatching.setUrl(jObjects.getString("url"));
                    continueWatching.setView(jObjects.getString("view"));

                    continueWatchingList.add(continueWatching);
                }
            }

            // Visibility follows the item count. Example: 0 movies, 1 series and all other groups
            // empty show a one-item row. All five groups empty, or a non-200 status, hide it.
            if (!continueWatchingList.isEmpty()) {
                ContinueWatchingAdapter continueWatchingAdapter = new ContinueWatchingAdapter(getActivity(), continueWatchingList);
                recyclerViewContinueWatching.setAdapter(continueWatchingAdapter);

                recyclerViewContinueWatching.setVisibility(View.VISIBLE);
                rlContinueWatching.setVisibility(View.VISIBLE);
            } else {
                // Only visibility changes on this path; an adapter set by an earlier render stays
                // attached while the row is hidden.
                recyclerViewContinueWatching.setVisibility(View.GONE);
                rlContinueWatching.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();

            recyclerViewContinueWatching.setVisibility(View.GONE);
            rlContinueWatching.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the top-movies row. The reply is rendered and then stored with setTopMovies.
     */
    private void topMovies() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://media-api.example/api/Users/topmovies", response -> {

            showTopMovies(response);

            PreferenceServices.getInstance().setTopMovies(response);

        }, error -> {
            if (error instanceof NetworkError) {
                // NetworkError
            } else if (error instanceof ServerError) {
                // ServerError
            } else if (error instanceof AuthFailureError) {
                // AuthFailureError
            } else if (error instanceof ParseError) {
                // ParseError
            } else if (error instanceof TimeoutError) {
                // TimeoutError
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                params.put("country", PreferenceServices.getInstance().getCountryId());
                if (Constant.isKidsSelected) {
                    params.put("age_restriction", "1");
                } else {
                    params.put("age_restriction", PreferenceServices.getInstance().getUserAgeRestriction());
                }
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(30),
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Uses the same movie-entry parse as the trending row and renders it with TopMoviesAdapter.
     * Success shows the row even when it is empty; failure clears and hides it.
     */
    private void showTopMovies(String response) {
        boolean responseSuccess;
        List<TopMovies> topMoviesList = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.getString("status").equals("200")) {
                responseSuccess = true;

                JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObjects = jsonArray.getJSONObject(i);

                    TopMovies topMovies = new TopMovies();
                    topMovies.setMovie_id(jObjects.getString("movie_id"));
                    topMovies.setMovie_thumb(jObjects.getString("movie_thumb"));
                    topMovies.setMovie_post(jObjects.getString("movie_post"));
                    topMovies.setTitle(jObjects.getString("title"));
                    topMovies.setDescription_short(jObjects.getString("description_short"));
                    topMovies.setDescription_long(jObjects.getString("description_long"));
                    topMovies.setYear(jObjects.getString("year"));
                    topMovies.setRating(jObjects.getString("rating"));

                    JSONArray jsonArray1 = new JSONArray(jObjects.getString("genre_id"));
                    List<Genre> genreList = new ArrayList<>();
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        JSONObject jObjectsValue = jsonArray1.getJSONObject(j);

                        Genre genre = new Genre();
                        genre.setId(jObjectsValue.getString("id"));
                        genre.setName(jObjectsValue.getString("name"));

                        genreList.add(genre);
                    }
                    topMovies.setGenreList(genreList);

                    JSONArray jsonArray2 = new JSONArray(jObjects.getString("actorsid"));
                    List<Actor> actorList = new ArrayList<>();
                    for (int k = 0; k < jsonArray2.length(); k++) {
                        JSONObject jObjectsValue = jsonArray2.getJSONObject(k);

                        Actor actor = new Actor();
                        actor.setId(jObjectsValue.getString("id"));
                        actor.setName(jObjectsValue.getString("name"));

                        actorList.add(actor);
                    }
                    topMovies.setActorList(actorList);

                    topMovies.setWishlist(jObjects.getString("wishlist"));
                    topMovies.setLikestatus(jObjects.getString("likestatus"));
                    topMovies.setPrice(jObjects.getString("price"));
                    topMovies.setCurrency(jObjects.getString("currency"));
                    topMovies.setCurrency_symbol(jObjects.getString("currency_symbol"));
                    topMovies.setDuration(jObjects.getString("Duration"));
                    topMovies.setFeatured(jObjects.getString("featured"));
                    topMovies.setKids_restriction(jObjects.getString("kids_restriction"));
                    topMovies.setUrl(jObjects.getString("url"));
                    topMovies.setView(jObjects.getString("view"));
                    topMovies.setTrailer_url(jObjects.getString("trailer_url"));
                    topMovies.setDate(jObjects.getString("date"));

                    topMoviesList.add(topMovies);
                }

            } else {
                responseSuccess = false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            responseSuccess = false;
        }

        if (responseSuccess) {
            TopMoviesAdapter topMoviesAdapter = new TopMoviesAdapter(getActivity(), topMoviesList);
            recyclerViewTopMovies.setAdapter(topMoviesAdapter);

            recyclerViewTopMovies.setVisibility(View.VISIBLE);
            rlTopMovies.setVisibility(View.VISIBLE);
        } else {
            recyclerViewTopMovies.setAdapter(null);

            recyclerViewTopMovies.setVisibility(View.GONE);
            rlTopMovies.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the original-movies row. Rendering comes before setOriginalMovies stores the reply.
     */
    private void originalMovies() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://media-api.example/api/Users/originalmovie", response -> {

            showOriginalMovies(response);

            PreferenceServices.getInstance().setOriginalMovies(response);

        }, error -> {
            if (error instanceof NetworkError) {
                // NetworkError
            } else if (error instanceof ServerError) {
                // ServerError
            } else if (error instanceof AuthFailureError) {
                // AuthFailureError
            } else if (error instanceof ParseError) {
                // ParseError
            } else if (error instanceof TimeoutError) {
                // TimeoutError
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                params.put("country", PreferenceServices.getInstance().getCountryId());
                if (Constant.isKidsSelected) {
                    params.put("age_restriction", "1");
                } else {
                    params.put("age_restriction", PreferenceServices.getInstance().getUserAgeRestriction());
                }
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(30),
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Parses media-keyed entries (media_id, media_thumb, media_post) that carry genres but no
     * actor list. It reads "dura" instead of "Duration", plus "Type" and coming_soon. Entries are
     * rendered with OriginalMoviesAdapter; failure clears and hides the row.
     */
    private void showOriginalMovies(String response) {
        boolean responseSuccess;
        List<OriginalMovies> originalMoviesList = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.getString("status").equals("200")) {
                responseSuccess = true;

                JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObjects = jsonArray.getJSONObject(i);

                    OriginalMovies originalMovies = new OriginalMovies();
                    originalMovies.setMedia_id(jObjects.getString("media_id"));
                    originalMovies.setMedia_thumb(jObjects.getString("media_thumb"));
                    originalMovies.setMedia_post(jObjects.getString("media_post"));
                    originalMovies.setTitle(jObjects.getString("title"));

                    JSONArray jsonArray1 = new JSONArray(jObjects.getString("genre_id"));
                    List<Genre> genreList = new ArrayList<>();
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        JSONObject jObjectsValue = jsonArray1.getJSONObject(j);

                        Genre genre = new Genre();
                        genre.setId(jObjectsValue.getString("id"));
                        genre.setName(jObjectsValue.getString("name"));

                        genreList.add(genre);
                    }
                    originalMovies.setGenreList(genreList);

                    // Descriptions come from short_description and long_description here, not the
                    // description_short and description_long keys of the movie rows.
                    originalMovies.setRating(jObjects.getString("rating"));
                    originalMovies.setTrailer_url(jObjects.getString("trailer_url"));
                    originalMovies.setDura(jObjects.getString("dura"));
                    originalMovies.setWishlist(jObjects.getString("wishlist"));
                    originalMovies.setLikestatus(jObjects.getString("likestatus"));
                    originalMovies.setShort_description(jObjects.getString("short_description"));
                    originalMovies.setLong_description(jObjects.getString("long_description"));
                    originalMovies.setType(jObjects.getString("Type"));
                    originalMovies.setComing_soon(jObjects.getString("coming_soon"));
                    originalMovies.setPrice(jObjects.getString("price"));
                    originalMovies.setCurrency(jObjects.getString("currency"));
                    originalMovies.setCurrency_symbol(jObjects.getString("currency_symbol"));
                    originalMovies.setDate(jObjects.getString("date"));
                    originalMovies.setUrl(jObjects.getString("url"));
                    originalMovies.setView(jObjects.getString("view"));

                    originalMoviesList.add(originalMovies);
                }

            } else {
                responseSuccess = false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            responseSuccess = false;
        }

        if (responseSuccess) {
            OriginalMoviesAdapter originalMoviesAdapter = new OriginalMoviesAdapter(getActivity(), originalMoviesList);
            recyclerViewOriginalMovies.setAdapter(originalMoviesAdapter);

            recyclerViewOriginalMovies.setVisibility(View.VISIBLE);
            rlOriginalMovies.setVisibility(View.VISIBLE);
        } else {
            recyclerViewOriginalMovies.setAdapter(null);

            recyclerViewOriginalMovies.setVisibility(View.GONE);
            rlOriginalMovies.setVisibility(View.GONE);
        }
    }

    /**
     * Requests today's trending movies. The reply is rendered and then stored with
     * setTodayTrendingMovies.
     */
    private void todayTrendingMovies() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://media-api.example/api/Users/todaytrendingmovie",
                response -> {
                    showTodayTrendingMovies(response);

                    PreferenceServices.getInstance().setTodayTrendingMovies(response);

                }, error -> {
            if (error instanceof NetworkError) {
                // NetworkError
            } else if (error instanceof ServerError) {
                // ServerError
            } else if (error instanceof AuthFailureError) {
                // AuthFailureError
            } else if (error instanceof ParseError) {
                // ParseError
            } else if (error instanceof TimeoutError) {
                // TimeoutError
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                params.put("country", PreferenceServices.getInstance().getCountryId());
                if (Constant.isKidsSelected) {
                    params.put("age_restriction", "1");
                } else {
                    params.put("age_restriction", PreferenceServices.getInstance().getUserAgeRestriction());
                }
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(30),
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Parses the same media-keyed shape as showOriginalMovies into TodayTrendingMovies and renders
     * it with TopTrendingMoviesAdapter. All other rules match the movie rows.
     */
    private void showTodayTrendingMovies(String response) {
        boolean responseSuccess;
        List<TodayTrendingMovies> todayTrendingMoviesList = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.getString("status").equals("200")) {
                responseSuccess = true;

                JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObjects = jsonArray.getJSONObject(i);

                    TodayTrendingMovies todayTrendingMovies = new TodayTrendingMovies();
                    todayTrendingMovies.setMedia_id(jObjects.getString("media_id"));
                    todayTrendingMovies.setMedia_thumb(jObjects.getString("media_thumb"));
                    todayTrendingMovies.setMedia_post(jObjects.getString("media_post"));
                    todayTrendingMovies.setTitle(jObjects.getString("title"));

                    JSONArray jsonArray1 = new JSONArray(jObjects.getString("genre_id"));
                    List<Genre> genreList = new ArrayList<>();
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        JSONObject jObjectsValue = jsonArray1.getJSONObject(j);

                        Genre genre = new Genre();
                        genre.setId(jObjectsValue.getString("id"));
                        genre.setName(jObjectsValue.getString("name"));

                        genreList.add(genre);
                    }
                    todayTrendingMovies.setGenreList(genreList);

                    todayTrendingMovies.setRating(jObjects.getString("rating"));
                    todayTrendingMovies.setTrailer_url(jObjects.getString("trailer_url"));
                    todayTrendingMovies.setDura(jObjects.getString("dura"));
                    todayTrendingMovies.setShort_description(jObjects.getString("short_description"));
                    todayTrendingMovies.setLong_description(jObjects.getString("long_description"));
                    todayTrendingMovies.setType(jObjects.getString("Type"));
                    todayTrendingMovies.setWishlist(jObjects.getString("wishlist"));
                    todayTrendingMovies.setLikestatus(jObjects.getString("likestatus"));
                    todayTrendingMovies.setComing_soon(jObjects.getString("coming_soon"));
                    todayTrendingMovies.setPrice(jObjects.getString("price"));
                    todayTrendingMovies.setCurrency(jObjects.getString("currency"));
                    todayTrendingMovies.setCurrency_symbol(jObjects.getString("currency_symbol"));
                    todayTrendingMovies.setDate(jObjects.getString("date"));
                    todayTrendingMovies.setUrl(jObjects.getString("url"));
                    todayTrendingMovies.setView(jObjects.getString("view"));

                    todayTrendingMoviesList.add(todayTrendingMovies);
                }

            } else {
                responseSuccess = false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            responseSuccess = false;
        }

        if (responseSuccess) {
            TopTrendingMoviesAdapter topTrendingMoviesAdapter = new TopTrendingMoviesAdapter(getActivity(), todayTrendingMoviesList);
            recyclerViewTodayTrendingMovies.setAdapter(topTrendingMoviesAdapter);

            recyclerViewTodayTrendingMovies.setVisibility(View.VISIBLE);
            rlTodayTrendingMovies.setVisibility(View.VISIBLE);
        } else {
            recyclerViewTodayTrendingMovies.setAdapter(null);

            recyclerViewTodayTrendingMovies.setVisibility(View.GONE);
            rlTodayTrendingMovies.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the upcoming row. The reply is rendered and then stored with setUpcomingMovies.
     */
    private void upcomingMovies() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://media-api.example/api/Users/comingsoon1", response -> {

            showUpcomingMovies(response);

            PreferenceServices.getInstance().setUpcomingMovies(response);

        }, error -> {
            if (error instanceof NetworkError) {
                // NetworkError
            } else if (error instanceof ServerError) {
                // ServerError
            } else if (error instanceof AuthFailureError) {
                // AuthFailureError
            } else if (error instanceof ParseError) {
                // ParseError
            } else if (error instanceof TimeoutError) {
                // TimeoutError
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                params.put("country", PreferenceServices.getInstance().getCountryId());
                if (Constant.isKidsSelected) {
                    params.put("age_restriction", "1");
                } else {
                    params.put("age_restriction", PreferenceServices.getInstance().getUserAgeRestriction());
                }
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(30),
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Parses coming-soon entries keyed by soon_id, with their own thumb and post keys, plus genres
     * and actors. No price, currency, url or wishlist key is read. Entries are rendered with
     * ComingSoonAdapter into the upcoming row.
     */
    private void showUpcomingMovies(String response) {
        boolean responseSuccess;
        List<ComingSoon> upcomingMoviesList = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.getString("status").equals("200")) {
                responseSuccess = true;

                JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObjects = jsonArray.getJSONObject(i);

                    ComingSoon upcomingMovies = new ComingSoon();
                    upcomingMovies.setSoon_id(jObjects.getString("soon_id"));
                    upcomingMovies.setComing_soon_thumb(jObjects.getString("coming_soon_thumb"));
                    upcomingMovies.setComing_soon_post(jObjects.getString("coming_soon_post"));
                    upcomingMovies.setTitle(jObjects.getString("title"));
                    upcomingMovies.setDescription_short(jObjects.getString("description_short"));
                    upcomingMovies.setDescription_long(jObjects.getString("description_long"));
                    upcomingMovies.setYear(jObjects.getString("year"));
                    upcomingMovies.setRating(jObjects.getString("rating"));

                    JSONArray jsonArray1 = new JSONArray(jObjects.getString("genre_id"));
                    List<Genre> genreList = new ArrayList<>();
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        JSONObject jObjectsValue = jsonArray1.getJSONObject(j);

                        Genre genre = new Genre();
                        genre.setId(jObjectsValue.getString("id"));
                        genre.setName(jObjectsValue.getString("name"));

                        genreList.add(genre);
                    }
                    upcomingMovies.setGenreList(genreList);

                    JSONArray jsonArray2 = new JSONArray(jObjects.getString("actorsid"));
                    List<Actor> actorList = new ArrayList<>();
                    for (int k = 0; k < jsonArray2.length(); k++) {
                        JSONObject jObjectsValue = jsonArray2.getJSONObject(k);

                        Actor actor = new Actor();
                        actor.setId(jObjectsValue.getString("id"));
                        actor.setName(jObjectsValue.getString("name"));

                        actorList.add(actor);
                    }
                    upcomingMovies.setActorList(actorList);

                    // Duration keeps its capital D and Type its capital T here, matching the other
                    // rows that use those spellings.
                    upcomingMovies.setDuration(jObjects.getString("Duration"));
                    upcomingMovies.setType(jObjects.getString("Type"));
                    upcomingMovies.setFeatured(jObjects.getString("featured"));
                    upcomingMovies.setKids_restriction(jObjects.getString("kids_restriction"));
                    upcomingMovies.setTrailer_url(jObjects.getString("trailer_url"));
                    upcomingMovies.setView(jObjects.getString("view"));
                    upcomingMovies.setDate(jObjects.getString("date"));

                    upcomingMoviesList.add(upcomingMovies);
                }

            } else {
                responseSuccess = false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            responseSuccess = false;
        }

        if (responseSuccess) {
            ComingSoonAdapter upcomingMoviesAdapter = new ComingSoonAdapter(getActivity(), upcomingMoviesList);
            recyclerViewUpcomingMovies.setAdapter(upcomingMoviesAdapter);

            recyclerViewUpcomingMovies.setVisibility(View.VISIBLE);
            rlUpcomingMovies.setVisibility(View.VISIBLE);
        } else {
            recyclerViewUpcomingMovies.setAdapter(null);

            recyclerViewUpcomingMovies.setVisibility(View.GONE);
            rlUpcomingMovies.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the language groups for the vertical list. The reply is rendered and then stored
     * with setMoviesByLanguage.
     */
    private void moviesByLanguage() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://media-api.example/api/Users/categoryregionalnew",
                response -> {
                    showMoviesByLanguage(response);

                    PreferenceServices.getInstance().setMoviesByLanguage(response);

                }, error -> {
            if (error instanceof NetworkError) {
                // NetworkError
            } else if (error instanceof ServerError) {
                // ServerError
            } else if (error instanceof AuthFailureError) {
                // AuthFailureError
            } else if (error instanceof ParseError) {
                // ParseError
            } else if (error instanceof TimeoutError) {
                // TimeoutError
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                params.put("country", PreferenceServices.getInstance().getCountryId());
                if (Constant.isKidsSelected) {
                    params.put("age_restriction", "1");
                } else {
                    params.put("age_restriction", PreferenceServices.getInstance().getUserAgeRestriction());
                }
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(30),
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Parses groups, each with an id, a name and an inner data array of category entries, into
     * MoviesByLanguage objects. Success here needs a status of "true", not "200". All other rules
     * match the movie rows.
     */
    private void showMoviesByLanguage(String response) {
        boolean responseSuccess;
        List<MoviesByLanguage> moviesByLanguageList = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(response);

            // The comparison ignores case, so "True" also passes. A reply with status "200" counts
            // as a failure for this section.
            if (jsonObject.getString("status").equalsIgnoreCase("true")) {
                responseSuccess = true;

                JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObjects = jsonArray.getJSONObject(i);

                    MoviesByLanguage moviesByLanguage = new MoviesByLanguage();
                    moviesByLanguage.setId(jObjects.getString("id"));
                    moviesByLanguage.setName(jObjects.getString("name"));

                    // The inner data must be a real array. getJSONArray rejects a string holding
                    // one, unlike the outer data, which is parsed from text.
                    JSONArray jsonArray1 = jObjects.getJSONArray("data");
                    List<MovieByLanguageData> movieByLanguageDataList = new ArrayList<>();
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        JSONObject jObjectsValue = jsonArray1.getJSONObject(j);

                        MovieByLanguageData movieByLanguageData = new MovieByLanguageData();
                        movieByLanguageData.setCategory_id(jObjectsValue.getString("category_id"));
                        movieByLanguageData.setName(jObjectsValue.getString("name"));
                        movieByLanguageData.setImage(jObjectsValue.getString("image"));
                        movieByLanguageData.setDate(jObjectsValue.getString("date"));
                        movieByLanguageData.setType(jObjectsValue.getString("type"));

                        movieByLanguageDataList.add(movieByLanguageData);
                    }
                    moviesByLanguage.setData(movieByLanguageDataList);

                    moviesByLanguageList.add(moviesByLanguage);
                }

            } else {
                responseSuccess = false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            responseSuccess = false;
        }

        if (responseSuccess) {
            MoviesByLanguageAdapter moviesByLanguageAdapter = new MoviesByLanguageAdapter(getActivity(), moviesByLanguageList);
            recyclerViewMoviesByLanguage.setAdapter(moviesByLanguageAdapter);

            recyclerViewMoviesByLanguage.setVisibility(View.VISIBLE);
            rlMoviesByLanguage.setVisibility(View.VISIBLE);
        } else {
            recyclerViewMoviesByLanguage.setAdapter(null);

            recyclerViewMoviesByLanguage.setVisibility(View.GONE);
            rlMoviesByLanguage.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the series row. Here country is put before user_id, which changes nothing: HashMap
     * gives no iteration order, and Volley encodes the body by iterating the map.
     */
    private void series() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://media-api.example/api/Users/allseries", response -> {

            showSeries(response);

            PreferenceServices.getInstance().setSeries(response);

        }, error -> {
            if (error instanceof NetworkError) {
                // NetworkError
            } else if (error instanceof ServerError) {
                // ServerError
            } else if (error instanceof AuthFailureError) {
                // AuthFailureError
            } else if (error instanceof ParseError) {
                // ParseError
            } else if (error instanceof TimeoutError) {
                // TimeoutError
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("country", PreferenceServices.getInstance().getCountryId());
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                if (Constant.isKidsSelected) {
                    params.put("age_restriction", "1");
                } else {
                    params.put("age_restriction", PreferenceServices.getInstance().getUserAgeRestriction());
                }
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(30),
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Parses each series with its genres, its actors and a seasons array in which each season
     * holds its episodes. One reply therefore yields series, then seasons, then episodes. A
     * malformed episode anywhere fails the whole row. Entries are rendered with SeriesAdapter;
     * failure clears and hides the row.
     */
    private void showSeries(String response) {
        boolean responseSuccess;
        List<Series> seriesList = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                responseSuccess = true;

                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObjects = jsonArray.getJSONObject(i);

                    Series series = new Series();
                    series.setSeries_id(jObjects.getString("series_id"));
                    series.setSeries_thumb(jObjects.getString("series_thumb"));
                    series.setSeries_post(jObjects.getString("series_post"));
                    series.setTitle(jObjects.getString("title"));
                    series.setTrailer_url(jObjects.getString("trailer_url"));
                    series.setDescription_short(jObjects.getString("description_short"));
                    series.setDescription_long(jObjects.getString("description_long"));

                    JSONArray jsonArray1 = new JSONArray(jObjects.getString("genre_id"));
                    List<Genre> genreList = new ArrayList<>();
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        JSONObject jObjectsValue = jsonArray1.getJSONObject(j);

                        Genre genre = new Genre();
                        genre.setId(jObjectsValue.getString("id"));
                        genre.setName(jObjectsValue.getString("name"));

                        genreList.add(genre);
                    }
                    series.setGenreList(genreList);

                    series.setWishlist(jObjects.getString("wishlist"));
                    series.setLikestatus(jObjects.getString("likestatus"));

                    // Series list their actors under "actors", not the "actorsid" key used by
                    // movie entries.
                    JSONArray jsonArray2 = new JSONArray(jObjects.getString("actors"));
                    List<Actor> actorList = new ArrayList<>();
                    for (int j = 0; j < jsonArray2.length(); j++) {
                        JSONObject jObjectsValue = jsonArray2.getJSONObject(j);

                        Actor actor = new Actor();
                        actor.setId(jObjectsValue.getString("id"));
                        actor.setName(jObjectsValue.getString("name"));

                        actorList.add(actor);
                    }
                    series.setActorList(actorList);

                    // Seasons sit under the key "series". Each SeriesSub takes its own series_id
                    // from the season object.
                    JSONArray jsonArray3 = new JSONArray(jObjects.getString("series"));
                    List<SeriesSub> seriesSubList = new ArrayList<>();
                    for (int j = 0; j < jsonArray3.length(); j++) {
                        JSONObject jObjectsValue1 = jsonArray3.getJSONObject(j);

                        SeriesSub seriesSub = new SeriesSub();
                        seriesSub.setSeason_id(jObjectsValue1.getString("season_id"));
                        seriesSub.setName(jObjectsValue1.getString("name"));
                        seriesSub.setSeries_id(jObjectsValue1.getString("series_id"));

                        // Episodes are parsed from text like the other nested arrays. Each one
                        // needs ep_id, title, url, Type, thumb, view and duration.
                        JSONArray jsonArray4 = new JSONArray(jObjectsValue1.getString("episode"));
                        List<Episode> episodeList = new ArrayList<>();
                        for (int k = 0; k < jsonArray4.length(); k++) {
                            JSONObject jObjectsValue2 = jsonArray4.getJSONObject(k);

                            Episode episode = new Episode();
                            episode.setEp_id(jObjectsValue2.getString("ep_id"));
                            episode.setTitle(jObjectsValue2.getString("title"));
                            episode.setUrl(jObjectsValue2.getString("url"));
                            episode.setType(jObjectsValue2.getString("Type"));
                            episode.setThumb(jObjectsValue2.getString("thumb"));
                            episode.setView(jObjectsValue2.getString("view"));
                            // Episode length uses lower-case "duration", unlike the "Duration" of
                            // movie entries.
                            episode.setDuration(jObjectsValue2.getString("duration"));

                            episodeList.add(episode);
                        }
                        seriesSub.setEpisodeList(episodeList);

                        seriesSubList.add(seriesSub);
                    }
                    series.setSeriesSubList(seriesSubList);

                    // Type and the fields after it are read only after the nested seasons parse,
                    // so a broken episode stops the parse before these keys are reached.
                    series.setType(jObjects.getString("Type"));
                    series.setComing_soon(jObjects.getString("coming_soon"));
                    series.setYear(jObjects.getString("year"));
                    series.setRating(jObjects.getString("rating"));
                    series.setFeatured(jObjects.getString("featured"));
                    series.setKids_restriction(jObjects.getString("kids_restriction"));
                    series.setDate(jObjects.getString("date"));
                    series.setPrice(jObjects.getString("price"));
                    series.setCurrency(jObjects.getString("currency"));
                    series.setCurrency_symbol(jObjects.getString("currency_symbol"));

                    seriesList.add(series);
                }

            } else {
                responseSuccess = false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            responseSuccess = false;
        }

        if (responseSuccess) {
            SeriesAdapter seriesAdapter = new SeriesAdapter(getActivity(), seriesList);
            recyclerViewSeries.setAdapter(seriesAdapter);

            recyclerViewSeries.setVisibility(View.VISIBLE);
            rlSeries.setVisibility(View.VISIBLE);
        } else {
            recyclerViewSeries.setAdapter(null);

            recyclerViewSeries.setVisibility(View.GONE);
            rlSeries.setVisibility(View.GONE);
        }
    }

    /**
     * Requests today's trending series. The reply is rendered and then stored with
     * setTodayTrendingSeries.
     */
    private void todayTrendingSeries() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://media-api.example/api/Users/todaytrendingseries",
                response -> {
                    showTodayTrendingSeries(response);

                    PreferenceServices.getInstance().setTodayTrendingSeries(response);

                }, error -> {
            if (error instanceof NetworkError) {
                // NetworkError
            } else if (error instanceof ServerError) {
                // ServerError
            } else if (error instanceof AuthFailureError) {
                // AuthFailureError
            } else if (error instanceof ParseError) {
                // ParseError
            } else if (error instanceof TimeoutError) {
                // TimeoutError
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                params.put("country", PreferenceServices.getInstance().getCountryId());
                if (Constant.isKidsSelected) {
                    params.put("age_restriction", "1");
                } else {
                    params.put("age_restriction", PreferenceServices.getInstance().getUserAgeRestriction());
                }
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(30),
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Parses the same series, season and episode shape as showSeries into TodayTrendingSeries
     * objects. Unlike showSeries it reads no Type key, and coming_soon is stored through
     * setComingSoon. Entries are rendered with SeriesDetailsAdapter.
     */
    private void showTodayTrendingSeries(String response) {
        boolean responseSuccess;
        List<TodayTrendingSeries> todayTrendingSeriesList = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.getString("status").equals("200")) {
                responseSuccess = true;

                JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObjects = jsonArray.getJSONObject(i);

                    TodayTrendingSeries todayTrendingSeries = new TodayTrendingSeries();
                    todayTrendingSeries.setSeries_id(jObjects.getString("series_id"));
                    todayTrendingSeries.setSeries_thumb(jObjects.getString("series_thumb"));
                    todayTrendingSeries.setSeries_post(jObjects.getString("series_post"));
                    todayTrendingSeries.setTitle(jObjects.getString("title"));
                    todayTrendingSeries.setTrailer_url(jObjects.getString("trailer_url"));
                    todayTrendingSeries.setDescription_short(jObjects.getString("description_short"));
                    todayTrendingSeries.setDescription_long(jObjects.getString("description_long"));

                    JSONArray jsonArray1 = new JSONArray(jObjects.getString("genre_id"));
                    List<Genre> genreList = new ArrayList<>();
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        JSONObject jObjectsValue = jsonArray1.getJSONObject(j);

                        Genre genre = new Genre();
                        genre.setId(jObjectsValue.getString("id"));
                        genre.setName(jObjectsValue.getString("name"));

                        genreList.add(genre);
                    }
                    todayTrendingSeries.setGenreList(genreList);

                    JSONArray jsonArray2 = new JSONArray(jObjects.getString("actors"));
                    List<Actor> actorList = new ArrayList<>();
                    for (int j = 0; j < jsonArray2.length(); j++) {
                        JSONObject jObjectsValue = jsonArray2.getJSONObject(j);

                        Actor actor = new Actor();
                        actor.setId(jObjectsValue.getString("id"));
                        actor.setName(jObjectsValue.getString("name"));

                        actorList.add(actor);
                    }
                    todayTrendingSeries.setActorList(actorList);

                    JSONArray jsonArray3 = new JSONArray(jObjects.getString("series"));
                    List<SeriesSub> seriesSubList = new ArrayList<>();
                    for (int j = 0; j < jsonArray3.length(); j++) {
                        JSONObject jObjectsValue1 = jsonArray3.getJSONObject(j);

                        SeriesSub seriesSub = new SeriesSub();
                        seriesSub.setSeason_id(jObjectsValue1.getString("season_id"));
                        seriesSub.setName(jObjectsValue1.getString("name"));
                        seriesSub.setSeries_id(jObjectsValue1.getString("series_id"));

                        JSONArray jsonArray4 = new JSONArray(jObjectsValue1.getString("episode"));
                        List<Episode> episodeList = new ArrayList<>();
                        for (int k = 0; k < jsonArray4.length(); k++) {
                            JSONObject jObjectsValue2 = jsonArray4.getJSONObject(k);

                            Episode episode = new Episode();
                            episode.setEp_id(jObjectsValue2.getString("ep_id"));
                            episode.setTitle(jObjectsValue2.getString("title"));
                            episode.setUrl(jObjectsValue2.getString("url"));
                            episode.setType(jObjectsValue2.getString("Type"));
                            episode.setThumb(jObjectsValue2.getString("thumb"));
                            episode.setView(jObjectsValue2.getString("view"));
                            episode.setDuration(jObjectsValue2.getString("duration"));

                            episodeList.add(episode);
                        }
                        seriesSub.setEpisodeList(episodeList);

                        seriesSubList.add(seriesSub);
                    }
                    todayTrendingSeries.setSeriesSubList(seriesSubList);

                    // The coming_soon value goes to setComingSoon here, while the other series
                    // rows use setComing_soon.
                    todayTrendingSeries.setComingSoon(jObjects.getString("coming_soon"));
                    todayTrendingSeries.setWishlist(jObjects.getString("wishlist"));
                    todayTrendingSeries.setLikestatus(jObjects.getString("likestatus"));
                    todayTrendingSeries.setYear(jObjects.getString("year"));
                    todayTrendingSeries.setRating(jObjects.getString("rating"));
                    todayTrendingSeries.setFeatured(jObjects.getString("featured"));
                    todayTrendingSeries.setKids_restriction(jObjects.getString("kids_restriction"));
                    todayTrendingSeries.setDate(jObjects.getString("date"));
                    todayTrendingSeries.setPrice(jObjects.getString("price"));
                    todayTrendingSeries.setCurrency(jObjects.getString("currency"));
                    todayTrendingSeries.setCurrency_symbol(jObjects.getString("currency_symbol"));

                    todayTrendingSeriesList.add(todayTrendingSeries);
                }

            } else {
                responseSuccess = false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            responseSuccess = false;
        }

        if (responseSuccess) {
            SeriesDetailsAdapter seriesDetailsAdapter = new SeriesDetailsAdapter(getActivity(), todayTrendingSeriesList);
            recyclerViewTodayTrendingSeries.setAdapter(seriesDetailsAdapter);

            recyclerViewTodayTrendingSeries.setVisibility(View.VISIBLE);
            rlTodayTrendingSeries.setVisibility(View.VISIBLE);
        } else {
            recyclerViewTodayTrendingSeries.setAdapter(null);

            recyclerViewTodayTrendingSeries.setVisibility(View.GONE);
            rlTodayTrendingSeries.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the original-series row. As in series, country is put first, which has no effect on
     * the order of the sent body.
     */
    private void originalSeries() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://media-api.example/api/Users/originalseries", response -> {
            showOriginalSeries(response);

            PreferenceServices.getInstance().setOriginalSeries(response);

        }, error -> {
            if (error instanceof NetworkError) {
                // NetworkError
            } else if (error instanceof ServerError) {
                // ServerError
            } else if (error instanceof AuthFailureError) {
                // AuthFailureError
            } else if (error instanceof ParseError) {
                // ParseError
            } else if (error instanceof TimeoutError) {
                // TimeoutError
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("country", PreferenceServices.getInstance().getCountryId());
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                if (Constant.isKidsSelected) {
                    params.put("age_restriction", "1");
                } else {
                    params.put("age_restriction", PreferenceServices.getInstance().getUserAgeRestriction());
                }
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(30),
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Parses the series, season and episode shape into OriginalSeries objects. It reads data with
     * getJSONArray, so data must be a real array. Entries are rendered with OriginalSeriesAdapter;
     * failure clears and hides the row.
     */
    private void showOriginalSeries(String response) {
        boolean responseSuccess;
        List<OriginalSeries> originalSeriesList = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                responseSuccess = true;

                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObjects = jsonArray.getJSONObject(i);

                    OriginalSeries originalSeries = new OriginalSeries();
                    originalSeries.setSeries_id(jObjects.getString("series_id"));
                    originalSeries.setSeries_thumb(jObjects.getString("series_thumb"));
                    originalSeries.setSeries_post(jObjects.getString("series_post"));
                    originalSeries.setTitle(jObjects.getString("title"));
                    originalSeries.setTrailer_url(jObjects.getString("trailer_url"));
                    originalSeries.setDescription_short(jObjects.getString("description_short"));
                    originalSeries.setDescription_long(jObjects.getString("description_long"));

                    JSONArray jsonArray1 = new JSONArray(jObjects.getString("genre_id"));
                    List<Genre> genreList = new ArrayList<>();
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        JSONObject jObjectsValue = jsonArray1.getJSONObject(j);

                        Genre genre = new Genre();
                        genre.setId(jObjectsValue.getString("id"));
                        genre.setName(jObjectsValue.getString("name"));

                        genreList.add(genre);
                    }
                    originalSeries.setGenreList(genreList);

                    JSONArray jsonArray2 = new JSONArray(jObjects.getString("actors"));
                    List<Actor> actorList = new ArrayList<>();
                    for (int j = 0; j < jsonArray2.length(); j++) {
                        JSONObject jObjectsValue = jsonArray2.getJSONObject(j);

                        Actor actor = new Actor();
                        actor.setId(jObjectsValue.getString("id"));
                        actor.setName(jObjectsValue.getString("name"));

                        actorList.add(actor);
                    }
                    originalSeries.setActorList(actorList);

                    JSONArray jsonArray3 = new JSONArray(jObjects.getString("series"));
                    List<SeriesSub> seriesSubList = new ArrayList<>();
                    for (int j = 0; j < jsonArray3.length(); j++) {
                        JSONObject jObjectsValue1 = jsonArray3.getJSONObject(j);

                        SeriesSub seriesSub = new SeriesSub();
                        seriesSub.setSeason_id(jObjectsValue1.getString("season_id"));
                        seriesSub.setName(jObjectsValue1.getString("name"));
                        seriesSub.setSeries_id(jObjectsValue1.getString("series_id"));

                        JSONArray jsonArray4 = new JSONArray(jObjectsValue1.getString("episode"));
                        List<Episode> episodeList = new ArrayList<>();
                        for (int k = 0; k < jsonArray4.length(); k++) {
                            JSONObject jObjectsValue2 = jsonArray4.getJSONObject(k);

                            Episode episode = new Episode();
                            episode.setEp_id(jObjectsValue2.getString("ep_id"));
                            episode.setTitle(jObjectsValue2.getString("title"));
                            episode.setUrl(jObjectsValue2.getString("url"));
                            episode.setType(jObjectsValue2.getString("Type"));
                            episode.setThumb(jObjectsValue2.getString("thumb"));
                            episode.setView(jObjectsValue2.getString("view"));
                            episode.setDuration(jObjectsValue2.getString("duration"));

                            episodeList.add(episode);
                        }
                        seriesSub.setEpisodeList(episodeList);

                        seriesSubList.add(seriesSub);
                    }
                    originalSeries.setSeriesSubList(seriesSubList);

                    // Wishlist and like status are read after the seasons here, but the order of
                    // reads does not matter: any missing key fails the row.
                    originalSeries.setWishlist(jObjects.getString("wishlist"));
                    originalSeries.setLikestatus(jObjects.getString("likestatus"));
                    originalSeries.setType(jObjects.getString("Type"));
                    originalSeries.setComing_soon(jObjects.getString("coming_soon"));
                    originalSeries.setYear(jObjects.getString("year"));
                    originalSeries.setRating(jObjects.getString("rating"));
                    originalSeries.setFeatured(jObjects.getString("featured"));
                    originalSeries.setKids_restriction(jObjects.getString("kids_restriction"));
                    originalSeries.setDate(jObjects.getString("date"));
                    originalSeries.setPrice(jObjects.getString("price"));
                    originalSeries.setCurrency(jObjects.getString("currency"));
                    originalSeries.setCurrency_symbol(jObjects.getString("currency_symbol"));

                    originalSeriesList.add(originalSeries);
                }

            } else {
                responseSuccess = false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            responseSuccess = false;
        }

        if (responseSuccess) {
            OriginalSeriesAdapter originalSeriesAdapter = new OriginalSeriesAdapter(getActivity(), originalSeriesList);
            recyclerViewOriginalSeries.setAdapter(originalSeriesAdapter);

            recyclerViewOriginalSeries.setVisibility(View.VISIBLE);
            rlOriginalSeries.setVisibility(View.VISIBLE);
        } else {
            recyclerViewOriginalSeries.setAdapter(null);

            recyclerViewOriginalSeries.setVisibility(View.GONE);
            rlOriginalSeries.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the music row. The reply is rendered and then stored with setMusic.
     */
    private void music() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://media-api.example/api/Users/allmusic", response -> {

            showMusic(response);

            PreferenceServices.getInstance().setMusic(response);

        }, error -> {
            if (error instanceof NetworkError) {
                // NetworkError
            } else if (error instanceof ServerError) {
                // ServerError
            } else if (error instanceof AuthFailureError) {
                // AuthFailureError
            } else if (error instanceof ParseError) {
                // ParseError
            } else if (error instanceof TimeoutError) {
                // TimeoutError
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                params.put("country", PreferenceServices.getInstance().getCountryId());
                if (Constant.isKidsSelected) {
                    params.put("age_restriction", "1");
                } else {
                    params.put("age_restriction", PreferenceServices.getInstance().getUserAgeRestriction());
                }
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(30),
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Parses movie-keyed music entries with genres and actors, plus Type and coming_soon, into
     * Music objects for MusicAdapter. On failure it hides the row and header without clearing the
     * adapter, unlike most rows.
     */
    private void showMusic(String response) {
        boolean responseSuccess;
        List<Music> musicList = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                responseSuccess = true;

                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObjects = jsonArray.getJSONObject(i);

                    Music music = new Music();
                    music.setMovie_id(jObjects.getString("movie_id"));
                    music.setMovie_thumb(jObjects.getString("movie_thumb"));
                    music.setMovie_post(jObjects.getString("movie_post"));
                    music.setTitle(jObjects.getString("title"));
                    music.setDescription_short(jObjects.getString("description_short"));
                    music.setDescription_long(jObjects.getString("description_long"));
                    music.setYear(jObjects.getString("year"));
                    music.setRating(jObjects.getString("rating"));

                    JSONArray jsonArray1 = new JSONArray(jObjects.getString("genre_id"));
                    List<Genre> genreList = new ArrayList<>();
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        JSONObject jObjectsValue = jsonArray1.getJSONObject(j);

                        Genre genre = new Genre();
                        genre.setId(jObjectsValue.getString("id"));
                        genre.setName(jObjectsValue.getString("name"));

                        genreList.add(genre);
                    }
                    music.setGenreList(genreList);

                    JSONArray jsonArray2 = new JSONArray(jObjects.getString("actorsid"));
                    List<Actor> actorList = new ArrayList<>();
                    for (int k = 0; k < jsonArray2.length(); k++) {
                        JSONObject jObjectsValue = jsonArray2.getJSONObject(k);

                        Actor actor = new Actor();
                        actor.setId(jObjectsValue.getString("id"));
                        actor.setName(jObjectsValue.getString("name"));

                        actorList.add(actor);
                    }
                    music.setActorList(actorList);

                    // Duration is read with a capital D, as in the movie rows, while Type uses the
                    // capital T of the media-keyed rows.
                    music.setDuration(jObjects.getString("Duration"));
                    music.setFeatured(jObjects.getString("featured"));
                    music.setWishlist(jObjects.getString("wishlist"));
                    music.setLikestatus(jObjects.getString("likestatus"));
                    music.setType(jObjects.getString("Type"));
                    music.setComing_soon(jObjects.getString("coming_soon"));
                    music.setKids_restriction(jObjects.getString("kids_restriction"));
                    music.setUrl(jObjects.getString("url"));
                    music.setView(jObjects.getString("view"));
                    music.setDate(jObjects.getString("date"));
                    music.setPrice(jObjects.getString("price"));
                    music.setCurrency(jObjects.getString("currency"));
                    music.setCurrency_symbol(jObjects.getString("currency_symbol"));

                    musicList.add(music);
                }

            } else {
                responseSuccess = false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            responseSuccess = false;
        }

        if (responseSuccess) {
            MusicAdapter musicAdapter = new MusicAdapter(getActivity(), musicList);
            recyclerViewMusic.setAdapter(musicAdapter);

            recyclerViewMusic.setVisibility(View.VISIBLE);
            rlMusic.setVisibility(View.VISIBLE);
        } else {
            // Only visibility changes here; an adapter set by an earlier render stays attached to
            // the hidden list.
            recyclerViewMusic.setVisibility(View.GONE);
            rlMusic.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the original-music row. Rendering comes before setOriginalMusic stores the reply.
     */
    private void originalMusic() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://media-api.example/api/Users/originalmusic",
                response -> {
                    showOriginalMusic(response);

                    PreferenceServices.getInstance().setOriginalMusic(response);

                }, error -> {
            if (error instanceof NetworkError) {
                // NetworkError
            } else if (error instanceof ServerError) {
                // ServerError
            } else if (error instanceof AuthFailureError) {
                // AuthFailureError
            } else if (error instanceof ParseError) {
                // ParseError
            } else if (error instanceof TimeoutError) {
                // TimeoutError
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                params.put("country", PreferenceServices.getInstance().getCountryId());
                if (Constant.isKidsSelected) {
                    params.put("age_restriction", "1");
                } else {
                    params.put("age_restriction", PreferenceServices.getInstance().getUserAgeRestriction());
                }
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(30),
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Parses media-keyed entries with genres but no actors, reading both url and trailer_url and
     * "dura" for length. They become OriginalMusic objects for OriginalMusicAdapter.
     */
    private void showOriginalMusic(String response) {
        boolean responseSuccess;
        List<OriginalMusic> originalMusicList = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.getString("status").equals("200")) {
                responseSuccess = true;

                JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObjects = jsonArray.getJSONObject(i);

                    OriginalMusic originalMusic = new OriginalMusic();
                    originalMusic.setMedia_id(jObjects.getString("media_id"));
                    originalMusic.setMedia_thumb(jObjects.getString("media_thumb"));
                    originalMusic.setMedia_post(jObjects.getString("media_post"));
                    originalMusic.setTitle(jObjects.getString("title"));
                    originalMusic.setRating(jObjects.getString("rating"));

                    JSONArray jsonArray1 = new JSONArray(jObjects.getString("genre_id"));
                    List<Genre> genreList = new ArrayList<>();
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        JSONObject jObjectsValue = jsonArray1.getJSONObject(j);

                        Genre genre = new Genre();
                        genre.setId(jObjectsValue.getString("id"));
                        genre.setName(jObjectsValue.getString("name"));

                        genreList.add(genre);
                    }
                    originalMusic.setGenreList(genreList);

                    // Unlike the original-movies row, these entries read no wishlist or
                    // like-status key.
                    originalMusic.setTrailer_url(jObjects.getString("trailer_url"));
                    originalMusic.setUrl(jObjects.getString("url"));
                    originalMusic.setDura(jObjects.getString("dura"));
                    originalMusic.setShort_description(jObjects.getString("short_description"));
                    originalMusic.setLong_description(jObjects.getString("long_description"));
                    originalMusic.setType(jObjects.getString("Type"));
                    originalMusic.setComing_soon(jObjects.getString("coming_soon"));
                    originalMusic.setDate(jObjects.getString("date"));
                    originalMusic.setPrice(jObjects.getString("price"));
                    originalMusic.setCurrency(jObjects.getString("currency"));
                    originalMusic.setCurrency_symbol(jObjects.getString("currency_symbol"));

                    originalMusicList.add(originalMusic);
                }

            } else {
                responseSuccess = false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            responseSuccess = false;
        }

        if (responseSuccess) {
            OriginalMusicAdapter originalMusicAdapter = new OriginalMusicAdapter(getActivity(), originalMusicList);
            recyclerViewOriginalMusic.setAdapter(originalMusicAdapter);

            recyclerViewOriginalMusic.setVisibility(View.VISIBLE);
            rlOriginalMusic.setVisibility(View.VISIBLE);
        } else {
            recyclerViewOriginalMusic.setAdapter(null);

            recyclerViewOriginalMusic.setVisibility(View.GONE);
            rlOriginalMusic.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the tv-series row. The reply is rendered and then stored with setTvSeries.
     */
    private void tvSeries() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://media-api.example/api/Users/alltvseries",
                response -> {
                    showTvSeries(response);

                    PreferenceServices.getInstance().setTvSeries(response);

                }, error -> {
            if (error instanceof NetworkError) {
                // NetworkError
            } else if (error instanceof ServerError) {
                // ServerError
            } else if (error instanceof AuthFailureError) {
                // AuthFailureError
            } else if (error instanceof ParseError) {
                // ParseError
            } else if (error instanceof TimeoutError) {
                // TimeoutError
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                params.put("country", PreferenceServices.getInstance().getCountryId());
                if (Constant.isKidsSelected) {
                    params.put("age_restriction", "1");
                } else {
                    params.put("age_restriction", PreferenceServices.getInstance().getUserAgeRestriction());
                }
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(30),
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Parses the series, season and episode shape into OriginalSeries objects and renders them
     * with OriginalSeriesAdapter, the same model and adapter the original-series row uses. Here
     * data is parsed from its text, so it may be an array or a string holding one.
     */
    private void showTvSeries(String response) {
        boolean responseSuccess;
        List<OriginalSeries> tvSeriesList = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.getString("status").equals("200")) {
                responseSuccess = true;

                JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObjects = jsonArray.getJSONObject(i);

                    OriginalSeries tvSeries = new OriginalSeries();
                    tvSeries.setSeries_id(jObjects.getString("series_id"));
                    tvSeries.setSeries_thumb(jObjects.getString("series_thumb"));
                    tvSeries.setSeries_post(jObjects.getString("series_post"));
                    tvSeries.setTitle(jObjects.getString("title"));
                    tvSeries.setTrailer_url(jObjects.getString("trailer_url"));
                    tvSeries.setDescription_short(jObjects.getString("description_short"));
                    tvSeries.setDescription_long(jObjects.getString("description_long"));

                    JSONArray jsonArray1 = new JSONArray(jObjects.getString("genre_id"));
                    List<Genre> genreList = new ArrayList<>();
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        JSONObject jObjectsValue = jsonArray1.getJSONObject(j);

                        Genre genre = new Genre();
                        genre.setId(jObjectsValue.getString("id"));
                        genre.setName(jObjectsValue.getString("name"));

                        genreList.add(genre);
                    }
                    tvSeries.setGenreList(genreList);

                    tvSeries.setWishlist(jObjects.getString("wishlist"));
                    tvSeries.setLikestatus(jObjects.getString("likestatus"));

                    JSONArray jsonArray2 = new JSONArray(jObjects.getString("actors"));
                    List<Actor> actorList = new ArrayList<>();
                    for (int k = 0; k < jsonArray2.length(); k++) {
                        JSONObject jObjectsValue = jsonArray2.getJSONObject(k);

                        Actor actor = new Actor();
                        actor.setId(jObjectsValue.getString("id"));
                        actor.setName(jObjectsValue.getString("name"));

                        actorList.add(actor);
                    }
                    tvSeries.setActorList(actorList);

                    JSONArray jsonArray3 = new JSONArray(jObjects.getString("series"));
                    List<SeriesSub> seriesSubList = new ArrayList<>();
                    for (int j = 0; j < jsonArray3.length(); j++) {
                        JSONObject jObjectsValue1 = jsonArray3.getJSONObject(j);

                        SeriesSub seriesSub = new SeriesSub();
                        seriesSub.setSeason_id(jObjectsValue1.getString("season_id"));
                        seriesSub.setName(jObjectsValue1.getString("name"));
                        seriesSub.setSeries_id(jObjectsValue1.getString("series_id"));

                        JSONArray jsonArray4 = new JSONArray(jObjectsValue1.getString("episode"));
                        List<Episode> episodeList = new ArrayList<>();
                        for (int k = 0; k < jsonArray4.length(); k++) {
                            JSONObject jObjectsValue2 = jsonArray4.getJSONObject(k);

                            Episode episode = new Episode();
                            episode.setEp_id(jObjectsValue2.getString("ep_id"));
                            episode.setTitle(jObjectsValue2.getString("title"));
                            episode.setUrl(jObjectsValue2.getString("url"));
                            episode.setType(jObjectsValue2.getString("Type"));
                            episode.setThumb(jObjectsValue2.getString("thumb"));
                            episode.setView(jObjectsValue2.getString("view"));
                            episode.setDuration(jObjectsValue2.getString("duration"));

                            episodeList.add(episode);
                        }
                        seriesSub.setEpisodeList(episodeList);

                        seriesSubList.add(seriesSub);
                    }
                    tvSeries.setSeriesSubList(seriesSubList);

                    // Type is read after the seasons; a missing Type key fails the row even when
                    // every episode parsed.
                    tvSeries.setType(jObjects.getString("Type"));
                    tvSeries.setComing_soon(jObjects.getString("coming_soon"));
                    tvSeries.setYear(jObjects.getString("year"));
                    tvSeries.setRating(jObjects.getString("rating"));
                    tvSeries.setFeatured(jObjects.getString("featured"));
                    tvSeries.setKids_restriction(jObjects.getString("kids_restriction"));
                    tvSeries.setDate(jObjects.getString("date"));
                    tvSeries.setPrice(jObjects.getString("price"));
                    tvSeries.setCurrency(jObjects.getString("currency"));
                    tvSeries.setCurrency_symbol(jObjects.getString("currency_symbol"));

                    tvSeriesList.add(tvSeries);
                }

            } else {
                responseSuccess = false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            responseSuccess = false;
        }

        if (responseSuccess) {
            OriginalSeriesAdapter tvSeriesAdapter = new OriginalSeriesAdapter(getActivity(), tvSeriesList);
            recyclerViewTvSeries.setAdapter(tvSeriesAdapter);

            recyclerViewTvSeries.setVisibility(View.VISIBLE);
            rlTvSeries.setVisibility(View.VISIBLE);
        } else {
            recyclerViewTvSeries.setAdapter(null);

            recyclerViewTvSeries.setVisibility(View.GONE);
            rlTvSeries.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the category groups for the vertical new-category list. The reply is rendered and
     * then stored with setBestOfSimSimMovies.
     */
    private void bestOfSimSim() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://media-api.example/api/Users/newcategory",
                response -> {
                    showBestOfSimSim(response);

                    PreferenceServices.getInstance().setBestOfSimSimMovies(response);

                }, error -> {
            if (error instanceof NetworkError) {
                // NetworkError
            } else if (error instanceof ServerError) {
                // ServerError
            } else if (error instanceof AuthFailureError) {
                // AuthFailureError
            } else if (error instanceof ParseError) {
                // ParseError
            } else if (error instanceof TimeoutError) {
                // TimeoutError
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                params.put("country", PreferenceServices.getInstance().getCountryId());
                if (Constant.isKidsSelected) {
                    params.put("age_restriction", "1");
                } else {
                    params.put("age_restriction", PreferenceServices.getInstance().getUserAgeRestriction());
                }
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(30),
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Parses categories into NewCategory objects. Each category has ids, a name, a kids value and
     * a list of full movie entries. Only the list is shown or hidden, because this section has no
     * header field.
     */
    private void showBestOfSimSim(String response) {
        boolean responseSuccess;
        List<NewCategory> newCategoryList = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.getString("status").equals("200")) {
                responseSuccess = true;

                JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObjects = jsonArray.getJSONObject(i);

                    NewCategory newCategory = new NewCategory();
                    newCategory.setCategory_id(jObjects.getString("category_id"));
                    newCategory.setType(jObjects.getString("type"));
                    newCategory.setId(jObjects.getString("id"));
                    newCategory.setCategory_name(jObjects.getString("category_name"));
                    newCategory.setKids(jObjects.getString("kids"));

                    // Each category keeps its items under the literal key "0". The value is parsed
                    // from text, so it may be an array or a string holding one.
                    JSONArray jsonArray1 = new JSONArray(jObjects.getString("0"));
                    List<NewCategoryData> newCategoryDataList = new ArrayList<>();
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        JSONObject jObjectsValue = jsonArray1.getJSONObject(j);

                        NewCategoryData newCategoryData = new NewCategoryData();
                        newCategoryData.setMovie_id(jObjectsValue.getString("movie_id"));
                        newCategoryData.setMovie_thumb(jObjectsValue.getString("movie_thumb"));
                        newCategoryData.setMovie_post(jObjectsValue.getString("movie_post"));
                        newCategoryData.setTitle(jObjectsValue.getString("title"));
                        newCategoryData.setDescription_short(jObjectsValue.getString("description_short"));
                        newCategoryData.setDescription_long(jObjectsValue.getString("description_long"));
                        newCategoryData.setYear(jObjectsValue.getString("year"));
                        newCategoryData.setRating(jObjectsValue.getString("rating"));

                        JSONArray jsonArray2 = new JSONArray(jObjectsValue.getString("genre_id"));
                        List<Genre> genreList = new ArrayList<>();
                        for (int k = 0; k < jsonArray2.length(); k++) {
                            JSONObject jObjectsValue1 = jsonArray2.getJSONObject(k);

                            Genre genre = new Genre();
                            genre.setId(jObjectsValue1.getString("id"));
                            genre.setName(jObjectsValue1.getString("name"));

                            genreList.add(genre);
                        }
                        newCategoryData.setGenreList(genreList);

                        JSONArray jsonArray3 = new JSONArray(jObjectsValue.getString("actorsid"));
                        List<Actor> actorList = new ArrayList<>();
                        for (int k = 0; k < jsonArray3.length(); k++) {
                            JSONObject jObjectsValue1 = jsonArray3.getJSONObject(k);

                            Actor actor = new Actor();
                            actor.setId(jObjectsValue1.getString("id"));
                            actor.setName(jObjectsValue1.getString("name"));

                            actorList.add(actor);
                        }
                        newCategoryData.setActorList(actorList);

                        // Each item needs the full movie key set, including wishlist, like status
                        // and currency. One incomplete item fails every category.
                        newCategoryData.setWishlist(jObjectsValue.getString("wishlist"));
                        newCategoryData.setLikestatus(jObjectsValue.getString("likestatus"));
                        newCategoryData.setPrice(jObjectsValue.getString("price"));
                        newCategoryData.setCurrency(jObjectsValue.getString("currency"));
                        newCategoryData.setCurrency_symbol(jObjectsValue.getString("currency_symbol"));
                        newCategoryData.setDuration(jObjectsValue.getString("Duration"));
                        newCategoryData.setFeatured(jObjectsValue.getString("featured"));
                        newCategoryData.setKids_restriction(jObjectsValue.getString("kids_restriction"));
                        newCategoryData.setUrl(jObjectsValue.getString("url"));
                        newCategoryData.setView(jObjectsValue.getString("view"));
                        newCategoryData.setTrailer_url(jObjectsValue.getString("trailer_url"));
                        // Unlike the trending row, these items also require a Type key.
                        newCategoryData.setType(jObjectsValue.getString("Type"));
                        newCategoryData.setDate(jObjectsValue.getString("date"));

                        newCategoryDataList.add(newCategoryData);
                    }
                    newCategory.setNewCategoryDataList(newCategoryDataList);

                    newCategoryList.add(newCategory);
                }

            } else {
                responseSuccess = false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            responseSuccess = false;
        }

        if (responseSuccess) {
            // A 200 reply with an empty data array still shows the list, with no categories in it.
            NewCategoryAdapter newCategoryAdapter = new NewCategoryAdapter(getActivity(), newCategoryList);
            recyclerViewNewCategory.setAdapter(newCategoryAdapter);

            recyclerViewNewCategory.setVisibility(View.VISIBLE);
        } else {
            recyclerViewNewCategory.setAdapter(null);

            recyclerViewNewCategory.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the genre-wise listing with a categoryName for the tapped shortcut: tvseries, series,
     * movies or music. Any other id matches no case, so nothing happens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvTVSeries:
                startActivity(new Intent(getActivity(), GenreWiseListingActivity.class).putExtra("categoryName", "tvseries"));
                break;

            case R.id.tvSeries:
                startActivity(new Intent(getActivity(), GenreWiseListingActivity.class).putExtra("categoryName", "series"));
                break;

            case R.id.tvMovies:
                startActivity(new Intent(getActivity(), GenreWiseListingActivity.class).putExtra("categoryName", "movies"));
                break;

            case R.id.tvMusic:
                startActivity(new Intent(getActivity(), GenreWiseListingActivity.class).putExtra("categoryName", "music"));
                break;
        }
    }

    /**
     * Marks the home tab in MainActivity's bottom bar, sets the notification dot, then refreshes
     * every section. Because this runs on each resume, coming back from a details or player screen
     * refetches every row.
     */
    @Override
    public void onResume() {
        super.onResume();

        // These are static views on MainActivity, set directly from here. Home gets the selected
        // icon and the other four tabs get their unselected icons.
        MainActivity.ivHome.setImageResource(R.drawable.icon_home_selected);
        MainActivity.ivSearch.setImageResource(R.drawable.icon_search_unselected);
        MainActivity.ivComingSoon.setImageResource(R.drawable.icon_coming_soon_unselected);
        MainActivity.ivWishlist.setImageResource(R.drawable.icon_wishlist_unselected);
        MainActivity.ivMore.setImageResource(R.drawable.icon_more_unselected);

        // The active tab label uses orange1 and the others white. getColor here is the resource
        // lookup that takes no theme.
        MainActivity.tvHome.setTextColor(getResources().getColor(R.color.orange1));
        MainActivity.tvSearch.setTextColor(getResources().getColor(R.color.white));
        MainActivity.tvComingSoon.setTextColor(getResources().getColor(R.color.white));
        MainActivity.tvWishlist.setTextColor(getResources().getColor(R.color.white));
        MainActivity.tvMore.setTextColor(getResources().getColor(R.color.white));

        // Constant.readNotification decides whether the notification marker is visible.
        if (Constant.readNotification) {
            MainActivity.ivReadNotification.setVisibility(View.VISIBLE);
        } else {
            MainActivity.ivReadNotification.setVisibility(View.GONE);
        }

        // Each section is drawn from the stored reply first and from the network second. The show
        // call runs synchronously with the stored reply, so that content appears at once, and the
        // request's listener redraws it later with fresh data. Requests from an earlier resume
        // that are still pending are not cancelled here, so the last reply to arrive wins.
        showTopBanner(PreferenceServices.getInstance().getTopBanner());
        topBanner();

        showPreviewMovies(PreferenceServices.getInstance().getPreviewMovies());
        previewMovies();

        // A stored mixed-row reply whose four arrays are empty hides that row until the fresh
        // reply arrives.
        showMultiplex(PreferenceServices.getInstance().getMultiplex());
        multiplex();

        showTrendingMovies(PreferenceServices.getInstance().getTrendingMovies());
        trendingMovies();

        showTopRatedMovies(PreferenceServices.getInstance().getTopRatedMovies());
        topRatedMovies();

        showNewArrival(PreferenceServices.getInstance().getNewArrival());
        newArrival();

        // The continue-watching row is also drawn from the stored reply first. Its show method
        // hides the row when that reply holds no entries.
        showContinueWatching(PreferenceServices.getInstance().getContinueWatching());
        continueWatching();

        showTopMovies(PreferenceServices.getInstance().getTopMovies());
        topMovies();

        showOriginalMovies(PreferenceServices.getInstance().getOriginalMovies());
        originalMovies();

        showTodayTrendingMovies(PreferenceServices.getInstance().getTodayTrendingMovies());
        todayTrendingMovies();

        showUpcomingMovies(PreferenceServices.getInstance().getUpcomingMovies());
        upcomingMovies();

        // The language list counts as successful only when its stored reply has status "true",
        // unlike its neighbours.
        showMoviesByLanguage(PreferenceServices.getInstance().getMoviesByLanguage());
        moviesByLanguage();

        showSeries(PreferenceServices.getInstance().getSeries());
        series();

        showTodayTrendingSeries(PreferenceServices.getInstance().getTodayTrendingSeries());
        todayTrendingSeries();

        showOriginalSeries(PreferenceServices.getInstance().getOriginalSeries());
        originalSeries();

        // On a bad stored reply the music row is hidden but keeps any adapter it already had.
        showMusic(PreferenceServices.getInstance().getMusic());
        music();

        showOriginalMusic(PreferenceServices.getInstance().getOriginalMusic());
        originalMusic();

        showTvSeries(PreferenceServices.getInstance().getTvSeries());
        tvSeries();

        // The new-category list comes last. Its show method toggles only the list, because it has
        // no header.
        showBestOfSimSim(PreferenceServices.getInstance().getBestOfSimSimMovies());
        bestOfSimSim();
    }

    /**
     * Tears down networking together with the view, so nothing queued for this view can still
     * write to it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels every pending request using a filter that accepts all of them. Volley skips
        // delivery for requests cancelled on the main thread, so no listener writes to destroyed
        // views.
        requestQueue.cancelAll(request -> true);
        // Stops the dispatcher threads. onCreateView builds a new queue for the next view, so this
        // one is never reused.
        requestQueue.stop();
    }
}
