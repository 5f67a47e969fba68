/*
 * Shows a three-column grid of titles for one category, fetched from the server when the screen
 * opens. onCreate reads the category id and the two header titles from the launching intent and
 * wires the views in Initialize. It then calls categoryRegionalMovies, which posts a form request
 * through a Volley queue owned by the activity. The response callback parses the items, chooses
 * between the grid and the error text, and closes the progress dialog that was opened before the
 * request was queued. The dialog, error view and grid are fields because the callback reaches them
 * after onCreate has returned.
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selnetix.Adapter.CategoryRegionalMoviesAdapter;
import com.selnetix.Model.CategoryRegionalMovies;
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

public class MoviesByLanguageActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created once in onCreate; the single request this screen sends is queued on it.
     */
    private RequestQueue requestQueue;
    private ProgressDialog progressDialog;

    /**
     * Overwritten in onCreate from the categoryId extra, so it holds null rather than the empty
     * default when the extra is absent, and it is sent as the id form field.
     */
    private String strCategoryId = "";

    private TextView tvError;

    /*Recycler View*/
    private RecyclerView recyclerViewCategoryRegionalMovies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movies_by_language);
        PreferenceServices.init(this);
        requestQueue = Volley.newRequestQueue(this);

        /*Draw the layout behind a transparent status bar*/
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and the
        // translucent flag is off, so both flag changes come before the color is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);

        progressDialog = new ProgressDialog(this);
        // The user cannot dismiss the dialog with back; only hideProgressDialog closes it, on
        // success or on error.
        progressDialog.setCancelable(false);

        strCategoryId = getIntent().getStringExtra("categoryId");

        Initialize();

        categoryRegionalMovies();
    }

    private void Initialize() {
        ImageView ivBack = findViewById(R.id.ivBack);
        TextView tvCategoryName = findViewById(R.id.tvCategoryName);
        TextView tvGenreName = findViewById(R.id.tvGenreName);
        tvError = findViewById(R.id.tvError);
        recyclerViewCategoryRegionalMovies = findViewById(R.id.recyclerViewCategoryRegionalMovies);
        // Three columns; each parsed item becomes one cell.
        recyclerViewCategoryRegionalMovies.setLayoutManager(new GridLayoutManager(this, 3));

        tvCategoryName.setText(getIntent().getStringExtra("categoryName"));
        tvGenreName.setText(getIntent().getStringExtra("genreName"));

        ivBack.setOnClickListener(this);
    }

    private void categoryRegionalMovies() {
        // A fresh list per call, filled by the callback and handed to the adapter, so nothing from
        // an earlier load carries over.
        List<CategoryRegionalMovies> categoryRegionalMoviesList = new ArrayList<>();
        showProgressDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.categoryRegionalMovie, response -> {
            hideProgressDialog();
            try {
                JSONObject jsonObject = new JSONObject(response);
                // The status is compared as text via getString; any other status adds no items, so
                // the error text is shown.
                if (jsonObject.getString("status").equals("200")) {
                    JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        CategoryRegionalMovies categoryRegionalMovies = new CategoryRegionalMovies();
                        categoryRegionalMovies.setMedia_id(jsonObject1.getString("media_id"));
                        categoryRegionalMovies.setMedia_thumb(jsonObject1.getString("media_thumb"));
                        categoryRegionalMovies.setTitle(jsonObject1.getString("title"));
                        categoryRegionalMovies.setType(jsonObject1.getString("type"));
                        categoryRegionalMoviesList.add(categoryRegionalMovies);
                    }
                }
            } catch (JSONException e) {
                // A missing key stops the loop, but items parsed before it stay in the list and
                // are shown: if the third of three items lacks title, the grid shows two.
                e.printStackTrace();
            }
            // Setting a null adapter clears any grid from before; a network error skips this
            // block, so only the dialog is closed.
            if (categoryRegionalMoviesList.isEmpty()) {
                recyclerViewCategoryRegionalMovies.setAdapter(null);
                tvError.setVisibility(View.VISIBLE);
            } else {
                recyclerViewCategoryRegionalMovies.setAdapter(new CategoryRegionalMoviesAdapter(this, categoryRegionalMoviesList));
                tvError.setVisibility(View.GONE);
            }
        }, error -> hideProgressDialog()) {
            // Volley calls this while building the body, so the values are read at send time;
            // age_restriction is forced to 1 while kids mode is selected, otherwise the user's
            // stored value is sent.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", strCategoryId);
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
        // Times out after 30 seconds and retries once; the default backoff multiplier of 1 doubles
        // the timeout to 60 seconds for the retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    @Override
    public void onClick(View v) {
        // Back closes this screen and returns to the one that launched it.
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }

    /*Show Progress Dialog*/
    private void showProgressDialog() {
        // The guard keeps a second call from showing the dialog again or redoing its setup.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            // Set after show(), so the custom layout replaces the default progress view that
            // ProgressDialog installs when first shown.
            progressDialog.setContentView(R.layout.item_progress);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /*Hide Progress Dialog*/
    private void hideProgressDialog() {
        // Both the success and the error callbacks call this, so the guard makes a second call
        // harmless.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
