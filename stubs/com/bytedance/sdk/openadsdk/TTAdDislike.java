package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's dislike callback type, not the real ad service.
 */
public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
