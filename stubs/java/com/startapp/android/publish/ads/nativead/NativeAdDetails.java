/* Stand-in for the StartApp SDK (no ad service is reached): only what the app calls. */
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;

/** One native ad; its texts come from the app id, it has no images. */
public class NativeAdDetails {
    private final String title;
    private final String description;

    NativeAdDetails(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * No images and no reporting here, unlike the ads StartApp serves.
     */
    public String getImageUrl() {
        return null;
    }

    public String getSecondaryImageUrl() {
        return null;
    }

    public Bitmap getImageBitmap() {
        return null;
    }

    public Bitmap getSecondaryImageBitmap() {
        return null;
    }

    public boolean isApp() {
        return true;
    }

    public void sendImpression(Context context) {
    }

    public void sendClick(Context context) {
    }
}
