/*
 * Shows a vertical list of upcoming titles by first rendering the JSON last cached in
 * PreferenceServices and then posting a network request; a reply is rendered and cached in turn,
 * so the list refreshes in place. showUpcomingMovies is the one parser for both sources: it builds
 * ComingSoon items with nested Genre and Actor lists and switches between the list and an error
 * text. onResume highlights the coming-soon tab in MainActivity's static bottom-bar views.
 * onDestroyView cancels and stops the queue that onCreateView created.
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
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selnetix.Activity.MainActivity;
import com.selnetix.Adapter.ComingSoonAdapter;
import com.selnetix.Model.Actor;
import com.selnetix.Model.ComingSoon;
import com.selnetix.Model.Genre;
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

public class ComingSoonFragment extends Fragment {

    private TextView tvError;
    private RecyclerView recyclerViewComingSoon;
    /**
     * Created fresh for each view in onCreateView and cancelled and stopped in onDestroyView, so a
     * recreated view gets a new queue.
     */
    private RequestQueue requestQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_coming_soon, container, false);
        // PreferenceServices needs this context before getInstance is used here and in the request
        // callbacks.
        PreferenceServices.init(getActivity());
        requestQueue = Volley.newRequestQueue(getActivity());

        // Must run before showUpcomingMovies, which writes to tvError and the RecyclerView.
        Initialize(v);

        // If the cached text is not JSON with status "200", the error text shows until the network
        // reply arrives.
        showUpcomingMovies(PreferenceServices.getInstance().getUpcomingMovies());
        // Only a reply replaces what the cache put on screen; when the request fails, the cached
        // display stays.
        upcomingMovies();

        return v;
    }

    private void Initialize(View v) {
        tvError = v.findViewById(R.id.tvError);
        recyclerViewComingSoon = v.findViewById(R.id.recyclerViewComingSoon);
        LinearLayoutManager movieLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerViewComingSoon.setLayoutManager(movieLayoutManager);
        // Fixed size lets RecyclerView skip re-measuring itself when the adapter changes. With
        // nested scrolling off, a scrolling parent handles the scroll.
        recyclerViewComingSoon.setHasFixedSize(true);
        recyclerViewComingSoon.setNestedScrollingEnabled(false);
    }

    private void upcomingMovies() {
        // POST whose form body comes from getParams below.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://moviehub.example/api/Users/comingsoon1",
                response -> {
                    showUpcomingMovies(response);

                    // Cached after rendering and whatever the status, so the next view creation
                    // first shows whatever the server last sent, including a non-200 payload.
                    PreferenceServices.getInstance().setUpcomingMovies(response);

                }, error -> {
            if (error instanceof NetworkError) {

            } else if (error instanceof ServerError) {

            } else if (error instanceof AuthFailureError) {

            } else if (error instanceof ParseError) {

            } else if (error instanceof TimeoutError) {

            }

        }){
            @Override
            protected Map<String, String> getParams() {
                // Values are read when Volley builds the request body, not when the request object
                // is created.
                Map<String, String> params = new HashMap<String, String>();
                params.put("country", PreferenceServices.getInstance().getCountryId());
                params.put("age_restriction", PreferenceServices.getInstance().getUserAgeRestriction());
                return params;
            }
        };
        // 30000 ms initial timeout and one retry. Volley grows the timeout by timeout ×
        // multiplier, so the retry waits 30000 + 30000 × 1.0 = 60000 ms, about 90 s in all before
        // the error callback.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        requestQueue.add(stringRequest);
    }

    /**
     * Parses one response and replaces the adapter. Any missing key or non-JSON input throws
     * JSONException, which discards the whole list instead of skipping one item.
     */
    private void showUpcomingMovies(String response) {
        boolean responseSuccess;
        List<ComingSoon> comingSoonList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(response);

            String status = object.getString("status");
            // Compared as text. getString turns a numeric 200 into "200", so either form matches.
            if (status.equals("200")) {
                responseSuccess = true;
                // Here and for genre_id and actorsid, the value is read as a string and parsed
                // again. This accepts either a real array or a string holding JSON array text.
                JSONArray jArrayValue = new JSONArray(object.getString("data"));
                for (int i = 0; i < jArrayValue.length(); i++) {
                    JSONObject jObjectsValue = jArrayValue.getJSONObject(i);

                    ComingSoon comingSoon = new ComingSoon();
                    comingSoon.setSoon_id(jObjectsValue.getString("soon_id"));
                    comingSoon.setComing_soon_thumb(jObjectsValue.getString("coming_soon_thumb"));
                    comingSoon.setComing_soon_post(jObjectsValue.getString("coming_soon_post"));
                    comingSoon.setTitle(jObjectsValue.getString("title"));
                    comingSoon.setDescription_short(jObjectsValue.getString("description_short"));
                    comingSoon.setDescription_long(jObjectsValue.getString("description_long"));
                    comingSoon.setYear(jObjectsValue.getString("year"));
                    comingSoon.setRating(jObjectsValue.getString("rating"));

                    JSONArray jsonArray = new JSONArray(jObjectsValue.getString("genre_id"));
                    List<Genre> genreList = new ArrayList<>();
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jObjectsValue1 = jsonArray.getJSONObject(j);

                        Genre genre = new Genre();
                        genre.setId(jObjectsValue1.getString("id"));
                        genre.setName(jObjectsValue1.getString("name"));
                        genreList.add(genre);
                    }
                    comingSoon.setGenreList(genreList);

                    JSONArray jsonArray1 = new JSONArray(jObjectsValue.getString("actorsid"));
                    List<Actor> actorList = new ArrayList<>();
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        JSONObject jObjectsValue1 = jsonArray1.getJSONObject(j);

                        Actor actor = new Actor();
                        actor.setId(jObjectsValue1.getString("id"));
                        actor.setName(jObjectsValue1.getString("name"));
                        actorList.add(actor);
                    }
                    comingSoon.setActorList(actorList);

                    // Duration and Type are capitalised in the payload; key lookup is
                    // case-sensitive.
                    comingSoon.setDuration(jObjectsValue.getString("Duration"));
                    comingSoon.setType(jObjectsValue.getString("Type"));
                    comingSoon.setFeatured(jObjectsValue.getString("featured"));
                    comingSoon.setKids_restriction(jObjectsValue.getString("kids_restriction"));
                    comingSoon.setTrailer_url(jObjectsValue.getString("trailer_url"));
                    comingSoon.setView(jObjectsValue.getString("view"));
                    comingSoon.setDate(jObjectsValue.getString("date"));
                    comingSoonList.add(comingSoon);
                }
            } else {
                responseSuccess = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            responseSuccess = false;
        }
        if (responseSuccess) {
            // A new adapter on each call, so the cached render and the network render each replace
            // the list outright.
            ComingSoonAdapter comingSoonAdapter = new ComingSoonAdapter(getActivity(), comingSoonList);
            recyclerViewComingSoon.setAdapter(comingSoonAdapter);
            recyclerViewComingSoon.setVisibility(View.VISIBLE);
            tvError.setVisibility(View.GONE);
        } else {
            // A non-200 network reply therefore hides a list that was shown from the cache.
            recyclerViewComingSoon.setAdapter(null);
            recyclerViewComingSoon.setVisibility(View.GONE);
            tvError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // These are static views on MainActivity and must already be set when this fragment
        // resumes.
        MainActivity.ivHome.setImageResource(R.drawable.icon_home_unselected);
        MainActivity.ivSearch.setImageResource(R.drawable.icon_search_unselected);
        MainActivity.ivComingSoon.setImageResource(R.drawable.icon_coming_soon_selected);
        MainActivity.ivWishlist.setImageResource(R.drawable.icon_wishlist_unselected);
        MainActivity.ivMore.setImageResource(R.drawable.icon_more_unselected);

        MainActivity.tvHome.setTextColor(getResources().getColor(R.color.white));
        MainActivity.tvSearch.setTextColor(getResources().getColor(R.color.white));
        MainActivity.tvComingSoon.setTextColor(getResources().getColor(R.color.orange1));
        MainActivity.tvWishlist.setTextColor(getResources().getColor(R.color.white));
        MainActivity.tvMore.setTextColor(getResources().getColor(R.color.white));

        // The notification dot is re-synced with the global flag on every resume.
        if (Constant.readNotification) {
            MainActivity.ivReadNotification.setVisibility(View.VISIBLE);
        } else {
            MainActivity.ivReadNotification.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The predicate matches every request, so no pending reply reaches showUpcomingMovies
        // after the views are gone; the queue is then stopped.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }
}
