// Plain stand-in for the ad SDK's fa, the callback of a cache run (ad services are not rebuilt).
package com.facebook.ads.internal;

public interface fa {
    /** Cached. */
    void a();

    /** Not cached. */
    void b();
}
