// Plain stand-in for the ad SDK's AdError (ad services are not rebuilt).
package com.facebook.ads;

public final class AdError {
    public static final AdError CACHE_ERROR = new AdError();

    private AdError() {
    }
}
