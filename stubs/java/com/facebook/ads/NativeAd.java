/* Stand-in for the Facebook Audience Network SDK (no ad service is reached): only what the app calls. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

/** Loads when the placement id is not empty; its texts are made from that id. */
public class NativeAd implements Ad {
    public enum MediaCacheFlag { ALL }

    private final String placementId;
    private NativeAdListener listener;
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad; the answer is posted to the main looper. */
    public void j() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = placementId != null && !placementId.isEmpty();
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onAdLoaded(NativeAd.this);
                } else {
                    listener.onError(NativeAd.this, new AdError("No fill"));
                }
            }
        });
    }

    /** Whether a load succeeded. */
    public boolean k() {
        return loaded;
    }

    /** Title. */
    public String o() {
        // The texts come from the placement id here, not from a served ad as in the SDK.
        return "Ad " + placementId;
    }

    /** Body. */
    public String p() {
        return "Sponsored by " + placementId;
    }

    /** Call to action. */
    public String q() {
        return "Open";
    }

    /** Social context. */
    public String r() {
        return placementId;
    }

    /** Unregisters the ad's views. */
    public void w() {
    }

    /**
     * Does nothing, unlike the SDK, where taps on these views open the ad.
     */
    public void registerViewForInteraction(View container, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
    }
}
