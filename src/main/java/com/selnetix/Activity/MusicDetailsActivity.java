/*
 * Shows one music or coming-soon item. It loads the item's details from the server with Volley,
 * fills the header views, starts playback of the item's URL in the embedded ExoVideoView, and for
 * music items also loads a horizontal row of related titles by genre. The intent's musicId and
 * comingSoon extras choose which details request runs. The parsed response then overwrites
 * strMusicId and the share, description and URL fields that the click handlers and later requests
 * read. Like, wishlist and share taps post to the server or build a Branch short link, and
 * playback pause, resume and release follow the activity lifecycle.
 */
package com.selnetix.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.selnetix.Adapter.RelatedMusicAdapter;
import com.selnetix.ExoPlayer.media.ExoMediaSource;
import com.selnetix.ExoPlayer.media.SimpleMediaSource;
import com.selnetix.ExoPlayer.media.SimpleQuality;
import com.selnetix.ExoPlayer.ui.ExoVideoView;
import com.selnetix.Model.Actor;
import com.selnetix.Model.Genre;
import com.selnetix.Model.Movie;
import com.selnetix.R;
import com.selnetix.Util.Constant;
import com.selnetix.Util.PreferenceServices;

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
 * Single-screen activity that is also the click listener for its own like, wishlist, share and
 * see-more controls; onClick dispatches on the tapped view's id.
 */
