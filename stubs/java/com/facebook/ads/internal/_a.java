// Plain stand-in for the ad SDK's _a, the listener of an ad view holder (ad services are not rebuilt).
// The callbacks are left to whoever creates the listener.
package com.facebook.ads.internal;

import com.facebook.ads.AdError;

public abstract class _a implements ah {
    /** The view holder this listener belongs to. */
    public bn this$0;

    /** The ad was loaded (its media cached). */
    public abstract void a(x ad);

    /** The ad could not be loaded. */
    public abstract void a(x ad, AdError error);
}
