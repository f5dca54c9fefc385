/* Stand-in for the Facebook Audience Network SDK (no ad service is reached): only what the app calls. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A banner; a plain View. */
public class AdView extends View {
    /**
     * Ignores the id and size, and loading does nothing, unlike the SDK.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    /** Loads the banner. */
    public void a() {
    }

    /** Destroys the banner. */
    public void b() {
    }
}
