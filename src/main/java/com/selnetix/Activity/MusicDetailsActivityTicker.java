/*
 * A runnable whose only action on each tick is to repost itself on the music details activity's
 * handler one second later.
 */
package com.selnetix.Activity;

class MusicDetailsActivityTicker implements Runnable {
    final MusicDetailsActivity activity;

    MusicDetailsActivityTicker(MusicDetailsActivity musicDetailsActivity) {
        this.activity = musicDetailsActivity;
    }

    public void run() {
        activity.handler.postDelayed(this, 1000L);
    }
}
