/*
 * Builds the player's bottom bar from a layout, sends its button clicks and seek-bar drags to the
 * attached ExoVideoView, and shows playback progress as text and on the seek bar. The owning view
 * calls setPlayer once from its constructor, setQualities for each new source, and setPlaying
 * whenever playback starts or stops. setPlaying drives a main-thread handler that calls
 * updateProgress every 500 ms while playing. Clicks reach the player only once one is set.
 */
package com.selnetix.ExoPlayer.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selnetix.ExoPlayer.media.ExoMediaSource;
import com.selnetix.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Control bar of {@link ExoVideoView}: play/pause, position, seek bar, duration, quality menu and
 * full-screen button. While playing it refreshes the position and duration every half second.
 */
public class ExoVideoPlaybackControlView extends LinearLayout {

    private static final long UPDATE_INTERVAL_MS = 500;

    /**
     * The position and duration ("mm:ss", or "hh:mm:ss" past an hour) of the last control bar
     * created; the video screen reads them when it sends the watch history.
     */
    public static TextView positionView;
    public static TextView durationView;

    /**
     * Bound to the main looper, so updateTask runs on the UI thread and can touch the views
     * directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageView playView;
    private final TextView position;
    private final TextView duration;
    private final SeekBar seekBar;
    private final TextView qualityView;

    private ExoVideoView player;
    /**
     * Never null after setQualities; the popup menu's item ids are indexes into this list.
     */
    private List<ExoMediaSource.Quality> qualities = new ArrayList<>();
    private boolean playing;

    /**
     * Refreshes once, then reposts itself only while playing is true, so clearing the flag ends
     * the chain after any run already queued.
     */
    private final Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (playing) {
                handler.postDelayed(this, UPDATE_INTERVAL_MS);
            }
        }
    };

    public ExoVideoPlaybackControlView(Context context) {
        this(context, null);
    }

    public ExoVideoPlaybackControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Alpha 0x99 over black makes the bar a translucent dark strip over the video.
        setBackgroundColor(Color.parseColor("#99000000"));
        inflate(context, R.layout.exo_playback_control_view, this);

        playView = findViewById(R.id.exo_play);
        position = findViewById(R.id.exo_position);
        seekBar = findViewById(R.id.exo_progress);
        duration = findViewById(R.id.exo_duration);
        qualityView = findViewById(R.id.exo_quality);
        ImageView fullScreenView = findViewById(R.id.exo_fullscreen);

        // Both texts read "00:00" until the first refresh replaces them.
        position.setText(formatTime(0));
        duration.setText(formatTime(0));
        positionView = position;
        durationView = duration;

        playView.setOnClickListener(v -> {
            if (player != null) {
                player.togglePlayPause();
            }
        });
        fullScreenView.setOnClickListener(v -> {
            if (player != null) {
                player.toggleOrientation();
            }
        });
        qualityView.setOnClickListener(v -> showQualityMenu());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // fromUser skips the setProgress calls made by updateProgress, which would
                // otherwise seek the video to its own position on every tick.
                if (fromUser && player != null) {
                    player.seekTo(progress);
                    position.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    void setPlayer(ExoVideoView player) {
        this.player = player;
    }

    void setQualities(List<ExoMediaSource.Quality> qualities) {
        // The label shows the first entry's name until the user picks another from the menu.
        this.qualities = qualities == null ? new ArrayList<>() : qualities;
        if (this.qualities.isEmpty()) {
            qualityView.setVisibility(GONE);
        } else {
            qualityView.setVisibility(VISIBLE);
            qualityView.setText(this.qualities.get(0).getDisplayName());
        }
    }

    /** Starts or stops the half-second refresh; stopping refreshes the texts one last time. */
    void setPlaying(boolean playing) {
        boolean wasPlaying = this.playing;
        this.playing = playing;
        playView.setImageResource(playing
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // Removing first keeps only one refresh chain alive, even if setPlaying(true) is called
        // twice in a row.
        handler.removeCallbacks(updateTask);
        if (playing) {
            handler.post(updateTask);
        } else if (wasPlaying) {
            updateProgress();
        }
    }

    private void updateProgress() {
        if (player == null) {
            return;
        }
        int current = player.getVideoView().getCurrentPosition();
        int total = player.getVideoView().getDuration();
        position.setText(formatTime(current));
        // Before the video is prepared the duration is not positive, so the duration text and the
        // seek-bar max keep their last values until a real duration arrives.
        if (total > 0) {
            duration.setText(formatTime(total));
            seekBar.setMax(total);
        }
        // A negative position is shown as 0 on the seek bar.
        seekBar.setProgress(Math.max(current, 0));
    }

    private void showQualityMenu() {
        if (player == null || qualities.isEmpty()) {
            return;
        }
        PopupMenu menu = new PopupMenu(getContext(), qualityView);
        for (int i = 0; i < qualities.size(); i++) {
            menu.getMenu().add(0, i, i, qualities.get(i).getDisplayName());
        }
        menu.setOnMenuItemClickListener(item -> {
            // Item ids were set to list indexes when the menu was built, so the id picks the
            // matching quality.
            ExoMediaSource.Quality quality = qualities.get(item.getItemId());
            qualityView.setText(quality.getDisplayName());
            player.selectQuality(quality);
            return true;
        });
        menu.show();
    }

    /**
     * Example: 3,725,000 ms is 3725 s, which is 1 h, 2 min and 5 s, giving "01:02:05"; 65,000 ms
     * gives "01:05"; a negative value gives "00:00".
     */
    private static String formatTime(long ms) {
        long seconds = Math.max(ms, 0) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        seconds = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears the flag and any pending refresh so no update runs against a detached view.
        playing = false;
        handler.removeCallbacks(updateTask);
        super.onDetachedFromWindow();
    }
}
