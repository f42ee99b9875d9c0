/*
 * Drives x through its cache request, its cached and uncached outcomes, and its x$a and x$b
 * classes. A listener records what it hears in heard, and a bn whose c adds to shown collects what
 * reaches c.
 */
package com.facebook.ads.internal;

import static org.junit.Assert.assertEquals;

import com.facebook.ads.AdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

// x's precache flow, run on the stand-in ad SDK
@RunWith(RobolectricTestRunner.class)
public class PrecacheTest {
    static final String ICON = "http://ads.test/icon.png", CLICK = "http://ads.test/click";
    static final String IMAGE = "http://ads.test/image.jpg", VIEW = "http://ads.test/view";

    @Test
    public void precacheAsksForTheAdsFilesAndHandsTheAdOnCachedOrNot() {
        List<Object> heard = new ArrayList<>();
        List<x> shown = new ArrayList<>();
        _a listener = new _a() {
            @Override
            public void a(x ad) {
                heard.add(ad);
            }

            @Override
            public void a(x ad, AdError error) {
                heard.add(error);
            }
        };
        listener.this$0 = new bn();
        // shown collects every x passed to c, so the test can count those hand-offs.
        listener.this$0.c = shown::add;
        x main = new x();
        main.f = listener;

        bd ad = new bd();
        ad.f = new bd.Icon();
        ad.f.b = ICON;
        ad.j = new aq();
        ad.j.a = CLICK;
        ad.j.h = IMAGE;
        ad.k = () -> List.of(VIEW);
        fb cache = new fb();
        main.a(cache, ad, false);
        // Four requests are expected in order: the icon at 64x64, the click URL with no size, then
        // the image and the view URL at -1x-1.
        assertEquals(List.of(ICON + " 64x64", CLICK, IMAGE + " -1x-1", VIEW + " -1x-1"), cache.requests);

        main.a(RuntimeEnvironment.getApplication(), true, ad);
        main.a(RuntimeEnvironment.getApplication(), false, ad);
        // The true call is expected to hand main to the listener, and the false call to report
        // AdError.CACHE_ERROR.
        assertEquals(List.of(main, AdError.CACHE_ERROR), heard);

        new x$a(main, main, listener, cache, new AtomicBoolean(), false, ad, true).a();
        // a() is expected to leave l as the click URL prefixed with cache:, and b() to leave it as
        // the plain click URL.
        assertEquals("cache:" + CLICK, ad.j.l);
        new x$a(main, main, listener, cache, new AtomicBoolean(), false, ad, true).b();
        assertEquals(CLICK, ad.j.l);
        as batch = new as();
        batch.g.add(ad);
        new x$b(main, main, listener, cache, new AtomicBoolean(), false, batch).a();
        assertEquals("cache:" + CLICK, ad.j.l);
        // Each of the three runs above adds main to shown, and bn's f is expected to hold main
        // afterwards.
        assertEquals(List.of(main, main, main), shown);
        assertEquals(main, listener.this$0.f);

        // an ad with cache info is precached again, not shown
        ad.j.k = new ba();
        new x$a(main, main, listener, cache, new AtomicBoolean(), false, ad, true).a();
        // heard grows to three entries ending in main, while shown stays at 3.
        assertEquals(List.of(main, AdError.CACHE_ERROR, main), heard);
        assertEquals(3, shown.size());
    }
}
