/* Stand-in for the StartApp SDK (no ad service is reached): only what the app calls. */
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.View;

/** A banner; a plain View. */
public class Banner extends View {
    /**
     * Shows no ad, unlike StartApp's banner.
     */
    public Banner(Context context) {
        super(context);
    }
}
