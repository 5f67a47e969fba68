package com.selnetix.Activity;

class MovieDetailsM3U8ActivityTicker implements Runnable {
    final MovieDetailsM3U8Activity activity;

    MovieDetailsM3U8ActivityTicker(MovieDetailsM3U8Activity movieDetailsActivity) {
        this.activity = movieDetailsActivity;
    }

    public void run() {
        // Re-posts itself one second later on the activity's handler, so the tick repeats until
        // the runnable is removed from that handler.
        activity.handler.postDelayed(this, 1000L);
    }
}
