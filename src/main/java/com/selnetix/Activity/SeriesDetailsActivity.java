/*
 * Shows one series or TV show, plays its trailer at the top and lists its seasons and episodes
 * below. onCreate reads the seriesId and seriesType extras, binds the views in Initialize and
 * calls seriesFetch. That fetch fills the header text, the like and wishlist icons, the view count
 * and the nested season and episode lists, then calls videoQuality to start the trailer. The
 * strings strLike and strWishlist mirror the server state: onClick reads them to choose which
 * request to send and changes them only when the server answers "true". One Volley RequestQueue
 * serves both the activity and its inner EpisodesAdapter, and onDestroy cancels and stops it after
 * releasing the player.
 */
package com.selnetix.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selnetix.ExoPlayer.media.ExoMediaSource;
import com.selnetix.ExoPlayer.media.SimpleMediaSource;
import com.selnetix.ExoPlayer.media.SimpleQuality;
import com.selnetix.ExoPlayer.ui.ExoVideoView;
import com.selnetix.Model.Actor;
import com.selnetix.Model.Episode;
import com.selnetix.Model.Genre;
import com.selnetix.Model.Series;
import com.selnetix.Model.SeriesSub;
import com.selnetix.R;
import com.selnetix.Util.PreferenceServices;
import com.squareup.picasso.Picasso;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the like, wishlist, share and see-more rows, all wired in
 * Initialize and told apart in onClick by view id.
 */
