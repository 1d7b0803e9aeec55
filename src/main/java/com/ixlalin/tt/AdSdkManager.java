/*
 * Keeps one process-wide holder for starting the ad SDK and handing out its TTAdManager. initSdk
 * builds the TTAdConfig from the app ID, app name and debug flag and calls TTAdSdk.init. A
 * volatile flag, checked before and again inside a lock on the class, keeps init to one successful
 * run however many threads call it. getAdManager reads straight from TTAdSdk, so it should only be
 * used after initSdk has run.
 */
package com.ixlalin.tt;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲 sdk 的单例管理
 */
public class AdSdkManager {

    /**
     * Becomes true only after TTAdSdk.init returns; if init throws, it stays false, so a later
     * initSdk call tries again.
     */
    private volatile boolean initialized = false;

    /**
     * The holder class is loaded on the first getInstance call, and the JVM's class-initialisation
     * lock makes that creation thread-safe without explicit locking.
     */
    private static class SingletonHolder {
        private static final AdSdkManager INSTANCE = new AdSdkManager();
    }

    private AdSdkManager() {
        // INSTANCE is still null while the holder itself builds the object, so that one
        // construction passes; any later construction, for example through reflection, throws.
        if (SingletonHolder.INSTANCE != null) {
            throw new RuntimeException();
        }
    }

    public static AdSdkManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void initSdk(Context context, String appID, String appName, boolean debug) {
        if(initialized){
            return;
        }
        // The unlocked check above skips the lock once init is done; this second check stops two
        // threads that both passed it from initialising twice.
        synchronized (AdSdkManager.class){
            if(initialized){
                return;
            }
            //step1:初始化sdk
            TTAdSdk.init(context,
                    new TTAdConfig.Builder()
                            .appId(appID)
                            .useTextureView(true) //使用TextureView控件播放视频
                            .appName(appName)
                            .titleBarTheme(-1)
                            .allowShowNotify(true) //是否允许sdk展示通知栏提示
                            .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                            .debug(debug)
                            .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                            .supportMultiProcess(false)//是否支持多进程
                            .build());
            initialized = true;
            // The report runs once, after the flag is set and only on the run that actually
            // initialised.
            OpenSdkReporter.report(context, appID);
        }
    }

    public TTAdManager getAdManager(){
        return TTAdSdk.getAdManager();
    }
}
