package com.selnetix.ExoPlayer.media;

import android.net.Uri;

/**
 * A quality menu entry: a label (plain or styled text) and the URI it plays.
 */
public class SimpleQuality implements ExoMediaSource.Quality {

    private final CharSequence displayName;
    /**
     * Not final because the navigator may replace it through setUri before the player plays it.
     */
    private Uri uri;

    public SimpleQuality(CharSequence displayName, Uri uri) {
        this.displayName = displayName;
        // A null URI makes the player fall back to the media source URI.
        this.uri = uri;
    }

    @Override
    public CharSequence getDisplayName() {
        return displayName;
    }

    @Override
    public Uri uri() {
        return uri;
    }

    @Override
    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
