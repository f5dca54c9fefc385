/* Stand-in for the StartApp SDK (no ad service is reached): only what the app calls. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/** An interstitial: shown (displayed, then hidden) when an app id is set, else not displayed. */
public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    public void showAd(final AdDisplayListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (StartAppSDK.getAppId().isEmpty()) {
                    listener.adNotDisplayed(StartAppAd.this);
                } else {
                    // Hidden at once; StartApp waits for the user to close the ad.
                    listener.adDisplayed(StartAppAd.this);
                    listener.adHidden(StartAppAd.this);
                }
            }
        });
    }
}
