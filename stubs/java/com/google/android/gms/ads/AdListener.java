/* Stand-in for the Google Mobile Ads (AdMob) SDK (no ad service is reached): only what the app calls. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
