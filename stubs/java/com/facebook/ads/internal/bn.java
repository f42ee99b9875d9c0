// Plain stand-in for the ad SDK's bn, an ad view holder (ad services are not rebuilt).
package com.facebook.ads.internal;

public class bn {
    /** The ad shown. */
    public x f;
    /** Told of each ad shown. */
    public AdShown c;

    public interface AdShown {
        void a(x ad);
    }
}
