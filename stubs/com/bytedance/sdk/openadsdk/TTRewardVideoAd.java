/*
 * Lays a full-screen black view with a close label over the activity, then reports completion and
 * a verified reward of 1 after PLAY_MS unless the close label is tapped first.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's reward video, not the real ad service: a plain player view over the
 * activity that completes after a moment of play and closes from its close control.
 */
public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
    }

    static final int PLAY_MS = 3000;
    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        // The stand-in's video downloads nothing.
    }

    public void showRewardVideoAd(Activity activity) {
        final FrameLayout player = new FrameLayout(activity);
        player.setBackgroundColor(Color.BLACK);
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        player.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        final Runnable complete = () -> {
            listener.onVideoComplete();
            listener.onRewardVerify(true, 1, "reward");
        };
        player.setOnClickListener(v -> listener.onAdVideoBarClick());
        close.setOnClickListener(v -> {
            player.removeCallbacks(complete);
            ((ViewGroup) player.getParent()).removeView(player);
            listener.onAdClose();
        });
        activity.addContentView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
        player.postDelayed(complete, PLAY_MS);
    }
}
