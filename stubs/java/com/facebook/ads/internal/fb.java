// Plain stand-in for the ad SDK's fb, the ad media cache (ad services are not rebuilt).
// It fetches nothing: it records what it is asked to cache, and c(url) gives a
// "cache:" url for a url it was asked to cache.
package com.facebook.ads.internal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class fb {
    /** The requests, in order: "url WxH" for images, "url" for other files. */
    public final List<String> requests = new ArrayList<>();
    private final Set<String> urls = new HashSet<>();

    /** Cache an image at the given size (-1 for its own size). */
    public void a(String url, int width, int height) {
        if (url != null && !url.isEmpty()) {
            requests.add(url + " " + width + "x" + height);
            urls.add(url);
        }
    }

    /** Cache a file. */
    public void a(String url) {
        if (url != null && !url.isEmpty()) {
            requests.add(url);
            urls.add(url);
        }
    }

    /** The url of the cached copy of url, or url itself if it was not cached. */
    public String c(String url) {
        return urls.contains(url) ? "cache:" + url : url;
    }
}
