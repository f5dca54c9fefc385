/* Stand-in for the Google Mobile Ads (AdMob) SDK (no ad service is reached): only what the app calls. */
package com.google.android.gms.ads;

public class AdSize {
    /** The standard banner. */
    public static final AdSize a = new AdSize();
}
