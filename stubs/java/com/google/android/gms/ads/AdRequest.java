/* Stand-in for the Google Mobile Ads (AdMob) SDK (no ad service is reached): only what the app calls. */
package com.google.android.gms.ads;

public class AdRequest {
    /** No fill for an empty ad unit id. */
    static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        /** Builds the request. */
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
