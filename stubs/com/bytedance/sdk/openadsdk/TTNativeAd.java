/*
 * Keeps an ad's texts and images; registerViewForInteraction sets click handlers on the given
 * views and reports a show each time the container is attached to a window.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad SDK's native ad, not the real ad service: texts and images for the app to
 * show, and the clicks and the show of the views that the app registers.
 */
public class TTNativeAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    private final String title;
    private final String description;
    private final int interactionType;
    private final TTImage icon;
    private final TTImage image;

    TTNativeAd(String title, String description, int interactionType, TTImage icon, TTImage image) {
        this.title = title;
        this.description = description;
        this.interactionType = interactionType;
        this.icon = icon;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public TTImage getIcon() {
        return icon;
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(image);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View extraView, final AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                listener.onAdShow(TTNativeAd.this);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
    }
}
