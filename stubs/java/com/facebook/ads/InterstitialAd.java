/* Stand-in for the Facebook Audience Network SDK (no ad service is reached): only what the app calls. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Loads when the placement id is not empty; every answer is posted to the main looper. */
public class InterstitialAd implements Ad {
    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void a() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Fills on any non-empty id with no request made, unlike the SDK.
                loaded = placementId != null && !placementId.isEmpty();
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onAdLoaded(InterstitialAd.this);
                } else {
                    listener.onError(InterstitialAd.this, new AdError("No fill"));
                }
            }
        });
    }

    /** Destroys the ad. */
    public void b() {
        loaded = false;
    }

    /** Whether a load succeeded. */
    public boolean c() {
        return loaded;
    }

    /** Shows a loaded ad: displayed, then dismissed. */
    public boolean d() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // Dismissed at once here; the SDK waits until the user closes the ad.
                    listener.onInterstitialDisplayed(InterstitialAd.this);
                    listener.onInterstitialDismissed(InterstitialAd.this);
                }
            }
        });
        return true;
    }
}
