package com.elletia.leavemanagement;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import app.webview.client.PageEventListener;

import b.b.k.l;

import butterknife.ButterKnife;

import d.d.a.c_2;

public class Act_Webview3 extends l implements PageEventListener {

    public Act_Webview3 activity;

    public ImageView progressBar;

    public WebView web;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act__webview);

        ButterKnife.bind(this);

        activity = this;

        Boolean loadwithoverview = true;

        c_2.a(activity).e().a(R.drawable.loading_gif).a(progressBar);

        String receivedString = getIntent().getStringExtra("ReceivedUrl");
    }

    @Override
    public void reportProgress(WebView view, Integer progress) {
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
}
