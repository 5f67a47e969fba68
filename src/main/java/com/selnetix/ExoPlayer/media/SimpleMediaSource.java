/*
 * Holds one stream URI, parsed once from a URL string, and a replaceable quality list that is
 * never null, so callers can test it for emptiness to hide the quality menu.
 */
package com.selnetix.ExoPlayer.media;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * A media source made from one URL string, with an optional list of qualities.
 */
public class SimpleMediaSource implements ExoMediaSource {

    private final Uri uri;
    private String displayName = "";
    private List<Quality> qualities = new ArrayList<>();

    public SimpleMediaSource(String url) {
        this.uri = Uri.parse(url);
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public Uri uri() {
        return uri;
    }

    public void setQualities(List<Quality> qualities) {
        // A null list becomes a new empty list, so qualities() never returns null.
        this.qualities = qualities == null ? new ArrayList<>() : qualities;
    }

    @Override
    public List<Quality> qualities() {
        return qualities;
    }
}
