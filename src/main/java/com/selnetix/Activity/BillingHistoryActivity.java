/*
 * Shows the signed-in user's past plan payments as a vertical list. onCreate sets up the window, a
 * non-cancelable progress dialog and the views, then posts the stored user id to the billing
 * history endpoint through a Volley queue. The response handler turns each entry of the "data"
 * array into a BillingHistory and binds the list to the RecyclerView through
 * BillingHistoryAdapter. A non-"200" status, a parse failure or a request error instead clears the
 * adapter and shows "No Record". Pending requests are cancelled in onDestroy, so no callback
 * touches the views after the screen is gone.
 */
package com.selnetix.Activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.selnetix.Adapter.BillingHistoryAdapter;
import com.selnetix.Model.BillingHistory;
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

public class BillingHistoryActivity extends AppCompatActivity implements View.OnClickListener {

    private RequestQueue requestQueue;
    private ProgressDialog progressDialog;

    private TextView tvError;

    /*Recycler View*/
    private RecyclerView recyclerViewBillingHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_history);
        // Runs before getBillingHistory, so getParams can read the user id through
        // PreferenceServices.getInstance().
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
        // Back presses and outside touches cannot close the dialog while the request runs. Only
        // hideProgressDialog dismisses it.
        progressDialog.setCancelable(false);

        // Must precede getBillingHistory, because the response and error handlers write to
        // recyclerViewBillingHistory and tvError.
        Initialize();

        getBillingHistory();
    }

    private void Initialize() {
        ImageView ivBack = findViewById(R.id.ivBack);
        tvError = findViewById(R.id.tvError);
        recyclerViewBillingHistory = findViewById(R.id.recyclerViewBillingHistory);
        recyclerViewBillingHistory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        ivBack.setOnClickListener(this);
    }

    private void getBillingHistory() {
        // A fresh list is built on each call and filled inside the response callback. The adapter
        // receives it only after every entry has parsed.
        List<BillingHistory> billingHistoryList = new ArrayList<>();
        showProgressDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/api/Users/billinghistorydetails", response -> {
            hideProgressDialog();
            boolean responseSuccess;
            try {
                JSONObject jsonObject = new JSONObject(response);
                // The status is compared as the exact text "200". Any other value takes the "No
                // Record" path without reading "data".
                if (jsonObject.getString("status").equals("200")) {
                    responseSuccess = true;
                    // "data" is read with getString and parsed again. This accepts either a JSON
                    // array or a string that holds one.
                    JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        BillingHistory billingHistory = new BillingHistory();
                        // Every key is read with getString, so one missing field in any entry
                        // throws JSONException. The whole list is then dropped and "No Record"
                        // shown, even if earlier entries parsed. An empty array still counts as
                        // success: it shows an empty list with no message.
                        billingHistory.setPlan_id(jsonObject1.getString("plan_id"));
                        billingHistory.setPlan_date(jsonObject1.getString("plan_date"));
                        billingHistory.setPlan_name(jsonObject1.getString("plan_name"));
                        billingHistory.setPlan_start(jsonObject1.getString("plan_start"));
                        billingHistory.setPlan_end(jsonObject1.getString("plan_end"));
                        billingHistory.setPlan_payment_method(jsonObject1.getString("plan_payment_method"));
                        billingHistory.setPlan_amount(jsonObject1.getString("plan_amount"));
                        billingHistory.setPlan_coupon_name(jsonObject1.getString("plan_coupon_name"));
                        billingHistory.setPlan_coupon_discount_amt(jsonObject1.getString("plan_coupon_discount_amt"));
                        billingHistoryList.add(billingHistory);
                    }
                } else {
                    responseSuccess = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                responseSuccess = false;
                hideProgressDialog();
            }
            // responseSuccess is assigned on every path above: the "200" branch, the else branch
            // and the catch.
            if (responseSuccess) {
                BillingHistoryAdapter billingHistoryAdapter = new BillingHistoryAdapter(this, billingHistoryList);
                recyclerViewBillingHistory.setAdapter(billingHistoryAdapter);
                tvError.setText("");
            } else {
                recyclerViewBillingHistory.setAdapter(null);
                tvError.setText("No Record");
            }

        }, error -> {
            hideProgressDialog();
            recyclerViewBillingHistory.setAdapter(null);
            tvError.setText("No Record");
            if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError || error instanceof ParseError || error instanceof TimeoutError) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The user id is sent as a form parameter of the POST body.
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                Log.e("getBillingHistory Params", String.valueOf(params));
                return params;
            }
        };
        // The first attempt waits 30000 ms with one retry. With the default multiplier of 1, the
        // retry's timeout grows to 30000 + 30000 × 1 = 60000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }

    /*Show Progress Dialog*/
    private void showProgressDialog() {
        // The guard keeps a second call from showing the dialog again. The custom layout is set
        // after show(), because the dialog builds its own content when first shown. A transparent
        // window background leaves only item_progress visible.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setContentView(R.layout.item_progress);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /*Hide Progress Dialog*/
    private void hideProgressDialog() {
        // The isShowing check lets the success, catch and error paths all call this without
        // dismissing an already closed dialog.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling every queued request stops its listener from running. stop() then halts the
        // queue's dispatchers.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }
}
