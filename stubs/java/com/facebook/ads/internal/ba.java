// Plain stand-in for the ad SDK's ba, an ad's cache info (ad services are not rebuilt).
package com.facebook.ads.internal;

public class ba {
    /** Not cached for the native click url. */
    public boolean i;
}
