package com.selnetix;

import android.app.Application;

import io.branch.referral.Branch;

/**
 * Starts the Branch SDK, which the details screens use to make share links. The app opens no
 * Branch session: it only makes links.
 */
public class SelnetixApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before getAutoInstance, so the instance is created already waiting for an
        // explicit session start.
        Branch.expectDelayedSessionInitialization(true);
        Branch.getAutoInstance(this);
    }
}
