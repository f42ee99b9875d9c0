/*
 * Binds Act_Webview's progressBar and web fields to the progress_bar_webview and webview_webview
 * views, and findRequiredViewAsType throws, naming the field, if either view is absent or of
 * another type.
 */
package com.elletia.leavemanagement;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class Act_Webview_ViewBinding implements Unbinder {
  public Act_Webview_ViewBinding(Act_Webview target, View source) {
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_webview, "field 'progressBar'", ImageView.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.webview_webview, "field 'web'", WebView.class);
  }

  @Override
  public void unbind() {
  }
}
