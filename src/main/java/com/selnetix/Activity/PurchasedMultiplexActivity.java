/*
 * Lists the media the user has bought, fetched as soon as the screen opens. getPurchasedMultiplex
 * posts the user id and country id to the purchase-list endpoint. It turns each entry of the four
 * arrays under "data" (movie, series, music and tvseries) into a PurchasedMultiplex and hands the
 * combined list to PurchasedMultiplexAdapter. The flag responseSuccess decides the outcome: only a
 * "200" status with all four arrays parsed shows the list. Any other status, any parse error or
 * any network error hides the list and shows tvError instead. A non-cancelable progress dialog
 * covers the request, and onDestroy cancels outstanding requests and stops the queue.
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
import com.selnetix.Adapter.PurchasedMultiplexAdapter;
import com.selnetix.Model.PurchasedMultiplex;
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

public class PurchasedMultiplexActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Both views are written by the request callbacks; each callback makes exactly one of them
     * visible.
     */
    private RecyclerView recyclerViewPurchasedMultiplex;
    private TextView tvError;
    private RequestQueue requestQueue;
    /**
     * Non-cancelable, so only hideProgressDialog closes it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchased_multiplex);
        PreferenceServices.init(this);

        // Built from the activity context; onDestroy cancels its requests and stops it.
        requestQueue = Volley.newRequestQueue(this);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // Clearing the translucent flag and enabling system bar backgrounds lets the transparent
        // status bar colour apply, with the layout drawn behind the bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        // Initialize must run before the request is queued, because the callbacks use
        // recyclerViewPurchasedMultiplex and tvError.
        Initialize();
        getPurchasedMultiplex();
    }

    private void Initialize()
    {
        ImageView ivBack = findViewById(R.id.ivBack);
        this.tvError = findViewById(R.id.tvError);
        recyclerViewPurchasedMultiplex = findViewById(R.id.recyclerViewPurchasedMultiplex);
        // A plain vertical list in adapter order, not reversed.
        recyclerViewPurchasedMultiplex.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        // Tells RecyclerView that adapter changes never alter its own size, so it can skip a full
        // relayout when items change.
        recyclerViewPurchasedMultiplex.setHasFixedSize(true);

        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Only the back arrow is registered with this listener.
        if(v.getId() == R.id.ivBack)
        {
            finish();
        }
    }

    private void getPurchasedMultiplex()
    {
        // A fresh list is built on each call and filled inside the response listener. Items keep
        // the order movie, series, music, tvseries. For example, 2 movies, 0 series, 1 music and 3
        // tvseries give six items: movies at 0–1, music at 2 and tvseries at 3–5.
        List<PurchasedMultiplex> purchasedMultiplexList = new ArrayList<>();
        showProgressDialog();
        // Volley runs both callbacks on the main thread, so they can update the views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://media-portal.example/api/Users/purchaselist",
                response ->
                {
                    // Dismissed before parsing so the dialog closes even when the JSON throws.
                    hideProgressDialog();
                    // Starts false, so a non-200 status ends in the error view without touching
                    // the arrays.
                    boolean responseSuccess = false;
                    try
                    {
                        // Writes the whole raw reply to logcat at error level under this tag.
                        Log.e("PUR-MULTIPLEX RESPONSE",response);
                        JSONObject jsonObject = new JSONObject(response);
                        // This is a case-sensitive match; a numeric 200 also passes because
                        // getString turns it into text.
                        if(jsonObject.getString("status").equals("200"))
                        {
                            // Set before the arrays are parsed; the catch resets it, so a failure
                            // in any later array still ends in the error view.
                            responseSuccess = true;
                            // Read as a string and parsed again, so "data" may be a nested object
                            // or a string holding JSON; each array below is read the same way.
                            JSONObject data = new JSONObject(jsonObject.getString("data"));
                            // A missing "movie" key throws JSONException and skips the series,
                            // music and tvseries arrays as well.
                            JSONArray jsonMoviesArray = new JSONArray(data.getString("movie"));
                            for(int i = 0; i < jsonMoviesArray.length(); i++)
                            {
                                // Every entry must carry all fourteen keys. getString throws on a
                                // missing key, while a JSON null comes back as the text "null".
                                JSONObject jsonObject1 = jsonMoviesArray.getJSONObject(i);

                                PurchasedMultiplex purchasedMultiplex = new PurchasedMultiplex();

                                purchasedMultiplex.setMedia_id(jsonObject1.getString("media_id"));
                                purchasedMultiplex.setMedia_thumb(jsonObject1.getString("media_thumb"));
                                purchasedMultiplex.setMedia_post(jsonObject1.getString("media_post"));
                                purchasedMultiplex.setTitle(jsonObject1.getString("title"));
                                purchasedMultiplex.setRating(jsonObject1.getString("rating"));
                                // The key is "Type" with a capital T, unlike the other lowercase
                                // keys.
                                purchasedMultiplex.setType(jsonObject1.getString("Type"));
                                purchasedMultiplex.setPaid_amount(jsonObject1.getString("paid_amount"));
                                purchasedMultiplex.setCurrency(jsonObject1.getString("currency"));
                                purchasedMultiplex.setCurrency_symbol(jsonObject1.getString("currency_symbol"));
                                purchasedMultiplex.setTimestamp_from(jsonObject1.getString("timestamp_from"));
                                purchasedMultiplex.setTimestamp_to(jsonObject1.getString("timestamp_to"));
                                purchasedMultiplex.setPayment_method(jsonObject1.getString("payment_method"));
                                purchasedMultiplex.setPayment_status(jsonObject1.getString("payment_status"));
                                // The "payment_date" value is stored through setPayment_details.
                                purchasedMultiplex.setPayment_details(jsonObject1.getString("payment_date"));

                                purchasedMultiplexList.add(purchasedMultiplex);
                            }

                            // Series entries use the same fourteen keys and go after all movies.
                            JSONArray jsonSeriesArray = new JSONArray(data.getString("series"));
                            for(int i = 0; i < jsonSeriesArray.length(); i++)
                            {
                                JSONObject jsonObject1 = jsonSeriesArray.getJSONObject(i);

                                PurchasedMultiplex purchasedMultiplex = new PurchasedMultiplex();

                                purchasedMultiplex.setMedia_id(jsonObject1.getString("media_id"));
                                purchasedMultiplex.setMedia_thumb(jsonObject1.getString("media_thumb"));
                                purchasedMultiplex.setMedia_post(jsonObject1.getString("media_post"));
                                purchasedMultiplex.setTitle(jsonObject1.getString("title"));
                                purchasedMultiplex.setRating(jsonObject1.getString("rating"));
                                purchasedMultiplex.setType(jsonObject1.getString("Type"));
                                purchasedMultiplex.setPaid_amount(jsonObject1.getString("paid_amount"));
                                purchasedMultiplex.setCurrency(jsonObject1.getString("currency"));
                                purchasedMultiplex.setCurrency_symbol(jsonObject1.getString("currency_symbol"));
                                purchasedMultiplex.setTimestamp_from(jsonObject1.getString("timestamp_from"));
                                purchasedMultiplex.setTimestamp_to(jsonObject1.getString("timestamp_to"));
                                purchasedMultiplex.setPayment_method(jsonObject1.getString("payment_method"));
                                purchasedMultiplex.setPayment_status(jsonObject1.getString("payment_status"));
                                purchasedMultiplex.setPayment_details(jsonObject1.getString("payment_date"));

                                purchasedMultiplexList.add(purchasedMultiplex);
                            }

                            // Music entries follow the series, read with the same keys.
                            JSONArray jsonMusicArray = new JSONArray(data.getString("music"));
                            for(int i = 0; i < jsonMusicArray.length(); i++)
                            {
                                JSONObject jsonObject1 = jsonMusicArray.getJSONObject(i);

                                PurchasedMultiplex purchasedMultiplex = new PurchasedMultiplex();

                                purchasedMultiplex.setMedia_id(jsonObject1.getString("media_id"));
                                purchasedMultiplex.setMedia_thumb(jsonObject1.getString("media_thumb"));
                                purchasedMultiplex.setMedia_post(jsonObject1.getString("media_post"));
                                purchasedMultiplex.setTitle(jsonObject1.getString("title"));
                                purchasedMultiplex.setRating(jsonObject1.getString("rating"));
                                purchasedMultiplex.setType(jsonObject1.getString("Type"));
                                purchasedMultiplex.setPaid_amount(jsonObject1.getString("paid_amount"));
                                purchasedMultiplex.setCurrency(jsonObject1.getString("currency"));
                                purchasedMultiplex.setCurrency_symbol(jsonObject1.getString("currency_symbol"));
                                purchasedMultiplex.setTimestamp_from(jsonObject1.getString("timestamp_from"));
                                purchasedMultiplex.setTimestamp_to(jsonObject1.getString("timestamp_to"));
                                purchasedMultiplex.setPayment_method(jsonObject1.getString("payment_method"));
                                purchasedMultiplex.setPayment_status(jsonObject1.getString("payment_status"));
                                purchasedMultiplex.setPayment_details(jsonObject1.getString("payment_date"));

                                purchasedMultiplexList.add(purchasedMultiplex);
                            }

                            // TV series entries come last in the combined list.
                            JSONArray jsonTvSeriesArray = new JSONArray(data.getString("tvseries"));
                            for(int i = 0; i < jsonTvSeriesArray.length(); i++)
                            {
                                JSONObject jsonObject1 = jsonTvSeriesArray.getJSONObject(i);

                                PurchasedMultiplex purchasedMultiplex = new PurchasedMultiplex();

                                purchasedMultiplex.setMedia_id(jsonObject1.getString("media_id"));
                                purchasedMultiplex.setMedia_thumb(jsonObject1.getString("media_thumb"));
                                purchasedMultiplex.setMedia_post(jsonObject1.getString("media_post"));
                                purchasedMultiplex.setTitle(jsonObject1.getString("title"));
                                purchasedMultiplex.setRating(jsonObject1.getString("rating"));
                                purchasedMultiplex.setType(jsonObject1.getString("Type"));
                                purchasedMultiplex.setPaid_amount(jsonObject1.getString("paid_amount"));
                                purchasedMultiplex.setCurrency(jsonObject1.getString("currency"));
                                purchasedMultiplex.setCurrency_symbol(jsonObject1.getString("currency_symbol"));
                                purchasedMultiplex.setTimestamp_from(jsonObject1.getString("timestamp_from"));
                                purchasedMultiplex.setTimestamp_to(jsonObject1.getString("timestamp_to"));
                                purchasedMultiplex.setPayment_method(jsonObject1.getString("payment_method"));
                                purchasedMultiplex.setPayment_status(jsonObject1.getString("payment_status"));
                                purchasedMultiplex.setPayment_details(jsonObject1.getString("payment_date"));

                                purchasedMultiplexList.add(purchasedMultiplex);
                            }
                        }
                    } catch (JSONException e)
                    {
                        // Items added before the failure stay in the local list, but it is
                        // discarded because responseSuccess becomes false.
                        e.printStackTrace();
                        responseSuccess = false;
                    }

                    // A 200 reply with four empty arrays still counts as success, so an empty list
                    // is shown and tvError stays hidden.
                    if(responseSuccess)
                    {
                        // A new adapter is created for each reply and gets this activity as its
                        // context.
                        PurchasedMultiplexAdapter purchasedMultiplexAdapter = new PurchasedMultiplexAdapter(this,purchasedMultiplexList);
                        recyclerViewPurchasedMultiplex.setAdapter(purchasedMultiplexAdapter);
                        recyclerViewPurchasedMultiplex.setVisibility(View.VISIBLE);
                        tvError.setVisibility(View.GONE);
                    }
                    else
                    {
                        // Clearing the adapter drops any earlier list before the view is hidden.
                        recyclerViewPurchasedMultiplex.setAdapter(null);
                        recyclerViewPurchasedMultiplex.setVisibility(View.GONE);
                        tvError.setVisibility(View.VISIBLE);
                    }
                }, error ->
        {
            // Any request failure ends the same way as a non-200 status: dialog closed, list
            // cleared and hidden, tvError shown.
            hideProgressDialog();
            recyclerViewPurchasedMultiplex.setAdapter(null);
            recyclerViewPurchasedMultiplex.setVisibility(View.GONE);
            tvError.setVisibility(View.VISIBLE);
            if (error instanceof NetworkError) {

            } else if (error instanceof ServerError) {
            } else if (error instanceof AuthFailureError) {

            } else if (error instanceof ParseError) {

            } else if (error instanceof TimeoutError) {

            }
        })
        {
            // Volley calls this while building the form body, so user_id and country are read from
            // preferences at send time.
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String> params = new HashMap<>();
                params.put("user_id",PreferenceServices.getInstance().getUserId());
                params.put("country",PreferenceServices.getInstance().getCountryId());
                return params;
            }
        };
        // 30-second timeout with one retry. Volley grows the timeout by itself times the
        // multiplier, so the retry waits 60 seconds and the worst case is about 90 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        requestQueue.add(stringRequest);
    }

    /**
     * The guard keeps the dialog from being shown twice. setContentView follows show() because the
     * dialog installs its own content on first show. The transparent background leaves only
     * item_progress visible.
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
        // Cancelling first keeps a late reply from reaching listeners that update this finished
        // activity's views; stop then halts the queue's threads.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }
}
