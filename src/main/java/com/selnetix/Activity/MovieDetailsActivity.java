/*
 * Shows one movie's details, plays its trailer in an embedded ExoVideoView, and lets the user
 * rate, wishlist and share it. onCreate reads the "movieId" extra, may post
 * Constant.updateMovieCount, and starts movieDetails. That response fills the text views and the
 * state fields (strLike, strWishlist, strGenreId, strMovieUrl and the share fields), then calls
 * videoQuality to start playback and, when genres exist, getRelatedMovie for the related row.
 * Click handlers read those fields, and the like and wishlist requests change them only after the
 * server answers "true". Player pause and resume follow the activity lifecycle, and onDestroy
 * releases the player and cancels queued requests.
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
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selnetix.Adapter.RelatedMovieAdapter1;
import com.selnetix.ExoPlayer.media.ExoMediaSource;
import com.selnetix.ExoPlayer.media.SimpleMediaSource;
import com.selnetix.ExoPlayer.media.SimpleQuality;
import com.selnetix.ExoPlayer.ui.ExoVideoView;
import com.selnetix.Model.Actor;
import com.selnetix.Model.Genre;
import com.selnetix.Model.RelatedMovies;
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

public class MovieDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tvGenreType, tvMovieTitle, tvMatch, tvYear,
            tvAgeRestriction, tvMovieDuration, tvQuality, tvRatings,
            tvShortNLongDescription, tvSeeMoreOrLess, tvViews;

    private LinearLayout llLike, llWishlist;
    private ImageView ivLike, ivWishlist, ivMoreOrLessArrow;
    private ProgressDialog progressDialog;
    /**
     * One queue is shared by every request on this screen; onDestroy cancels and stops it.
     */
    private RequestQueue requestQueue;
    private RecyclerView relatedMovieRecyclerView;
    private RelativeLayout rlRelatedMovie;
    /**
     * strLike holds "0" for unrated, "1" for thumbs up or "2" for thumbs down, and strWishlist
     * holds "0" or "1". Until movieDetails answers they keep these defaults, so a like tap then
     * opens the popup and share sends an empty title, description and image.
     */
    private String strMovieId = "",
            strMovieUrl = "", strGenreId = "", strLike = "0", strWishlist = "0",
            strMediaName = "", strMediaDescription = "", strMediaThumbnail = "",
            strShortDescription = "", strLongDescription = "";

    //ExoPlayer
    private View scrollView;
    private ExoVideoView exoVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_details);
        PreferenceServices.init(this);
        requestQueue = Volley.newRequestQueue(this);
        Window w = getWindow();
        View decorView = getWindow().getDecorView();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        w.setStatusBarColor(Color.TRANSPARENT);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        if (getIntent() != null) {
            // This intent id is what the first requests send; movieDetails later replaces it with
            // the server's movie_id.
            strMovieId = getIntent().getStringExtra("movieId");
        }
        Initialize();
        // Posted only when the stored subscription id is "1", compared case-insensitively; other
        // subscriptions skip it.
        if (PreferenceServices.getInstance().getUserSubscriptionId().equalsIgnoreCase("1")) {
            updateMovieCount();
        }
        // Queued on the same queue as updateMovieCount, and neither request waits for the other.
        movieDetails();
    }

    private void Initialize() {
        tvGenreType = findViewById(R.id.tvGenreType);
        tvMovieTitle = findViewById(R.id.tvMovieTitle);
        tvMatch = findViewById(R.id.tvMatch);
        tvYear = findViewById(R.id.tvYear);
        tvAgeRestriction = findViewById(R.id.tvAgeRestriction);
        tvMovieDuration = findViewById(R.id.tvMovieDuration);
        tvQuality = findViewById(R.id.tvQuality);
        tvRatings = findViewById(R.id.tvRatings);
        tvShortNLongDescription = findViewById(R.id.tvShortNLongDescription);
        tvSeeMoreOrLess = findViewById(R.id.tvSeeMoreOrLess);
        tvViews = findViewById(R.id.tvViews);
        TextView tvSeeAllRelatedMovie = findViewById(R.id.tvSeeAllRelatedMovie);

        ivLike = findViewById(R.id.ivLike);
        ivWishlist = findViewById(R.id.ivWishlist);
        ivMoreOrLessArrow = findViewById(R.id.ivMoreOrLessArrow);

        relatedMovieRecyclerView = findViewById(R.id.relatedMovieRecyclerView);
        relatedMovieRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        LinearLayout llShare = findViewById(R.id.llShare);
        LinearLayout llSeeMore = findViewById(R.id.llSeeMore);
        llLike = findViewById(R.id.llLike);
        llWishlist = findViewById(R.id.llWishlist);

        rlRelatedMovie = findViewById(R.id.rlRelatedMovie);

        scrollView = findViewById(R.id.scrollView);
        exoVideoView = findViewById(R.id.exoVideoView);
        // Read once at setup from the current configuration.
        boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        exoVideoView.setPortrait(portrait);
        // Back in portrait closes the screen.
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

        // Every click target goes through onClick, which dispatches on the view id.
        llLike.setOnClickListener(this);
        llWishlist.setOnClickListener(this);
        llShare.setOnClickListener(this);
        llSeeMore.setOnClickListener(this);
        tvSeeAllRelatedMovie.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llShare:
                // The share payload carries movieId and genreType "1" as custom metadata,
                // alongside the title, description and thumbnail that movieDetails stored; both
                // index modes are PUBLIC.
                BranchUniversalObject buo = new BranchUniversalObject()
                        .setTitle(strMediaName)
                        .setContentDescription(strMediaDescription)
                        .setContentImageUrl(strMediaThumbnail)
                        .setContentMetadata(new ContentMetadata()
                                .addCustomMetadata("movieId", strMovieId)
                                .addCustomMetadata("genreType", "1"))
                        .setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                        .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);

                LinkProperties linkProperties = new LinkProperties()
                        .setChannel("facebook")
                        .setFeature("sharing");
                // Link creation is asynchronous; the chooser opens from the callback with the
                // short URL as plain text.
                buo.generateShortUrl(this, linkProperties, new Branch.BranchLinkCreateListener() {
                    @Override
                    public void onLinkCreate(String url, BranchError error) {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, url);
                        startActivity(Intent.createChooser(sharingIntent, "Share Via"));
                    }
                });
                break;
            case R.id.llSeeMore:
                // The label itself records the state: "SEE LESS" means the long text is showing,
                // so a tap collapses to strShortDescription. Any other label expands to
                // strLongDescription.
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
            case R.id.tvSeeAllRelatedMovie:
                // The genre string is the comma list built by movieDetails, or "" before it loads.
                startActivity(new Intent(MovieDetailsActivity.this, RelatedMoviesActivity.class)
                        .putExtra("genreId", strGenreId)
                        .putExtra("movieId", strMovieId));
                break;
            case R.id.llLike:
                // Only an unrated item ("0") opens the thumbs popup; otherwise status "0" clears
                // the rating.
                if (strLike.equalsIgnoreCase("0")) {
                    // The popup uses R.style.CustomDialog and can be dismissed by Back or by its
                    // close button without sending a request.
                    final Dialog dialog = new Dialog(MovieDetailsActivity.this, R.style.CustomDialog);
                    dialog.setContentView(R.layout.like_popup);
                    dialog.setCancelable(true);
                    FrameLayout frameLayoutClose = dialog.findViewById(R.id.frameLayoutClose);
                    FrameLayout frameLayoutThumbsUp = dialog.findViewById(R.id.frameLayoutThumbsUp);
                    FrameLayout frameLayoutThumbsDown = dialog.findViewById(R.id.frameLayoutThumbsDown);
                    frameLayoutClose.setOnClickListener(view -> dialog.cancel());
                    // Thumbs up sends "1" and thumbs down sends "2"; the dialog is passed along so
                    // it closes only after the server confirms.
                    frameLayoutThumbsUp.setOnClickListener(view -> contentLike("1", R.drawable.icon_thumb_up, dialog));
                    frameLayoutThumbsDown.setOnClickListener(view -> contentLike("2", R.drawable.icon_thumb_down, dialog));
                    dialog.show();
                } else {
                    // The dialog is null because no popup is open; the icon reverts to
                    // icon_thumb_up_1, the same one movieDetails uses for "0".
                    contentLike("0", R.drawable.icon_thumb_up_1, null);
                }
                break;
            case R.id.llWishlist:
                // Toggles the wishlist; strWishlist changes only after the server answers "true".
                if (strWishlist.equalsIgnoreCase("1")) {
                    wishlist("0", R.drawable.icon_wishlist_removed);
                } else {
                    // Adding sends "1" with icon_wishlist_added and removing sends "0" with
                    // icon_wishlist_removed, the same icons movieDetails uses.
                    wishlist("1", R.drawable.icon_wishlist_added);
                }
                break;
            default:
                break;
        }
    }

    /*Rates the movie: "1" thumbs up, "2" thumbs down, "0" clears; closes the popup if one is open*/
    private void contentLike(String status, int icon, Dialog dialog) {
        // Only a "true" status updates the icon and strLike and closes the popup; any other reply
        // leaves everything as it was, with the popup still open.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.contentLike, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("true")) {
                    Toast.makeText(MovieDetailsActivity.this, "" + jsonObject.getString("msg"),
                            Toast.LENGTH_SHORT).show();
                    ivLike.setImageResource(icon);
                    strLike = status;
                    if (dialog != null) {
                        dialog.cancel();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                params.put("media_id", strMovieId);
                // The same "1" type is sent by wishlist and used as the share link's genreType.
                params.put("type", "1");
                params.put("status", status);
                return params;
            }
        };
        // The request has a 30 s timeout and one retry; the backoff multiplier of 1.0 makes the
        // retry's timeout 60 s (30000 + 30000 × 1.0).
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1,
                1.0f));
        requestQueue.add(stringRequest);
    }

    /*Adds ("1") or removes ("0") the movie from the wishlist*/
    private void wishlist(String status, int icon) {
        // Mirrors contentLike: a "true" status sets the icon chosen by the caller and stores
        // status in strWishlist, which sets the direction of the next tap.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.wishlist, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("true")) {
                    Toast.makeText(MovieDetailsActivity.this, "" + jsonObject.getString("msg"),
                            Toast.LENGTH_SHORT).show();
                    ivWishlist.setImageResource(icon);
                    strWishlist = status;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                params.put("media_id", strMovieId);
                params.put("type", "1");
                params.put("status", status);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1,
                1.0f));
        requestQueue.add(stringRequest);
    }

    private void movieDetails() {
        // Collects the movie's genre ids for strGenreId.
        ArrayList<String> listId = new ArrayList<String>();
        showProgressDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.movieFetch,
                response -> {
                    hideProgressDialog();
                    try {
                        JSONObject playlistObject = new JSONObject(response);
                        // This endpoint signals success with "200", whereas contentLike and
                        // wishlist expect "true". Any other status leaves the views at their
                        // layout defaults.
                        if (playlistObject.getString("status").equalsIgnoreCase("200")) {
                            JSONObject jsonObject = new JSONObject(playlistObject.getString("data"));
                            // The genre label and the match text are fixed strings, not values
                            // read from the reply.
                            tvGenreType.setText("MOVIE");
                            tvMovieTitle.setText(jsonObject.getString("title"));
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
                            // The reply's key is the capitalised "Duration". getString throws
                            // JSONException for a missing key, which ends the parsing at that
                            // point.
                            tvMovieDuration.setText(jsonObject.getString("Duration"));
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
                            // "[3, 7]" becomes "3, 7"; no genres leave "".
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
                            // videoQuality plays this trailer_url, not the url key that related
                            // items carry.
                            strMovieUrl = jsonObject.getString("trailer_url");

                            // Like, wishlist, share and the related row use the server's id from here on.
                            strMovieId = jsonObject.getString("movie_id");
                            // The share title gets a fixed " | Movie Portal" suffix, and the long
                            // description doubles as the share description.
                            strMediaName = jsonObject.getString("title") + " | Movie Portal";
                            strMediaDescription = jsonObject.getString("description_long");
                            strMediaThumbnail = jsonObject.getString("movie_thumb");
                        }
                    } catch (JSONException e) {
                        // Fields set before the failing key keep their new values; the rest keep
                        // their defaults.
                        hideProgressDialog();
                    }
                    // Runs for every delivered reply, whether the status was 200 or parsing
                    // failed, and uses whatever strMovieUrl holds by then.
                    videoQuality();

                    //CallAPI
                    if (!strGenreId.trim().isEmpty()) {
                        getRelatedMovie(strGenreId);
                    }
                },
                error -> {
                    // Each error type is matched without any action, so a failed request only
                    // hides the dialog and the screen keeps its layout defaults.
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
                // Sends the intent id; strMovieId is replaced only once this reply arrives.
                params.put("id", strMovieId);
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


    //Fetch related movies
    public void getRelatedMovie(final String genre_id) {
        // Called from movieDetails with the comma list of genre ids, which is sent as id.
        List<RelatedMovies> relatedMoviesList = new ArrayList<>();

        // movieDetails hides the shared dialog before calling here, so the dialog shows again; the
        // isShowing guard keeps it to a single dialog.
        showProgressDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.relatedMovie,
                response -> {
                    hideProgressDialog();
                    // success decides at the end whether the row and its header are shown or
                    // hidden.
                    boolean success;
                    try {
                        JSONObject mainObj = new JSONObject(response);
                        if (mainObj.getString("status").equals("200")) {
                            success = true;
                            JSONArray mainArr = new JSONArray(mainObj.getString("data"));
                            for (int i = 0; i < mainArr.length(); i++) {
                                JSONObject resObj = mainArr.getJSONObject(i);
                                RelatedMovies objRelatedMovie = new RelatedMovies();
                                objRelatedMovie.setMovie_id(resObj.getString("movie_id"));
                                objRelatedMovie.setMovie_thumb(resObj.getString("movie_thumb"));
                                objRelatedMovie.setMovie_post(resObj.getString("movie_post"));
                                objRelatedMovie.setTitle(resObj.getString("title"));
                                objRelatedMovie.setDescription_short(resObj.getString("description_short"));
                                objRelatedMovie.setDescription_long(resObj.getString("description_long"));
                                objRelatedMovie.setYear(resObj.getString("year"));
                                objRelatedMovie.setRating(resObj.getString("rating"));
                                //genres
                                JSONArray arrGenre = new JSONArray(resObj.getString("genre_id"));
                                List<Genre> genreList = new ArrayList<>();
                                for (int j = 0; j < arrGenre.length(); j++) {
                                    JSONObject objGenre = arrGenre.getJSONObject(j);
                                    Genre objGen = new Genre();
                                    objGen.setId(objGenre.getString("id"));
                                    objGen.setName(objGenre.getString("name"));
                                    genreList.add(objGen);
                                }
                                objRelatedMovie.setGenreList(genreList);
                                //actors
                                JSONArray arrActor = new JSONArray(resObj.getString("actorsid"));
                                List<Actor> actorList = new ArrayList<>();
                                for (int j = 0; j < arrActor.length(); j++) {
                                    JSONObject objActor = arrActor.getJSONObject(j);
                                    Actor objAct = new Actor();
                                    objAct.setId(objActor.getString("id"));
                                    objAct.setName(objActor.getString("name"));
                                    actorList.add(objAct);
                                }
                                objRelatedMovie.setActorList(actorList);
                                objRelatedMovie.setDuration(resObj.getString("Duration"));
                                objRelatedMovie.setFeatured(resObj.getString("featured"));
                                objRelatedMovie.setKids_restriction(resObj.getString("kids_restriction"));
                                objRelatedMovie.setUrl(resObj.getString("url"));
                                objRelatedMovie.setView(resObj.getString("view"));
                                objRelatedMovie.setTrailer_url(resObj.getString("trailer_url"));
                                objRelatedMovie.setDate(resObj.getString("date"));
                                relatedMoviesList.add(objRelatedMovie);
                            }
                        } else {
                            success = false;
                        }
                    } catch (JSONException e) {
                        // A missing key in any item hides the whole row, including items already
                        // parsed.
                        hideProgressDialog();
                        success = false;
                    }
                    if (success) {
                        // A 200 reply with an empty data array still shows the header with an
                        // empty list.
                        RelatedMovieAdapter1 relatedMovieAdapter = new RelatedMovieAdapter1(this, relatedMoviesList);
                        relatedMovieRecyclerView.setAdapter(relatedMovieAdapter);
                        relatedMovieRecyclerView.setVisibility(View.VISIBLE);
                        rlRelatedMovie.setVisibility(View.VISIBLE);
                    } else {
                        relatedMovieRecyclerView.setAdapter(null);
                        relatedMovieRecyclerView.setVisibility(View.GONE);
                        rlRelatedMovie.setVisibility(View.GONE);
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
                // id carries the genre list, and movie_id is sent alongside it.
                params.put("id", genre_id);
                params.put("movie_id", strMovieId);
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                params.put("country", PreferenceServices.getInstance().getCountryId());

                // When Constant.isKidsSelected is set, "1" replaces the user's own age
                // restriction.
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
     * Same guard as in the other screens: there is no second show(), and item_progress replaces
     * the spinner on a transparent background.
     */
    private void showProgressDialog() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setContentView(R.layout.item_progress);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private void hideProgressDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }


    //========================================================Update Movie Count =================================================

    private void updateMovieCount() {
        // The reply matters only for "400", which shows the server's message in a long toast;
        // "200" and every other status are silent.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.updateMovieCount,
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        switch (jsonObject.getString("status")) {
                            case "200":
                                break;
                            case "400":
                                Toast.makeText(this, "" + jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            // Errors are matched without any action, so a failure is silent.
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
                // Volley calls getParams when it builds the body for sending, so the id is
                // whatever strMovieId holds at that moment.
                params.put("id", strMovieId);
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
     * Builds a source for strMovieUrl with an empty display name and four quality entries (1080p,
     * 720p, 360p and 144p), each using mediaSource.uri(), then starts playback.
     */
    private void videoQuality() {
        SimpleMediaSource mediaSource = new SimpleMediaSource(strMovieUrl);
        mediaSource.setDisplayName("");
        List<ExoMediaSource.Quality> qualities = new ArrayList<>();

        SpannableString sbSpannableString3 = new SpannableString("1080p");
        ForegroundColorSpan fcsRed3 = new ForegroundColorSpan(Color.WHITE);
        // The white span covers the whole label, from 0 to its length; each label below repeats
        // the same pattern.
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

        // The quality list is attached to the source before the source is handed to the player.
        mediaSource.setQualities(qualities);
        // Every quality label plays the same strMovieUrl.
        exoVideoView.setMultiQualitySelectorNavigator(qa -> {
            // Names are matched case-insensitively. 4096p and 480p are handled even though only
            // four qualities are listed, and any unmatched name leaves that quality's URI as it
            // was.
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

        // Playback starts as soon as the details reply has been handled.
        exoVideoView.play(mediaSource, true, 0L);
    }

    private void changeToPortrait() {
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        Window window = getWindow();
        // Re-applies the current attributes unchanged; clearing FLAG_LAYOUT_NO_LIMITS keeps the
        // window within the screen again, and the details become visible.
        window.setAttributes(attr);
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        scrollView.setVisibility(View.VISIBLE);
    }

    private void changeToLandscape() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Window window = getWindow();
        window.setAttributes(lp);
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations, and hiding
        // scrollView leaves the player alone on screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        scrollView.setVisibility(View.GONE);
    }

    // Above API 23 the player follows onStart/onStop, otherwise onResume/onPause.
    @Override
    protected void onStart() {
        super.onStart();
        // From API 24 an activity can be visible yet paused in multi-window mode, so there
        // playback follows visibility.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            exoVideoView.resume();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)) {
            exoVideoView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause branch uses the same version test as its matching resume, so the player is
        // never paused from a callback whose resume was skipped.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released on every destroy, including recreation, after which a new movieDetails reply
        // starts playback again.
        exoVideoView.releasePlayer();
        // Cancelling every queued request keeps their listeners from touching this activity's
        // views after it is gone; stop then halts the queue's dispatch threads.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes entirely to the player, whose return value decides whether the key is
        // consumed; the back listener set in Initialize finishes the screen in portrait.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return exoVideoView.onKeyDown(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }
}
