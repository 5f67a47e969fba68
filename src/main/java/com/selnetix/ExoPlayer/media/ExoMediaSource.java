package com.selnetix.ExoPlayer.media;

import android.net.Uri;

import java.util.List;

/**
 * What the player reads from a stream: its URI and the qualities offered in the quality menu.
 */
public interface ExoMediaSource {

    /**
     * Played by default, and also played for a quality whose own URI is null.
     */
    Uri uri();

    /**
     * The qualities for the quality menu; an empty list hides the menu.
     */
    List<Quality> qualities();

    /**
     * One entry of the quality menu. The navigator may point it at another URI before the player
     * plays it.
     */
    interface Quality {

        CharSequence getDisplayName();

        Uri uri();

        void setUri(Uri uri);
    }
}