public class SeriesDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shared by seriesFetch and updateSeriesCount through showProgressDialog and
     * hideProgressDialog; it cannot be cancelled by the user, so only a response or error callback
     * removes it.
     */
    private ProgressDialog progressDialog;
    /**
     * Filled once by the seriesFetch response. The text of tvSeeMoreOrLess also serves as the
     * expand state that the see-more click reads back.
     */
    private TextView tvGenreType, tvSeriesTitle, tvMatch, tvYear, tvAgeRestriction, tvNoOfSeasons, tvQuality,
            tvRatings, tvShortNLongDescription, tvSeeMoreOrLess, tvViews;
    private RecyclerView recyclerViewSeasons;
    private ImageView ivLike, ivWishlist, ivMoreOrLessArrow;
    private ExoVideoView exoVideoView;

    /**
     * strLike holds "0" for no rating, "1" for thumbs up and "2" for thumbs down; strWishlist
     * holds "1" when the item is on the list and "0" otherwise. strSeriesId and strSeriesType are
     * replaced by the intent extras and become null if an extra is missing, because getStringExtra
     * returns null for absent keys.
     */
    private String strSeriesId = "", strTrailerUrl = "", strLike = "0", strWishlist = "0", strSeriesName = "",
            strSeriesDescription = "", strSeriesThumbnail = "", strShortDescription = "", strLongDescription = "";
    /**
     * Holds the detail content below the player; it is hidden in landscape so the player can use
     * the whole screen.
     */
    private View scrollView;
    /**
     * Created in onCreate and used for every request on this screen, including the episode
     * requests, so the cancel in onDestroy reaches all of them.
     */
    private RequestQueue requestQueue;
    /** Also read by EpisodesAdapter, an inner class, when it builds the play intent. */
    private String strSeriesType = "";

    /**
     * Order matters: preferences are set up and the queue and dialog exist before seriesFetch
     * runs, because that method shows the dialog and its request parameters read
     * PreferenceServices.getInstance().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_details);
        // Initialised before any request is built, since every getParams here and the age label
        // read the preference singleton.
        PreferenceServices.init(this);

        requestQueue = Volley.newRequestQueue(SeriesDetailsActivity.this);

        // Makes the status bar transparent and lets content draw beneath it. The translucent flag
        // is cleared and the system-bar-background flag added because setStatusBarColor only takes
        // effect with that flag set.
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);

        // Created once and reused, so showProgressDialog only ever has one dialog to show.
        progressDialog = new ProgressDialog(SeriesDetailsActivity.this);
        progressDialog.setCancelable(false);

        // seriesType must be present: seriesFetch calls equalsIgnoreCase on it at once to pick the
        // endpoint.
        if (getIntent() != null) {
            strSeriesId = getIntent().getStringExtra("seriesId");
            strSeriesType = getIntent().getStringExtra("seriesType");
        }

        // The views are bound first, so they are ready before the fetch response arrives and
        // writes into them.
        Initialize();
        seriesFetch(strSeriesId);
    }

    /**
     * Looks up every view, sets up the seasons list and the player callbacks, and attaches this
     * activity as the click listener of the four action rows.
     */
    private void Initialize() {
        tvGenreType = findViewById(R.id.tvGenreType);
        tvSeriesTitle = findViewById(R.id.tvSeriesTitle);
        tvMatch = findViewById(R.id.tvMatch);
        tvYear = findViewById(R.id.tvYear);
        tvAgeRestriction = findViewById(R.id.tvAgeRestriction);
        tvNoOfSeasons = findViewById(R.id.tvNoOfSeasons);
        tvQuality = findViewById(R.id.tvQuality);
        tvRatings = findViewById(R.id.tvRatings);
        tvShortNLongDescription = findViewById(R.id.tvShortNLongDescription);
        tvSeeMoreOrLess = findViewById(R.id.tvSeeMoreOrLess);
        tvViews = findViewById(R.id.tvViews);

        ivLike = findViewById(R.id.ivLike);
        ivWishlist = findViewById(R.id.ivWishlist);
        ivMoreOrLessArrow = findViewById(R.id.ivMoreOrLessArrow);

        LinearLayout llSeeMore = findViewById(R.id.llSeeMore);
        LinearLayout llLike = findViewById(R.id.llLike);
        LinearLayout llWishlist = findViewById(R.id.llWishlist);
        LinearLayout llShare = findViewById(R.id.llShare);

        recyclerViewSeasons = findViewById(R.id.recyclerViewSeasons);
        // The seasons list scrolls vertically inside the outer scroll view. With nested scrolling
        // off, the outer view scrolls the whole page and the list does not scroll by itself.
        recyclerViewSeasons.setLayoutManager(new LinearLayoutManager(SeriesDetailsActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerViewSeasons.setHasFixedSize(true);
        recyclerViewSeasons.setNestedScrollingEnabled(false);

        scrollView = findViewById(R.id.scrollView);
        exoVideoView = findViewById(R.id.exoVideoView);
        // Tells the player the starting orientation from the current configuration, so its
        // controls match before any rotation event.
        exoVideoView.setPortrait(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        // Back in portrait closes the screen; in landscape this listener does not finish the
        // activity.
        exoVideoView.setBackListener((view, isPortrait) -> {
            if (isPortrait) {
                finish();
            }
            return false;
        });
        // 0 = portrait, 1 = landscape as reported by the player
        exoVideoView.setOrientationListener(orientation -> {
            if (orientation == 0) {
                changeToPortrait();
            } else if (orientation == 1) {
                changeToLandscape();
            }
        });

        // All four rows send their clicks to onClick, where the switch on view id picks the
        // action.
        llLike.setOnClickListener(this);
        llWishlist.setOnClickListener(this);
        llShare.setOnClickListener(this);
        llSeeMore.setOnClickListener(this);
    }

    /**
     * Handles the four action rows. The like and wishlist actions post to the server and change
     * the local state and icon only when the reply's status reads "true", so a failed call leaves
     * both untouched.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llLike:
                // When nothing is rated yet, the popup offers thumbs up or down. When a rating
                // exists ("1" or "2"), one click sends status "0" to clear it, with no popup.
                if (strLike.equalsIgnoreCase("0")) {
                    // The popup can be dismissed with back or the close button. Each thumb button
                    // sends its own request and closes the popup only after a successful reply.
                    Dialog dialog = new Dialog(SeriesDetailsActivity.this, R.style.CustomDialog);
                    dialog.setContentView(R.layout.like_popup);
                    dialog.setCancelable(true);

                    FrameLayout frameLayoutClose = dialog.findViewById(R.id.frameLayoutClose);
                    FrameLayout frameLayoutThumbsUp = dialog.findViewById(R.id.frameLayoutThumbsUp);
                    FrameLayout frameLayoutThumbsDown = dialog.findViewById(R.id.frameLayoutThumbsDown);

                    frameLayoutClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });

                    // Thumbs up posts status "1". On success the icon changes to the filled
                    // thumb-up, strLike becomes "1", and the popup closes.
                    frameLayoutThumbsUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://media-portal.example/api/Users/contentlike",
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            try {
                                                JSONObject object = new JSONObject(response);
                                                // The status is compared as text. getString turns a
                                                // JSON boolean true into "true", so the check passes
                                                // whether the server sends true or "true".
                                                if (object.getString("status").equalsIgnoreCase("true")) {
                                                    Toast.makeText(SeriesDetailsActivity.this, "" + object.getString("msg"), Toast.LENGTH_SHORT).show();
                                                    ivLike.setImageResource(R.drawable.icon_thumb_up);
                                                    strLike = "1";
                                                    dialog.cancel();
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError
                                            || error instanceof ParseError || error instanceof TimeoutError) {
                                    }
                                }
                            }) {
                                // Volley calls getParams when it builds the form body, so the
                                // values are read when the request is sent, not when it is
                                // created.
                                @Override
                                protected Map<String, String> getParams() {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("user_id", PreferenceServices.getInstance().getUserId());
                                    params.put("media_id", strSeriesId);
                                    params.put("type", strSeriesType);
                                    params.put("status", "1");
                                    return params;
                                }
                            };
                            // The timeout is 30000 ms with one retry. With backoff multiplier 1.0,
                            // Volley adds 30000 × 1.0 to the timeout before retrying, so the retry
                            // waits up to 60000 ms.
                            stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
                            requestQueue.add(stringRequest);
                        }
                    });

                    // Thumbs down posts status "2". On success the thumb-down icon is shown,
                    // strLike becomes "2", and the popup closes.
                    frameLayoutThumbsDown.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://media-portal.example/api/Users/contentlike",
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            try {
                                                JSONObject object = new JSONObject(response);
                                                if (object.getString("status").equalsIgnoreCase("true")) {
                                                    Toast.makeText(SeriesDetailsActivity.this, "" + object.getString("msg"), Toast.LENGTH_SHORT).show();
                                                    ivLike.setImageResource(R.drawable.icon_thumb_down);
                                                    strLike = "2";
                                                    dialog.cancel();
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError
                                            || error instanceof ParseError || error instanceof TimeoutError) {
                                    }
                                }
                            }) {
                                @Override
                                protected Map<String, String> getParams() {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("user_id", PreferenceServices.getInstance().getUserId());
                                    params.put("media_id", strSeriesId);
                                    params.put("type", strSeriesType);
                                    params.put("status", "2");
                                    return params;
                                }
                            };
                            stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
                            requestQueue.add(stringRequest);
                        }
                    });

                    // The popup is shown only after both thumb buttons have their listeners, so an
                    // early tap still finds a handler.
                    dialog.show();
                } else {
                    // Clears an existing rating by posting status "0". On success the outline
                    // thumb icon comes back and strLike returns to "0", so the next click opens
                    // the popup again.
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://media-portal.example/api/Users/contentlike",
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject object = new JSONObject(response);
                                        if (object.getString("status").equalsIgnoreCase("true")) {
                                            Toast.makeText(SeriesDetailsActivity.this, "" + object.getString("msg"), Toast.LENGTH_SHORT).show();
                                            ivLike.setImageResource(R.drawable.icon_thumb_up_1);
                                            strLike = "0";
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError
                                    || error instanceof ParseError || error instanceof TimeoutError) {
                            }
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<>();
                            params.put("user_id", PreferenceServices.getInstance().getUserId());
                            params.put("media_id", strSeriesId);
                            params.put("type", strSeriesType);
                            params.put("status", "0");
                            return params;
                        }
                    };
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
                    requestQueue.add(stringRequest);
                }
                break;

            case R.id.llWishlist:
                // Works as a toggle: status "0" removes an item that is on the list, and status
                // "1" adds any other. strWishlist and the icon flip only on a "true" reply.
                if (strWishlist.equalsIgnoreCase("1")) {
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://media-portal.example/api/Users/wishlist",
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject object = new JSONObject(response);
                                        if (object.getString("status").equalsIgnoreCase("true")) {
                                            Toast.makeText(SeriesDetailsActivity.this, "" + object.getString("msg"), Toast.LENGTH_SHORT).show();
                                            ivWishlist.setImageResource(R.drawable.icon_wishlist_removed);
                                            strWishlist = "0";
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError
                                    || error instanceof ParseError || error instanceof TimeoutError) {
                            }
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<>();
                            params.put("user_id", PreferenceServices.getInstance().getUserId());
                            params.put("media_id", strSeriesId);
                            params.put("type", strSeriesType);
                            params.put("status", "0");
                            return params;
                        }
                    };
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
                    requestQueue.add(stringRequest);
                } else {
                    // Adds the item by posting status "1". On success the added icon is shown and
                    // strWishlist becomes "1", so the next click removes it.
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://media-portal.example/api/Users/wishlist",
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject object = new JSONObject(response);
                                        if (object.getString("status").equalsIgnoreCase("true")) {
                                            Toast.makeText(SeriesDetailsActivity.this, "" + object.getString("msg"), Toast.LENGTH_SHORT).show();
                                            ivWishlist.setImageResource(R.drawable.icon_wishlist_added);
                                            strWishlist = "1";
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError
                                    || error instanceof ParseError || error instanceof TimeoutError) {
                            }
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<>();
                            params.put("user_id", PreferenceServices.getInstance().getUserId());
                            params.put("media_id", strSeriesId);
                            params.put("type", strSeriesType);
                            params.put("status", "1");
                            return params;
                        }
                    };
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
                    requestQueue.add(stringRequest);
                }
                break;

            case R.id.llSeeMore:
                // The label's own text is the state. Any label other than "SEE LESS", including
                // the one the layout starts with, expands to the long description on the next tap.
                if (tvSeeMoreOrLess.getText().toString().equalsIgnoreCase("SEE LESS")) {
                    tvShortNLongDescription.setText(strShortDescription);
                    tvSeeMoreOrLess.setText("SEE MORE");
                    // The arrow drawable is set as the view's background, not its image, and flips
                    // between expand-more and expand-less with the label.
                    ivMoreOrLessArrow.setBackground(getResources().getDrawable(R.drawable.ic_expand_more));
                } else {
                    tvShortNLongDescription.setText(strLongDescription);
                    tvSeeMoreOrLess.setText("SEE LESS");
                    ivMoreOrLessArrow.setBackground(getResources().getDrawable(R.drawable.ic_expand_less));
                }
                break;

            case R.id.llShare:
                // Builds the shareable content from the name, long description and thumbnail
                // stored by seriesFetch. A share before that fetch succeeds uses their empty
                // starting values. The series type code is stored under the metadata key
                // "genreType".
                BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                        .setTitle(strSeriesName)
                        .setContentDescription(strSeriesDescription)
                        .setContentImageUrl(strSeriesThumbnail)
                        .setContentMetadata(new ContentMetadata()
                                .addCustomMetadata("seriesId", strSeriesId)
                                .addCustomMetadata("genreType", strSeriesType))
                        .setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                        .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);

                // The channel and feature strings are tags attached to the generated link and
                // reported with it.
                LinkProperties linkProperties = new LinkProperties()
                        .setChannel("facebook")
                        .setFeature("sharing");

                // Link creation is asynchronous. The system chooser opens in the callback, with
                // the returned url as the plain-text share body.
                branchUniversalObject.generateShortUrl(SeriesDetailsActivity.this, linkProperties, new Branch.BranchLinkCreateListener() {
                    @Override
                    public void onLinkCreate(String url, BranchError error) {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, url);
                        startActivity(Intent.createChooser(sharingIntent, "Share Via"));
                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * Loads the details for series SId. Type "2" uses the series endpoint and "5" the TV endpoint;
     * any other type leaves url empty. The progress dialog is shown before the request is queued
     * and hidden at the start of both the response and error callbacks.
     */
    private void seriesFetch(String SId) {
        String url = "";
        if (strSeriesType.equalsIgnoreCase("2")) {
            url = "https://media-portal.example/api/Users/seriesfetch";
        } else if (strSeriesType.equalsIgnoreCase("5")) {
            url = "https://media-portal.example/api/Users/tvseriesfetch";
        }

        showProgressDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    hideProgressDialog();
                    try {
                        JSONObject object = new JSONObject(response);
                        // getString turns a numeric 200 into "200", so a numeric or a string
                        // status both match. Any other status fills nothing, but the code still
                        // reaches videoQuality after the try block.
                        if (object.getString("status").equalsIgnoreCase("200")) {
                            // getString on a nested object returns its JSON text, which is parsed
                            // again here. "data" may therefore arrive as an object or as a
                            // JSON-encoded string.
                            JSONObject object1 = new JSONObject(object.getString("data"));

                            if (strSeriesType.equalsIgnoreCase("2")) {
                                tvGenreType.setText("Series");
                            } else if (strSeriesType.equalsIgnoreCase("5")) {
                                tvGenreType.setText("TV Shows");
                            }
                            tvSeriesTitle.setText(object1.getString("title"));
                            tvMatch.setText("98% Match");
                            tvYear.setText(object1.getString("year"));

                            // The age label comes from the signed-in user's stored restriction
                            // setting, not from this series' kids_restriction field. Values "1" to
                            // "4" map to "7+", "13+", "16+" and "18+", and any other value, empty
                            // included, shows "All".
                            if (PreferenceServices.getInstance().getUserAgeRestriction().equalsIgnoreCase("1")) {
                                tvAgeRestriction.setText("7+");
                            } else if (PreferenceServices.getInstance().getUserAgeRestriction().equalsIgnoreCase("2")) {
                                tvAgeRestriction.setText("13+");
                            } else if (PreferenceServices.getInstance().getUserAgeRestriction().equalsIgnoreCase("3")) {
                                tvAgeRestriction.setText("16+");
                            } else if (PreferenceServices.getInstance().getUserAgeRestriction().equalsIgnoreCase("4")) {
                                tvAgeRestriction.setText("18+");
                            } else {
                                tvAgeRestriction.setText("All");
                            }

                            tvQuality.setText(object1.getString("quality"));
                            // For example, a rating of "4.5" is shown as "4.5 Ratings".
                            tvRatings.setText(object1.getString("rating") + " Ratings");

                            // The short text is shown first. Both texts are kept so the see-more
                            // toggle can switch between them without another request.
                            tvShortNLongDescription.setText(object1.getString("description_short"));

                            strLongDescription = object1.getString("description_long");
                            strShortDescription = object1.getString("description_short");

                            // Sets strLike and the icon to match the server. A likestatus outside
                            // "0" to "2" changes neither, so strLike keeps its earlier value.
                            if (object1.getString("likestatus").equalsIgnoreCase("0")) {
                                strLike = "0";
                                ivLike.setImageResource(R.drawable.icon_thumb_up_1);
                            } else if (object1.getString("likestatus").equalsIgnoreCase("1")) {
                                strLike = "1";
                                ivLike.setImageResource(R.drawable.icon_thumb_up);
                            } else if (object1.getString("likestatus").equalsIgnoreCase("2")) {
                                strLike = "2";
                                ivLike.setImageResource(R.drawable.icon_thumb_down);
                            }

                            // Any wishlist value other than "1" counts as not on the list.
                            if (object1.getString("wishlist").equalsIgnoreCase("1")) {
                                strWishlist = "1";
                                ivWishlist.setImageResource(R.drawable.icon_wishlist_added);
                            } else {
                                strWishlist = "0";
                                ivWishlist.setImageResource(R.drawable.icon_wishlist_removed);
                            }

                            // Views are shortened to millions or thousands as raw doubles, with no
                            // rounding. Examples: 2500000 → "2.5 M Views", 1500 → "1.5 K Views",
                            // 999 → "999 Views", 1 → "1 View". Exactly 1000000 shows as "1.0 M
                            // Views". A non-numeric value
                            // throws NumberFormatException, which the JSONException catch does not
                            // handle.
                            if (!object1.getString("view").isEmpty()) {
                                String strViews = object1.getString("view");
                                Double doubleViews = Double.parseDouble(strViews);

                                if ((doubleViews / 1000000) >= 1) {
                                    tvViews.setText((doubleViews / 1000000) + " M Views");
                                } else if ((doubleViews / 1000) >= 1) {
                                    tvViews.setText((doubleViews / 1000) + " K Views");
                                } else {
                                    // The check is on the raw string, so a view value of "1.0"
                                    // falls through and is shown as "1.0 Views".
                                    if (strViews.equalsIgnoreCase("1")) {
                                        tvViews.setText(strViews + " View");
                                    } else {
                                        tvViews.setText(strViews + " Views");
                                    }
                                }
                            } else {
                                // An empty view field shows "0 View".
                                tvViews.setText("0 View");
                            }

                            // Stored before videoQuality runs at the end of this callback, which
                            // builds the player source from it.
                            strTrailerUrl = object1.getString("trailer_url");

                            // The share title is the series title plus a fixed site suffix; the
                            // long description and thumbnail also feed the share action.
                            strSeriesName = object1.getString("title") + " | Movie Portal";
                            strSeriesDescription = object1.getString("description_long");
                            strSeriesThumbnail = object1.getString("series_thumb");

                            // Every field is read with getString. A missing key throws
                            // JSONException, which ends the fill at that point; the catch hides
                            // the dialog and the code then still reaches videoQuality.
                            Series series = new Series();
                            series.setSeries_id(object1.getString("series_id"));
                            series.setSeries_thumb(object1.getString("series_thumb"));
                            series.setSeries_post(object1.getString("series_post"));
                            series.setTitle(object1.getString("title"));
                            series.setTrailer_url(object1.getString("trailer_url"));
                            series.setQuality(object1.getString("quality"));
                            series.setWishlist(object1.getString("wishlist"));
                            series.setLikestatus(object1.getString("likestatus"));
                            series.setDescription_short(object1.getString("description_short"));
                            series.setDescription_long(object1.getString("description_long"));
                            series.setYear(object1.getString("year"));
                            series.setRating(object1.getString("rating"));
                            series.setView(object1.getString("view"));
                            series.setFeatured(object1.getString("featured"));
                            series.setKids_restriction(object1.getString("kids_restriction"));
                            series.setDate(object1.getString("date"));
                            series.setPrice(object1.getString("price"));
                            series.setCurrency(object1.getString("currency_code"));
                            series.setCurrency_symbol(object1.getString("currency_symbol"));

                            // "genre_id" holds an array of objects with "id" and "name"; it is
                            // read as text and parsed again like "data".
                            JSONArray jsonArray = new JSONArray(object1.getString("genre_id"));
                            List<Genre> genreList = new ArrayList<>();
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject jObjectsValue = jsonArray.getJSONObject(j);
                                Genre genre = new Genre();
                                genre.setId(jObjectsValue.getString("id"));
                                genre.setName(jObjectsValue.getString("name"));
                                genreList.add(genre);
                            }
                            series.setGenreList(genreList);

                            JSONArray jsonArray1 = new JSONArray(object1.getString("actors"));
                            List<Actor> actorList = new ArrayList<>();
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jObjectsValue = jsonArray1.getJSONObject(j);
                                Actor actor = new Actor();
                                actor.setId(jObjectsValue.getString("id"));
                                actor.setName(jObjectsValue.getString("name"));
                                actorList.add(actor);
                            }
                            series.setActorList(actorList);

                            // "series" holds the seasons. Each season has its own "episode" array,
                            // which is parsed into that season's episode list.
                            JSONArray jsonArray2 = new JSONArray(object1.getString("series"));
                            List<SeriesSub> seriesSubList = new ArrayList<>();
                            for (int j = 0; j < jsonArray2.length(); j++) {
                                JSONObject jObjectsValue = jsonArray2.getJSONObject(j);
                                SeriesSub seriesSub = new SeriesSub();
                                seriesSub.setSeason_id(jObjectsValue.getString("season_id"));
                                seriesSub.setName(jObjectsValue.getString("name"));
                                seriesSub.setSeries_id(jObjectsValue.getString("series_id"));

                                JSONArray jsonArray3 = new JSONArray(jObjectsValue.getString("episode"));
                                List<Episode> episodeList = new ArrayList<>();
                                for (int k = 0; k < jsonArray3.length(); k++) {
                                    JSONObject jsonObject = jsonArray3.getJSONObject(k);
                                    Episode episode = new Episode();
                                    episode.setEp_id(jsonObject.getString("ep_id"));
                                    episode.setTitle(jsonObject.getString("title"));
                                    episode.setUrl(jsonObject.getString("url"));
                                    // JSON keys are case-sensitive: the episode type is read from
                                    // "Type" with a capital T, unlike the other keys.
                                    episode.setType(jsonObject.getString("Type"));
                                    episode.setThumb(jsonObject.getString("thumb"));
                                    episode.setView(jsonObject.getString("view"));
                                    episode.setDuration(jsonObject.getString("duration"));
                                    episodeList.add(episode);
                                }
                                seriesSub.setEpisodeList(episodeList);

                                seriesSubList.add(seriesSub);
                            }
                            series.setSeriesSubList(seriesSubList);

                            // Sets the season count label. One season shows "1 Season", three show
                            // "3 Seasons", and an empty list shows "0 Season", removes the adapter
                            // and hides the list so no stale rows remain.
                            if (!seriesSubList.isEmpty()) {
                                if (seriesSubList.size() == 1) {
                                    tvNoOfSeasons.setText(seriesSubList.size() + " Season");
                                } else {
                                    tvNoOfSeasons.setText(seriesSubList.size() + " Seasons");
                                }
                                // SeasonsAdapter keeps this list and builds an EpisodesAdapter for
                                // each season row when it binds that row.
                                SeasonsAdapter seasonsAdapter = new SeasonsAdapter(SeriesDetailsActivity.this, seriesSubList);
                                recyclerViewSeasons.setAdapter(seasonsAdapter);
                                recyclerViewSeasons.setVisibility(View.VISIBLE);

                            } else {
                                tvNoOfSeasons.setText("0 Season");
                                recyclerViewSeasons.setAdapter(null);
                                recyclerViewSeasons.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        // The dialog was already dismissed at the start of the callback;
                        // hideProgressDialog does nothing when no dialog is showing.
                        hideProgressDialog();
                    }
                    // Runs after both a good response and a parse failure, but not after a Volley
                    // error, so the player is only set up once some response has arrived.
                    videoQuality();
                }, error -> {
            hideProgressDialog();
            if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError
                    || error instanceof ParseError || error instanceof TimeoutError) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The series id and the stored user id are sent, so the reply can include this
                // user's like and wishlist state.
                params.put("id", SId);
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        requestQueue.add(stringRequest);
    }

    /**
     * Posts a view count for the current series. On status "200" with a trailer url, it opens the
     * player screen at time "0" with the series type and id. On "400" it shows the server message.
     * Other statuses do nothing beyond hiding the dialog.
     */
    private void updateSeriesCount() {
        showProgressDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://media-portal.example/api/Users/updateSeriescount",
                response -> {
                    hideProgressDialog();
                    try {
                        JSONObject object = new JSONObject(response);
                        switch (object.getString("status")) {
                            case "200":
                                if (!strTrailerUrl.isEmpty()) {
                                    startActivity(new Intent(SeriesDetailsActivity.this, VideoPlayActivity.class)
                                            .putExtra("videoUrl", strTrailerUrl)
                                            .putExtra("type", strSeriesType)
                                            .putExtra("mediaId", strSeriesId)
                                            .putExtra("time", "0"));
                                }
                                break;

                            case "400":
                                Toast.makeText(SeriesDetailsActivity.this, "" + object.getString("message"), Toast.LENGTH_LONG).show();
                                break;
                        }
                    } catch (JSONException e) {
                        hideProgressDialog();
                    }
                }, error -> {
            hideProgressDialog();
            if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError
                    || error instanceof ParseError || error instanceof TimeoutError) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", strSeriesId);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        requestQueue.add(stringRequest);
    }

    /**
     * The isShowing check keeps a second call from showing the dialog again. The custom layout is
     * set after show(), once the dialog has built its default content, so the layout replaces it,
     * and the transparent window background leaves only that layout visible.
     */
    private void showProgressDialog() {
        if (!(progressDialog.isShowing())) {
            progressDialog.show();
            progressDialog.setContentView(R.layout.item_progress);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawableResource(
                    android.R.color.transparent
            );
        }
    }

    /**
     * Does nothing when no dialog is showing, so the success path and its catch can both call it.
     */
    private void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Builds the trailer source from strTrailerUrl and offers four quality labels, 1080p, 720p,
     * 360p and 144p, each pointing at the same source uri. When the fetch did not succeed,
     * strTrailerUrl still has its starting empty value.
     */
    private void videoQuality() {
        SimpleMediaSource mediaSource = new SimpleMediaSource(strTrailerUrl);
        mediaSource.setDisplayName("");

        List<ExoMediaSource.Quality> qualities = new ArrayList<>();

        // Each label is a Spannable colored white along its whole length, so the selector shows it
        // in white.
        Spannable qualitiesSpannable = new SpannableString("1080p");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.WHITE);
        qualitiesSpannable.setSpan(foregroundColorSpan, 0, qualitiesSpannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ExoMediaSource.Quality quality = new SimpleQuality(qualitiesSpannable, mediaSource.uri());
        qualities.add(quality);

        qualitiesSpannable = new SpannableString("720p");
        foregroundColorSpan = new ForegroundColorSpan(Color.WHITE);
        qualitiesSpannable.setSpan(foregroundColorSpan, 0, qualitiesSpannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        quality = new SimpleQuality(qualitiesSpannable, mediaSource.uri());
        qualities.add(quality);

        qualitiesSpannable = new SpannableString("360p");
        foregroundColorSpan = new ForegroundColorSpan(Color.WHITE);
        qualitiesSpannable.setSpan(foregroundColorSpan, 0, qualitiesSpannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        quality = new SimpleQuality(qualitiesSpannable, mediaSource.uri());
        qualities.add(quality);

        qualitiesSpannable = new SpannableString("144p");
        foregroundColorSpan = new ForegroundColorSpan(Color.WHITE);
        qualitiesSpannable.setSpan(foregroundColorSpan, 0, qualitiesSpannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        quality = new SimpleQuality(qualitiesSpannable, mediaSource.uri());
        qualities.add(quality);

        mediaSource.setQualities(qualities);

        // When a quality is chosen, each recognised label gets strTrailerUrl as its uri, so every
        // choice plays the same trailer stream. Labels not matched keep the uri they were built
        // with.
        exoVideoView.setMultiQualitySelectorNavigator(selectedQuality -> {
            if (String.valueOf(selectedQuality.getDisplayName()).equalsIgnoreCase("4096p")) {
                selectedQuality.setUri(Uri.parse(strTrailerUrl));
            } else if (String.valueOf(selectedQuality.getDisplayName()).equalsIgnoreCase("1080p")) {
                selectedQuality.setUri(Uri.parse(strTrailerUrl));
            } else if (String.valueOf(selectedQuality.getDisplayName()).equalsIgnoreCase("720p")) {
                selectedQuality.setUri(Uri.parse(strTrailerUrl));
            } else if (String.valueOf(selectedQuality.getDisplayName()).equalsIgnoreCase("480p")) {
                selectedQuality.setUri(Uri.parse(strTrailerUrl));
            } else if (String.valueOf(selectedQuality.getDisplayName()).equalsIgnoreCase("360p")) {
                selectedQuality.setUri(Uri.parse(strTrailerUrl));
            } else if (String.valueOf(selectedQuality.getDisplayName()).equalsIgnoreCase("144p")) {
                selectedQuality.setUri(Uri.parse(strTrailerUrl));
            }
            return false;
        });

        // Starts the player with the source and its quality list; the qualities must be attached
        // before this call to appear in the selector.
        exoVideoView.play(mediaSource, true, 0);

    }

    /**
     * Called by the player's orientation listener for portrait. It clears the no-limits flag so
     * the window respects the system bars again and shows the details below the player.
     */
    private void changeToPortrait() {
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        Window window = getWindow();
        window.setAttributes(attr);
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Called for landscape. It lets the window extend past the screen decorations and hides the
     * details so the player fills the screen.
     */
    private void changeToLandscape() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Window window = getWindow();
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        scrollView.setVisibility(View.GONE);
    }

    /**
     * Above API level M the player resumes in onStart and pauses in onStop, because in
     * multi-window mode the activity can stay visible while paused. At M and below, onResume and
     * onPause handle it instead; the two pairs of checks never both run on one device.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            exoVideoView.resume();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            exoVideoView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            exoVideoView.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            exoVideoView.pause();
        }
    }

    /**
     * The player is released first. Then every queued request is cancelled (the filter matches all
     * of them) and the queue is stopped, so no pending callback reaches views of the destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        exoVideoView.releasePlayer();
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }

    /**
     * Back is handed entirely to the player and its return value is passed on. Every other key
     * gets the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return exoVideoView.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * One row per season. Each bind sets that row's name and gives its inner horizontal list a new
     * layout manager and an EpisodesAdapter for that season's episodes.
     */
    public class SeasonsAdapter extends RecyclerView.Adapter<SeasonsAdapter.MyViewHolder> {
        private List<SeriesSub> seriesSubList;
        private Context context;

        public SeasonsAdapter(Context context, List<SeriesSub> seriesSubList) {
            this.context = context;
            this.seriesSubList = seriesSubList;
        }

        @Override
        public SeasonsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_seasons, parent, false);
            return new SeasonsAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            holder.tvSeasonName.setText(seriesSubList.get(position).getName());

            // A fresh horizontal manager is set on every bind, because a recycled row may now show
            // a different season.
            LinearLayoutManager detailsLayoutManager
                    = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            holder.recyclerViewEpisodes.setLayoutManager(detailsLayoutManager);
            // A new EpisodesAdapter, and with it a new ProgressDialog, is created each time a
            // season row is bound.
            EpisodesAdapter episodesAdapter = new EpisodesAdapter(context, seriesSubList.get(position).getEpisodeList());
            holder.recyclerViewEpisodes.setAdapter(episodesAdapter);
        }

        @Override
        public int getItemCount() {
            return seriesSubList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvSeasonName;
            RecyclerView recyclerViewEpisodes;

            MyViewHolder(View view) {
                super(view);
                tvSeasonName = view.findViewById(R.id.tvSeasonName);
                recyclerViewEpisodes = view.findViewById(R.id.recyclerViewEpisodes);
            }
        }
    }

    /**
     * Inner adapter for one season's episodes. Its ProgressDialog is built from the given
     * context, so that context must be an Activity for show() to work.
     */
    public class EpisodesAdapter extends RecyclerView.Adapter<EpisodesAdapter.MyViewHolder> {
        private List<Episode> episodeList;
        private Context context;
        /**
         * Each adapter has its own dialog, shown and hidden around updateEpisodeCount through
         * showDialog and hideDialog.
         */
        private ProgressDialog pDialog;

        public EpisodesAdapter(Context context, List<Episode> episodeList) {
            this.context = context;
            this.episodeList = episodeList;
            pDialog = new ProgressDialog(context);
            pDialog.setCancelable(false);
        }

        @Override
        public EpisodesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_series, parent, false);
            return new EpisodesAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            holder.tvTitle.setText(episodeList.get(position).getTitle());

            // Rows with an empty thumbnail skip loading and clear a recycled row's previous image.
            if (!episodeList.get(position).getThumb().isEmpty()) {
                // fit() scales the image to the ImageView's measured size and waits for layout
                // before loading.
                Picasso.with(context)
                        .load(episodeList.get(position).getThumb())
                        .fit()
                        .into(holder.ivThumbnail);
            } else {
                Picasso.with(context).cancelRequest(holder.ivThumbnail);
                holder.ivThumbnail.setImageDrawable(null);
            }

            // Users whose stored subscription id is "1" record a view and play the episode; all
            // others are sent to the plans screen.
            holder.itemView.setOnClickListener(view -> {
                if (PreferenceServices.getInstance().getUserSubscriptionId().equalsIgnoreCase("1")) {
                    updateEpisodeCount(position);
                } else {
                    context.startActivity(new Intent(context, OtherPlansActivity.class));
                }
            });
        }

        /**
         * Records a view for the episode at position, then opens it on status "200" if it has a
         * URL. It uses the screen's queue. The position is captured at bind
         * time, so it refers to this adapter's list at the moment of the click.
         */
        private void updateEpisodeCount(int position) {
            showDialog();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://media-portal.example/api/Users/updateepisodecount",
                    response -> {
                        hideDialog();
                        try {
                            JSONObject object = new JSONObject(response);
                            switch (object.getString("status")) {
                                case "200":
                                    // An empty episode url means the count is still sent but
                                    // nothing opens.
                                    if (!episodeList.get(position).getUrl().isEmpty()) {
                                        // The player screen receives the episode's url and id, the
                                        // outer series type and a start time of "0".
                                        context.startActivity(new Intent(context, VideoPlayActivity.class)
                                                .putExtra("videoUrl", episodeList.get(position).getUrl())
                                                .putExtra("type", strSeriesType)
                                                .putExtra("mediaId", episodeList.get(position).getEp_id())
                                                .putExtra("time", "0"));
                                    }
                                    break;

                                case "400":
                                    Toast.makeText(context, "" + object.getString("message"), Toast.LENGTH_LONG).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            hideDialog();
                        }
                    }, error -> {
                hideDialog();
                if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError
                        || error instanceof ParseError || error instanceof TimeoutError) {
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("id", episodeList.get(position).getEp_id());
                    return params;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
            // Because the outer activity's queue is used, the cancel in onDestroy also removes
            // pending episode requests.
            requestQueue.add(stringRequest);
        }

        /**
         * The same pattern as showProgressDialog: the isShowing check prevents a second show, and
         * the layout and transparent background are applied after show().
         */
        private void showDialog() {
            if (!pDialog.isShowing()) {
                pDialog.show();
                pDialog.setContentView(R.layout.item_progress);
                Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawableResource(
                        android.R.color.transparent
                );
            }
        }

        /**
         * Does nothing when no dialog is showing, so both the response path and its catch can call
         * it.
         */
        private void hideDialog() {
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }

        @Override
        public int getItemCount() {
            return episodeList.size();
        }

        /**
         * Holds the title and thumbnail views of one episode card, looked up once when the row is
         * created.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;
            ImageView ivThumbnail;

            MyViewHolder(View view) {
                super(view);
                tvTitle = view.findViewById(R.id.tvTitle);
                ivThumbnail = view.findViewById(R.id.ivThumbnail);
            }
        }
    }
}
