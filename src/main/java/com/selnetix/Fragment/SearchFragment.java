/*
 * Runs a server-side search as the user types and lists the matches. Three triggers (text change,
 * the keyboard's done action and the search icon) each read and trim the field, cancel the last
 * request held in stringRequest, and call getSearchListingData. That method posts the term with
 * the user's settings, then fills the RecyclerView or shows "No Record" in tvError. One request
 * queue serves every search: it is built on the first search, then cancelled, stopped and cleared
 * in onDestroyView. onResume marks the search tab in MainActivity's static bottom bar.
 */
package com.selnetix.Fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.selnetix.Adapter.SearchAdapter;
import com.selnetix.Model.Genre;
import com.selnetix.Model.Search;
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

public class SearchFragment extends Fragment {

    /**
     * Latest request built by getSearchListingData, kept so the next trigger can cancel it before
     * it delivers a response to the views.
     */
    private StringRequest stringRequest;
    /**
     * Null until the first search and again after onDestroyView; the triggers use it as the sign
     * that stringRequest has been set.
     */
    private RequestQueue requestQueue;
    private EditText editTextSearch;
    private String stringSearch = "";
    private RecyclerView recyclerView;
    private TextView tvError;
    private SearchAdapter searchAdapter;
    /**
     * Replaced with a new list on each search; the response callback fills it and hands it to a
     * new adapter.
     */
    private List<Search> searchList;

