package com.ixlalin.tt;

import android.content.Context;
import android.util.Log;

/**
 * Reports the ad SDK's first set-up in the log, with this library's version and build.
 */
public final class OpenSdkReporter {

    private static final String TAG = "OpenSdkReporter";

    private OpenSdkReporter() {
    }

    public static void report(Context context, String appId) {
        Log.i(TAG, "ad sdk set up: appId=" + appId + " package=" + context.getPackageName()
                + " library=" + AppConfig.PACKAGE_NAME + " " + AppConfig.VERSION_NAME
                + " (" + AppConfig.VERSION_CODE + ", " + AppConfig.BUILD_TYPE + ")");
    }
}
