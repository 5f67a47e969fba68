package com.selnetix.Activity;

class MusicDetailsM3U8ActivityTicker implements Runnable {
    final MusicDetailsM3U8Activity activity;

    MusicDetailsM3U8ActivityTicker(MusicDetailsM3U8Activity musicDetailsActivity) {
        this.activity = musicDetailsActivity;
    }

    public void run() {
        // Re-posts itself one second later on the activity's handler, so the tick repeats until
        // the runnable is removed from that handler.
        activity.handler.postDelayed(this, 1000L);
    }
}
