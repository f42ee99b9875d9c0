/*
 * Forwards WebView loading progress, from 0 to 100, to the assigned PageEventListener. The
 * constructor keeps nothing, so listener must be set before any page loads.
 */
package app.webview.client;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class ProgressChromeClient extends WebChromeClient{
    public ProgressChromeClient(AppCompatActivity activity) {

    }
    public PageEventListener listener;
    @Override
    public void onProgressChanged(WebView view, int newProgress){
     listener.reportProgress(view,newProgress);
    }


}
