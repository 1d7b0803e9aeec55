package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad SDK's entry point, not the real ad service: init logs the config under the
 * tag "TTAdSdk" and hands out one plain ad manager.
 */
public final class TTAdSdk {

    private static TTAdManager adManager = null;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        Log.i("TTAdSdk", "init appId=" + config.appId + " appName=" + config.appName + " debug=" + config.debug);
        adManager = new TTAdManager();
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
