/*
 * Callbacks the two WebView clients forward into. ProgressChromeClient reports progress, and
 * ConnectivityWebViewClient sends the page start, page finish, error and URL override events.
 */
package app.webview.client;

import android.webkit.WebView;

public interface PageEventListener {
    void reportProgress(WebView view, Integer progress);

    void notifyPageFinished(WebView view, String url);

    void notifyError(WebView view, String failingUrl, String description);

    void notifyPageStarted(String url);

    void handleUrlOverride(WebView view, String url);
}
