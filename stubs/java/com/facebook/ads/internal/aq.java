// Plain stand-in for the ad SDK's aq, an ad's metadata (ad services are not rebuilt).
package com.facebook.ads.internal;

public class aq {
    /** Click url. */
    public String a;
    /** Native click url. */
    public String b;
    /** Image url. */
    public String h;
    /** Cache info, or null. */
    public ba k;
    /** Click url to open: the cached copy of {@link #a} or {@link #a} itself. */
    public String l;
}
