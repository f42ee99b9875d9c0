/*
 * Used by ButterKnife.bind in Act_Dashboard: assigns progressBar and web by view id and routes
 * clicks on the popup button to onPopupButtonClick. Each lookup throws if the layout lacks the id
 * or the view has another type, so the layout and the fields must stay in step. unbind does
 * nothing, so the fields and the listener stay set.
 */
package com.elletia.leavemanagement;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Act_Dashboard_ViewBinding implements Unbinder {

    public Act_Dashboard_ViewBinding(final Act_Dashboard target, View source) {
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_product_list, "field 'progressBar'", ImageView.class);
        target.web = Utils.findRequiredViewAsType(source, R.id.webview_product_list, "field 'web'", WebView.class);
        View view2 = Utils.findRequiredView(source, R.id.id_button_open_popup, "method 'onPopupButtonClick'");
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a double tap opens only one popup.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPopupButtonClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
