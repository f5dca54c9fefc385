/* Stand-in for the Facebook Audience Network SDK (no ad service is reached): only what the app calls. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {
    /**
     * Ignores the ad, unlike the SDK's AdChoices icon.
     */
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
