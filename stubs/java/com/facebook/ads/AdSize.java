/* Stand-in for the Facebook Audience Network SDK (no ad service is reached): only what the app calls. */
package com.facebook.ads;

public class AdSize {
    /** A banner 50 dp high. */
    public static final AdSize c = new AdSize();
}
