// Plain stand-in for the ad SDK's bk$b, the precache callback (ad services are not rebuilt).
package com.facebook.ads.internal;

import com.facebook.ads.AdError;

public interface bk$b {
    /** Precached. */
    void a();

    /** Not precached. */
    void a(AdError error);
}