public class MusicDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Header text views filled from the details response; all are bound in Initialize and must not
     * be touched before it runs.
     */
    private TextView tvGenreType, tvMusicTitle, tvMatch, tvYear,
            tvAgeRestriction, tvMusicDuration, tvQuality, tvRatings,
            tvShortNLongDescription, tvSeeMoreOrLess, tvViews;

    private LinearLayout llLike, llWishlist;
    private ImageView ivLike, ivWishlist, ivMoreOrLessArrow;
    /**
     * One non-cancelable spinner shared by every details and related-music load;
     * showProgressDialog and hideProgressDialog both check isShowing, so overlapping loads neither
     * stack dialogs nor fail when hiding twice.
     */
    private ProgressDialog progressDialog;
    /**
     * Created once in onCreate and used by every request here; onDestroy cancels everything
     * pending in it and stops it, so responses still in flight are not delivered to this activity.
     */
    private RequestQueue requestQueue;
    private RecyclerView relatedMusicRecyclerView;
    private RelativeLayout rlRelatedMusic;
    /**
     * Shared state written by the details loaders and read by onClick and later requests. strLike
     * holds "0" for no vote, "1" after a thumbs-up and "2" after a thumbs-down; strWishlist holds
     * "1" when listed and "0" otherwise. strGenreId is a comma-separated id list, empty when there
     * are none. strMusicId starts as the intent extra and is replaced by the id in the details
     * response.
     */
    private String strMusicId = "", strComingSoon = "",
            strMovieUrl = "", strGenreId = "", strLike = "0", strWishlist = "0",
            strMediaName = "", strMediaDescription = "", strMediaThumbnail = "",
            strShortDescription = "", strLongDescription = "";

    //ExoPlayer
    private View scrollView;
    /**
     * Embedded player; its back and orientation callbacks are set in Initialize, playback starts
     * in videoQuality and the player is released in onDestroy.
     */
    private ExoVideoView exoVideoView;

    /**
     * Order matters here: preferences are initialised before any getInstance call, the queue
     * exists before any request is queued, and Initialize binds the views before their visibility
     * is set and before a details load can fill them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_details);
        PreferenceServices.init(this);
        requestQueue = Volley.newRequestQueue(this);
        Window w = getWindow();
        View decorView = getWindow().getDecorView();
        // Together these four calls let the layout extend under a transparent status bar:
        // translucent-status is cleared so the window draws its own bar background, full-screen
        // layout puts content behind the bar, and the bar colour is made transparent.
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        w.setStatusBarColor(Color.TRANSPARENT);
        // Not cancelable, so the user cannot dismiss the spinner; every load path has to call
        // hideProgressDialog itself.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        // Both extras may be absent; a missing comingSoon reads as not coming soon.
        if (getIntent() != null) {
            strMusicId = getIntent().getStringExtra("musicId");
            strComingSoon = getIntent().getStringExtra("comingSoon");
        }
        Initialize();
        // Runs only when the stored subscription id equals "1", ignoring case. It is queued before
        // either details request.
        if (PreferenceServices.getInstance().getUserSubscriptionId().equalsIgnoreCase("1")) {
            updateMovieCount();
        }
        // Coming-soon items hide like and wishlist and load from the coming-soon endpoint;
        // anything else, including a missing extra, is treated as music and gets the full details
        // plus related titles.
        if ("1".equals(strComingSoon)) {
            llLike.setVisibility(View.GONE);
            llWishlist.setVisibility(View.GONE);
            comingSoonById();
        } else {
            llLike.setVisibility(View.VISIBLE);
            llWishlist.setVisibility(View.VISIBLE);
            musicDetails();
        }
    }

    /**
     * Binds every view field, gives the related list a horizontal LinearLayoutManager so it
     * scrolls sideways, hooks the player's back and orientation callbacks, and registers this
     * activity as click listener for the tappable controls.
     */
    private void Initialize() {
        tvGenreType = findViewById(R.id.tvGenreType);
        tvMusicTitle = findViewById(R.id.tvMusicTitle);
        tvMatch = findViewById(R.id.tvMatch);
        tvYear = findViewById(R.id.tvYear);
        tvAgeRestriction = findViewById(R.id.tvAgeRestriction);
        tvMusicDuration = findViewById(R.id.tvMusicDuration);
        tvQuality = findViewById(R.id.tvQuality);
        tvRatings = findViewById(R.id.tvRatings);
        tvShortNLongDescription = findViewById(R.id.tvShortNLongDescription);
        tvSeeMoreOrLess = findViewById(R.id.tvSeeMoreOrLess);
        tvViews = findViewById(R.id.tvViews);
        TextView tvSeeAllRelatedMusic = findViewById(R.id.tvSeeAllRelatedMusic);

        ivLike = findViewById(R.id.ivLike);
        ivWishlist = findViewById(R.id.ivWishlist);
        ivMoreOrLessArrow = findViewById(R.id.ivMoreOrLessArrow);

        relatedMusicRecyclerView = findViewById(R.id.relatedMusicRecyclerView);
        relatedMusicRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        LinearLayout llShare = findViewById(R.id.llShare);
        LinearLayout llSeeMore = findViewById(R.id.llSeeMore);
        llLike = findViewById(R.id.llLike);
        llWishlist = findViewById(R.id.llWishlist);

        rlRelatedMusic = findViewById(R.id.rlRelatedMusic);

        scrollView = findViewById(R.id.scrollView);
        exoVideoView = findViewById(R.id.exoVideoView);
        // Read from the current resource configuration, so the player starts in whatever
        // orientation the activity was created in.
        boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        exoVideoView.setPortrait(portrait);
        // Back from the player closes the activity only when it reports portrait; in landscape
        // nothing happens here, and the callback returns false in both cases.
        exoVideoView.setBackListener((view, isPortrait) -> {
            if (isPortrait) finish();
            return false;
        });
        // Player orientation values: 0 switches to portrait, 1 to landscape
        exoVideoView.setOrientationListener(orientation -> {
            if (orientation == 0) {
                changeToPortrait();
            } else if (orientation == 1) {
                changeToLandscape();
            }
        });

        // Clicks from all these views land in onClick below, which switches on the view id.
        llLike.setOnClickListener(this);
        llWishlist.setOnClickListener(this);
        llShare.setOnClickListener(this);
        llSeeMore.setOnClickListener(this);
        tvSeeAllRelatedMusic.setOnClickListener(this);
    }

    /**
     * Handles share, see-more, like and wishlist taps; ids without a case reach default and do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llShare:
                // Both branches build the same Branch content object from the fields filled by the
                // details load, differing only in the genreType metadata: "4" for coming-soon
                // items and "3" otherwise. Before the load finishes, the title, description and
                // thumbnail are still empty strings.
                if ("1".equalsIgnoreCase(strComingSoon)) {
                    // The custom metadata puts the current strMusicId and strComingSoon into the
                    // link's data, so it carries the id returned by the server once the details
                    // load has replaced it.
                    BranchUniversalObject buo = new BranchUniversalObject()
                            .setTitle(strMediaName)
                            .setContentDescription(strMediaDescription)
                            .setContentImageUrl(strMediaThumbnail)
                            .setContentMetadata(new ContentMetadata()
                                    .addCustomMetadata("musicId", strMusicId)
                                    .addCustomMetadata("comingSoon", strComingSoon)
                                    .addCustomMetadata("genreType", "4"))
                            .setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                            .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);

                    // The channel and feature are fixed strings, identical in both branches.
                    LinkProperties linkProperties = new LinkProperties()
                            .setChannel("facebook")
                            .setFeature("sharing");
                    // Link creation is asynchronous; when the callback fires, the returned url is
                    // placed as plain text in an ACTION_SEND intent and offered through a system
                    // chooser titled "Share Via".
                    buo.generateShortUrl(this, linkProperties, new Branch.BranchLinkCreateListener() {
                        @Override
                        public void onLinkCreate(String url, BranchError error) {
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, url);
                            startActivity(Intent.createChooser(sharingIntent, "Share Via"));
                        }
                    });
                } else {
                    // Music variant of the share object; identical to the branch above except for
                    // genreType "3".
                    BranchUniversalObject buo = new BranchUniversalObject()
                            .setTitle(strMediaName)
                            .setContentDescription(strMediaDescription)
                            .setContentImageUrl(strMediaThumbnail)
                            .setContentMetadata(new ContentMetadata()
                                    .addCustomMetadata("musicId", strMusicId)
                                    .addCustomMetadata("comingSoon", strComingSoon)
                                    .addCustomMetadata("genreType", "3"))
                            .setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                            .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);

                    LinkProperties linkProperties = new LinkProperties()
                            .setChannel("facebook")
                            .setFeature("sharing");
                    buo.generateShortUrl(this, linkProperties, new Branch.BranchLinkCreateListener() {
                        @Override
                        public void onLinkCreate(String url, BranchError error) {
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, url);
                            startActivity(Intent.createChooser(sharingIntent, "Share Via"));
                        }
                    });
                }
                break;
            // Toggles the description between the short and long texts saved by the details load,
            // keyed only on the current label: "SEE LESS" in any case collapses, and every other
            // label expands and switches the label to "SEE LESS" with the collapse arrow.
            case R.id.llSeeMore:
                if (tvSeeMoreOrLess.getText().toString()
                        .equalsIgnoreCase("SEE LESS")) {
                    tvShortNLongDescription.setText(strShortDescription);
                    tvSeeMoreOrLess.setText("SEE MORE");
                    ivMoreOrLessArrow.setBackground(getResources()
                            .getDrawable(R.drawable.ic_expand_more));
                } else {
                    tvShortNLongDescription.setText(strLongDescription);
                    tvSeeMoreOrLess.setText("SEE LESS");
                    ivMoreOrLessArrow.setBackground(getResources()
                            .getDrawable(R.drawable.ic_expand_less));
                }
                break;
            // Like control. With no vote (strLike "0") a popup offers thumbs-up or thumbs-down;
            // with an existing vote of "1" or "2" a single tap clears it by posting status "0".
            // All three requests post user_id, media_id, type "3" and the chosen status to the
            // same like endpoint.
            case R.id.llLike:
                if (strLike.equalsIgnoreCase("0")) {
                    // A fresh dialog is built on every tap; being cancelable, it can also be
                    // dismissed with back as well as with its close button.
                    final Dialog dialog = new Dialog(MusicDetailsActivity.this, R.style.CustomDialog);
                    dialog.setContentView(R.layout.like_popup);
                    dialog.setCancelable(true);
                    FrameLayout frameLayoutClose = dialog.findViewById(R.id.frameLayoutClose);
                    FrameLayout frameLayoutThumbsUp = dialog.findViewById(R.id.frameLayoutThumbsUp);
                    FrameLayout frameLayoutThumbsDown = dialog.findViewById(R.id.frameLayoutThumbsDown);
                    // Close only cancels the popup; no request is sent and strLike stays "0".
                    frameLayoutClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.cancel();
                        }
                    });
                    // Thumbs-up posts status "1". The icon, strLike and the popup change only
                    // after the server answers with status "true", so a refused or failed request
                    // leaves the popup open and the state unchanged.
                    frameLayoutThumbsUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://streaming-api.example/api/Users/contentlike",
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(response);
                                                // Like and wishlist responses use a "true" status
                                                // string, unlike the details endpoints, which answer
                                                // "200"; any other value leaves everything as it
                                                // was.
                                                if (jsonObject.getString("status").equalsIgnoreCase("true")) {
                                                    Toast.makeText(MusicDetailsActivity.this, "" + jsonObject.getString("msg"),
                                                            Toast.LENGTH_SHORT).show();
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
                                    if (error instanceof NetworkError) {
                                    } else if (error instanceof ServerError) {
                                    } else if (error instanceof AuthFailureError) {
                                    } else if (error instanceof ParseError) {
                                    } else if (error instanceof TimeoutError) {
                                    }
                                }
                            }) {
                                @Override
                                protected Map<String, String> getParams() {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("user_id", PreferenceServices.getInstance().getUserId());
                                    params.put("media_id", strMusicId);
                                    params.put("type", "3");
                                    params.put("status", "1");
                                    return params;
                                }
                            };
                            // Retry policy used by every request here: a 30-second initial
                            // timeout, at most one retry, and a backoff multiplier of 1.0, which
                            // Volley applies by adding 30 seconds so the retry waits up to 60
                            // seconds.
                            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                                    30000,
                                    1,
                                    1.0f));
                            requestQueue.add(stringRequest);
                        }
                    });
                    // Mirrors thumbs-up but posts status "2" and, on success, shows the thumb-down
                    // icon and sets strLike to "2".
                    frameLayoutThumbsDown.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://streaming-api.example/api/Users/contentlike",
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(response);
                                                if (jsonObject.getString("status").equalsIgnoreCase("true")) {
                                                    Toast.makeText(MusicDetailsActivity.this, "" + jsonObject.getString("msg"),
                                                            Toast.LENGTH_SHORT).show();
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
                                    if (error instanceof NetworkError) {
                                    } else if (error instanceof ServerError) {
                                    } else if (error instanceof AuthFailureError) {
                                    } else if (error instanceof ParseError) {
                                    } else if (error instanceof TimeoutError) {
                                    }
                                }
                            }) {
                                @Override
                                protected Map<String, String> getParams() {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("user_id", PreferenceServices.getInstance().getUserId());
                                    params.put("media_id", strMusicId);
                                    params.put("type", "3");
                                    params.put("status", "2");
                                    return params;
                                }
                            };
                            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                                    30000,
                                    1,
                                    1.0f));
                            requestQueue.add(stringRequest);
                        }
                    });
                    // The popup appears only now; the network calls are made from its buttons, not
                    // from this tap.
                    dialog.show();
                } else {
                    // Existing vote of "1" or "2": posts status "0" with no popup and, on success,
                    // restores the neutral thumb icon and strLike "0", so the next tap opens the
                    // popup again.
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://streaming-api.example/api/Users/contentlike",
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        if (jsonObject.getString("status").equalsIgnoreCase("true")) {
                                            Toast.makeText(MusicDetailsActivity.this, "" + jsonObject.getString("msg"),
                                                    Toast.LENGTH_SHORT).show();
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
                            if (error instanceof NetworkError) {
                            } else if (error instanceof ServerError) {
                            } else if (error instanceof AuthFailureError) {
                            } else if (error instanceof ParseError) {
                            } else if (error instanceof TimeoutError) {
                            }
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<>();
                            params.put("user_id", PreferenceServices.getInstance().getUserId());
                            params.put("media_id", strMusicId);
                            params.put("type", "3");
                            params.put("status", "0");
                            return params;
                        }
                    };
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                            30000,
                            1,
                            1.0f));
                    requestQueue.add(stringRequest);
                }
                break;
            // Wishlist toggle: posts status "0" to remove when strWishlist is "1", otherwise
            // status "1" to add. The icon and strWishlist flip only when the response status is
            // "true". Any value other than "1", including the initial "0", counts as not listed.
            case R.id.llWishlist:
                if (strWishlist.equalsIgnoreCase("1")) {
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://streaming-api.example/api/Users/wishlist",
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        if (jsonObject.getString("status").equalsIgnoreCase("true")) {
                                            Toast.makeText(MusicDetailsActivity.this, "" + jsonObject.getString("msg"),
                                                    Toast.LENGTH_SHORT).show();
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
                            if (error instanceof NetworkError) {
                            } else if (error instanceof ServerError) {
                            } else if (error instanceof AuthFailureError) {
                            } else if (error instanceof ParseError) {
                            } else if (error instanceof TimeoutError) {
                            }
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<>();
                            params.put("user_id", PreferenceServices.getInstance().getUserId());
                            params.put("media_id", strMusicId);
                            params.put("type", "3");
                            params.put("status", "0");
                            return params;
                        }
                    };
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                            30000,
                            1,
                            1.0f));
                    requestQueue.add(stringRequest);
                } else {
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://streaming-api.example/api/Users/wishlist",
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        if (jsonObject.getString("status").equalsIgnoreCase("true")) {
                                            Toast.makeText(MusicDetailsActivity.this, "" + jsonObject.getString("msg"),
                                                    Toast.LENGTH_SHORT).show();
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
                            if (error instanceof NetworkError) {
                            } else if (error instanceof ServerError) {
                            } else if (error instanceof AuthFailureError) {
                            } else if (error instanceof ParseError) {
                            } else if (error instanceof TimeoutError) {
                            }
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<>();
                            params.put("user_id", PreferenceServices.getInstance().getUserId());
                            params.put("media_id", strMusicId);
                            params.put("type", "3");
                            params.put("status", "1");
                            return params;
                        }
                    };
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                            30000,
                            1,
                            1.0f));
                    requestQueue.add(stringRequest);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads a coming-soon item by posting only its id. On a "200" status it fills the header,
     * genre id list, views, descriptions, play URL and share fields, and replaces strMusicId with
     * the returned soon_id. Unlike musicDetails it reads no like or wishlist state and requests no
     * related titles.
     */
    private void comingSoonById() {
        // Local to this call, so each load starts from an empty id list.
        ArrayList<String> listId = new ArrayList<String>();
        showProgressDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://streaming-api.example/api/Users/comingsoonbyid",
                response -> {
                    // The spinner is hidden first, so it goes away whatever the parsing outcome;
                    // the later call in the catch then does nothing, because hideProgressDialog
                    // checks isShowing.
                    hideProgressDialog();
                    try {
                        JSONObject playlistObject = new JSONObject(response);
                        if (playlistObject.getString("status").equalsIgnoreCase("200")) {
                            // data may be a nested object or a string holding one; getString
                            // yields its text either way, and that text is parsed into jsonObject.
                            // A missing key anywhere below throws JSONException and skips the rest
                            // of the block.
                            JSONObject jsonObject = new JSONObject(playlistObject.getString("data"));
                            tvGenreType.setText("COMING SOON");
                            tvMusicTitle.setText(jsonObject.getString("title"));
                            // The match percentage is a fixed label, not read from the response.
                            tvMatch.setText("98% Match");
                            tvYear.setText(jsonObject.getString("year"));
                            //Age Restriction Set
                            if (PreferenceServices.getInstance()
                                    .getUserAgeRestriction().equalsIgnoreCase("1")) {
                                tvAgeRestriction.setText("7+");
                            } else if (PreferenceServices.getInstance()
                                    .getUserAgeRestriction().equalsIgnoreCase("2")) {
                                tvAgeRestriction.setText("13+");
                            } else if (PreferenceServices.getInstance()
                                    .getUserAgeRestriction().equalsIgnoreCase("3")) {
                                tvAgeRestriction.setText("16+");
                            } else if (PreferenceServices.getInstance()
                                    .getUserAgeRestriction().equalsIgnoreCase("4")) {
                                tvAgeRestriction.setText("18+");
                            } else {
                                tvAgeRestriction.setText("All");
                            }
                            tvMusicDuration.setText(jsonObject.getString("Duration"));
                            tvQuality.setText(jsonObject.getString("quality"));
                            // Appends " Ratings" to the raw rating text, so "4.5" becomes "4.5
                            // Ratings".
                            tvRatings.setText(jsonObject.getString("rating") +
                                    " Ratings");
                            tvShortNLongDescription.setText(jsonObject.getString("description_short"));

                            //Genre ID
                            JSONArray jsonArray = new JSONArray(jsonObject.getString("genre_id"));
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(j);
                                listId.add(jsonObject1.getString("id"));
                            }
                            // List.toString wraps the ids in brackets with ", " between them, so
                            // ids 12 and 7 give "[12, 7]" and the substring strips the brackets to
                            // "12, 7". An empty list gives "[]", so strGenreId becomes empty.
                            strGenreId = String.valueOf(listId).substring(1, String.valueOf(listId).length() - 1);

                            //Views
                            if (!jsonObject.getString("view").isEmpty()) {
                                String Views = jsonObject.getString("view");
                                Double doubleViews = Double.parseDouble(Views);
                                // Millions start at a ratio of 1.0, so exactly 1000000 views
                                // shows "1.0 M Views", and 2500000 shows "2.5 M Views".
                                if ((doubleViews / 1000000) >= 1.0) {
                                    tvViews.setText((doubleViews / 1000000) + " M Views");
                                } else if ((doubleViews / 1000) >= 1.0) {
                                    tvViews.setText((doubleViews / 1000) + " K Views");
                                } else {
                                    // Below a thousand the original text is shown, singular only
                                    // for exactly "1".
                                    if (Views.equalsIgnoreCase("1")) {
                                        tvViews.setText(Views + " View");
                                    } else {
                                        tvViews.setText(Views + " Views");
                                    }
                                }
                            } else {
                                // An empty view field shows "0 View".
                                tvViews.setText("0 View");
                            }
                            strShortDescription = jsonObject.getString("description_short");
                            strLongDescription = jsonObject.getString("description_long");
                            strMovieUrl = jsonObject.getString("url");

                            // From here on, share, like, wishlist and related requests use the id
                            // returned by the server instead of the intent extra.
                            strMusicId = jsonObject.getString("soon_id");
                            // The shared title is the item title plus a fixed suffix; the long
                            // description doubles as the share description.
                            strMediaName = jsonObject.getString("title") + " | Streamly";
                            strMediaDescription = jsonObject.getString("description_long");
                            strMediaThumbnail = jsonObject.getString("coming_soon_thumb");
                        }
                    } catch (JSONException e) {
                        // A malformed body stops filling views part-way; values already set keep
                        // their new contents and the rest keep what they held before.
                        hideProgressDialog();
                    }
                    // Outside the try, so the player is started for every delivered response,
                    // using whatever strMovieUrl holds at that point, which is still empty if no
                    // URL was ever parsed.
                    videoQuality();
                },
                error -> {
                    hideProgressDialog();
                    if (error instanceof NetworkError) {
                    } else if (error instanceof ServerError) {
                    } else if (error instanceof AuthFailureError) {
                    } else if (error instanceof ParseError) {
                    } else if (error instanceof TimeoutError) {
                    }
                }) {
            // The coming-soon lookup sends only the item id, with no user id.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", strMusicId);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1,
                1.0f));
        requestQueue.add(stringRequest);
    }

    /**
     * Loads a music item for the current user. Beyond the fields comingSoonById fills, it reads
     * likestatus and wishlist into strLike, strWishlist and their icons, replaces strMusicId with
     * music_id, and afterwards requests related titles when at least one genre id was found.
     */
    private void musicDetails() {
        ArrayList<String> listId = new ArrayList<String>();
        showProgressDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://streaming-api.example/api/Users/musicfetch",
                response -> {
                    hideProgressDialog();
                    try {
                        JSONObject playlistObject = new JSONObject(response);
                        if (playlistObject.getString("status").equalsIgnoreCase("200")) {
                            JSONObject jsonObject = new JSONObject(playlistObject.getString("data"));
                            tvGenreType.setText("MUSIC");
                            tvMusicTitle.setText(jsonObject.getString("title"));
                            tvMatch.setText("98% Match");
                            tvYear.setText(jsonObject.getString("year"));
                            //Age Restriction Set
                            if (PreferenceServices.getInstance()
                                    .getUserAgeRestriction().equalsIgnoreCase("1")) {
                                tvAgeRestriction.setText("7+");
                            } else if (PreferenceServices.getInstance()
                                    .getUserAgeRestriction().equalsIgnoreCase("2")) {
                                tvAgeRestriction.setText("13+");
                            } else if (PreferenceServices.getInstance()
                                    .getUserAgeRestriction().equalsIgnoreCase("3")) {
                                tvAgeRestriction.setText("16+");
                            } else if (PreferenceServices.getInstance()
                                    .getUserAgeRestriction().equalsIgnoreCase("4")) {
                                tvAgeRestriction.setText("18+");
                            } else {
                                tvAgeRestriction.setText("All");
                            }
                            tvMusicDuration.setText(jsonObject.getString("Duration"));
                            tvQuality.setText(jsonObject.getString("quality"));
                            tvRatings.setText(jsonObject.getString("rating") +
                                    " Ratings");
                            tvShortNLongDescription.setText(jsonObject.getString("description_short"));

                            //Genre ID
                            JSONArray jsonArray = new JSONArray(jsonObject.getString("genre_id"));
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(j);
                                listId.add(jsonObject1.getString("id"));
                            }
                            strGenreId = String.valueOf(listId).substring(1, String.valueOf(listId).length() - 1);

                            //likestatus
                            if (jsonObject.getString("likestatus").equalsIgnoreCase("0")) {
                                strLike = "0";
                                ivLike.setImageResource(R.drawable.icon_thumb_up_1);
                            } else if (jsonObject.getString("likestatus").equalsIgnoreCase("1")) {
                                strLike = "1";
                                ivLike.setImageResource(R.drawable.icon_thumb_up);
                            } else if (jsonObject.getString("likestatus").equalsIgnoreCase("2")) {
                                strLike = "2";
                                ivLike.setImageResource(R.drawable.icon_thumb_down);
                            }

                            //wishlist
                            if (jsonObject.getString("wishlist").equalsIgnoreCase("1")) {
                                strWishlist = "1";
                                ivWishlist.setImageResource(R.drawable.icon_wishlist_added);
                            } else {
                                strWishlist = "0";
                                ivWishlist.setImageResource(R.drawable.icon_wishlist_removed);
                            }

                            //Views
                            if (!jsonObject.getString("view").isEmpty()) {
                                String Views = jsonObject.getString("view");
                                Double doubleViews = Double.parseDouble(Views);
                                // Same thresholds as the coming-soon view count, so 2000 gives
                                // "2.0 K Views"; below a thousand the raw text is shown with "
                                // Views".
                                if ((doubleViews / 1000000) >= 1.0) {
                                    tvViews.setText((doubleViews / 1000000) + " M Views");
                                } else if ((doubleViews / 1000) >= 1.0) {
                                    tvViews.setText((doubleViews / 1000) + " K Views");
                                } else {
                                    tvViews.setText(Views + " Views");
                                }
                            } else {
                                tvViews.setText("0 View");
                            }

                            strShortDescription = jsonObject.getString("description_short");
                            strLongDescription = jsonObject.getString("description_long");
                            strMovieUrl = jsonObject.getString("url");

                            // Later like, wishlist, share and related requests use this id.
                            strMusicId = jsonObject.getString("music_id");
                            strMediaName = jsonObject.getString("title") + " | Streamly";
                            strMediaDescription = jsonObject.getString("description_long");
                            strMediaThumbnail = jsonObject.getString("music_thumb");
                        }
                    } catch (JSONException e) {
                        hideProgressDialog();
                    }
                    // As in comingSoonById, playback starts for every delivered response,
                    // successful or not.
                    videoQuality();

                    //CallAPI
                    if (!strGenreId.trim().isEmpty()) {
                        getRelatedMusic(strGenreId);
                    }
                },
                error -> {
                    hideProgressDialog();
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
                // Unlike the coming-soon lookup, the user id is sent along with the item id.
                params.put("id", strMusicId);
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1,
                1.0f));
        requestQueue.add(stringRequest);
    }


    //Fetch related music
    public void getRelatedMusic(final String genre_id) {
        // Fetches titles for the given comma-separated genre ids and shows them in the horizontal
        // list. Each data entry becomes a Movie with its actors and genres. The list is shown only
        // if the status is "200" and every entry parsed; otherwise the adapter is removed and the
        // whole section hidden.
        List<Movie> movieList = new ArrayList<Movie>();

        // Shows the spinner again; musicDetails's response handler hid it just before making this
        // call.
        showProgressDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://streaming-api.example/api/Users/musicbygenre",
                response -> {
                    hideProgressDialog();
                    // Assigned on every path through the try and the catch, so it is definitely
                    // set before the check below.
                    boolean success;
                    try {
                        JSONObject playlistObject = new JSONObject(response);
                        // Uses equals rather than equalsIgnoreCase; the status must be exactly
                        // "200".
                        if (playlistObject.getString("status").equals("200")) {
                            success = true;
                            JSONArray jArrayValue = new JSONArray(playlistObject.getString("data"));
                            for (int i = 0; i < jArrayValue.length(); i++) {
                                JSONObject jObjectsValue = jArrayValue.getJSONObject(i);
                                Movie movie = new Movie();
                                movie.setMovie_id(jObjectsValue.getString("movie_id"));
                                movie.setMovie_thumb(jObjectsValue.getString("movie_thumb"));
                                movie.setMovie_post(jObjectsValue.getString("movie_post"));
                                movie.setTitle(jObjectsValue.getString("title"));
                                movie.setDescription_short(jObjectsValue.getString("description_short"));
                                movie.setDescription_long(jObjectsValue.getString("description_long"));
                                movie.setYear(jObjectsValue.getString("year"));
                                movie.setRating(jObjectsValue.getString("rating"));
                                //actors
                                JSONArray jsonArray2 = new JSONArray(jObjectsValue.getString("actorsid"));
                                List<Actor> actorList = new ArrayList<>();
                                for (int j = 0; j < jsonArray2.length(); j++) {
                                    JSONObject jObjectsValue1 = jsonArray2.getJSONObject(j);
                                    Actor actor = new Actor();
                                    actor.setId(jObjectsValue1.getString("id"));
                                    actor.setName(jObjectsValue1.getString("name"));
                                    actorList.add(actor);
                                }
                                movie.setActors(actorList);
                                //genres
                                JSONArray jsonArray = new JSONArray(jObjectsValue.getString("genre_id"));
                                List<Genre> genreList = new ArrayList<>();
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    JSONObject jObjectsValue1 = jsonArray.getJSONObject(j);
                                    Genre genre = new Genre();
                                    genre.setId(jObjectsValue1.getString("id"));
                                    genre.setName(jObjectsValue1.getString("name"));
                                    genreList.add(genre);
                                }
                                movie.setGenreList(genreList);
                                movie.setDuration(jObjectsValue.getString("Duration"));
                                movie.setFeatured(jObjectsValue.getString("featured"));
                                movie.setKids_restriction(jObjectsValue.getString("kids_restriction"));
                                movie.setUrl(jObjectsValue.getString("url"));
                                movie.setView(jObjectsValue.getString("view"));
                                movie.setDate(jObjectsValue.getString("date"));
                                movie.setPrice(jObjectsValue.getString("price"));
                                movie.setCurrency(jObjectsValue.getString("currency"));
                                movie.setCurrency_symbol(jObjectsValue.getString("currency_symbol"));
                                movieList.add(movie);
                            }
                        } else {
                            success = false;
                        }
                    } catch (JSONException e) {
                        hideProgressDialog();
                        success = false;
                    }
                    // An empty data array still counts as success and shows the section with an
                    // empty list.
                    if (success) {
                        // Inside a lambda this still refers to the activity, which is what the
                        // adapter is given.
                        RelatedMusicAdapter relatedMusicAdapter = new RelatedMusicAdapter(this, movieList);
                        relatedMusicRecyclerView.setAdapter(relatedMusicAdapter);
                        relatedMusicRecyclerView.setVisibility(View.VISIBLE);
                        rlRelatedMusic.setVisibility(View.VISIBLE);
                    } else {
                        // Removing the adapter and hiding both the list and its container clears
                        // any related titles shown by an earlier call.
                        relatedMusicRecyclerView.setAdapter(null);
                        relatedMusicRecyclerView.setVisibility(View.GONE);
                        rlRelatedMusic.setVisibility(View.GONE);
                    }
                },
                error -> {
                    // On a Volley error only the spinner is hidden; the related section keeps its
                    // current visibility.
                    hideProgressDialog();
                    if (error instanceof NetworkError) {
                    } else if (error instanceof ServerError) {
                    } else if (error instanceof AuthFailureError) {
                    } else if (error instanceof ParseError) {
                    } else if (error instanceof TimeoutError) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // id carries the comma-separated genre ids, such as "12, 7", alongside the current
                // item, user and country ids.
                Map<String, String> params = new HashMap<>();
                params.put("id", genre_id);
                params.put("music_id", strMusicId);
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                params.put("country", PreferenceServices.getInstance().getCountryId());

                // When the global kids flag is set, age_restriction is forced to "1" whatever the
                // user's stored setting is.
                if (Constant.isKidsSelected) {
                    params.put("age_restriction", "1");
                } else {
                    params.put("age_restriction", PreferenceServices.getInstance().getUserAgeRestriction());
                }
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1,
                1.0f));
        requestQueue.add(stringRequest);
    }

    /**
     * Shows the shared spinner only if it is not already visible, so nested loads do not stack
     * dialogs.
     */
    private void showProgressDialog() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            // The custom layout is applied after show because the dialog installs its own layout
            // when first shown, which would replace one set earlier; the window background is then
            // made transparent around that layout.
            progressDialog.setContentView(R.layout.item_progress);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Dismisses only when showing, so calling it twice or without an earlier show does nothing.
     */
    private void hideProgressDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }


    //========================================================Update Movie Count =================================================

    private void updateMovieCount() {
        // Posts the current item id to the movie-count endpoint without a spinner. Status "200"
        // shows nothing, "400" shows the server's message in a long toast, and any other status or
        // a malformed body shows nothing either.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://streaming-api.example/api/Users/updateMoviecount",
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        switch (jsonObject.getString("status")) {
                            case "200":
                                break;
                            case "400":
                                // this inside the lambda is the activity, used as the toast's
                                // context.
                                Toast.makeText(this, "" + jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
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
                params.put("id", strMusicId);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1,
                1.0f));
        requestQueue.add(stringRequest);
    }

    /**
     * Builds a media source for strMovieUrl with four labelled qualities, 1080p, 720p, 360p and
     * 144p, all pointing at the source's own URI, then starts playback. Each label carries a white
     * foreground span over its full text.
     */
    private void videoQuality() {
        SimpleMediaSource mediaSource = new SimpleMediaSource(strMovieUrl);
        mediaSource.setDisplayName("");
        List<ExoMediaSource.Quality> qualities = new ArrayList<>();

        SpannableString sbSpannableString3 = new SpannableString("1080p");
        ForegroundColorSpan fcsRed3 = new ForegroundColorSpan(Color.WHITE);
        // SPAN_INCLUSIVE_EXCLUSIVE over 0 to length covers every character of the label.
        sbSpannableString3.setSpan(fcsRed3, 0, sbSpannableString3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ExoMediaSource.Quality q3 = new SimpleQuality(sbSpannableString3, mediaSource.uri());
        qualities.add(q3);

        SpannableString currentSpannableString2 = new SpannableString("720p");
        ForegroundColorSpan currentfcsRed2 = new ForegroundColorSpan(Color.WHITE);
        currentSpannableString2.setSpan(currentfcsRed2, 0, currentSpannableString2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ExoMediaSource.Quality currentQ2 = new SimpleQuality(currentSpannableString2, mediaSource.uri());
        qualities.add(currentQ2);

        SpannableString currentSpannableString = new SpannableString("360p");
        ForegroundColorSpan currentfcsRed = new ForegroundColorSpan(Color.WHITE);
        currentSpannableString.setSpan(currentfcsRed, 0, currentSpannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ExoMediaSource.Quality currentQ = new SimpleQuality(currentSpannableString, mediaSource.uri());
        qualities.add(currentQ);

        SpannableString sbSpannableString = new SpannableString("144p");
        ForegroundColorSpan fcsRed = new ForegroundColorSpan(Color.WHITE);
        sbSpannableString.setSpan(fcsRed, 0, sbSpannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ExoMediaSource.Quality q = new SimpleQuality(sbSpannableString, mediaSource.uri());
        qualities.add(q);

        // The qualities are attached before play is called, so the source carries all four entries
        // when playback starts.
        mediaSource.setQualities(qualities);
        // When a quality is chosen, its URI is reset to strMovieUrl for any of the recognised
        // names, so every choice plays the same URL, read at selection time.
        exoVideoView.setMultiQualitySelectorNavigator(qa -> {
            if (String.valueOf(qa.getDisplayName()).equalsIgnoreCase("4096p")) {
                qa.setUri(Uri.parse(strMovieUrl));
            } else if (String.valueOf(qa.getDisplayName()).equalsIgnoreCase("1080p")) {
                qa.setUri(Uri.parse(strMovieUrl));
            } else if (String.valueOf(qa.getDisplayName()).equalsIgnoreCase("720p")) {
                qa.setUri(Uri.parse(strMovieUrl));
            } else if (String.valueOf(qa.getDisplayName()).equalsIgnoreCase("480p")) {
                qa.setUri(Uri.parse(strMovieUrl));
            } else if (String.valueOf(qa.getDisplayName()).equalsIgnoreCase("360p")) {
                qa.setUri(Uri.parse(strMovieUrl));
            } else if (String.valueOf(qa.getDisplayName()).equalsIgnoreCase("144p")) {
                qa.setUri(Uri.parse(strMovieUrl));
            }
            return false;
        });

        // Starts playback of the prepared source from position 0.
        exoVideoView.play(mediaSource, true, 0L);
    }

    /**
     * Re-applies the current window attributes, clears FLAG_LAYOUT_NO_LIMITS so the window is
     * bounded by the screen again, and shows the details scroll view below the player.
     */
    private void changeToPortrait() {
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        Window window = getWindow();
        window.setAttributes(attr);
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Counterpart of changeToPortrait: FLAG_LAYOUT_NO_LIMITS lets the window extend past the
     * screen decorations, and the details scroll view is hidden so it no longer takes space beside
     * the player.
     */
    private void changeToLandscape() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Window window = getWindow();
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        scrollView.setVisibility(View.GONE);
    }

    /**
     * Above API 23 an activity can stay visible while paused in multi-window mode, so playback
     * resumes here in onStart and pauses in onStop; on API 23 and below onResume and onPause do it
     * instead. Each version uses exactly one of the two pairs.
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
        // API 23 and below: resume here, matching the pause in onPause.
        if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)) {
            exoVideoView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // API 23 and below: pause here, matching the resume in onResume.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            exoVideoView.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Above API 23: pause on stop, matching the resume in onStart.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            exoVideoView.pause();
        }
    }

    /**
     * Releases the player, then cancels every queued or running request and stops the queue, so
     * pending Volley responses are not delivered to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        exoVideoView.releasePlayer();
        // The filter accepts every request, so nothing in the queue survives.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }

    /**
     * Back is handed to the player, whose return value decides whether the event is consumed;
     * other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return exoVideoView.onKeyDown(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }
}
