/*
 * Allows WebView navigation only after a live network check, and forwards page lifecycle events to
 * a PageEventListener. Each link tap runs a ping that waits for one reply. On success the listener
 * handles the URL itself; otherwise an error toast is shown and the WebView loads the URL on its
 * own. listener must be assigned before any page loads, because every callback uses it.
 */
package app.webview.client;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.Gravity;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import es.dmoral.toasty.Toasty;

import java.io.IOException;

public class ConnectivityWebViewClient extends WebViewClient {
       public AppCompatActivity activity;
       public PageEventListener listener;
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Runtime runtime = Runtime.getRuntime();
        boolean success = false;
        // Connectivity check: a single ping to a public DNS server, one second at most
        try {
            Process ping = runtime.exec("/system/bin/ping -c 1 -w 1 8.8.8.8");
            // waitFor blocks the calling WebView thread until ping exits, which takes up to about
            // the one-second deadline. An exit value of 0 means a reply arrived.
            int exitValue = ping.waitFor();
            success = (exitValue == 0);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (success) {
            this.listener.handleUrlOverride(view,url);
            // Returning true stops the WebView from loading the URL and leaves it to
            // handleUrlOverride.
            return true;
        }else {
            Toast toast = Toasty.error(activity, "Please check your internet!", 700, true);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        return false;
    }
    public ConnectivityWebViewClient(AppCompatActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        this.listener.notifyPageFinished(view,url);
    }
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.listener.notifyPageStarted(url);
    }
     @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Reports the WebView's current URL, not the URL of the failing request, with a fixed
        // message.
        this.listener.notifyError(view,view.getUrl(),"Something Went Wrong.");
    }
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
         // Any certificate error cancels the load, and the listener gets no notification.
         handler.cancel();
    }
}
