// Plain stand-in for the ad SDK's ps, which holds the icon size (ad services are not rebuilt).
package com.facebook.ads.internal;

public final class ps {
    /** Icon size, in pixels. */
    public static final int a = 64;

    private ps() {
    }
}
