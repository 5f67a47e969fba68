/*
 * Lists the signed-in user's notifications in a vertical list fetched when the screen opens.
 * onCreate sets up the window, the dialog and the views, then allNotification posts the user id
 * through a Volley queue. The response callback builds one string map per notification and hands
 * the list to the adapter. A successful, non-empty load also records the count in the static
 * openedNotifications and clears the static Constant.readNotification, so both outlive this
 * activity instance. A bad status or parse failure ends with the error text shown, and a network
 * error only closes the progress dialog.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selnetix.Adapter.NotificationAdapter;
import com.selnetix.R;
import com.selnetix.Util.Constant;
import com.selnetix.Util.PreferenceServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationListActivity extends AppCompatActivity implements View.OnClickListener {

    /*How many notifications the list showed when it was last opened*/
    static int openedNotifications = 0;

    private RequestQueue requestQueue;
    private ProgressDialog progressDialog;

    private TextView tvError;

    /*Recycler View*/
    private RecyclerView recyclerViewNotification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        PreferenceServices.init(this);
        // One queue per activity instance, used for the single list request.
        requestQueue = Volley.newRequestQueue(this);

        /*Draw the layout behind a transparent status bar*/
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);

        progressDialog = new ProgressDialog(this);
        // Only hideProgressDialog closes it, since back cannot cancel it.
        progressDialog.setCancelable(false);

        Initialize();

        allNotification();
    }

    private void Initialize() {
        ImageView ivBack = findViewById(R.id.ivBack);
        tvError = findViewById(R.id.tvError);
        recyclerViewNotification = findViewById(R.id.recyclerViewNotification);
        // Vertical, not reversed, so notifications appear in the order the server returned them.
        recyclerViewNotification.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        ivBack.setOnClickListener(this);
    }

    private void allNotification() {
        // Each map holds the six keys read below, all as strings, and the adapter gets the whole
        // list.
        ArrayList<HashMap<String, String>> notificationList = new ArrayList<>();
        showProgressDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.allNotification, response -> {
            hideProgressDialog();
            // Unlike the partial-list behavior of a parse failure elsewhere, any JSONException
            // marks the load as failed: if the third of three items lacks media_thumb, the two
            // parsed maps are discarded and the error text is shown.
            boolean responseSuccess;
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equals("200")) {
                    responseSuccess = true;
                    JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        HashMap<String, String> notification = new HashMap<>();
                        notification.put("comment", jsonObject1.getString("comment"));
                        notification.put("date", jsonObject1.getString("date"));
                        notification.put("type_id", jsonObject1.getString("type_id"));
                        notification.put("type", jsonObject1.getString("type"));
                        notification.put("media_thumb", jsonObject1.getString("media_thumb"));
                        notification.put("media_id", jsonObject1.getString("media_id"));
                        notificationList.add(notification);
                    }
                } else {
                    responseSuccess = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                responseSuccess = false;
            }
            // A 200 status with an empty data array still shows the error text and leaves
            // openedNotifications and the read flag unchanged.
            if (responseSuccess && !notificationList.isEmpty()) {
                recyclerViewNotification.setAdapter(new NotificationAdapter(this, notificationList));
                tvError.setVisibility(View.GONE);
                // The list has been opened: the dot stays off until new notifications come.
                openedNotifications = notificationList.size();
                Constant.readNotification = false;
            } else {
                // A null adapter clears any list from before.
                recyclerViewNotification.setAdapter(null);
                tvError.setVisibility(View.VISIBLE);
            }
        }, error -> hideProgressDialog()) {
            // Only the user id is sent; the server picks which notifications to return.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                return params;
            }
        };
        // 30-second timeout with one retry; the default backoff multiplier of 1 doubles the
        // timeout to 60 seconds for the retry.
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
        // The guard keeps repeated calls from re-showing the dialog or redoing its setup.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            // Applied after show(), so this layout replaces the default view ProgressDialog builds
            // when it is first shown.
            progressDialog.setContentView(R.layout.item_progress);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /*Hide Progress Dialog*/
    private void hideProgressDialog() {
        // Reached from both the success and the error callbacks, and the guard makes a call while
        // hidden do nothing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
