/* Stand-in for the Facebook Audience Network SDK (no ad service is reached): only what the app calls. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Loads when the placement id is not empty; the answer is posted to the main looper. */
public class NativeAdsManager {
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    private final String placementId;
    private Listener listener;

    /**
     * The count is ignored and no ads are kept, unlike the SDK, which loads up to that many.
     */
    public NativeAdsManager(Context context, String placementId, int count) {
        this.placementId = placementId;
    }

    /** Sets the listener. */
    public void a(Listener listener) {
        this.listener = listener;
    }

    /** Loads the ads. */
    public void a(NativeAd.MediaCacheFlag flag) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (placementId != null && !placementId.isEmpty()) {
                    listener.onAdsLoaded();
                } else {
                    listener.onAdError(new AdError("No fill"));
                }
            }
        });
    }
}
