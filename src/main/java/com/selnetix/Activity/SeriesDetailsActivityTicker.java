/*
 * A runnable whose only action on each tick is to repost itself on the series details activity's
 * handler one second later.
 */
package com.selnetix.Activity;

class SeriesDetailsActivityTicker implements Runnable {
    final SeriesDetailsActivity activity;

    SeriesDetailsActivityTicker(SeriesDetailsActivity seriesDetailsActivity) {
        this.activity = seriesDetailsActivity;
    }

    public void run() {
        activity.handler.postDelayed(this, 1000L);
    }
}
