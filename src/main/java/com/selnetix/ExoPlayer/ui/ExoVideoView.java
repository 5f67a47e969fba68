package com.selnetix.ExoPlayer.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.selnetix.ExoPlayer.media.ExoMediaSource;
import com.selnetix.R;

/**
 * Player view: the framework VideoView with a control bar at the bottom. Orientation values
 * passed to the listener are 0 for portrait and 1 for landscape; the view does not rotate the
 * activity itself, the listener does what the screen needs.
 */
public class ExoVideoView extends FrameLayout {

    /** Called on BACK with the current orientation; returning true consumes the key. */
    public interface BackListener {
        boolean onClick(View view, boolean isPortrait);
    }

    /** Called when the player switches between portrait (0) and landscape (1). */
    public interface OrientationListener {
        void onOrientationChange(int orientation);
    }

    /** Called when a quality is picked; returning true stops the player from switching to it. */
    public interface MultiQualitySelectorNavigator {
        boolean onQualitySelected(ExoMediaSource.Quality quality);
    }

    /**
     * The setResizeMode value that keeps the full width and lets the height follow the video.
     */
    private static final int RESIZE_MODE_FIXED_WIDTH = 1;

    private final VideoView videoView;
    private final ExoVideoPlaybackControlView controlView;

    private ExoMediaSource source;
    private BackListener backListener;
    private OrientationListener orientationListener;
    private MultiQualitySelectorNavigator navigator;
    /**
     * portrait is only a flag kept here; toggleOrientation flips it and tells the listener.
     */
    private boolean portrait = true;
    /**
     * playWhenReady is what the user wants; started is whether the VideoView is actually playing;
     * resumePosition is where resume() restarts, in milliseconds.
     */
    private boolean playWhenReady;
    private boolean started;
    private int resumePosition;

    public ExoVideoView(Context context) {
        this(context, null);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.exo_video_view, this);
        videoView = findViewById(R.id.exo_video);
        controlView = findViewById(R.id.exo_controller);
        controlView.setPlayer(this);
        // At the end of the video, a later resume() does nothing until play is pressed again, and
        // playback then starts from 0.
        videoView.setOnCompletionListener(mp -> {
            started = false;
            playWhenReady = false;
            resumePosition = 0;
            controlView.setPlaying(false);
        });
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    /**
     * 0 fits the video in the view, 1 keeps the full width with the height of the video, 3 fills
     * the view (the framework VideoView still keeps the aspect ratio, so 0 and 3 look alike).
     */
    public void setResizeMode(int resizeMode) {
        LayoutParams params = (LayoutParams) videoView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = resizeMode == RESIZE_MODE_FIXED_WIDTH
                ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        videoView.setLayoutParams(params);
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    public void setOrientationListener(OrientationListener orientationListener) {
        this.orientationListener = orientationListener;
    }

    public void setMultiQualitySelectorNavigator(MultiQualitySelectorNavigator navigator) {
        this.navigator = navigator;
    }

    public void play(ExoMediaSource source, boolean playWhenReady, long startMs) {
        this.source = source;
        controlView.setQualities(source.qualities());
        // The start position is narrowed to int milliseconds, the type VideoView takes.
        playUri(source.uri(), (int) startMs, playWhenReady);
    }

    public void resume() {
        // Does nothing with no source loaded, while already playing, or after the user paused.
        if (source == null || started || !playWhenReady) {
            return;
        }
        // Seeks to the saved position first, so playback continues where it was paused.
        videoView.seekTo(resumePosition);
        videoView.start();
        started = true;
        controlView.setPlaying(true);
    }

    public void pause() {
        if (!started) {
            return;
        }
        int position = videoView.getCurrentPosition();
        // A position of 0 keeps the earlier value, so a start offset given to play() survives a
        // pause before playback has moved.
        if (position > 0) {
            resumePosition = position;
        }
        controlView.setPlaying(false);
        videoView.pause();
        started = false;
    }

    public void releasePlayer() {
        controlView.setPlaying(false);
        videoView.stopPlayback();
        started = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The listener decides first. If it does not consume the key, landscape goes back to
            // portrait and portrait leaves BACK to the default handling.
            if (backListener != null && backListener.onClick(this, portrait)) {
                return true;
            }
            if (!portrait) {
                toggleOrientation();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    VideoView getVideoView() {
        return videoView;
    }

    /** Play/pause button of the control bar: remembers the choice across resume and pause. */
    void togglePlayPause() {
        if (started) {
            pause();
            // Cleared after pausing so a later resume() from the screen's lifecycle does not
            // restart a video the user paused.
            playWhenReady = false;
        } else if (source != null) {
            // Set before calling resume(), which returns early while playWhenReady is false.
            playWhenReady = true;
            resume();
        }
    }

    /** Full-screen button of the control bar, and BACK in landscape. */
    void toggleOrientation() {
        // The flag changes here; rotating the screen is left to the listener.
        portrait = !portrait;
        if (orientationListener != null) {
            orientationListener.onOrientationChange(portrait ? 0 : 1);
        }
    }

    void selectQuality(ExoMediaSource.Quality quality) {
        // A navigator that returns true handles the switch itself. It may also call setUri on the
        // quality and return false, so the player plays the new URI.
        if (navigator != null && navigator.onQualitySelected(quality)) {
            return;
        }
        // A quality without a URI plays the source's own URI.
        Uri uri = quality.uri() != null ? quality.uri() : source.uri();
        // Keeps the place in the video: the live position while playing, otherwise the saved one.
        // The new quality always starts playing.
        playUri(uri, started ? videoView.getCurrentPosition() : resumePosition, true);
    }

    void seekTo(int positionMs) {
        // Saved too, so a resume() after a pause continues from the point the user sought to.
        resumePosition = positionMs;
        videoView.seekTo(positionMs);
    }

    private void playUri(Uri uri, int positionMs, boolean start) {
        playWhenReady = start;
        // started becomes true only when start() is called below; with start false the URI is only
        // loaded and seeked.
        started = false;
        resumePosition = positionMs;
        videoView.setVideoURI(uri);
        videoView.seekTo(positionMs);
        if (start) {
            videoView.start();
            started = true;
        }
        // The control bar's button and refresh follow whether playback actually started.
        controlView.setPlaying(started);
    }
}
