/* Stand-in for the Facebook Audience Network SDK (no ad service is reached): only what the app calls. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    public enum Type { HEIGHT_300 }

    /** The ad as a plain View. */
    public static View render(Context context, NativeAd nativeAd, Type type) {
        return new View(context);
    }
}
