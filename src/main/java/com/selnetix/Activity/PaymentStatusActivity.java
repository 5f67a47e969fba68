/*
 * Shows the signed-in user's subscription on a screen that draws under a transparent status bar.
 * onCreate reads the "isFrom" extra and binds the views in Initialize. Only after that, when the
 * extra asks for it, it calls getSubscriptionDetails. That method posts the stored user id and
 * fills the text views from the "data" object of the JSON reply. A blocking progress dialog covers
 * the request, and both the success and error callbacks dismiss it first. The back key, the back
 * arrow and the continue button all finish the screen, and onDestroy cancels every queued request
 * and stops the queue.
 */
package com.selnetix.Activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
import com.selnetix.R;
import com.selnetix.Util.PreferenceServices;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentStatusActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Views filled by the subscription reply. llSubscription holds the details and
     * tvNoSubscription is its alternative, and every callback makes exactly one of the two
     * visible.
     */
    private TextView tvStatus,tvSubscriptionDetails,tvStartDate,tvEndDate,tvPaymentDate,tvPaymentType,tvNoSubscription;
    private LinearLayout llSubscription;
    /**
     * Starts as an empty string, but onCreate overwrites it with the extra, which may be null.
     */
    private String isFrom = "";
    /**
     * One queue per screen, created in onCreate and stopped in onDestroy.
     */
    private RequestQueue requestQueue;
    /**
     * Made non-cancelable below, so neither the back key nor a tap outside closes it; only
     * hideProgressDialog does.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_status);
        // Runs before the request is queued; getParams later reads the user id through
        // PreferenceServices.getInstance().
        PreferenceServices.init(this);

        // Built from the application context, so the queue itself holds no reference to this
        // activity.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // Clearing the translucent flag and enabling system bar backgrounds lets setStatusBarColor
        // take effect, and LAYOUT_FULLSCREEN lets the content extend behind the now transparent
        // bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        if(getIntent() != null)
        {
            isFrom = getIntent().getStringExtra("isFrom");
        }

        // Views must be bound before getSubscriptionDetails, because its callbacks write to these
        // fields.
        Initialize();

        // Only the value "subscription" triggers a fetch; a missing extra keeps the layout defaults.
        if("subscription".equals(isFrom))
        {
            getSubscriptionDetails();
        }
    }

    private void Initialize()
    {
        ImageView ivBack = findViewById(R.id.ivBack);
        TextView tvContinueToApp = findViewById(R.id.tvContinueToApp);

        tvSubscriptionDetails = findViewById(R.id.tvSubscriptionDetails);
        tvStatus = findViewById(R.id.tvStatus);
        tvStatus = findViewById(R.id.tvStatus);
        tvStartDate = findViewById(R.id.tvStartDate);
        tvEndDate = findViewById(R.id.tvEndDate);
        tvPaymentDate = findViewById(R.id.tvPaymentDate);
        tvPaymentType = findViewById(R.id.tvPaymentType);
        llSubscription = findViewById(R.id.llSubscription);
        tvNoSubscription = findViewById(R.id.tvNoSubscription);

        ivBack.setOnClickListener(this);
        tvContinueToApp.setOnClickListener(this);
    }

    private void getSubscriptionDetails()
    {
        showProgressDialog();

        // Volley delivers both callbacks on the main thread, so they can touch views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://media-portal.example/api/Users/subscriptiondetails",
                response ->
                {
                    // Dismissed before parsing so the dialog closes even when the JSON throws.
                    hideProgressDialog();
                    try
                    {
                        JSONObject json = new JSONObject(response);
                        // A numeric 200 matches too, since org.json's getString turns it into the
                        // text "200". Any other status shows the no-subscription text.
                        if(json.getString("status").equalsIgnoreCase("200"))
                        {
                            // Read as a string and parsed again, so "data" may be a nested object
                            // or a string holding JSON.
                            JSONObject jsonObject = new JSONObject(json.getString("data"));
                            // For example, time "Monthly", quality "HD" and screen "2" give
                            // "Monthly", a blank line, "Stream in HD." and "Watch on 2 screen at a
                            // time." A missing key throws JSONException and skips the rest of this
                            // branch.
                            tvSubscriptionDetails.setText(jsonObject.getString("time") + "\n\n" + "Stream in " + jsonObject.getString("quality") + ".\n" + "Watch on " + jsonObject.getString("screen") + " screen at a time.");
                            // Only "1", in any case, counts as active; every other value shows
                            // Inactive.
                            if(jsonObject.getString("status").equalsIgnoreCase("1"))
                            {
                                tvStatus.setText("Active");
                            }
                            else
                            {
                                tvStatus.setText("Inactive");
                            }
                            tvStartDate.setText(jsonObject.getString("timestamp_from"));
                            tvEndDate.setText(jsonObject.getString("timestamp_to"));
                            // The payment date shows the same timestamp_from value as the start
                            // date.
                            tvPaymentDate.setText(jsonObject.getString("timestamp_from"));
                            tvPaymentType.setText(jsonObject.getString("payment_status"));

                            llSubscription.setVisibility(View.VISIBLE);
                            tvNoSubscription.setVisibility(View.GONE);
                        }
                        else
                        {
                            llSubscription.setVisibility(View.GONE);
                            tvNoSubscription.setVisibility(View.VISIBLE);
                        }
                    }
                    catch (JSONException e1)
                    {
                        e1.printStackTrace();
                        // On a parse failure the details layout is shown with whatever fields were
                        // set before the exception.
                        llSubscription.setVisibility(View.VISIBLE);
                        tvNoSubscription.setVisibility(View.GONE);
                    }



                }, error ->
        {
            // On any request failure the details layout stays with its current text and the dialog
            // is closed.
            llSubscription.setVisibility(View.VISIBLE);
            tvNoSubscription.setVisibility(View.GONE);
            hideProgressDialog();
            if (error instanceof NetworkError)
            {
            }
            else if (error instanceof ServerError)
            {
            }
            else if (error instanceof AuthFailureError)
            {

            }
            else if (error instanceof ParseError)
            {

            }
            else if (error instanceof TimeoutError)
            {

            }
        })
        {
            // Volley calls this when it builds the form body, so the user id is read at send time
            // rather than when the request object is created.
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                return params;
            }
        };
        // 30-second timeout with one retry. Volley grows the timeout by itself times the
        // multiplier, so the retry waits 60 seconds and the worst case is about 90 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        requestQueue.add(stringRequest);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ivBack:
            case R.id.tvContinueToApp:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        finish();
    }

    /**
     * The guard keeps repeated calls from showing the dialog twice. setContentView comes after
     * show() because the dialog sets its own default content when first shown. The transparent
     * background leaves only the item_progress layout visible.
     */
    private void showProgressDialog()
    {
        if (!progressDialog.isShowing())
        {
            progressDialog.show();
            progressDialog.setContentView(R.layout.item_progress);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Only dismisses when showing, so both callbacks can call it without checking.
     */
    private void hideProgressDialog()
    {
        if (progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancelling first keeps late replies from reaching listeners that touch this finished
        // activity's views; stop then halts the queue's dispatcher threads.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }
}
