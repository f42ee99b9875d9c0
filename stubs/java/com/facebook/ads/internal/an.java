// Plain stand-in for the ad SDK's an, the client token source (ad services are not rebuilt).
package com.facebook.ads.internal;

public interface an {
    /** The client token. */
    String a();
}
