/* Stand-in for the Google Mobile Ads (AdMob) SDK (no ad service is reached): only what the app calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Loads when the ad unit id is not empty; every answer is posted to the main looper. */
public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Fills on any non-empty id without a request, unlike the SDK.
                loaded = adUnitId != null && !adUnitId.isEmpty();
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /** Whether a load succeeded. */
    public boolean a() {
        return loaded;
    }

    /** Shows a loaded ad; it reports closed. */
    public void b() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // Closed at once here; the SDK waits until the user closes the ad.
                    listener.onAdClosed();
                }
            }
        });
    }
}
