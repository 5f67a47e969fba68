/*
 * Loads the profiles linked to the main account and shows them in a two-column grid. onCreate sets
 * up a transparent status bar, a non-cancelable progress dialog and the grid, and then
 * manageProfile posts the stored main id through the activity's own Volley queue. The response
 * listener turns each data entry into a ManageProfile and hands the list to ManageProfileAdapter,
 * or clears the adapter on any failure. Every listener path hides the dialog, and onDestroy
 * cancels and stops the queue.
 */
package com.selnetix.Activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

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
import com.selnetix.Adapter.ManageProfileAdapter;
import com.selnetix.Model.ManageProfile;
import com.selnetix.R;
import com.selnetix.Util.PreferenceServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WhosWatchingActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;
    private RecyclerView recyclerViewWhosWatching;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whos_watching);
        PreferenceServices.init(this);

        // Created before manageProfile queues its request; cancelled and stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(WhosWatchingActivity.this);

        Window window = this.getWindow();
        View decor = this.getWindow().getDecorView();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        //noinspection deprecation
        window.setStatusBarColor(Color.TRANSPARENT);

        progressDialog = new ProgressDialog(WhosWatchingActivity.this);
        progressDialog.setCancelable(false);

        Initialize();
        manageProfile();
    }

    private void Initialize() {
        recyclerViewWhosWatching = findViewById(R.id.recyclerViewWhosWatching);

        // Two profiles per row; the size of the grid itself does not depend on its content.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerViewWhosWatching.setLayoutManager(layoutManager);
        recyclerViewWhosWatching.setHasFixedSize(true);
    }

    //get profile list
    private void manageProfile() {
        // A fresh list for each call, filled only inside the response lambda.
        List<ManageProfile> whosWatchingList = new ArrayList<>();
        showProgressDialog();

        String strURL = "https://cinema-api.example/api/Users/manageprofile";

        StringRequest request = new StringRequest(Request.Method.POST, strURL,
                response -> {
                    boolean success;
                    hideProgressDialog();
                    try {
                        JSONObject mainObj = new JSONObject(response);
                        // Only a status of "200" counts as success; any other value, or any
                        // JSONException while reading a profile, leaves the grid with no adapter.
                        if (mainObj.getString("status").equals("200")) {
                            success = true;

                            JSONArray mainArr = new JSONArray(mainObj.getString("data"));
                            for (int i = 0; i < mainArr.length(); i++) {
                                JSONObject resObj = mainArr.getJSONObject(i);

                                ManageProfile objWhoswatching = new ManageProfile();
                                // All six fields are read with getString, so one missing key in
                                // any entry throws and discards every profile parsed so far.
                                objWhoswatching.setUser_id(resObj.getString("user_id"));
                                objWhoswatching.setName(resObj.getString("name"));
                                objWhoswatching.setImage(resObj.getString("image"));
                                objWhoswatching.setMaturity(resObj.getString("maturity"));
                                objWhoswatching.setAge_restriction(resObj.getString("age_restriction"));
                                objWhoswatching.setIs_main(resObj.getString("is_main"));

                                whosWatchingList.add(objWhoswatching);
                            }

                        } else {
                            success = false;
                        }
                    } catch (JSONException e) {
                        success = false;
                        e.printStackTrace();
                        // The dialog was already hidden at the top of this listener, so the
                        // isShowing guard makes this second call do nothing.
                        hideProgressDialog();
                    }

                    if (success) {
                        ManageProfileAdapter whosWatchingAdapter = new ManageProfileAdapter(WhosWatchingActivity.this, whosWatchingList);
                        recyclerViewWhosWatching.setAdapter(whosWatchingAdapter);
                    } else {
                        // Failure only empties the grid; no message is shown here.
                        recyclerViewWhosWatching.setAdapter(null);
                    }
                }, error -> {
            // Any Volley failure, whatever its type, only closes the dialog; the grid keeps the
            // adapter it had, which is none on first load.
            hideProgressDialog();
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
                // Sends getMainId() rather than getUserId() as the user_id parameter.
                params.put("user_id", PreferenceServices.getInstance().getMainId());
                return params;
            }
        };

        // The first attempt times out at 30 seconds and one retry is allowed, with 60 seconds
        // under the default backoff multiplier of 1.
        request.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(request);
    }

    private void showProgressDialog() {
        if (!progressDialog.isShowing()) {
            // show() comes before setContentView because the dialog builds its own content on
            // first show, which would replace a layout set earlier.
            progressDialog.show();
            progressDialog.setContentView(R.layout.item_progress);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests so that no listener touches this destroyed activity's views,
        // then stops the queue's threads.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }
}
