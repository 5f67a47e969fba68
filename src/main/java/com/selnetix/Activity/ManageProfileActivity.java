/*
 * Shows the account's profiles in a two-column grid and opens CreateEditProfileActivity in create
 * mode from the add button. Every onResume fetches the list again from Constant.manageProfile with
 * the main id, maps each item to a ManageProfile and sets a new ManageProfileAdapter. Changes made
 * on the create or edit screen therefore appear on return. A non-cancelable progress dialog covers
 * each fetch and is dismissed by either the response listener or the error listener.
 */
package com.selnetix.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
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
import com.selnetix.Adapter.ManageProfileAdapter;
import com.selnetix.Model.ManageProfile;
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

public class ManageProfileActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created once in onCreate and reused for every refresh.
     */
    private RequestQueue requestQueue;
    private ProgressDialog progressDialog;

    /*Recycler View*/
    private RecyclerView recyclerViewManageProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_profile);
        PreferenceServices.init(this);
        requestQueue = Volley.newRequestQueue(this);

        /*Draw the layout behind a transparent status bar*/
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);

        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot dismiss it; only hideProgressDialog closes it when a
        // fetch ends.
        progressDialog.setCancelable(false);

        Initialize();
    }

    private void Initialize() {
        ImageView ivBack = findViewById(R.id.ivBack);
        TextView tvAddProfile = findViewById(R.id.tvAddProfile);
        recyclerViewManageProfile = findViewById(R.id.recyclerViewManageProfile);
        recyclerViewManageProfile.setLayoutManager(new GridLayoutManager(this, 2));

        ivBack.setOnClickListener(this);
        tvAddProfile.setOnClickListener(this);
    }

    /*Profiles created or edited in CreateEditProfileActivity show on return*/
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first load comes from here as well.
        manageProfile();
    }

    private void manageProfile() {
        // A new list is made on each call, so a refresh never appends to the rows of an earlier
        // one.
        List<ManageProfile> manageProfileList = new ArrayList<>();
        showProgressDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.manageProfile, response -> {
            hideProgressDialog();
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equals("200")) {
                    JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        ManageProfile manageProfile = new ManageProfile();
                        manageProfile.setUser_id(jsonObject1.getString("user_id"));
                        manageProfile.setName(jsonObject1.getString("name"));
                        manageProfile.setImage(jsonObject1.getString("image"));
                        manageProfile.setMaturity(jsonObject1.getString("maturity"));
                        manageProfile.setAge_restriction(jsonObject1.getString("age_restriction"));
                        manageProfile.setIs_main(jsonObject1.getString("is_main"));
                        manageProfileList.add(manageProfile);
                    }
                    // A fresh adapter replaces the old one; a 200 reply with an empty data array
                    // gives an empty grid.
                    recyclerViewManageProfile.setAdapter(new ManageProfileAdapter(this, manageProfileList));
                } else {
                    // A status other than "200" clears the grid instead of keeping stale profiles.
                    recyclerViewManageProfile.setAdapter(null);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Items parsed before a missing key are dropped too, because the list is never
                // handed to an adapter.
                recyclerViewManageProfile.setAdapter(null);
            }
        }, error -> hideProgressDialog()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Sent as user_id but taken from getMainId(), the same key the edit screen uses to
                // look up a profile.
                params.put("user_id", PreferenceServices.getInstance().getMainId());
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.tvAddProfile) {
            // Any "isFrom" other than "edit" puts the form in create mode.
            startActivity(new Intent(this, CreateEditProfileActivity.class).putExtra("isFrom", "create"));
        }
    }

    /*Show Progress Dialog*/
    private void showProgressDialog() {
        // The isShowing guard avoids a second show(). Calling setContentView after show() swaps
        // the default spinner for item_progress, and the transparent background leaves only that
        // layout visible.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setContentView(R.layout.item_progress);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /*Hide Progress Dialog*/
    private void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
