package com.facebook.ads.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.facebook.ads.AdError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** x's precache flow, run on the stand-in ad SDK. */
@RunWith(RobolectricTestRunner.class)
public class PrecacheTest {
    private static final String IMAGE = "http://ads.test/image.jpg";
    private static final String CLICK = "http://ads.test/click";

    /** x$a reads x.j (the client token source) as an ad, so here it is both. */
    static class TokenAd extends bd implements an {
        @Override
        public String a() {
            return "token";
        }
    }

    private final List<x> shown = new ArrayList<>();
    private final List<Object> heard = new ArrayList<>();
    private final bn holder = new bn();
    private _a listener;

    @Before
    public void setUp() {
        holder.c = shown::add;
        listener = new _a() {
            @Override
            public void a(x ad) {
                heard.add(ad);
            }

            @Override
            public void a(x ad, AdError error) {
                heard.add(error);
            }
        };
        listener.this$0 = holder;
    }

    private static bd ad(String image) {
        bd ad = new bd();
        ad.f = new bd.Icon();
        ad.f.b = "http://ads.test/icon.png";
        ad.j = new aq();
        ad.j.a = CLICK;
        ad.j.b = "http://ads.test/native-click";
        ad.j.h = image;
        ad.k = () -> Arrays.asList("http://ads.test/view1", "http://ads.test/view2");
        return ad;
    }

    private x newX() {
        x main = new x();
        main.e = RuntimeEnvironment.getApplication();
        main.f = listener;
        TokenAd token = new TokenAd();
        token.j = new aq();
        main.j = token;
        return main;
    }

    private static List<String> requests(boolean useNativeClickUrl, bd ad) {
        fb cache = new fb();
        new x().a(cache, ad, useNativeClickUrl);
        return cache.requests;
    }

    @Test
    public void asksTheCacheForIconClickPageImageAndViewTrackers() {
        bd ad = ad(IMAGE);
        List<String> plain = Arrays.asList("http://ads.test/icon.png 64x64", CLICK, IMAGE + " -1x-1",
                "http://ads.test/view1 -1x-1", "http://ads.test/view2 -1x-1");
        assertEquals(plain, requests(false, ad));

        List<String> nativeClick = new ArrayList<>(plain);
        nativeClick.set(1, "http://ads.test/native-click");
        assertEquals(nativeClick, requests(true, ad));

        ad.j.b = "";
        assertEquals(plain, requests(true, ad));
    }

    @Test
    public void precacheTellsTheListenerIfTheAdIsCached() {
        x cached = newX();
        cached.a(cached.e, true, ad(IMAGE));
        assertEquals(Collections.singletonList(cached), heard);
        assertTrue(cached.d.get());

        heard.clear();
        x cacheOff = newX();
        cacheOff.a(cacheOff.e, false, ad(IMAGE));
        x noImage = newX();
        noImage.a(noImage.e, true, ad(null));
        assertEquals(Arrays.asList(AdError.CACHE_ERROR, AdError.CACHE_ERROR), heard);
        assertFalse(cacheOff.d.get());
        assertFalse(noImage.d.get());
        assertEquals(Collections.emptyList(), shown);
    }

    @Test
    public void singleAdOpensTheCachedClickPageOnlyIfCachingWorked() {
        x main = newX();
        fb cache = new fb();
        bd response = ad(IMAGE);
        main.a(cache, response, false);
        AtomicBoolean loaded = new AtomicBoolean();

        new x$a(main, main, listener, cache, loaded, false, response, true).a();
        assertEquals("cache:" + CLICK, response.j.l);
        assertTrue(loaded.get());
        assertSame(main, holder.f);
        assertEquals(Collections.singletonList(main), shown);

        new x$a(main, main, listener, cache, new AtomicBoolean(), false, response, true).b();
        assertEquals(CLICK, response.j.l);
        assertEquals(Arrays.asList(main, main), shown);
        assertEquals(Collections.emptyList(), heard);

        // Failure reported as an error: nothing shown, click url untouched.
        response.j.l = null;
        AtomicBoolean reported = new AtomicBoolean();
        new x$a(main, main, listener, cache, reported, true, response, true).b();
        assertEquals(Collections.singletonList(AdError.CACHE_ERROR), heard);
        assertEquals(null, response.j.l);
        assertFalse(reported.get());
        assertEquals(2, shown.size());

        // When x.j has cache info, the ad is precached again instead of shown.
        heard.clear();
        ((TokenAd) main.j).j.k = new ba();
        new x$a(main, main, listener, cache, new AtomicBoolean(), false, response, true).a();
        assertEquals(Collections.singletonList(main), heard);
        assertEquals(2, shown.size());
    }

    @Test
    public void batchOpensCachedClickPagesOnlyIfCachingWorked() {
        x main = newX();
        fb cache = new fb();
        bd first = ad(IMAGE);
        bd notCached = ad(IMAGE);
        notCached.j.a = "http://ads.test/other-click";
        main.a(cache, first, false);
        as batch = new as();
        batch.g.add(first);
        batch.g.add(notCached);

        new x$b(main, main, listener, cache, new AtomicBoolean(), false, batch).a();
        assertEquals("cache:" + CLICK, first.j.l);
        assertEquals("http://ads.test/other-click", notCached.j.l);
        assertEquals(Collections.singletonList(main), shown);

        new x$b(main, main, listener, cache, new AtomicBoolean(), false, batch).b();
        assertEquals(CLICK, first.j.l);
        assertEquals("http://ads.test/other-click", notCached.j.l);
        assertEquals(Arrays.asList(main, main), shown);
        assertSame(main, holder.f);
    }
}
