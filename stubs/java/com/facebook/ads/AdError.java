/* Stand-in for the Facebook Audience Network SDK (no ad service is reached): only what the app calls. */
package com.facebook.ads;

public class AdError {
    private final String message;

    AdError(String message) {
        this.message = message;
    }

    /** The error message. */
    public String b() {
        return message;
    }
}
