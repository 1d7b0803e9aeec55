package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's image of a native ad, not the real ad service.
 */
public class TTImage {

    private final int width;
    private final int height;
    private final String imageUrl;

    TTImage(int width, int height, String imageUrl) {
        this.width = width;
        this.height = height;
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public boolean isValid() {
        return imageUrl != null && width > 0 && height > 0;
    }
}
