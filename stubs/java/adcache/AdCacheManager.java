// Plain stand-in for the ad SDK's AdCacheManager (ad services are not rebuilt).
// precache fetches nothing. Its rule: it fails (CACHE_ERROR) when caching is off
// (useCache false) or the ad has no image url, and succeeds otherwise. The callback
// is called at once, on the calling thread. The context is not used.
package adcache;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.AdError;
import com.facebook.ads.internal.aq;
import com.facebook.ads.internal.bk$b;

public final class AdCacheManager {
    private AdCacheManager() {
    }

    /** Width to cache the ad's image at: -1, its own size (the metadata has none). */
    public static int getWidth(aq metadata) {
        return -1;
    }

    /** Height to cache the ad's image at: -1, its own size (the metadata has none). */
    public static int getHeight(aq metadata) {
        return -1;
    }

    public static void precache(Context context, aq metadata, boolean useCache, bk$b callback) {
        if (useCache && !TextUtils.isEmpty(metadata.h)) {
            callback.a();
        } else {
            callback.a(AdError.CACHE_ERROR);
        }
    }
}
