// Plain stand-in for the ad SDK's ah, the ad listener (ad services are not rebuilt).
package com.facebook.ads.internal;

public interface ah {
}
