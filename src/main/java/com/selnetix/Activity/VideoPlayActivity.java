/*
 * Plays one video from an intent URL in an ExoVideoView, starting at the offset given in the
 * "time" extra, and reports the viewing position to a history endpoint. onCreate reads the extras
 * and wires the back and orientation callbacks in Initialize; videoQuality then builds a source
 * with four quality labels and starts playback. Resume and pause are split between onStart/onStop
 * and onResume/onPause by API level. sendVideoCount runs from several exit paths, and each call
 * posts a request through a static queue shared by every instance. Each report reads the player's
 * current and total time from static text views on ExoVideoPlaybackControlView.
 */
package com.selnetix.Activity;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selnetix.ExoPlayer.media.ExoMediaSource;
import com.selnetix.ExoPlayer.media.SimpleMediaSource;
import com.selnetix.ExoPlayer.media.SimpleQuality;
import com.selnetix.ExoPlayer.ui.ExoVideoPlaybackControlView;
import com.selnetix.ExoPlayer.ui.ExoVideoView;
import com.selnetix.R;
import com.selnetix.Util.Constant;
import com.selnetix.Util.PreferenceServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayActivity extends AppCompatActivity implements ComponentCallbacks2 {

    private ExoVideoView exoVideoView;

    /**
     * strSeekToDuration defaults to "0" but is overwritten by the "time" extra whenever an intent
     * exists; it is later parsed as an int start position.
     */
    private String strVideoUrl = "", strType = "", strMediaId = "", strSeekToDuration = "0";
    /**
     * Static, so it outlives each activity instance; it is created lazily on the first report.
     */
    private static RequestQueue countQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        PreferenceServices.init(this);

        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //noinspection deprecation
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Black status bar behind the player; setStatusBarColor exists only from Lollipop on,
            // hence the version check.
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }

        if (getIntent() != null) {
            strVideoUrl = getIntent().getStringExtra("videoUrl");
            strType = getIntent().getStringExtra("type");
            strMediaId = getIntent().getStringExtra("mediaId");
            strSeekToDuration = getIntent().getStringExtra("time");
        }

        Initialize();

        // Playback starts only for a non-empty URL; otherwise the lifecycle hooks still call
        // resume, pause and sendVideoCount on an idle view.
        if (!strVideoUrl.isEmpty()) {
            videoQuality();
        }
    }

    private void Initialize() {

        exoVideoView = findViewById(R.id.exoVideo);
        // The initial portrait flag comes from the current configuration; later changes arrive
        // through the orientation listener below.
        exoVideoView.setPortrait(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        exoVideoView.setResizeMode(1);
        // The back control finishes the activity only in portrait; in landscape it does nothing
        // here and returns false.
        exoVideoView.setBackListener((v, isPortrait) -> {
            if (isPortrait) {
                finish();
            }
            return false;
        });

        exoVideoView.setOrientationListener(orientation -> {
            // Orientation 0 maps to portrait and 1 to landscape; any other value leaves the window
            // unchanged.
            if(orientation == 0) {
                // portrait
                changeToPortrait();
            } else if(orientation == 1) {
                // landscape
                changeToLandscape();
            }
        });
    }

    private void videoQuality() {
        // All four quality entries below use this one source's URI, so the labels differ but the
        // stream they point at does not.
        SimpleMediaSource simpleMediaSource = new SimpleMediaSource(strVideoUrl);
        simpleMediaSource.setDisplayName("");


        List<ExoMediaSource.Quality> qualityList = new ArrayList<>();

        // Each label is a SpannableString with a white foreground span over its whole length; the
        // same three steps repeat for 720p, 360p and 144p.
        SpannableString spannableString = new SpannableString("1080p");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.WHITE);
        spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ExoMediaSource.Quality quality = new SimpleQuality(spannableString, simpleMediaSource.uri());
        qualityList.add(quality);

        spannableString = new SpannableString("720p");
        foregroundColorSpan = new ForegroundColorSpan(Color.WHITE);
        spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        quality = new SimpleQuality(spannableString, simpleMediaSource.uri());
        qualityList.add(quality);

        spannableString = new SpannableString("360p");
        foregroundColorSpan = new ForegroundColorSpan(Color.WHITE);
        spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        quality = new SimpleQuality(spannableString, simpleMediaSource.uri());
        qualityList.add(quality);

        spannableString = new SpannableString("144p");
        foregroundColorSpan = new ForegroundColorSpan(Color.WHITE);
        spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        quality = new SimpleQuality(spannableString, simpleMediaSource.uri());
        qualityList.add(quality);

        simpleMediaSource.setQualities(qualityList);


        // Starts playback at once. The third argument is the "time" extra parsed with
        // Integer.parseInt, which throws NumberFormatException unless the extra is a plain base-10
        // integer such as "0" or "125".
        exoVideoView.play(simpleMediaSource, true, Integer.parseInt(strSeekToDuration));

        // Each label checked here, including 4096p and 480p, which are not in the list, resets the
        // quality URI to the same strVideoUrl; a name matching none of them leaves the URI
        // unchanged.
        exoVideoView.setMultiQualitySelectorNavigator(quality1 -> {
            if (String.valueOf(quality1.getDisplayName()).equalsIgnoreCase("4096p")) {
                quality1.setUri(Uri.parse(strVideoUrl));
            } else if (String.valueOf(quality1.getDisplayName()).equalsIgnoreCase("1080p")) {
                quality1.setUri(Uri.parse(strVideoUrl));
            } else if (String.valueOf(quality1.getDisplayName()).equalsIgnoreCase("720p")) {
                quality1.setUri(Uri.parse(strVideoUrl));
            } else if (String.valueOf(quality1.getDisplayName()).equalsIgnoreCase("480p")) {
                quality1.setUri(Uri.parse(strVideoUrl));
            } else if (String.valueOf(quality1.getDisplayName()).equalsIgnoreCase("360p")) {
                quality1.setUri(Uri.parse(strVideoUrl));
            } else if (String.valueOf(quality1.getDisplayName()).equalsIgnoreCase("144p")) {
                quality1.setUri(Uri.parse(strVideoUrl));
            }
            return false;
        });
    }

    private void changeToLandscape() {
        // Let the window extend past the screen edges.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        Window window = getWindow();
        window.setAttributes(attrs);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Landscape uses resize mode 3 and portrait uses mode 0, while Initialize starts with mode
        // 1.
        exoVideoView.setResizeMode(3);
    }

    private void changeToPortrait() {
        // Keep the window within the screen edges.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        Window window = getWindow();
        window.setAttributes(attrs);
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        exoVideoView.setResizeMode(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // From API 24 up, playback resumes in onStart and pauses in onStop, so it keeps running
        // while the activity is visible but not focused, as in multi-window. At API 23 and below,
        // onResume and onPause handle it. The opposite version checks make each device resume and
        // pause once per cycle.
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
    protected void onPause() {
        super.onPause();
        // The report is also sent from onStop, onDestroy and onBackPressed, so one exit can post
        // several requests, each carrying the time shown when its body is built.
        sendVideoCount();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            exoVideoView.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        sendVideoCount();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            exoVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // The report is queued before the player is released; its time values are read later, when
        // Volley builds the request body.
        sendVideoCount();
        exoVideoView.releasePlayer();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key events go to the video view, whose return value decides whether the key is
        // consumed; other keys take the default path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return exoVideoView.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        sendVideoCount();
        super.onBackPressed();
    }

    //send video count when video played
    private void sendVideoCount() {

        String strURL;
        // Kids mode posts to a separate history endpoint; the parameters are the same for both.
        if (Constant.isKidsSelected) {
            strURL = "https://cinema-api.example/api/Users/historykids";
        } else {
            strURL = "https://cinema-api.example/api/Users/History";
        }

        StringRequest request = new StringRequest(Request.Method.POST, strURL,
                response -> {
                    try {
                        JSONObject mainObj = new JSONObject(response);
                        // Only the status is read; a body that is not JSON or has no status key is
                        // logged through printStackTrace.
                        String success = mainObj.getString("status");
                        switch (success) {
                            case "200":

                                break;
                            default:

                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {

        }) {
            @Override
            protected Map<String, String> getParams() {
                // getParams runs when Volley builds the request body, so the times come from the
                // control view at send time rather than when sendVideoCount was called.
                Map<String, String> params = new HashMap<>();
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                params.put("Media_id", strMediaId);
                params.put("type", strType);
                // "mm:ss" values get an hour prefix
                String time = ExoVideoPlaybackControlView.positionView.getText().toString();
                // A five-character position such as "12:34" becomes "00:12:34"; "1:02:03" (seven
                // characters) or "2:05" (four) are sent as they are.
                if (time.length() == 5) {
                    params.put("time", "00:"+ExoVideoPlaybackControlView.positionView.getText().toString());
                } else {
                    params.put("time", ExoVideoPlaybackControlView.positionView.getText().toString());
                }
                String totalTime = ExoVideoPlaybackControlView.durationView.getText().toString();
                // Same rule for the total length: "45:10" is sent as "00:45:10".
                if (totalTime.length() == 5) {
                    params.put("totaltime", "00:"+ExoVideoPlaybackControlView.durationView.getText().toString());
                } else {
                    params.put("totaltime", ExoVideoPlaybackControlView.durationView.getText().toString());
                }

                return params;
            }
        };

        // The first attempt times out at 30 seconds and one retry is allowed; with the default
        // backoff multiplier of 1, the retry is allowed 60 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // One queue on the application context for every player, so a request sent from onDestroy
        // is not tied to the closing activity.
        if (countQueue == null) {
            countQueue = Volley.newRequestQueue(getApplicationContext());
        }
        countQueue.add(request);
    }
}
