package app.webview.client;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import b.b.k.l;

public class ProgressChromeClient extends WebChromeClient{
    public ProgressChromeClient(l activity) {

    }
    public PageEventListener listener;
    @Override
    public void onProgressChanged(WebView view, int newProgress){
     listener.reportProgress(view,newProgress);
    }


}
