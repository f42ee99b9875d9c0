/*
 * x extends ag and holds the state shared with its nested callbacks: context e, a random id c, and
 * the flag d. The instance method a(fb, bd, boolean) queues URLs from an ad into cache with size
 * hints. a(Context, boolean, bd) starts AdCacheManager.precache with a new c_2. c_2 and d_2 hold
 * the ad and the listener only through weak references, so they do not keep either alive, and they
 * forward results only while both are still reachable.
 */
package com.facebook.ads.internal;

import adcache.AdCacheManager;

import android.content.Context;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.ads.AdError;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class x extends ag {
    public Context e;
    public an j;
    public String g;
    public String h;
    public ah f;
    public String m;
    public String o;
    /**
     * A random UUID string created once per instance, never changed after construction.
     */
    public final String c = UUID.randomUUID().toString();
    /**
     * The same AtomicBoolean is handed to c_2 and to the d_2 subclasses, which set it to true when
     * caching completes; the error path in c_2 leaves it unchanged.
     */
    public final AtomicBoolean d = new AtomicBoolean();
    public c_2 n;
    public long i;
    public ai k;
    public iq$a l;

    /**
     * Queues, in order: ad.f.b at ps.a by ps.a; then j.b when useNativeClickUrl is set and j.b is
     * non-empty, otherwise j.a; then j.h at the width and height from AdCacheManager; then every
     * URL from ad.k.b() with -1 for both sizes.
     */
    public final void a(final fb cache, bd ad, boolean useNativeClickUrl) {
        int size = ps.a;
        cache.a(ad.f.b, size, size);
        if (useNativeClickUrl && !TextUtils.isEmpty(ad.j.b)) {
            cache.a(ad.j.b);
        } else {
            cache.a(ad.j.a);
        }
        aq metadata = ad.j;
        int defaultWidth = AdCacheManager.getWidth(metadata);
        int defaultHeight = AdCacheManager.getHeight(ad.j);
        cache.a(metadata.h, defaultWidth, defaultHeight);
        for (String viewTrackingUrl : ad.k.b()) {
            cache.a(viewTrackingUrl, -1, -1);
        }
    }

    /**
     * For example: j.k null gives false; j.k non-null with useNativeClickUrl false gives true;
     * with useNativeClickUrl true, the result is true only when j.k.i is false.
     */
    public static boolean a(bd ad, boolean useNativeClickUrl) {
        ba cacheInfo = ad.j.k;
        return cacheInfo != null && (!useNativeClickUrl || !cacheInfo.i);
    }

    public final void a(Context context, boolean useCache, bd ad) {
        // Each call replaces n with a new c_2 that shares d, so only the newest callback stays
        // referenced from this object.
        this.n = new c_2(this, this.f, this.d);
        AdCacheManager.precache(context, bb.a(ad), useCache, this.n);
    }

    @Override
    public String getClientToken() {
        // Requires j to be assigned before the token is asked for.
        return this.j.a();
    }

    @Override
    public void onDestroy() {
        // Unregistering runs only when k is set, and any exception it throws is caught, so
        // onDestroy does not throw from here.
        if (this.k != null) {
            try {
                LocalBroadcastManager.getInstance(this.e).unregisterReceiver(this.k);
            } catch (Exception e) {
            }
        }
    }

    /**
     * a() sets the flag even when the referents are gone, and both methods forward to the listener
     * only while both weak references still resolve.
     */
    public static class c_2 implements bk$b {
        public final WeakReference<x> a;
        public final WeakReference<ah> b;
        public final AtomicBoolean c;

        public c_2(x ad, ah listener, AtomicBoolean flag) {
            this.a = new WeakReference<>(ad);
            this.b = new WeakReference<>(listener);
            this.c = flag;
        }

        @Override
        public void a() {
            this.c.set(true);
            if (this.b.get() != null && this.a.get() != null) {
                ((_a) this.b.get()).a(this.a.get());
            }
        }

        @Override
        public void a(AdError error) {
            if (this.b.get() != null && this.a.get() != null) {
                ((_a) this.b.get()).a(this.a.get(), error);
            }
        }
    }

    /**
     * a() reports success. b() reports failure: when e is true the listener gets
     * AdError.CACHE_ERROR; otherwise it goes through the same a(false, ...) path, so subclasses
     * still deliver the ad using the raw j.a.
     */
    public static abstract class d_2 implements fa {
        public final WeakReference<x> a_5;
        public final WeakReference<ah> b;
        public final AtomicBoolean d;
        public final fb c;
        public final boolean e;

        public abstract void a(boolean success, x ad, ah listener);

        public d_2(x ad, ah listener, fb cache, AtomicBoolean loaded, boolean reportErrors) {
            this.a_5 = new WeakReference<>(ad);
            this.b = new WeakReference<>(listener);
            this.c = cache;
            this.d = loaded;
            this.e = reportErrors;
        }

        @Override
        public void a() {
            // Passes the referents even when they have been cleared, so subclasses must check for
            // null themselves, as x$a and x$b do.
            a(true, this.a_5.get(), this.b.get());
        }

        @Override
        public void b() {
            if (this.b.get() != null && this.a_5.get() != null) {
                if (this.e) {
                    ((_a) this.b.get()).a(this.a_5.get(), AdError.CACHE_ERROR);
                } else {
                    a(false, this.a_5.get(), this.b.get());
                }
            }
        }
    }
}
