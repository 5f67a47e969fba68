/*
 * Shows a three-column grid of movies that the server returns for a genre id and movie id taken
 * from the launching intent. onCreate prepares the window, the progress dialog and the views, and
 * then calls getRelatedMovie. That method posts the two ids, plus the stored user, country and age
 * settings, through this activity's own Volley queue. The response listener parses each movie,
 * with its nested genre and actor lists, into a fresh list, then either hands the list to an
 * adapter or swaps the grid for the error text. A non-cancelable progress dialog stays up from
 * queuing until either listener runs, and onDestroy cancels and stops the queue.
 */
package com.selnetix.Activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.selnetix.Adapter.RelatedMovieAdapter1;
import com.selnetix.Model.Actor;
import com.selnetix.Model.Genre;
import com.selnetix.Model.RelatedMovies;
import com.selnetix.R;
import com.selnetix.Util.Constant;
import com.selnetix.Util.PreferenceServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener; only the back icon is registered with it, in Initialize.
 */
public class RelatedMoviesActivity extends AppCompatActivity implements View.OnClickListener {

    private ProgressDialog progressDialog;
    private TextView tvError;
    private RecyclerView recyclerViewRelatedMovies;
    private RequestQueue requestQueue;

    /**
     * Both ids come from the intent extras and are sent unchanged as the id and movie_id request
     * parameters; they keep their empty defaults only when there is no intent.
     */
    private String strGenreId = "",strMovieId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_related_movies);
        // Runs before getRelatedMovie, whose getParams reads the user id, country and age
        // restriction through PreferenceServices.getInstance().
        PreferenceServices.init(this);

        // One queue per activity, used only for the related-movie request and stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(RelatedMoviesActivity.this);

        // Clearing the translucent flag, drawing system bar backgrounds and laying out fullscreen
        // lets the content extend under the transparent status bar to the top edge.
        Window window = this.getWindow();
        View decor = this.getWindow().getDecorView();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        //noinspection deprecation
        window.setStatusBarColor(Color.TRANSPARENT);

        progressDialog = new ProgressDialog(RelatedMoviesActivity.this);
        // Not cancelable, so the user cannot dismiss it; only hideProgressDialog closes it, once
        // one of the listeners runs.
        progressDialog.setCancelable(false);

        if (getIntent() != null) {
            strGenreId = getIntent().getStringExtra("genreId");
            strMovieId = getIntent().getStringExtra("movieId");
        }

        // Views must be found before the request is queued, because both listeners write to
        // recyclerViewRelatedMovies and tvError.
        Initialize();
        getRelatedMovie();
    }

    private void Initialize() {
        ImageView ivBack = findViewById(R.id.ivBack);
        tvError = findViewById(R.id.tvError);
        recyclerViewRelatedMovies = findViewById(R.id.recyclerViewRelatedMovies);

        // Three movies per row; setHasFixedSize tells RecyclerView that changes in adapter content
        // do not alter the view's own size.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerViewRelatedMovies.setLayoutManager(layoutManager);
        recyclerViewRelatedMovies.setHasFixedSize(true);

        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back icon is registered, so any other id falls through with no effect.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling every queued or in-flight request first stops Volley from delivering
        // responses to listeners that would touch views of a destroyed activity; stop then ends
        // the queue's dispatcher threads.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }

    //get related movie
    private void getRelatedMovie() {
        // A new list for each call, captured by the response lambda and filled only inside it.
        List<RelatedMovies> relatedMoviesList = new ArrayList<>();
        // Shown before the request is queued and hidden first thing in both listeners.
        showProgressDialog();

        String strURL = "https://cinema-api.example/api/Users/moviebygenre";

        StringRequest request = new StringRequest(Request.Method.POST, strURL,
                response -> {
                    boolean success;
                    hideProgressDialog();
                    try {
                        JSONObject mainObj = new JSONObject(response);
                        // getString also turns a numeric 200 into "200"; any other status takes
                        // the error branch.
                        if (mainObj.getString("status").equals("200")) {
                            success = true;

                            // data is read as a string and parsed again, which works whether the
                            // server sends a JSON array or a string holding one; genre_id and
                            // actorsid below use the same pattern.
                            JSONArray mainArr = new JSONArray(mainObj.getString("data"));

                            for (int i = 0; i < mainArr.length(); i++) {
                                JSONObject resObj = mainArr.getJSONObject(i);

                                RelatedMovies objRelatedMovie = new RelatedMovies();
                                // Every key is read with getString, which throws on a missing key,
                                // so one absent field in any movie makes the catch discard the
                                // whole list and show the error text.
                                objRelatedMovie.setMovie_id(resObj.getString("movie_id"));
                                objRelatedMovie.setMovie_thumb(resObj.getString("movie_thumb"));
                                objRelatedMovie.setMovie_post(resObj.getString("movie_post"));
                                objRelatedMovie.setTitle(resObj.getString("title"));
                                objRelatedMovie.setDescription_short(resObj.getString("description_short"));
                                objRelatedMovie.setDescription_long(resObj.getString("description_long"));
                                objRelatedMovie.setYear(resObj.getString("year"));
                                objRelatedMovie.setRating(resObj.getString("rating"));

                                JSONArray arrGenre = new JSONArray(resObj.getString("genre_id"));
                                List<Genre> genreList = new ArrayList<>();
                                for (int j = 0; j < arrGenre.length(); j++) {
                                    JSONObject objGenre = arrGenre.getJSONObject(j);
                                    Genre objGen = new Genre();
                                    objGen.setId(objGenre.getString("id"));
                                    objGen.setName(objGenre.getString("name"));
                                    genreList.add(objGen);
                                }
                                objRelatedMovie.setGenreList(genreList);

                                JSONArray arrActor = new JSONArray(resObj.getString("actorsid"));
                                List<Actor> actorList = new ArrayList<>();
                                for (int j = 0; j < arrActor.length(); j++) {
                                    JSONObject objActor = arrActor.getJSONObject(j);
                                    Actor objAct = new Actor();
                                    objAct.setId(objActor.getString("id"));
                                    objAct.setName(objActor.getString("name"));
                                    actorList.add(objAct);
                                }
                                objRelatedMovie.setActorList(actorList);
                                objRelatedMovie.setDuration(resObj.getString("Duration"));
                                objRelatedMovie.setFeatured(resObj.getString("featured"));
                                objRelatedMovie.setKids_restriction(resObj.getString("kids_restriction"));
                                objRelatedMovie.setUrl(resObj.getString("url"));
                                objRelatedMovie.setView(resObj.getString("view"));
                                objRelatedMovie.setTrailer_url(resObj.getString("trailer_url"));
                                objRelatedMovie.setDate(resObj.getString("date"));

                                relatedMoviesList.add(objRelatedMovie);
                            }

                        } else {
                            success = false;
                        }
                    } catch (JSONException e) {
                        success = false;
                        e.printStackTrace();
                    }

                    // An empty data array still counts as success: the grid gets an adapter over
                    // zero items and the error text stays hidden.
                    if (success) {
                        RelatedMovieAdapter1 adapter = new RelatedMovieAdapter1(RelatedMoviesActivity.this, relatedMoviesList);
                        recyclerViewRelatedMovies.setAdapter(adapter);
                        recyclerViewRelatedMovies.setVisibility(View.VISIBLE);
                        tvError.setVisibility(View.GONE);
                    } else {
                        // Clearing the adapter drops any earlier list before the grid is hidden.
                        recyclerViewRelatedMovies.setAdapter(null);
                        recyclerViewRelatedMovies.setVisibility(View.GONE);
                        tvError.setVisibility(View.VISIBLE);
                    }
                }, error -> {
            // Every Volley failure, whatever its type, ends with the grid hidden and the error
            // text shown.
            hideProgressDialog();
            recyclerViewRelatedMovies.setVisibility(View.GONE);
            tvError.setVisibility(View.VISIBLE);
            if (error instanceof NetworkError) {
            } else if (error instanceof ServerError) {
            } else if (error instanceof AuthFailureError) {
            } else if (error instanceof ParseError) {
            } else if (error instanceof TimeoutError) {
            } else {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("id", strGenreId);
                params.put("movie_id", strMovieId);
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                params.put("country", PreferenceServices.getInstance().getCountryId());
                // In kids mode the age restriction is forced to "1"; otherwise the stored value
                // for the user is sent.
                if (Constant.isKidsSelected) {
                    params.put("age_restriction", "1");
                } else {
                    params.put("age_restriction", PreferenceServices.getInstance().getUserAgeRestriction());
                }
                return params;
            }
        };

        // The first attempt times out at 30 seconds and one retry is allowed. With the default
        // backoff multiplier of 1, the retry's timeout is 30000 + 30000 × 1 = 60000 ms, so an
        // unresponsive server can hold the dialog for about 90 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(request);
    }

    private void showProgressDialog() {
        // The isShowing check keeps a second call from showing the dialog again and reapplying the
        // layout.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            // The custom layout is set after show() because the dialog installs its own content
            // when first shown, which would replace a layout set earlier; the transparent window
            // background leaves only that layout visible.
            progressDialog.setContentView(R.layout.item_progress);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private void hideProgressDialog() {
        // Guarded, so calling it twice, or before any show, does nothing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
