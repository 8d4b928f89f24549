package com.welvara.hlog;

import android.app.Application;

import com.welvara.hlog.util.PrefUtils;

/**
 * Named in the manifest. Sets up PrefUtils before any screen reads it.
 */
public class HlogApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PrefUtils.init(this);
    }
}
