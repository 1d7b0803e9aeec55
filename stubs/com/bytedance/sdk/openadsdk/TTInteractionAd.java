package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's own interstitial, not the real ad service: a plain dialog with the
 * ad's title that a click dismisses.
 */
public class TTInteractionAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }

    private final String title;
    private AdInteractionListener listener;

    TTInteractionAd(String title) {
        this.title = title;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInteractionAd(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        TextView view = new TextView(activity);
        view.setText(title);
        view.setOnClickListener(v -> {
            listener.onAdClicked();
            dialog.dismiss();
        });
        dialog.setContentView(view);
        dialog.setOnShowListener(d -> listener.onAdShow());
        dialog.setOnDismissListener(d -> listener.onAdDismiss());
        dialog.show();
    }
}
