/*
 * Like x$a, but it processes every response in val$f.g and has no precache branch. Each entry's
 * j.l gets c.c(j.a) on success or the raw j.a on failure, and x.a(response, false) runs for each
 * entry. The ad is then given to the listener's holder once.
 */
package com.facebook.ads.internal;

import java.util.concurrent.atomic.AtomicBoolean;

public class x$b extends x.d_2 {
    public final as val$f;

    public x$b(x adMain, x ad, ah listener, fb cache, AtomicBoolean loaded, boolean reportErrors, as batch) {
        super(ad, listener, cache, loaded, reportErrors);
        this.val$f = batch;
    }

    @Override
    public void a(boolean success, x ad, ah listener) {
        if (ad != null && listener != null) {
            // Set before the loop, so the shared flag reads true even while the entries are still
            // being updated.
            this.d.set(true);
            for (bd response : this.val$f.g) {
                response.j.l = success ? this.c.c(response.j.a) : response.j.a;
                x.a(response, false);
            }
            bn adViewHolder = ((_a) listener).this$0;
            adViewHolder.f = ad;
            adViewHolder.c.a(ad);
        }
    }
}
