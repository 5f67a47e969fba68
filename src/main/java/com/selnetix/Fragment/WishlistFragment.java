/*
 * Loads the stored user's wishlist and shows it as one vertical list. Each created view builds its
 * own request queue and immediately posts the user id. The response's data object holds four
 * arrays (movie, series, music and tvseries), which are mapped into Wishlist items in that order
 * and handed to a new WishlistAdapter. A non-200 status, a missing key or a network error hides
 * the list and shows tvError instead. onDestroyView cancels and stops the queue, so the wishlist
 * is fetched again whenever the view is recreated, and onResume marks the wishlist tab in
 * MainActivity's bottom bar.
 */
package com.selnetix.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selnetix.Activity.MainActivity;
import com.selnetix.Adapter.WishlistAdapter;
import com.selnetix.Model.Wishlist;
import com.selnetix.R;
import com.selnetix.Util.Constant;
import com.selnetix.Util.PreferenceServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WishlistFragment extends Fragment {

    /**
     * Target of the single load; only the callbacks in viewWishlist change its adapter and
     * visibility.
     */
    private RecyclerView recyclerViewWishlist;
    private RequestQueue requestQueue;
    /**
     * Shown in place of the list on every failure; its text is never set in this class, so it
     * shows whatever the layout gives it.
     */
    private TextView tvError;

    public WishlistFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_wishlist, container, false);

        // Preferences are initialised before viewWishlist, whose getParams reads the user id from
        // them.
        PreferenceServices.init(getActivity());
        // One queue per created view, stopped with it. It is built before viewWishlist runs, since
        // that method adds to it straight away.
        requestQueue = Volley.newRequestQueue(getActivity());

        // Initialize must assign the view fields before the request can complete, since both
        // callbacks use them.
        Initialize(v);

        viewWishlist();

        return v;
    }

    private void Initialize(View v) {

        tvError = v.findViewById(R.id.tvError);
        recyclerViewWishlist = v.findViewById(R.id.recyclerViewWishlist);
        recyclerViewWishlist.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerViewWishlist.setHasFixedSize(true);
        // With nested scrolling off, the list does not pass its scroll events to a scrolling
        // parent.
        recyclerViewWishlist.setNestedScrollingEnabled(false);
    }

    /**
     * Posts one wishlist request and builds the combined list in its response. It is called once
     * per onCreateView, so the list is not refreshed while the view stays alive.
     */
    private void viewWishlist() {

        // Local to this call and filled in category order: with 2 movies, 1 series, 0 music and 3
        // tvseries items, positions 0–1 are movies, 2 is the series and 3–5 are the tv series.
        List<Wishlist> wishlistList = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, "https://cinema-app.example/api/Users/viewwishlist", response -> {
            try {
                JSONObject jsonRootObject = new JSONObject(response);

                String status = jsonRootObject.getString("status");
                // The status is a string compared case-insensitively with "200"; any other value
                // takes the else branch and shows tvError.
                if (status.equalsIgnoreCase("200")) {

                    // Unlike the search reply, data here is an object, and all four arrays must be
                    // present. getJSONArray throws on a missing key, and the catch then hides the
                    // whole list, even categories already parsed.
                    JSONObject jsonDataObject = jsonRootObject.getJSONObject("data");

                    JSONArray movieArray = jsonDataObject.getJSONArray("movie");
                    for (int i = 0; i < movieArray.length(); i++) {
                        JSONObject jsonObject = movieArray.getJSONObject(i);

                        Wishlist wishlist = new Wishlist();
                        // Movie entries use the media_ keys and short_/long_description. All are
                        // read with getString, so one absent key in any item fails the whole load.
                        wishlist.setMedia_id(jsonObject.getString("media_id"));
                        wishlist.setMedia_thumb(jsonObject.getString("media_thumb"));
                        wishlist.setMedia_post(jsonObject.getString("media_post"));
                        wishlist.setTitle(jsonObject.getString("title"));
                        wishlist.setRating(jsonObject.getString("rating"));
                        wishlist.setTrailer_url(jsonObject.getString("trailer_url"));
                        wishlist.setDura(jsonObject.getString("dura"));
                        wishlist.setShort_description(jsonObject.getString("short_description"));
                        wishlist.setLong_description(jsonObject.getString("long_description"));
                        wishlist.setType(jsonObject.getString("Type"));
                        wishlist.setComing_soon(jsonObject.getString("coming_soon"));
                        wishlist.setDate(jsonObject.getString("date"));
                        wishlist.setPrice(jsonObject.getString("price"));
                        wishlist.setCurrency(jsonObject.getString("currency"));
                        wishlist.setCurrency_symbol(jsonObject.getString("currency_symbol"));
                        wishlist.setUrl(jsonObject.getString("url"));
                        wishlist.setView(jsonObject.getString("view"));
                        wishlistList.add(wishlist);
                    }

                    JSONArray seriesArray = jsonDataObject.getJSONArray("series");
                    for (int i = 0; i < seriesArray.length(); i++) {
                        JSONObject jsonObject = seriesArray.getJSONObject(i);

                        Wishlist wishlist = new Wishlist();
                        // Series entries carry series_ keys and description_short/long, which are
                        // mapped onto the same Wishlist fields as movies so the adapter sees one
                        // shape.
                        wishlist.setMedia_id(jsonObject.getString("series_id"));
                        wishlist.setMedia_thumb(jsonObject.getString("series_thumb"));
                        wishlist.setMedia_post(jsonObject.getString("series_post"));
                        wishlist.setTitle(jsonObject.getString("title"));
                        wishlist.setRating(jsonObject.getString("rating"));
                        wishlist.setTrailer_url(jsonObject.getString("trailer_url"));
                        // The series reply has no duration or url, so both fields are set to the
                        // empty string rather than left unset.
                        wishlist.setDura("");
                        wishlist.setShort_description(jsonObject.getString("description_short"));
                        wishlist.setLong_description(jsonObject.getString("description_long"));
                        wishlist.setType(jsonObject.getString("Type"));
                        wishlist.setComing_soon(jsonObject.getString("coming_soon"));
                        wishlist.setDate(jsonObject.getString("date"));
                        wishlist.setPrice(jsonObject.getString("price"));
                        wishlist.setCurrency(jsonObject.getString("currency"));
                        wishlist.setCurrency_symbol(jsonObject.getString("currency_symbol"));
                        wishlist.setUrl("");
                        wishlist.setView(jsonObject.getString("view"));
                        wishlistList.add(wishlist);
                    }

                    JSONArray musicArray = jsonDataObject.getJSONArray("music");
                    for (int i = 0; i < musicArray.length(); i++) {
                        JSONObject jsonObject = musicArray.getJSONObject(i);

                        Wishlist wishlist = new Wishlist();
                        // Music is parsed with the same keys as a movie entry.
                        wishlist.setMedia_id(jsonObject.getString("media_id"));
                        wishlist.setMedia_thumb(jsonObject.getString("media_thumb"));
                        wishlist.setMedia_post(jsonObject.getString("media_post"));
                        wishlist.setTitle(jsonObject.getString("title"));
                        wishlist.setRating(jsonObject.getString("rating"));
                        wishlist.setTrailer_url(jsonObject.getString("trailer_url"));
                        wishlist.setUrl(jsonObject.getString("url"));
                        wishlist.setDura(jsonObject.getString("dura"));
                        wishlist.setShort_description(jsonObject.getString("short_description"));
                        wishlist.setLong_description(jsonObject.getString("long_description"));
                        wishlist.setType(jsonObject.getString("Type"));
                        wishlist.setComing_soon(jsonObject.getString("coming_soon"));
                        wishlist.setDate(jsonObject.getString("date"));
                        wishlist.setPrice(jsonObject.getString("price"));
                        wishlist.setCurrency(jsonObject.getString("currency"));
                        wishlist.setCurrency_symbol(jsonObject.getString("currency_symbol"));
                        wishlist.setView(jsonObject.getString("view"));
                        wishlistList.add(wishlist);
                    }

                    JSONArray tvseriesArray = jsonDataObject.getJSONArray("tvseries");
                    for (int i = 0; i < tvseriesArray.length(); i++) {
                        JSONObject jsonObject = tvseriesArray.getJSONObject(i);

                        Wishlist wishlist = new Wishlist();
                        // tvseries entries use the same keys as series and likewise get an empty
                        // url and duration.
                        wishlist.setMedia_id(jsonObject.getString("series_id"));
                        wishlist.setMedia_thumb(jsonObject.getString("series_thumb"));
                        wishlist.setMedia_post(jsonObject.getString("series_post"));
                        wishlist.setTitle(jsonObject.getString("title"));
                        wishlist.setRating(jsonObject.getString("rating"));
                        wishlist.setTrailer_url(jsonObject.getString("trailer_url"));
                        wishlist.setUrl("");
                        wishlist.setDura("");
                        wishlist.setShort_description(jsonObject.getString("description_short"));
                        wishlist.setLong_description(jsonObject.getString("description_long"));
                        wishlist.setType(jsonObject.getString("Type"));
                        wishlist.setComing_soon(jsonObject.getString("coming_soon"));
                        wishlist.setDate(jsonObject.getString("date"));
                        wishlist.setPrice(jsonObject.getString("price"));
                        wishlist.setCurrency(jsonObject.getString("currency"));
                        wishlist.setCurrency_symbol(jsonObject.getString("currency_symbol"));
                        wishlist.setView(jsonObject.getString("view"));
                        wishlistList.add(wishlist);
                    }

                    // A 200 reply with all four arrays empty still lands here: an empty adapter is
                    // shown and tvError stays hidden.
                    WishlistAdapter wishlistAdapter = new WishlistAdapter(getActivity(), wishlistList);
                    recyclerViewWishlist.setAdapter(wishlistAdapter);
                    recyclerViewWishlist.setVisibility(View.VISIBLE);
                    tvError.setVisibility(View.GONE);

                } else {
                    recyclerViewWishlist.setAdapter(null);
                    recyclerViewWishlist.setVisibility(View.GONE);
                    tvError.setVisibility(View.VISIBLE);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // A parse failure at any point leaves wishlistList partly filled, but that list is
                // dropped; the view ends in the same state as a non-200 status.
                recyclerViewWishlist.setAdapter(null);
                recyclerViewWishlist.setVisibility(View.GONE);
                tvError.setVisibility(View.VISIBLE);
            }

        }, error -> {
            // Every Volley error, of any type, ends in the same hidden-list state as a bad status.
            recyclerViewWishlist.setAdapter(null);
            recyclerViewWishlist.setVisibility(View.GONE);
            tvError.setVisibility(View.VISIBLE);
            if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError || error instanceof ParseError || error instanceof TimeoutError) {
            }
        }) {
            // Called by Volley while it builds the body, so the user id is read at send time; it
            // is the only parameter.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                return params;
            }
        };

        // 30 s timeout and at most one retry; with a multiplier of 1.0, the retry's timeout grows
        // to 60 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        requestQueue.add(stringRequest);
    }

    @Override
    public void onResume() {
        // Runs on every return to the foreground, so the bottom bar marks wishlist as selected
        // with an orange1 label and the other tabs as unselected and white. It relies on
        // MainActivity's static views being set.
        super.onResume();
        MainActivity.ivHome.setImageResource(R.drawable.icon_home_unselected);
        MainActivity.ivSearch.setImageResource(R.drawable.icon_search_unselected);
        MainActivity.ivComingSoon.setImageResource(R.drawable.icon_coming_soon_unselected);
        MainActivity.ivWishlist.setImageResource(R.drawable.icon_wishlist_selected);
        MainActivity.ivMore.setImageResource(R.drawable.icon_more_unselected);

        MainActivity.tvHome.setTextColor(getResources().getColor(R.color.white));
        MainActivity.tvSearch.setTextColor(getResources().getColor(R.color.white));
        MainActivity.tvComingSoon.setTextColor(getResources().getColor(R.color.white));
        MainActivity.tvWishlist.setTextColor(getResources().getColor(R.color.orange1));
        MainActivity.tvMore.setTextColor(getResources().getColor(R.color.white));

        // The notification marker follows the global flag each time the tab is shown.
        if (Constant.readNotification) {
            MainActivity.ivReadNotification.setVisibility(View.VISIBLE);
        } else {
            MainActivity.ivReadNotification.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels every pending request so no callback reaches the destroyed views, then stops the
        // queue's threads. The field keeps the stopped queue until the next onCreateView replaces
        // it.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }
}
