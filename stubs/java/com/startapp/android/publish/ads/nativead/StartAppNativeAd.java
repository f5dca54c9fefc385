/* Stand-in for the StartApp SDK (no ad service is reached): only what the app calls. */
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

/** Delivers as many ads as asked for when an app id is set; fails without one. */
public class StartAppNativeAd extends Ad {
    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    public void loadAd(final NativeAdPreferences preferences, final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String appId = StartAppSDK.getAppId();
                nativeAds.clear();
                if (appId.isEmpty()) {
                    listener.onFailedToReceiveAd(StartAppNativeAd.this);
                    return;
                }
                for (int i = 1; i <= preferences.adsNumber; i++) {
                    // Built from the app id with no request made, unlike StartApp's served ads.
                    nativeAds.add(new NativeAdDetails("Ad " + i + " " + appId, "Sponsored by " + appId));
                }
                listener.onReceiveAd(StartAppNativeAd.this);
            }
        });
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
