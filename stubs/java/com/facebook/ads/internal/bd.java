// Plain stand-in for the ad SDK's bd, an ad (ad services are not rebuilt).
package com.facebook.ads.internal;

public class bd {
    /** Icon. */
    public Icon f;
    /** Metadata. */
    public aq j;
    /** View trackers. */
    public Trackers k;

    public static class Icon {
        /** Icon url. */
        public String b;
    }

    public interface Trackers {
        /** The urls to hit when the ad is viewed. */
        Iterable<String> b();
    }
}
