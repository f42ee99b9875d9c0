/*
 * An x.d_2 completion callback for a single response object. When d_2 reports completion, a()
 * marks the shared flag and sets val$f.j.l: on success it is c.c applied to j.a, and on failure it
 * is j.a unchanged. If x.a(val$f, false) holds, which happens whenever val$f.j.k is non-null, it
 * starts a precache through val$h.a with val$h.e and val$g and returns. Otherwise it gives the ad
 * to the listener's holder.
 */
package com.facebook.ads.internal;

import java.util.concurrent.atomic.AtomicBoolean;

public class x$a extends x.d_2 {
    public final x val$h;
    public final boolean val$g;
    public final bd val$f;

    public x$a(x adMain, x ad, ah listener, fb cache, AtomicBoolean loaded, boolean reportErrors, bd response, boolean cacheAds) {
        super(ad, listener, cache, loaded, reportErrors);
        this.val$h = adMain;
        this.val$f = response;
        this.val$g = cacheAds;
    }

    @Override
    public void a(boolean success, x ad, ah listener) {
        // The weak references in d_2 may already be cleared, so nothing happens once either the ad
        // or the listener is gone.
        if (ad != null && listener != null) {
            this.d.set(true);
            String clickUrl = success ? this.c.c(this.val$f.j.a) : this.val$f.j.a;
            this.val$f.j.l = clickUrl;
            if (x.a(this.val$f, false)) {
                this.val$h.a(this.val$h.e, this.val$g, this.val$f);
                return;
            }
            // The cast requires listener to be an _a instance; its this$0 receives the ad in field
            // f and through c.a.
            bn adViewHolder = ((_a) listener).this$0;
            adViewHolder.f = ad;
            adViewHolder.c.a(ad);
        }
    }
}