    public SearchFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_search, container, false);

        PreferenceServices.init(getActivity());

        Initialize(v);

        return v;
    }

    private void Initialize(View v) {

        ImageView imageSearch = v.findViewById(R.id.imageSearch);
        tvError = v.findViewById(R.id.tvError);
        editTextSearch = v.findViewById(R.id.editTextSearch);
        recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);

        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Reads the field rather than s and trims it, so leading or trailing spaces never
                // reach the server and " a " counts as one character.
                stringSearch = editTextSearch.getText().toString().trim();
                // Only two or more characters start a search while typing: "a" sends nothing, "ab"
                // sends a request. Deleting back to one character sends nothing, so the last
                // results stay on screen.
                if (stringSearch.length() > 1) {
                    // The queue is created only inside getSearchListingData, after stringRequest
                    // is assigned, so a non-null queue means there is a request to cancel.
                    // Cancelling it lets only the newest term's response reach the list.
                    if (requestQueue != null)
                        stringRequest.cancel();
                    getSearchListingData(stringSearch);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Unlike typing, the done action searches with a term of any length, even an empty
                // one. Returning true consumes the action; other actions return false and get the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    stringSearch = editTextSearch.getText().toString().trim();
                    if (requestQueue != null)
                        stringRequest.cancel();
                    getSearchListingData(stringSearch);
                    return true;
                }
                return false;
            }
        });

        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the done action, the icon searches whatever text is present, with no length
                // check.
                stringSearch = editTextSearch.getText().toString().trim();
                if (requestQueue != null)
                    stringRequest.cancel();
                getSearchListingData(stringSearch);
            }
        });

    }

    /**
     * Builds and queues one POST search for the given term; Volley runs the response and error
     * callbacks on the main thread, where they update recyclerView and tvError.
     */
    private void getSearchListingData(final String stringSearch) {

        searchList = new ArrayList<>();

        stringRequest = new StringRequest(com.android.volley.Request.Method.POST, "https://cinema-app.example/api/Users/search", response -> {

            boolean responseSuccess;
            try {
                responseSuccess = false;
                JSONObject jsonRootObject = new JSONObject(response);

                // The status is a string compared case-insensitively with "200"; any other value
                // leaves responseSuccess false and ends in the "No Record" state.
                String status = jsonRootObject.getString("status");
                if (status.equalsIgnoreCase("200")) {

                    responseSuccess = true;
                    // data is fetched as a string and parsed again as an array; genre_id below is
                    // handled the same way, each of its elements being an object with id and name.
                    JSONArray jsonArray = new JSONArray(jsonRootObject.getString("data"));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jObjectsValue = jsonArray.getJSONObject(i);
                        Search search = new Search();

                        // Every key is read with getString, so one missing field in any item
                        // throws JSONException and the catch discards the whole result, including
                        // items already parsed.
                        search.setMedia_id(jObjectsValue.getString("media_id"));
                        search.setMedia_thumb(jObjectsValue.getString("media_thumb"));
                        search.setMedia_post(jObjectsValue.getString("media_post"));
                        search.setTitle(jObjectsValue.getString("title"));

                        JSONArray jsonArray1 = new JSONArray(jObjectsValue.getString("genre_id"));
                        List<Genre> genreList = new ArrayList<>();
                        for (int j = 0; j < jsonArray1.length(); j++) {
                            JSONObject jsonObject = jsonArray1.getJSONObject(j);
                            Genre genre = new Genre();
                            genre.setId(jsonObject.getString("id"));
                            genre.setName(jsonObject.getString("name"));
                            genreList.add(genre);
                        }

                        search.setGenreList(genreList);
                        search.setRating(jObjectsValue.getString("rating"));
                        search.setUrl(jObjectsValue.getString("url"));
                        search.setDura(jObjectsValue.getString("dura"));
                        search.setDescription(jObjectsValue.getString("description"));
                        search.setTrailer_url(jObjectsValue.getString("trailer_url"));
                        search.setType(jObjectsValue.getString("Type"));
                        search.setDate(jObjectsValue.getString("date"));

                        searchList.add(search);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                responseSuccess = false;
            }

            // Three outcomes end in "No Record": a 200 with an empty array, a non-200 status and a
            // parse failure. Only a 200 with at least one item shows the list.
            if (responseSuccess) {
                if (!searchList.isEmpty()) {
                    // A new adapter is made for each result rather than updating the previous one.
                    searchAdapter = new SearchAdapter(getActivity(), searchList);
                    recyclerView.setAdapter(searchAdapter);
                    tvError.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setAdapter(null);
                    tvError.setText("No Record");
                    tvError.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            } else {
                recyclerView.setAdapter(null);
                tvError.setText("No Record");
                tvError.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

        }, error -> {
            // Any Volley error, whatever its type, shows the same "No Record" state as an empty
            // result.
            recyclerView.setAdapter(null);
            tvError.setText("No Record");
            tvError.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError || error instanceof ParseError || error instanceof TimeoutError) {
            }
        }) {
            // Volley calls this when it builds the body, so the user, country and age values are
            // read from preferences at send time, not when the request was created.
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("search_key", stringSearch);
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                params.put("country", PreferenceServices.getInstance().getCountryId());

                // Kids mode overrides the user's stored age restriction with "1"; otherwise the
                // stored value is sent.
                if (Constant.isKidsSelected) {
                    params.put("age_restriction", "1");
                } else {
                    params.put("age_restriction", PreferenceServices.getInstance().getUserAgeRestriction());
                }

                return params;
            }
        };

        // 30 s timeout and at most one retry; Volley grows the timeout by itself times the 1.0
        // multiplier, so the retry may wait 60 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        // The first search creates the queue; later searches reuse it until the view is destroyed.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.ivHome.setImageResource(R.drawable.icon_home_unselected);
        MainActivity.ivSearch.setImageResource(R.drawable.icon_search_selected);
        MainActivity.ivComingSoon.setImageResource(R.drawable.icon_coming_soon_unselected);
        MainActivity.ivWishlist.setImageResource(R.drawable.icon_wishlist_unselected);
        MainActivity.ivMore.setImageResource(R.drawable.icon_more_unselected);

        MainActivity.tvHome.setTextColor(getResources().getColor(R.color.white));
        MainActivity.tvSearch.setTextColor(getResources().getColor(R.color.orange1));
        MainActivity.tvComingSoon.setTextColor(getResources().getColor(R.color.white));
        MainActivity.tvWishlist.setTextColor(getResources().getColor(R.color.white));
        MainActivity.tvMore.setTextColor(getResources().getColor(R.color.white));

        // The notification marker follows the global flag on every resume.
        if (Constant.readNotification) {
            MainActivity.ivReadNotification.setVisibility(View.VISIBLE);
        } else {
            MainActivity.ivReadNotification.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (requestQueue != null) {
            // The predicate matches every request, so pending searches are cancelled and their
            // callbacks never touch the destroyed views. Clearing the field makes the first search
            // after the view is recreated build a fresh queue.
            requestQueue.cancelAll(request -> true);
            requestQueue.stop();
            requestQueue = null;
        }
    }
}
