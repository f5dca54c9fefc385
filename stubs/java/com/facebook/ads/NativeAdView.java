/* Stand-in for the Facebook Audience Network SDK (no ad service is reached): only what the app calls. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class NativeAdView {
    public enum Type {
        HEIGHT_300(300);

        final int heightDp;

        Type(int heightDp) {
            this.heightDp = heightDp;
        }
    }

    /** The ad as a plain View, as tall as its type and as wide as its parent. */
    public static View render(Context context, NativeAd nativeAd, Type type) {
        // The ad is ignored and nothing is drawn, unlike the SDK's template.
        return sized(new View(context), type);
    }

    static View sized(View view, Type type) {
        int height = Math.round(type.heightDp * view.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }
}
