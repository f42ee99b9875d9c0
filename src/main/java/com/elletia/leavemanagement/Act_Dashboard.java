/*
 * Shows the team's dashboard web page inside a WebView, with an animated loading image covering it
 * until the page reports at least 80 percent progress. onCreate binds the views, sets up the
 * toolbar, and gives the WebView a connectivity client and a progress client that both report back
 * to this activity. It then loads the page for the stored team id, and reportProgress later swaps
 * the loading image for the page. Script in the page can call WebAppInterface to open other URLs
 * in Act_Webview or to close the dashboard. A popup menu offers settings and logout, and the back
 * key asks for confirmation before exiting.
 */
package com.elletia.leavemanagement;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.elletia.lib_mworld.Urls;

import app.common.LoginHelper;
import app.common.PreferenceHelper;
import app.webview.client.ConnectivityWebViewClient;
import app.webview.client.PageEventListener;
import app.webview.client.ProgressChromeClient;
import app.webview.client.WebViewConfigurator;

/**
 * Serves as the PageEventListener for both WebView clients; only reportProgress does anything, and
 * the other page callbacks have empty bodies.
 */
public class Act_Dashboard extends AppCompatActivity implements PageEventListener {


    //Butterknife binding In Activity
    public ImageView progressBar;
    /**
     * web and progressBar are assigned by Act_Dashboard_ViewBinding when ButterKnife.bind runs in
     * onCreate, so they are null until that call.
     */
    public WebView web;



    /**
     * Holds this same instance so that anonymous listeners and WebAppInterface can pass the
     * activity as a Context; it is set in onCreate.
     */
    public Act_Dashboard activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act__dashboard);
        // Must come after setContentView, because the binding looks the views up in the inflated
        // layout; everything below uses the bound web and progressBar fields.
        ButterKnife.bind(this);

        activity = this;

        Boolean isUserLogin = true;


        // The ImageView plays the loading GIF through Glide and acts as the progress indicator.
        Glide.with(activity).asGif().load(R.drawable.loading_gif).into(progressBar);
        Toolbar mActionBarToolbar = findViewById(R.id.toolbar_dashboard);
        setSupportActionBar(mActionBarToolbar);
        TextView tv_title = mActionBarToolbar.findViewById(R.id.toolbar_title);
        tv_title.setText(mActionBarToolbar.getTitle());
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        WebViewConfigurator.configure(web);
        ConnectivityWebViewClient webViewClient = new ConnectivityWebViewClient(activity);
        ProgressChromeClient chromeClient = new ProgressChromeClient(activity);
        // Both clients call back into this activity; reportProgress is the callback that ends the
        // loading state.
        webViewClient.listener = this;
        chromeClient.listener = this;
        web.setWebViewClient(webViewClient);
        web.setWebChromeClient(chromeClient);
        // The URL is Urls.baseUrl plus dashboard.php with the stored team id as the teamid
        // parameter; when no TeamId has been stored, the default "0" gives teamid=0.
        web.loadUrl(Urls.baseUrl + "dashboard.php?teamid=" + PreferenceHelper.getString(activity, "TeamId", "0"));
        // The page's script reaches WebAppInterface under the name MworldInterface; only the
        // methods marked @JavascriptInterface can be called.
        web.addJavascriptInterface(new WebAppInterface(activity), "MworldInterface");

        // Show the loader until the page has loaded far enough
        showLoading();
    }






    /**
     * An inner, non-static class, so its methods can call startActivity and finish on the
     * enclosing dashboard; the Context argument is not kept. The WebView invokes these methods on
     * a thread of its own, not on the main thread.
     */
    public class WebAppInterface {

        public WebAppInterface(Context c) {

        }

        @JavascriptInterface
        public void openPage(String url_forward) {

            // The URL supplied by the page is passed to Act_Webview under the extra key
            // "ReceivedUrl".
            Intent i = new Intent(activity, Act_Webview.class);

            i.putExtra("ReceivedUrl", url_forward);
            startActivity(i);
        }

        @JavascriptInterface
        public void finishThisActivity(String message) {

            // The message argument is ignored. overridePendingTransition runs after finish so that
            // the slide-out-right animation applies to this activity closing.
            finish();
            overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);

        }


    }

    /**
     * Wired to the id_button_open_popup button by the view binding. Each click builds a new popup
     * from menu_dashboard: the fingerprint item opens Act_Settings, and logout asks for
     * confirmation first.
     */
    public void onPopupButtonClick(View button) {
        PopupMenu popup = new PopupMenu(this, button);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_item_fingerprint) {
                    startActivity(new Intent(activity, Act_Settings.class));
                } else if (item.getItemId() == R.id.menu_item_logout) {
                    AlertDialog.Builder alert = new MaterialAlertDialogBuilder(activity);
                    alert.setTitle("Confirm");
                    alert.setMessage("Are you you sure to want to logout?");
                    alert.setPositiveButton("Logout", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Logout overwrites MobileNumber and TeamId with empty strings, which
                            // Act_Login's more-than-two-characters check treats as absent. It also
                            // turns off fingerprint login, then opens the splash screen and
                            // finishes so the dashboard leaves the back stack.
                            PreferenceHelper.setString(MyApp.context, "MobileNumber", "");
                            PreferenceHelper.setString(MyApp.context, "TeamId", "");
                            LoginHelper.disableFingerprintLogin();
                            dialog.dismiss();
                            startActivity(new Intent(activity, Activity_SplashScreen.class));
                            finish();
                        }
                    });
                    alert.setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    alert.create().show();
                }
                // Returns false for every item, so the click is not reported as consumed.
                return false;
            }
        });

        popup.getMenuInflater().inflate(R.menu.menu_dashboard, popup.getMenu());
        popup.show();
    }

    /**
     * Ok only finishes this activity; Cancle just dismisses the dialog.
     */
    public void showExitDialog() {
        AlertDialog.Builder alert = new MaterialAlertDialogBuilder(activity);
        alert.setTitle("Confirmation");
        alert.setMessage("Are you sure to want to exit app?");
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                finish();
            }
        });
        alert.setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        alert.create().show();
    }

    @Override
    public void reportProgress(WebView view, Integer newProgress) {
        // Called repeatedly as loading advances: at 79 the loading image stays, and from 80 upward
        // the page is shown. Repeated calls are harmless because showWebView only sets
        // visibilities.
        if (newProgress >= 80) {
            showWebView();
        }
    }

    @Override
    public void notifyPageStarted(String url) {

    }

    @Override
    public void notifyPageFinished(WebView pb, String url) {

    }

    @Override
    public void notifyError(WebView view, String url, String errorMsg) {
    }

    @Override
    public void handleUrlOverride(WebView webView, String url) {


    }


    @Override
    public void onBackPressed() {
        // The back key never closes the dashboard directly; it always goes through the exit
        // confirmation.
        showExitDialog();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        return super.onCreateOptionsMenu(menu);
    }


    public void showWebView() {
        // showWebView and showLoading set opposite visibilities, so exactly one of the page and
        // the loading image is visible.
        web.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    public void showLoading() {
        web.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }
}
