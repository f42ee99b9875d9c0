package com.elletia.leavemanagement;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import d.b.b.j;
import d.b.b.n;
import d.b.b.o;
import d.b.b.v.b_2;
import d.b.b.v.d_2;
import d.b.b.v.g_2;

import java.io.File;

public class MyApp extends Application {

    public static final String TAG = MyApp.class.getSimpleName();
    public static Context context;
    public static MyApp instance;

    public o requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        context = this;

        Context ctx = getApplicationContext();

        final Configuration config = ctx.getResources().getConfiguration();

        context = new ContextWrapper(ctx.createConfigurationContext(config));
    }

    public static synchronized MyApp getInstance() {
        return instance;
    }

    public o getRequestQueue() {
        if (requestQueue == null) {
            Context ctx = getApplicationContext();

            g_2 httpStack = new g_2();

            b_2 stack = new b_2(httpStack);

            File cacheDir = new File(ctx.getCacheDir(), "volley");

            o queue = new o(new d_2(cacheDir), stack);

            // Creates the worker pool. Processing will now start.

            // Stop the dispatcher and all threads.
            if (queue.i != null) {
                queue.i.b();
            }
            for (j mNetworkDispatcher : queue.h) {
                if (mNetworkDispatcher != null) {
                    mNetworkDispatcher.f = true;
                    mNetworkDispatcher.interrupt();
                }
            }

            // Create the cache dispatcher, then network dispatchers (and corresponding threads) up to the pool size.
            queue.i = new d.b.b.d_2(
                    queue.c,
                    queue.d,
                    queue.e,
                    queue.g);
            queue.i.start();

            for (int i = 0; i < queue.h.length; i++) {
                j networkDispatcher =
                        new j(
                                queue.d,
                                queue.f,
                                queue.e,
                                queue.g);
                queue.h[i] = networkDispatcher;
                networkDispatcher.start();
            }

            requestQueue = queue;

        }

        return requestQueue;
    }

    public <T> void addToRequestQueue(n<T> req) {
        req.b((Object) TAG);
        getRequestQueue().a(req);
    }
}
