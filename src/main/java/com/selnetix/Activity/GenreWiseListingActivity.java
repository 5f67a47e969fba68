/*
 * Shows the titles of one content category one genre at a time, and lets the user switch genre
 * from a popup. On creation the category string from the launching intent picks the header label
 * and a pair of endpoints. A first POST fills genreCountList with the category's genres and
 * counts; when that list is not empty, a second POST loads the titles of its first genre into a
 * RecyclerView. Tapping the genre header opens a dialog listing genreCountList, and tapping an
 * entry repeats the second request for that genre. Both requests share one Volley queue, the same
 * user, country and age-restriction parameters, and one progress dialog that the genre request
 * opens and the title request closes.
 */
package com.selnetix.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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
import com.selnetix.Model.GenreCount;
import com.selnetix.Model.GenreWiseList;
import com.selnetix.R;
import com.selnetix.Util.Constant;
import com.selnetix.Util.PreferenceServices;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the back arrow and the genre header. Both adapters are inner
 * classes so they can reach the activity's views, its popup dialog and genreWiseList.
 */
public class GenreWiseListingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Category key from the intent. It is compared against tvseries, series, movies and music to
     * choose the label, both endpoints, the JSON keys read and the type code stored on each title.
     */
    private String strCategoryName = "";
    private RequestQueue requestQueue;
    private TextView tvGenre,tvError;
    private RecyclerView recyclerViewGenreWiseList;
    /**
     * Genres of the current category in server order. Each genreCount call rebuilds it; the popup
     * lists it, and its first entry seeds the first title request.
     */
    private List<GenreCount> genreCountList;
    /**
     * Kept as a field so a genre row's click handler can dismiss the dialog that holds it. Every
     * header tap creates a new dialog here.
     */
    private Dialog popupDialog;
    /**
     * Single shared loading indicator, only opened and closed through the guarded helpers at the
     * end of the class.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_genre_wise_listing);

        // Must run before the request parameters call PreferenceServices.getInstance.
        PreferenceServices.init(this);
        requestQueue = Volley.newRequestQueue(this);

        // Lets content draw under a transparent status bar. The translucent flag is cleared so the
        // bar colour takes effect, and LAYOUT_FULLSCREEN extends the layout behind the bar.
        Window w = getWindow();
        View v = getWindow().getDecorView();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        w.setStatusBarColor(Color.TRANSPARENT);

        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the back key cannot dismiss the spinner while a request is pending.
        progressDialog.setCancelable(false);

        //Intent Data
        if(getIntent()!=null) {
            strCategoryName = getIntent().getStringExtra("categoryName");
        }

        // Views must be bound before genreCount runs, because its callbacks write to tvGenre,
        // tvError and the list.
        Initialize();

        genreCount();
    }

    private void Initialize(){
        ImageView ivBack = findViewById(R.id.ivBack);
        TextView tvCategory = findViewById(R.id.tvCategory);
        // This label match is case-sensitive, unlike the case-insensitive endpoint choice below. A
        // value such as "Movies" still gets the movies endpoints but leaves the label text
        // unchanged.
        if(strCategoryName.equals("tvseries")){
            tvCategory.setText("TV Series");
        }else if(strCategoryName.equals("series")){
            tvCategory.setText("Series");
        }else if(strCategoryName.equals("movies")){
            tvCategory.setText("Movies");
        }else if(strCategoryName.equals("music")){
            tvCategory.setText("Music");
        }
        tvGenre = findViewById(R.id.tvGenre);
        tvError = findViewById(R.id.tvError);
        recyclerViewGenreWiseList = findViewById(R.id.recyclerViewGenreWiseList);
        // Vertical list. Each title response installs a new adapter rather than changing the item
        // count of an existing one.
        recyclerViewGenreWiseList.setLayoutManager(new LinearLayoutManager(GenreWiseListingActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerViewGenreWiseList.setHasFixedSize(true);
        ivBack.setOnClickListener(this);
        tvGenre.setOnClickListener(this);
    }

    /**
     * Loads the genre list for the category and then chains into genreWiseList for the first
     * genre. The progress dialog opened here is closed either on failure or at the end of the
     * title request.
     */
    private void genreCount(){
        String url = "";
        // Case-insensitive, so "tvseries" and "TVSeries" choose the same endpoint.
        if(strCategoryName.equalsIgnoreCase("tvseries")) {
            url = "https://streaming.example/api/Users/genrecounttvseries";
        }else if(strCategoryName.equalsIgnoreCase("series")) {
            url = "https://streaming.example/api/Users/genrecountseries";
        }else if(strCategoryName.equalsIgnoreCase("movies")) {
            url = "https://streaming.example/api/Users/genrecountmovies";
        }else if(strCategoryName.equalsIgnoreCase("music")) {
            url = "https://streaming.example/api/Users/genrecountmusic";
        }

        showProgressDialog();
        // Replaced before the request is sent. The popup reads this field, so until the response
        // arrives it sees an empty list and dismisses itself.
        genreCountList = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    try {
                        JSONObject mainObject = new JSONObject(response);
                        // org.json's getString turns a numeric status into text, so both 200 and
                        // "200" pass this check. Any other status leaves the list empty.
                        if (mainObject.getString("status").equalsIgnoreCase("200")) {
                            //Common Data
                            JSONArray jsonGenreArray = new JSONArray(mainObject.getString("data"));
                            for (int i = 0; i < jsonGenreArray.length(); i++) {
                                JSONObject jsonGenreObject = jsonGenreArray.getJSONObject(i);
                                GenreCount genreCount = new GenreCount();
                                // Only the first genre also sets the header text, matching the
                                // genre whose titles are loaded next. Both branches fill the model
                                // the same way.
                                if(i == 0) {
                                    tvGenre.setText(jsonGenreObject.getString("name"));
                                    genreCount.setGenre_id(jsonGenreObject.getString("genre_id"));
                                    genreCount.setName(jsonGenreObject.getString("name"));
                                    genreCount.setCount(jsonGenreObject.getString("count"));
                                }else {
                                    genreCount.setGenre_id(jsonGenreObject.getString("genre_id"));
                                    genreCount.setName(jsonGenreObject.getString("name"));
                                    genreCount.setCount(jsonGenreObject.getString("count"));
                                }
                                genreCountList.add(genreCount);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideProgressDialog();
                    }
                    // Runs even after a JSONException. Genres parsed before the failure are kept,
                    // so a partial list still loads its first genre, and the spinner is hidden and
                    // left closed. With an empty list no title request is made, and the spinner is
                    // closed here.
                    if(!genreCountList.isEmpty()) {
                        //Genre Wise List Api
                        genreWiseList(genreCountList.get(0).getGenre_id());
                    } else {
                        hideProgressDialog();
                    }
                },
                error -> {
                    // On any Volley failure the spinner closes and the error text is shown. The
                    // typed branches below take no further action.
                    hideProgressDialog();
                    tvError.setVisibility(View.VISIBLE);
                    if (error instanceof NetworkError) {

                    } else if (error instanceof ServerError) {

                    } else if (error instanceof AuthFailureError) {

                    } else if (error instanceof ParseError) {

                    } else if (error instanceof TimeoutError) {

                    }
                }) {
            // Sent form-encoded in the POST body. Every value is read from preferences each time
            // the request is built.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                params.put("country", PreferenceServices.getInstance().getCountryId());
                // Kids mode overrides the stored user setting and always sends an age restriction
                // of "1".
                if (Constant.isKidsSelected) {
                    params.put("age_restriction", "1");
                } else {
                    params.put("age_restriction", PreferenceServices.getInstance().getUserAgeRestriction());
                }
                return params;
            }
        };
        // Waits 30000 ms and retries once. With a backoff multiplier of 1.0, Volley doubles the
        // timeout, so the retry waits 60000 ms before the error callback fires.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        requestQueue.add(stringRequest);
    }

    /**
     * Fetches the titles of one genre and replaces the list's adapter. It never opens the spinner
     * itself: when called from genreCount it closes the one opened there, and when called from the
     * popup it shows no spinner.
     */
    private void genreWiseList(String genre_id){
        String url = "";
        if(strCategoryName.equalsIgnoreCase("tvseries")) {
            url = "https://streaming.example/api/Users/tvseriesbygenrenew";
        }else if(strCategoryName.equalsIgnoreCase("series")) {
            url = "https://streaming.example/api/Users/seriesbygenrenew";
        }else if(strCategoryName.equalsIgnoreCase("movies")) {
            url = "https://streaming.example/api/Users/moviebygenrenew";
        }else if(strCategoryName.equalsIgnoreCase("music")) {
            url = "https://streaming.example/api/Users/musicbygenrenew";
        }

        // A new list per call, owned only by the adapter built from this response, so an older
        // adapter's data is never modified.
        List<GenreWiseList> genreWiseLists = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            // Becomes true only when the status is 200 and every entry parses. A JSONException
            // midway discards the partly built list.
            boolean success = false;
            try {
                JSONObject mainObject = new JSONObject(response);
                if (mainObject.getString("status").equalsIgnoreCase("200")) {
                    success = true;
                    JSONArray jsonArray = new JSONArray(mainObject.getString("data"));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        GenreWiseList genreWiseList = new GenreWiseList();
                        // Each category uses different id and image keys, and gets a type code
                        // that the row click handler uses for routing: tvseries is 5, series is 2,
                        // movies is 1 and music is 3.
                        if(strCategoryName.equalsIgnoreCase("tvseries")) {
                            genreWiseList.setId(jsonObject.getString("series_id"));
                            genreWiseList.setThumb(jsonObject.getString("series_thumb"));
                            genreWiseList.setPost(jsonObject.getString("series_post"));
                            genreWiseList.setTitle(jsonObject.getString("title"));
                            genreWiseList.setDescription_short(jsonObject.getString("description_short"));
                            genreWiseList.setDescription_long(jsonObject.getString("description_long"));
                            genreWiseList.setType("5");
                            genreWiseList.setPrice(jsonObject.getString("price"));
                            genreWiseList.setCurrency(jsonObject.getString("currency"));
                            genreWiseList.setCurrency_symbol(jsonObject.getString("currency_symbol"));
                        }else if(strCategoryName.equalsIgnoreCase("series")) {
                            genreWiseList.setId(jsonObject.getString("series_id"));
                            genreWiseList.setThumb(jsonObject.getString("series_thumb"));
                            genreWiseList.setPost(jsonObject.getString("series_post"));
                            genreWiseList.setTitle(jsonObject.getString("title"));
                            genreWiseList.setDescription_short(jsonObject.getString("description_short"));
                            genreWiseList.setDescription_long(jsonObject.getString("description_long"));
                            genreWiseList.setType("2");
                            genreWiseList.setPrice(jsonObject.getString("price"));
                            genreWiseList.setCurrency(jsonObject.getString("currency"));
                            genreWiseList.setCurrency_symbol(jsonObject.getString("currency_symbol"));
                        }else if(strCategoryName.equalsIgnoreCase("movies")) {
                            genreWiseList.setId(jsonObject.getString("movie_id"));
                            genreWiseList.setThumb(jsonObject.getString("movie_thumb"));
                            genreWiseList.setPost(jsonObject.getString("movie_post"));
                            genreWiseList.setTitle(jsonObject.getString("title"));
                            genreWiseList.setDescription_short(jsonObject.getString("description_short"));
                            genreWiseList.setDescription_long(jsonObject.getString("description_long"));
                            genreWiseList.setType("1");
                            genreWiseList.setPrice(jsonObject.getString("price"));
                            genreWiseList.setCurrency(jsonObject.getString("currency"));
                            genreWiseList.setCurrency_symbol(jsonObject.getString("currency_symbol"));
                        }else if(strCategoryName.equalsIgnoreCase("music")) {
                            // Music rows are read with the movie_ keys, not a music-specific set.
                            genreWiseList.setId(jsonObject.getString("movie_id"));
                            genreWiseList.setThumb(jsonObject.getString("movie_thumb"));
                            genreWiseList.setPost(jsonObject.getString("movie_post"));
                            genreWiseList.setTitle(jsonObject.getString("title"));
                            genreWiseList.setDescription_short(jsonObject.getString("description_short"));
                            genreWiseList.setDescription_long(jsonObject.getString("description_long"));
                            genreWiseList.setType("3");
                            genreWiseList.setPrice(jsonObject.getString("price"));
                            genreWiseList.setCurrency(jsonObject.getString("currency"));
                            genreWiseList.setCurrency_symbol(jsonObject.getString("currency_symbol"));
                        }
                        genreWiseLists.add(genreWiseList);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                hideProgressDialog();
                success = false;
            }

            // A 200 response with an empty data array still counts as success. It shows an empty
            // list and hides the error text.
            if (success) {
                GenreWiseListAdapter genreWiseListAdapter = new GenreWiseListAdapter(GenreWiseListingActivity.this, genreWiseLists);
                recyclerViewGenreWiseList.setAdapter(genreWiseListAdapter);
                tvError.setVisibility(View.GONE);
                recyclerViewGenreWiseList.setVisibility(View.VISIBLE);
            } else {
                tvError.setVisibility(View.VISIBLE);
                // Clearing the adapter drops rows left from a previously selected genre, so stale
                // titles do not stay visible under the error text.
                recyclerViewGenreWiseList.setAdapter(null);
                recyclerViewGenreWiseList.setVisibility(View.GONE);
            }
            // Closes the spinner opened by genreCount. It does nothing when none is showing, so it
            // is harmless after a call from the popup or after the catch block.
            hideProgressDialog();
        },
        error -> {
            // Same reset as the unsuccessful branch above: error shown, old rows removed and the
            // list hidden.
            hideProgressDialog();
            tvError.setVisibility(View.VISIBLE);
            recyclerViewGenreWiseList.setAdapter(null);
            recyclerViewGenreWiseList.setVisibility(View.GONE);
            if (error instanceof NetworkError) {
            } else if (error instanceof ServerError) {
            } else if (error instanceof AuthFailureError) {
            } else if (error instanceof ParseError) {
            } else if (error instanceof TimeoutError) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                // The selected genre's id. The user, country and age parameters match those sent
                // by genreCount.
                params.put("id", genre_id);
                params.put("country", PreferenceServices.getInstance().getCountryId());
                if (Constant.isKidsSelected) {
                    params.put("age_restriction", "1");
                } else {
                    params.put("age_restriction", PreferenceServices.getInstance().getUserAgeRestriction());
                }
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        requestQueue.add(stringRequest);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id, since one listener serves both the back arrow and the genre
        // header.
        switch (v.getId()) {
            case R.id.ivBack:
                //Backpress Event
                finish();
                break;

            case R.id.tvGenre:
                popupGenreList();
                break;
        }
    }

    private void popupGenreList(){
        // Builds a new untitled dialog on every tap. A tap outside it dismisses it.
        popupDialog = new Dialog(this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        View layout = inflater.inflate(R.layout.popup_genre_list, null);
        popupDialog.setCanceledOnTouchOutside(true);
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout relativeLayout = layout.findViewById(R.id.relativeLayout);
        RecyclerView recyclerViewGenreList = layout.findViewById(R.id.recyclerViewGenreList);
        recyclerViewGenreList.setLayoutManager(new LinearLayoutManager(GenreWiseListingActivity.this, LinearLayoutManager.VERTICAL, false));

        // Zero padding and margins plus a transparent window background leave only the inflated
        // layout's own background visible.
        relativeLayout.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        relativeLayout.setLayoutParams(lp);
        popupDialog.setContentView(layout);
        popupDialog.getWindow().setGravity(Gravity.CENTER);
        final WindowManager.LayoutParams params = popupDialog.getWindow().getAttributes();
        popupDialog.getWindow().setAttributes(params);
        popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupDialog.show();

        // The dialog is shown first and then closed at once when no genres have loaded, so the tap
        // has no visible effect before genreCount succeeds.
        if(genreCountList.isEmpty()){
            popupDialog.dismiss();
        }else {
            //Genre List
            GenreListAdapter genreListAdapter = new GenreListAdapter(getApplicationContext(), genreCountList);
            // The adapter holds the same list object as the activity's field at the moment of the
            // tap, so it shows the genres genreCount last stored.
            recyclerViewGenreList.setAdapter(genreListAdapter);
        }
    }
    /**
     * Binds title rows and routes taps to a details screen chosen by each row's type code. The
     * activity is passed as context, so startActivity needs no new-task flag.
     */
    public class GenreWiseListAdapter extends RecyclerView.Adapter<GenreWiseListAdapter.MyViewHolder> {

        private List<GenreWiseList> genreWiseLists;
        private Context context;

        public GenreWiseListAdapter(Context context, List<GenreWiseList> genreWiseLists) {
            this.context = context;
            this.genreWiseLists = genreWiseLists;
        }

        /**
         * Caches the row's views once per inflated row so binding does not search the view tree
         * again.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tvTitle, tvShortDescription, tvLongDescription;
            ImageView ivThumbnail;

            MyViewHolder(View view) {
                super(view);

                tvTitle = view.findViewById(R.id.tvTitle);
                tvShortDescription = view.findViewById(R.id.tvShortDescription);
                tvLongDescription = view.findViewById(R.id.tvLongDescription);
                ivThumbnail = view.findViewById(R.id.ivThumbnail);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_genre_wise_list, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            // Short and long descriptions are both bound as plain text.
            holder.tvTitle.setText(genreWiseLists.get(position).getTitle());
            holder.tvShortDescription.setText(genreWiseLists.get(position).getDescription_short());
            holder.tvLongDescription.setText(genreWiseLists.get(position).getDescription_long());

            // An empty thumb string skips Picasso, so it is never asked to load an empty path, and
            // the view keeps whatever image it already has.
            if (!genreWiseLists.get(position).getThumb().isEmpty()) {
                Picasso.with(context).load(genreWiseLists.get(position).getThumb()).fit().into(holder.ivThumbnail);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A stored user id of "1" sends the user to sign-up whatever the title's type.
                    // Only other ids reach the details screens.
                    if (PreferenceServices.getInstance().getUserId().equalsIgnoreCase("1")) {
                        context.startActivity(new Intent(context, SignUpActivity.class));
                    } else if (genreWiseLists.get(position).getType().equalsIgnoreCase("1")) {
                        // Type 1 comes only from the movies category and carries the id under the
                        // key movieId.
                        context.startActivity(new Intent(context, MovieDetailsActivity.class)
                                .putExtra("movieId", genreWiseLists.get(position).getId()));
                    } else if (genreWiseLists.get(position).getType().equalsIgnoreCase("2")) {
                        // Types 2 and 5 open the same series screen. The type is passed along as
                        // seriesType so that screen can tell series from TV series.
                        context.startActivity(new Intent(context, SeriesDetailsActivity.class)
                                .putExtra("seriesId", genreWiseLists.get(position).getId())
                                .putExtra("seriesType", genreWiseLists.get(position).getType()));
                    } else if (genreWiseLists.get(position).getType().equalsIgnoreCase("3")) {
                        // Music titles open with comingSoon fixed to "0".
                        context.startActivity(new Intent(context, MusicDetailsActivity.class)
                                .putExtra("musicId", genreWiseLists.get(position).getId())
                                .putExtra("comingSoon","0"));
                    } else if (genreWiseLists.get(position).getType().equalsIgnoreCase("5")) {
                        context.startActivity(new Intent(context, SeriesDetailsActivity.class)
                                .putExtra("seriesId", genreWiseLists.get(position).getId())
                                .putExtra("seriesType", genreWiseLists.get(position).getType()));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return genreWiseLists.size();
        }
    }

    /**
     * Lists genres with their title counts inside the popup. Tapping one reloads the title list
     * for that genre.
     */
    public class GenreListAdapter extends RecyclerView.Adapter<GenreListAdapter.MyViewHolder> {

        private List<GenreCount> genreCountList;
        private Context context;

        public GenreListAdapter(Context context, List<GenreCount> genreCountList) {
            this.context = context;
            this.genreCountList = genreCountList;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tvGenre;

            MyViewHolder(View view) {
                super(view);

                tvGenre = view.findViewById(R.id.tvGenre);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_genre_list, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            // Shows the name followed by its count in brackets, for example a genre named Drama
            // with count 12 appears as "Drama (12)".
            holder.tvGenre.setText(genreCountList.get(position).getName() + " (" + genreCountList.get(position).getCount() + ")");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // popupDialog is the activity field set by the last popupGenreList call, which
                    // is the dialog containing this row.
                    popupDialog.dismiss();
                    // tvGenre here resolves to the activity's header, not the holder field of the
                    // same name. It is updated before the request, so the header changes even if
                    // the load fails.
                    tvGenre.setText(genreCountList.get(position).getName());
                    genreWiseList(genreCountList.get(position).getGenre_id());
                }
            });
        }

        @Override
        public int getItemCount() {
            return genreCountList.size();
        }
    }

    private void showProgressDialog() {
        // Guards against a second show while a request is already running.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            // Called after show because a ProgressDialog installs its own layout on first show,
            // which would replace a view set earlier. The transparent window leaves only the
            // custom spinner layout visible.
            progressDialog.setContentView(R.layout.item_progress);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private void hideProgressDialog() {
        // Checking isShowing makes repeated calls from the success, catch and error paths
        // harmless.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling every queued or running request stops Volley from delivering callbacks that
        // would touch this activity's views after destruction. stop then halts the queue's
        // dispatcher threads.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }
}
