package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's banner ad, not the real ad service: a plain view with the ad's title
 * and a dislike control.
 */
public class TTBannerAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    private final LinearLayout bannerView;
    private AdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTBannerAd(Context context, String title) {
        bannerView = new LinearLayout(context);
        bannerView.setBackgroundColor(Color.rgb(250, 200, 60));
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        TextView dislike = new TextView(context);
        dislike.setText("不感兴趣");
        dislike.setTextColor(Color.DKGRAY);
        bannerView.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        bannerView.addView(dislike);
        bannerView.setOnClickListener(v -> listener.onAdClicked(v, 3));
        dislike.setOnClickListener(v -> dislikeCallback.onSelected(0, "不感兴趣"));
        bannerView.post(() -> listener.onAdShow(bannerView, 3));
    }

    public View getBannerView() {
        return bannerView;
    }

    public void setSlideIntervalTime(int intervalTime) {
        // The stand-in has one ad only, so there is nothing to slide.
    }

    public void setBannerInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setShowDislikeIcon(TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }
}
