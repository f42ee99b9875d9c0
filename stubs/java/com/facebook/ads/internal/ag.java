// Plain stand-in for the ad SDK's ag, the base class of x (ad services are not rebuilt).
package com.facebook.ads.internal;

public abstract class ag {
    public abstract String getClientToken();

    public abstract void onDestroy();
}
