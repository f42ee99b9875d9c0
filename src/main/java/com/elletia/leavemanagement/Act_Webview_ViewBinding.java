package com.elletia.leavemanagement;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;

import c.b.c_2;

public class Act_Webview_ViewBinding implements Unbinder {
  public Act_Webview_ViewBinding(Act_Webview target, View source) {
    target.progressBar = c_2.a(source, R.id.progress_bar_webview, "field 'progressBar'", ImageView.class);
    target.web = c_2.a(source, R.id.webview_webview, "field 'web'", WebView.class);
  }

  @Override
  public void unbind() {
  }
}
