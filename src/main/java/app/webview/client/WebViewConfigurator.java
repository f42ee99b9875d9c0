/*
 * Holds the shared WebView setup, which only turns JavaScript on.
 */
package app.webview.client;

import android.webkit.WebView;

public class WebViewConfigurator {
    // JavaScript on, so that the pages can call the app's bridge
    public static void configure(WebView web) {
        web.getSettings().setJavaScriptEnabled(true);
    }
}
