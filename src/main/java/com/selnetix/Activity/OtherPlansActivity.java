/*
 * Shows the subscription plans available to the logged-in user in a horizontal list and lets the
 * user subscribe to one. On creation it posts the user id to the plans endpoint, turns each
 * returned entry into an OtherPlanSubscription, and gives the list to the inner adapter. Each row
 * can claim a free plan straight away, look up a coupon, or start a paid checkout through the
 * payment gateway SDK. The paid path stores the plan id and amount in Constant, and
 * onActivityResult reads them back to submit the subscription once the gateway reports success.
 * The coupon fields are shared between the adapter's click handlers and that submit request.
 */
package com.selnetix.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selnetix.Model.OtherPlanSubscription;
import com.selnetix.R;
import com.selnetix.TrakNPay.SampleAppConstants;
import com.selnetix.Util.Constant;
import com.selnetix.Util.PreferenceServices;
import com.test.pg.secure.pgsdkv4.PGConstants;
import com.test.pg.secure.pgsdkv4.PaymentGatewayPaymentInitializer;
import com.test.pg.secure.pgsdkv4.PaymentParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherPlansActivity extends AppCompatActivity {
    private RecyclerView recyclerViewSubscriptionPlan;
    /**
     * Rebuilt on every call to getSubscriptionPlans and passed by reference to the adapter, which
     * reads rows from it by position.
     */
    private List<OtherPlanSubscription> otherPlanSubscriptionList;
    /**
     * One queue created in onCreate; the inner adapter's free-plan and coupon requests go through
     * it too, because the adapter is a non-static inner class.
     */
    private RequestQueue requestQueue;
    /**
     * Not cancelable, so the user cannot dismiss it while a plan-list or submit request is in
     * flight.
     */
    private ProgressDialog progressDialog;
    /**
     * Price left after the last successful coupon lookup; the Pay Now handler reads it instead of
     * the row amount whenever couponApplied is true.
     */
    double discountedPrice;
    /**
     * Id of the coupon from the last successful lookup, sent as coupon_id in the subscription
     * submit request.
     */
    String coupon_id;
    /**
     * Discount in currency units, either the coupon's fixed amount or the computed percentage
     * share; formatted with String.valueOf for discount_amount.
     */
    Double dis;
    /**
     * One flag for the whole activity rather than per row; it is set to true by a successful
     * coupon lookup and is read by every row's Pay Now handler and by the submit request.
     */
    boolean couponApplied=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_plans);
        // Must run before any PreferenceServices.getInstance() call; the plan request's getParams
        // reads the user id through it.
        PreferenceServices.init(this);
        requestQueue = Volley.newRequestQueue(this);
        Window w = getWindow();
        View decorView = getWindow().getDecorView();
        // Removes translucent-status mode and lets the layout extend under a transparent status
        // bar, so the content draws behind it.
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        w.setStatusBarColor(Color.TRANSPARENT);
        progressDialog = new ProgressDialog(OtherPlansActivity.this);
        progressDialog.setCancelable(false);
        // Initialize has to come first: the plan response listener calls setAdapter on
        // recyclerViewSubscriptionPlan, which Initialize looks up.
        Initialize();
        getSubscriptionPlans();
    }

    /**
     * Wires the plan list to a horizontal, non-reversed LinearLayoutManager so plans scroll
     * sideways, and makes the back icon close the screen.
     */
    private void Initialize() {
        ImageView ivBack=findViewById(R.id.ivBack);
        recyclerViewSubscriptionPlan = findViewById(R.id.recyclerViewSubscriptionPlan);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewSubscriptionPlan.setLayoutManager(linearLayoutManager);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Replaces the list with a new empty one before the request, so a second call never appends to
     * rows from an earlier response.
     */
    private void getSubscriptionPlans() {
        otherPlanSubscriptionList=new ArrayList<>();
        showProgressDialog();
        // POST to the plans endpoint; the listener runs on the main thread, so it can set the
        // adapter directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://streaming.example/api/Users/subscriptionplans", response -> {
            boolean responceSucess = false;
            String getSuccess;
            JSONObject jObject;
            try {
                jObject = new JSONObject(response);
                getSuccess = jObject.getString("status");
                // Status is compared as the string "200"; any other value leaves responceSucess
                // false and the list empty.
                if (getSuccess.equals("200")) {
                    responceSucess = true;
                    // The data value is read as a string and parsed again, which accepts an
                    // embedded array as well as a string holding one.
                    JSONArray jArrayValue = new JSONArray(jObject.getString("data"));
                    // Every field is read with getString, so a missing key throws JSONException;
                    // the catch then sets responceSucess to false and the rows already added are
                    // never shown.
                    for (int i = 0; i < jArrayValue.length(); i++) {
                        JSONObject jObjectsValue = jArrayValue.getJSONObject(i);
                        OtherPlanSubscription otherPlanSubscription = new OtherPlanSubscription();
                        otherPlanSubscription.setId(jObjectsValue.getString("id"));
                        otherPlanSubscription.setPlan_id(jObjectsValue.getString("plan_id"));
                        otherPlanSubscription.setCurrency(jObjectsValue.getString("currency"));
                        otherPlanSubscription.setAmount(jObjectsValue.getString("amount"));
                        otherPlanSubscription.setPlan_name(jObjectsValue.getString("plan_name"));
                        otherPlanSubscription.setScreen(jObjectsValue.getString("screen"));
                        otherPlanSubscription.setQuality(jObjectsValue.getString("quality"));
                        otherPlanSubscription.setTime(jObjectsValue.getString("time"));
                        otherPlanSubscription.setPurchase(jObjectsValue.getString("purchase"));
                        otherPlanSubscriptionList.add(otherPlanSubscription);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                responceSucess = false;
            }
            // On success a new adapter is built over the filled list; on a bad status or parse
            // error the adapter is set to null, which leaves the list blank.
            if (responceSucess) {
                OtherPlanSubscriptionAdapter otherPlanSubscriptionAdapter = new OtherPlanSubscriptionAdapter(OtherPlansActivity.this, otherPlanSubscriptionList);
                recyclerViewSubscriptionPlan.setAdapter(otherPlanSubscriptionAdapter);
            } else {
                recyclerViewSubscriptionPlan.setAdapter(null);
            }
            // Runs on both branches, so the dialog closes whether or not parsing worked.
            hideProgressDialog();
        }, error -> {
            // The dialog is closed; the listed Volley error types lead to no further action.
            hideProgressDialog();
            if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError || error instanceof ParseError || error instanceof TimeoutError) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // getParams is called when Volley sends the request, so the user id is read at
                // that moment, not when the request was built.
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                return params;
            }
        };
        // Timeout 30000 ms with one retry and backoff multiplier 1.0: the retry's timeout becomes
        // 30000 + 30000 × 1.0 = 60000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results tagged PGConstants.REQUEST_CODE are handled; other request codes fall
        // through with no action.
        super.onActivityResult(requestCode, resultCode, data);

        // Check which request we're responding to
        if (requestCode == PGConstants.REQUEST_CODE) {
            // Make sure the request was successful

            if (resultCode == Activity.RESULT_OK) {
                try {
                    JSONObject response;

                    // The gateway returns its JSON as a string extra; the literal text "null" is
                    // treated as a failed transaction before parsing.
                    String paymentResponse = data.getStringExtra(PGConstants.PAYMENT_RESPONSE);

                    if (paymentResponse.equals("null")) {
                        Toast.makeText(OtherPlansActivity.this, "Transaction Failed!", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    response = new JSONObject(paymentResponse);
                    // Success is decided only by response_message matching "Transaction
                    // successful", ignoring case; any other message shows the failure toast.
                    String transactionStatus = response.getString("response_message");
                    if (transactionStatus.equalsIgnoreCase("Transaction successful")) {
                        // Captured as a local, effectively final value so the anonymous request's
                        // getParams can send it later.
                        String finalTransactionId = response.getString("transaction_id");
                        showProgressDialog();
                        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://streaming.example/api/Users/subscriptiondetailssubmit", new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                hideProgressDialog();
                                try {
                                    JSONObject jObject = new JSONObject(response);
                                    String getSucess = jObject.getString("status");
                                    // This endpoint reports success as the string "true", unlike
                                    // the plan list's "200"; any other status only closes the
                                    // dialog.
                                    if (getSucess.equals("true")) {
                                        // Marks the user as subscribed locally with the value "1"
                                        // before leaving the screen.
                                        PreferenceServices.getInstance().setUserSubscriptionId("1");
                                        // Opens the payment status screen tagged as a
                                        // subscription, then finishes so Back does not return to
                                        // the plan list.
                                        startActivity(new Intent(OtherPlansActivity.this, PaymentStatusActivity.class).putExtra("isFrom","subscription"));
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A second hide is harmless because hideProgressDialog checks
                                    // isShowing first.
                                    hideProgressDialog();
                                }
                            }
                        }, error -> {
                            hideProgressDialog();
                            if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError || error instanceof ParseError || error instanceof TimeoutError) {
                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() {
                                Map<String, String> params = new HashMap<>();
                                params.put("user_id", PreferenceServices.getInstance().getUserId());
                                // Constant.planId and Constant.planAmount were written by the Pay
                                // Now handler before the gateway opened; they are static, so they
                                // outlive this activity's instance state.
                                params.put("plan_id", Constant.planId);
                                // With a coupon, the three coupon fields carry its id, "1" and the
                                // discount, e.g. a 10% coupon on 499 gives discount_amount "49.9";
                                // without one they are "", "0" and "".
                                if (couponApplied){
                                    params.put("coupon_id", coupon_id);
                                    params.put("is_coupon", "1");
                                    params.put("discount_amount", String.valueOf(dis));
                                }else {
                                    params.put("coupon_id", "");
                                    params.put("is_coupon", "0");
                                    params.put("discount_amount", "");
                                }
                                // Already the discounted price when a coupon was applied, e.g.
                                // "449.1" for 499 less 10%, otherwise the row's amount string
                                // unchanged.
                                params.put("amount", Constant.planAmount);
                                params.put("transaction_id", finalTransactionId);
                                Log.e("paramssss:",String.valueOf(params));
                                return params;
                            }
                        };
                        // Same policy as the plan request: 30000 ms, then one retry at 60000 ms.
                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
                        requestQueue.add(stringRequest);
                    } else {
                        Toast.makeText(OtherPlansActivity.this, "Transaction Failed!", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A malformed gateway response is only printed; no toast is shown and no
                    // request is sent.
                    e.printStackTrace();
                }
            } else {
                // Handle any error
                Toast.makeText(OtherPlansActivity.this, "Transaction Failed!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Non-static inner class, so its handlers use the activity's request queue, coupon fields and
     * finish() directly.
     */
    public class OtherPlanSubscriptionAdapter extends RecyclerView.Adapter<OtherPlanSubscriptionAdapter.MyViewHolder> {
        private Context context;
        private List<OtherPlanSubscription> otherPlanSubscriptionList;
        /**
         * A separate dialog from the activity's, covering only the free-plan and coupon requests
         * started from rows.
         */
        private ProgressDialog progressDialogAdapter;

        public OtherPlanSubscriptionAdapter(Context context, List<OtherPlanSubscription> otherPlanSubscriptionList) {
            this.context = context;
            this.otherPlanSubscriptionList = otherPlanSubscriptionList;
            // Built with the activity passed in as context, since a dialog needs a window-bearing
            // context.
            progressDialogAdapter = new ProgressDialog(context);
            progressDialogAdapter.setCancelable(false);
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, because the RecyclerView adds the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_other_plans, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
            holder.tvCurrency.setText(otherPlanSubscriptionList.get(position).getCurrency().toUpperCase());
            holder.tvPrice.setText(otherPlanSubscriptionList.get(position).getAmount());
            // The period is upper-cased and prefixed with a slash for the price suffix, e.g. time
            // "x" shows "/X".
            holder.tvTime.setText("/" + otherPlanSubscriptionList.get(position).getTime().toUpperCase());
            holder.tvTimePeriod.setText(otherPlanSubscriptionList.get(position).getTime().toUpperCase());
            holder.tvQuality.setText(otherPlanSubscriptionList.get(position).getQuality());
            // Only the exact text "1" gets the singular wording ("1 Screen"); any other value, "0"
            // included, gets "Screens".
            if (otherPlanSubscriptionList.get(position).getScreen().equalsIgnoreCase("1")) {
                holder.tvScreens.setText(otherPlanSubscriptionList.get(position).getScreen() + " Screen");
                holder.tvSubscriptionDetails.setText("Stream in " + otherPlanSubscriptionList.get(position).getQuality() + ". Watch on " + otherPlanSubscriptionList.get(position).getScreen() + " screen at a time.");
            } else {
                holder.tvScreens.setText(otherPlanSubscriptionList.get(position).getScreen() + " Screens");
                holder.tvSubscriptionDetails.setText("Stream in " + otherPlanSubscriptionList.get(position).getQuality() + ". Watch on " + otherPlanSubscriptionList.get(position).getScreen() + " screens at a time.");
            }
            // A purchase value of "1" marks a plan the user already holds; the Pay Now click
            // re-checks the same field.
            if (otherPlanSubscriptionList.get(position).getPurchase().equalsIgnoreCase("1")) {
                holder.tvPayNow.setText("Subscribed");
            } else {
                holder.tvPayNow.setText("Pay Now");
            }
            holder.tvPayNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Three cases in order: already purchased shows a toast, an amount of exactly
                    // "0" claims the plan for free, anything else goes to paid checkout; "0.00" is
                    // not equal to "0", so it takes the paid path.
                    if (otherPlanSubscriptionList.get(position).getPurchase().equalsIgnoreCase("1")) {
                        Toast.makeText(context, "You Already Have A Subscribed Plan", Toast.LENGTH_SHORT).show();
                    }  else if (otherPlanSubscriptionList.get(position).getAmount().equalsIgnoreCase("0")) {
                        showProgressDialogAdapter();
                        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://streaming.example/api/Users/subscriptiondetailsfree", response -> {
                            try {
                                // Hidden before parsing so the dialog closes even when the body is
                                // not valid JSON.
                                hideProgressDialogAdapter();
                                JSONObject jObject = new JSONObject(response);
                                String getSuccess = jObject.getString("status");
                                if (getSuccess.equalsIgnoreCase("true")) {
                                    PreferenceServices.getInstance().setUserSubscriptionId("1");
                                    Toast.makeText(context, "" + jObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                    // finish() here is the activity's, so a successful free claim
                                    // closes the whole plan screen.
                                    finish();
                                } else {
                                    Toast.makeText(context, "" + jObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }, error -> {
                            hideProgressDialogAdapter();
                            if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError || error instanceof ParseError || error instanceof TimeoutError) {
                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() {
                                Map<String, String> params = new HashMap<>();
                                // Plan id and amount are taken from the list at send time by the
                                // captured position.
                                params.put("plan_id", otherPlanSubscriptionList.get(position).getPlan_id());
                                params.put("user_id", PreferenceServices.getInstance().getUserId());
                                params.put("amount", otherPlanSubscriptionList.get(position).getAmount());
                                return params;
                            }
                        };
                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
                        requestQueue.add(stringRequest);
                    } else {
                        // Saved to static fields because onActivityResult needs them after the
                        // gateway returns, and it has no link back to the row.
                        Constant.planId = otherPlanSubscriptionList.get(position).getPlan_id();
                        if (couponApplied){
                            // discountedPrice is a double, so String.valueOf yields values such as
                            // "399.0" or "449.1".
                            Constant.planAmount = String.valueOf(discountedPrice);
                        }else {
                            Constant.planAmount = otherPlanSubscriptionList.get(position).getAmount();
                        }
                        Random random = new Random();
                        // nextInt(900000) gives 0 to 899999, so adding 100000 yields a six-digit
                        // id from 100000 to 999999.
                        int orderID = random.nextInt(900000) + 100000;
                        SampleAppConstants.PG_ORDER_ID = Integer.toString(orderID);
                        PaymentParams pgPaymentParams = new PaymentParams();
                        pgPaymentParams.setAPiKey("YOUR_API_KEY");
                        pgPaymentParams.setOrderId(SampleAppConstants.PG_ORDER_ID);
                        pgPaymentParams.setMode("LIVE");
                        if (couponApplied) {
                            pgPaymentParams.setAmount(String.valueOf(discountedPrice));
                        } else {
                            pgPaymentParams.setAmount(otherPlanSubscriptionList.get(position).getAmount());
                        }

                        pgPaymentParams.setCurrency(otherPlanSubscriptionList.get(position).getCurrency());
                        pgPaymentParams.setDescription("Streaming Subscription");
                        // Falls back to a fixed name when no user name is stored.
                        if (!PreferenceServices.getInstance().getUserName().isEmpty()) {
                            pgPaymentParams.setName(PreferenceServices.getInstance().getUserName());
                        } else {
                            pgPaymentParams.setName("Test Customer");
                        }
                        // The stored email field may hold a phone number: empty uses fixed phone
                        // and email, all digits after trimming is sent as the phone, anything else
                        // is sent as the email.
                        if (PreferenceServices.getInstance().getUserEmail().isEmpty()) {
                            pgPaymentParams.setPhone("5550100000");
                            pgPaymentParams.setEmail("support@streaming.example");
                        } else {
                            if (PreferenceServices.getInstance().getUserEmail().trim().matches("[0-9]+")) {
                                pgPaymentParams.setPhone(PreferenceServices.getInstance().getUserEmail());
                                pgPaymentParams.setEmail("support@streaming.example");
                            } else {
                                pgPaymentParams.setPhone("5550100000");
                                pgPaymentParams.setEmail(PreferenceServices.getInstance().getUserEmail());
                            }
                        }
                        pgPaymentParams.setCity("Springfield");
                        pgPaymentParams.setState("Central");
                        pgPaymentParams.setCountry("IND");
                        pgPaymentParams.setZipCode("100001");

                        pgPaymentParams.setReturnUrl("https://streaming.example/callback.html");
                        pgPaymentParams.setPaymentOptions("cc,atm");

                        // The activity is handed to the initializer, and its result is expected
                        // back in onActivityResult under PGConstants.REQUEST_CODE.
                        PaymentGatewayPaymentInitializer pgPaymentInitialzer = new PaymentGatewayPaymentInitializer(pgPaymentParams, OtherPlansActivity.this);

                        pgPaymentInitialzer.initiatePaymentProcess();
                    }
                }
            });
            holder.tvApplyCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty coupon box only shows a toast; no request is sent.
                    if (holder.editTextCoupon.getText().toString().isEmpty()){
                        Toast.makeText(context, "Enter Coupon Name", Toast.LENGTH_SHORT).show();
                    }else {
                        showProgressDialogAdapter();
                        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://streaming.example/api/Users/fetch_coupon_details", response -> {
                            try {
                                hideProgressDialogAdapter();
                                JSONObject jObject = new JSONObject(response);
                                String getSuccess = jObject.getString("status");
                                // couponApplied is set before the data array is read, so it is
                                // already true even if parsing the entries then fails.
                                if (getSuccess.equalsIgnoreCase("true")) {
                                    couponApplied=true;
                                    Toast.makeText(context, "" + jObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                    JSONArray jsonArray=jObject.getJSONArray("data");
                                    // Each entry overwrites coupon_id, dis and discountedPrice, so
                                    // with several entries the last one wins.
                                    for (int i=0;i<jsonArray.length();i++){
                                        JSONObject jsonObject=jsonArray.getJSONObject(i);
                                        // Only this row's price label is shown, though the
                                        // discount fields are shared by all rows.
                                        holder.tvCouponPrice.setVisibility(View.VISIBLE);
                                        coupon_id=jsonObject.getString("id");
                                        // A non-empty amount is a fixed discount: a 499 plan with
                                        // amount "100" gives 499 − 100 = 399.0.
                                        if (!jsonObject.getString("amount").equalsIgnoreCase("")){
                                            dis = Double.parseDouble(jsonObject.getString("amount"));
                                            discountedPrice = Double.parseDouble(otherPlanSubscriptionList.get(position).getAmount()) - Double.parseDouble(jsonObject.getString("amount"));
                                            holder.tvCouponPrice.setText("You have to pay: "+discountedPrice);
                                        }else {
                                             // Otherwise the percentage is used: 499 × 10 / 100 =
                                             // 49.9 off, leaving 449.1 to pay.
                                             dis = ((Double.parseDouble(otherPlanSubscriptionList.get(position).getAmount())*Double.parseDouble(jsonObject.getString("percentage")))/100.00);
                                            Log.e("dis",""+dis);
                                            discountedPrice = Double.parseDouble(otherPlanSubscriptionList.get(position).getAmount()) - dis;
                                            holder.tvCouponPrice.setText("You have to pay: "+discountedPrice);
                                        }
                                    }
                                } else {
                                    Toast.makeText(context, "" + jObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }, error -> {
                            hideProgressDialogAdapter();
                            if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError || error instanceof ParseError || error instanceof TimeoutError) {
                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() {
                                Map<String, String> params = new HashMap<>();
                                // The coupon name is read from the box when Volley sends the
                                // request.
                                params.put("coupon_name", holder.editTextCoupon.getText().toString());
                                return params;
                            }
                        };
                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
                        requestQueue.add(stringRequest);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the list passed to the constructor, which is the activity's list from the
            // latest plan response.
            return otherPlanSubscriptionList.size();
        }

        /**
         * The isShowing check stops a second show() while a request is already running.
         */
        private void showProgressDialogAdapter() {
            if (!progressDialogAdapter.isShowing()) {
                progressDialogAdapter.show();
                // Set after show(), once the dialog has built its own view, so item_progress
                // replaces the default progress view; the transparent background removes the
                // dialog frame.
                progressDialogAdapter.setContentView(R.layout.item_progress);
                Objects.requireNonNull(progressDialogAdapter.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            }
        }

        private void hideProgressDialogAdapter() {
            // Guarded, so error and success paths can both call it without a dismiss on a closed
            // dialog.
            if (progressDialogAdapter.isShowing()) {
                progressDialogAdapter.dismiss();
            }
        }

        /**
         * Looks up each row view once when the holder is created, so binding only sets text and
         * listeners.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvCurrency,tvPrice,tvTime,tvTimePeriod,tvQuality,tvScreens,tvSubscriptionDetails,tvPayNow,tvApplyCoupon,tvCouponPrice;
            EditText editTextCoupon;

            MyViewHolder(View itemView) {
                super(itemView);
                tvCurrency=itemView.findViewById(R.id.tvCurrency);
                tvPrice=itemView.findViewById(R.id.tvPrice);
                tvTime=itemView.findViewById(R.id.tvTime);
                tvTimePeriod=itemView.findViewById(R.id.tvTimePeriod);
                tvQuality=itemView.findViewById(R.id.tvQuality);
                tvScreens=itemView.findViewById(R.id.tvScreens);
                tvSubscriptionDetails=itemView.findViewById(R.id.tvSubscriptionDetails);
                tvPayNow=itemView.findViewById(R.id.tvPayNow);
                tvApplyCoupon=itemView.findViewById(R.id.tvApplyCoupon);
                editTextCoupon=itemView.findViewById(R.id.editTextCoupon);
                tvCouponPrice=itemView.findViewById(R.id.tvCouponPrice);
            }
        }
    }

    /**
     * Same guard and custom layout as the adapter's dialog, but for the activity's plan and submit
     * requests.
     */
    private void showProgressDialog() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setContentView(R.layout.item_progress);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private void hideProgressDialog() {
        // Safe to call more than once; the submit request's error path and catch both call it.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
