/* Stand-in for the Google Mobile Ads (AdMob) SDK (no ad service is reached): only what the app calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** A banner, a plain View; it loads when the ad unit id is not empty, answering on the main looper. */
public class AdView extends View {
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignored; loading works without a size here, while the SDK's banner throws if none is set.
     */
    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (adUnitId != null && !adUnitId.isEmpty()) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /** Resumes. */
    public void a() {
    }

    /** Pauses. */
    public void b() {
    }

    /** Destroys. */
    public void c() {
    }
}
