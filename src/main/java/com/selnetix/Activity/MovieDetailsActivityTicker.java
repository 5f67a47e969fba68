/*
 * A runnable whose only action on each tick is to repost itself on the movie details activity's
 * handler one second later.
 */
package com.selnetix.Activity;

class MovieDetailsActivityTicker implements Runnable {
    final MovieDetailsActivity activity;

    MovieDetailsActivityTicker(MovieDetailsActivity movieDetailsActivity) {
        this.activity = movieDetailsActivity;
    }

    public void run() {
        activity.handler.postDelayed(this, 1000L);
    }
}
