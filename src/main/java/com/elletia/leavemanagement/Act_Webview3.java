/*
 * Loads the URL from the "ReceivedUrl" extra into a WebView behind an animated loading image, the
 * same flow as Act_Webview but with no JavaScript interface, so pages here cannot close or open
 * screens through MworldInterface. The WebView and Chrome clients report back through
 * PageEventListener, and of their callbacks only reportProgress changes anything here.
 */
package com.elletia.leavemanagement;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import app.webview.client.ConnectivityWebViewClient;
import app.webview.client.PageEventListener;
import app.webview.client.ProgressChromeClient;
import app.webview.client.WebViewConfigurator;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

public class Act_Webview3 extends AppCompatActivity implements PageEventListener {

    public Act_Webview3 activity;

    public ImageView progressBar;

    public WebView web;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act__webview);

        // Must run after setContentView so that progressBar and web exist before Glide and the
        // WebView setup use them.
        ButterKnife.bind(this);

        activity = this;

        Boolean loadwithoverview = true;

        Glide.with(activity).asGif().load(R.drawable.loading_gif).into(progressBar);

        // Kept local, unlike in the other two screens, since nothing later reads it.
        String receivedString = getIntent().getStringExtra("ReceivedUrl");

        WebViewConfigurator.configure(web);
        ConnectivityWebViewClient connectivityWebViewClient = new ConnectivityWebViewClient(activity);
        ProgressChromeClient progressChromeClient = new ProgressChromeClient(activity);

        connectivityWebViewClient.listener = this;
        progressChromeClient.listener = this;

        web.setWebViewClient(connectivityWebViewClient);
        web.setWebChromeClient(progressChromeClient);
        web.loadUrl(receivedString);

        // Callbacks from the load arrive only after onCreate returns, so the page starts hidden.
        showProgress();
    }

    @Override
    public void reportProgress(WebView view, Integer progress) {
        // At 80 percent or more the page is shown and the image hidden, and at 79 nothing changes.
        if (progress >= 80) {
            showWebView();
        }
    }

    @Override
    public void handleUrlOverride(WebView view, String url) {
    }

    @Override
    public void notifyError(WebView view, String description, String url) {
    }

    @Override
    public void notifyPageFinished(WebView view, String url) {
    }

    @Override
    public void notifyPageStarted(String url) {
    }

    public void showWebView() {
        web.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    public void showProgress() {
        web.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }
}
