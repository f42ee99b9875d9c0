/*
 * Application object that keeps static references to itself and to a context. It lazily builds one
 * Volley RequestQueue, which all callers share through addToRequestQueue.
 */
package com.elletia.leavemanagement;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class MyApp extends Application {

    public static final String TAG = MyApp.class.getSimpleName();
    public static Context context;
    public static MyApp instance;

    public RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Set to the application first, then replaced below by a wrapper around a context built
        // from the current resource configuration.
        context = this;

        Context ctx = getApplicationContext();

        final Configuration config = ctx.getResources().getConfiguration();

        context = new ContextWrapper(ctx.createConfigurationContext(config));
    }

    public static synchronized MyApp getInstance() {
        return instance;
    }

    public RequestQueue getRequestQueue() {
        // Built on first use, and later calls return the same started queue, whose responses are
        // cached in a "volley" folder under the app cache directory.
        if (requestQueue == null) {
            Context ctx = getApplicationContext();

            HurlStack httpStack = new HurlStack();

            BasicNetwork stack = new BasicNetwork(httpStack);

            File cacheDir = new File(ctx.getCacheDir(), "volley");

            RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), stack);

            // Creates the worker pool. Processing will now start.

            queue.start();

            requestQueue = queue;

        }

        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Every request gets the same tag, so the whole set can be addressed together by tag in
        // the queue.
        req.setTag(TAG);
        getRequestQueue().add(req);
    }
}
