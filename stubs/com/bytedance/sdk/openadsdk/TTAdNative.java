package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad SDK's ad loader, not the real ad service: every load answers later on the
 * main looper, a request with an empty code id with the SDK's "no ad" code 20001, any other with a
 * plain ad built from the request.
 */
public class TTAdNative {

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface SplashAdListener extends ErrorListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface BannerAdListener extends ErrorListener {
        void onBannerAdLoad(TTBannerAd ad);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface InteractionAdListener extends ErrorListener {
        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface NativeAdListener extends ErrorListener {
        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    /**
     * Native ads take turns between a browser (3) and a download (4) interaction type.
     */
    private static int nativeAdCount = 0;
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * The timeout is ignored and onTimeout is never called here, unlike the SDK, which calls
     * onTimeout when the splash ad does not load in time.
     */
    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
        answer(adSlot, listener, () -> listener.onSplashAdLoad(new TTSplashAd(context)));
    }

    public void loadBannerAd(final AdSlot adSlot, final BannerAdListener listener) {
        answer(adSlot, listener, () -> listener.onBannerAdLoad(new TTBannerAd(context, title(adSlot))));
    }

    public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
        answer(adSlot, listener, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            listener.onRewardVideoCached();
        });
    }

    public void loadInteractionAd(final AdSlot adSlot, final InteractionAdListener listener) {
        answer(adSlot, listener, () -> listener.onInteractionAdLoad(new TTInteractionAd(title(adSlot))));
    }

    public void loadNativeAd(final AdSlot adSlot, final NativeAdListener listener) {
        answer(adSlot, listener, () -> {
            int type = nativeAdCount++ % 2 == 0 ? 3 : 4;
            String path = adSlot.codeId + "/" + nativeAdCount;
            TTImage icon = new TTImage(64, 64, ImageServer.url(path + "/icon.png"));
            TTImage image = new TTImage(adSlot.width, adSlot.height, ImageServer.url(path + "/image.png"));
            listener.onNativeAdLoad(Collections.singletonList(new TTNativeAd(title(adSlot),
                    "A stand-in ad for code id " + adSlot.codeId, type, icon, image)));
        });
    }

    private static String title(AdSlot adSlot) {
        return "Ad " + adSlot.codeId;
    }

    private static void answer(final AdSlot adSlot, final ErrorListener listener, final Runnable load) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adSlot.codeId)) {
                listener.onError(20001, "no ad for an empty code id");
            } else {
                load.run();
            }
        });
    }
}
