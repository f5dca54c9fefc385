/* Stand-in for the StartApp SDK (no ad service is reached): only what the app calls. */
package com.startapp.android.publish.adsCommon;

public class Ad {
}
