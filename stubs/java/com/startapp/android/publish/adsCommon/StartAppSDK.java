/* Stand-in for the StartApp SDK (no ad service is reached): only what the app calls. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

/** Keeps the app id that ads are served for; with none, every ad fails. */
public class StartAppSDK {
    private static String appId = "";

    /**
     * Only keeps the id, unlike StartApp's init; the context and returnAds are ignored.
     */
    public static void init(Context context, String id, boolean returnAds) {
        appId = id == null ? "" : id;
    }

    public static String getAppId() {
        return appId;
    }
}
