// Plain stand-in for the ad SDK's bb, which turns an ad into what AdCacheManager precaches (ad services are not rebuilt).
package com.facebook.ads.internal;

public final class bb {
    private bb() {
    }

    /** What is precached for an ad: its metadata. */
    public static aq a(bd ad) {
        return ad.j;
    }
}
