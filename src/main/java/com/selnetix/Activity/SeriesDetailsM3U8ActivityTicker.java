package com.selnetix.Activity;

class SeriesDetailsM3U8ActivityTicker implements Runnable {
    final SeriesDetailsM3U8Activity activity;

    SeriesDetailsM3U8ActivityTicker(SeriesDetailsM3U8Activity seriesDetailsActivity) {
        this.activity = seriesDetailsActivity;
    }

    public void run() {
        // Re-posts itself one second later on the activity's handler, so the tick repeats until
        // the runnable is removed from that handler.
        activity.handler.postDelayed(this, 1000L);
    }
}
