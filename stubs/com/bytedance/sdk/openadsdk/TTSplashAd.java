package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's splash ad, not the real ad service: a plain coloured view with a skip
 * control, whose countdown ends with onAdTimeOver.
 */
public class TTSplashAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    static final int COUNTDOWN_MS = 5000;
    private final FrameLayout splashView;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        splashView = new FrameLayout(context);
        splashView.setBackgroundColor(Color.rgb(30, 90, 160));
        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setTextColor(Color.WHITE);
        splashView.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        final Runnable timeOver = () -> listener.onAdTimeOver();
        splashView.setOnClickListener(v -> listener.onAdClicked(v, 3));
        skip.setOnClickListener(v -> {
            splashView.removeCallbacks(timeOver);
            listener.onAdSkip();
        });
        // A posted action waits until the view is attached, so both count from the show.
        splashView.post(() -> listener.onAdShow(splashView, 3));
        splashView.postDelayed(timeOver, COUNTDOWN_MS);
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
