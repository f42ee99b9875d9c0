// Plain stand-in for the ad SDK's iq$a (ad services are not rebuilt).
package com.facebook.ads.internal;

public class iq$a {
}
