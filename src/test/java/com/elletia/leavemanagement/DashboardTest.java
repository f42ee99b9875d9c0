/*
 * Tests the dashboard and the three web screens. Each screen loads its page with a loader until 80
 * % progress and exposes a MworldInterface bridge: openPage starts the next screen with the URL in
 * ReceivedUrl, and finishThisActivity closes the screen with a slide. The dashboard's popup menu
 * and back button go through confirm dialogs. Page arguments are read from the pages the backend
 * serves, and each action is followed by idling the main looper so clicks and dialogs take effect.
 */
package com.elletia.leavemanagement;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.elletia.lib_mworld.Keys;
import com.elletia.lib_mworld.Urls;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.PreferenceHelper;

public class DashboardTest extends AppTest {

    public Act_Dashboard dashboard() {
        // Both keys are seeded before the screen opens, since the dashboard's page URL carries the
        // team id, as the teamid=TEAM01 in the expected URL shows.
        PreferenceHelper.setString(MyApp.context, "MobileNumber", "9876543210");
        PreferenceHelper.setString(MyApp.context, "TeamId", "TEAM01");
        return open(Act_Dashboard.class, null);
    }

    // The first argument of the page's call MworldInterface.<method>('...')
    public static String pageCall(String url, String method) throws Exception {
        try (InputStream page = new URL(url).openStream()) {
            // The argument may hold no single quote. For a page containing
            // MworldInterface.openPage('leave.php') this returns leave.php, and a page without the
            // call fails the assert.
            Matcher call = Pattern.compile("MworldInterface\\." + method + "\\('([^']*)'\\)")
                    .matcher(new String(page.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(call.find());
            return call.group(1);
        }
    }

    public static String startedUrl(Activity screen, Class<?> expected) {
        // getNextStartedActivity takes the intent off the queue, so each call checks the next
        // screen that was started.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next.getStringExtra("ReceivedUrl");
    }

    // Shows the loader until the page reports 80 %, then the page
    public static void assertLoads(WebView web, View loader, String url) {
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // Before any progress is reported, the loader must be showing and the WebView hidden.
        assertTrue(loader.getVisibility() == View.VISIBLE && web.getVisibility() == View.GONE);
        web.getWebChromeClient().onProgressChanged(web, 79);
        assertEquals(View.VISIBLE, loader.getVisibility());
        web.getWebChromeClient().onProgressChanged(web, 80);
        assertTrue(loader.getVisibility() == View.GONE && web.getVisibility() == View.VISIBLE);
    }

    public static void assertClosesWithSlide(Activity screen) {
        assertTrue(screen.isFinishing());
        assertEquals(R.anim.anim_slide_in_right, shadowOf(screen).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void dashboardShowsTheTeamsPageAndItsBridgeOpensAndCloses() throws Exception {
        Act_Dashboard dashboard = dashboard();
        String page = Urls.baseUrl + "dashboard.php?teamid=TEAM01";
        assertLoads(dashboard.web, dashboard.progressBar, page);

        // The bridge is fetched from the WebView under the name the page calls. Its methods are
        // then called directly with the page's own arguments, as the page's JavaScript would.
        Act_Dashboard.WebAppInterface bridge = (Act_Dashboard.WebAppInterface) shadowOf(dashboard.web).getJavascriptInterface("MworldInterface");
        String further = pageCall(page, "openPage");
        bridge.openPage(further);
        assertEquals(further, startedUrl(dashboard, Act_Webview.class));
        // This close uses the page's own finishThisActivity argument, while the web screens below
        // are closed with "Done".
        bridge.finishThisActivity(pageCall(page, "finishThisActivity"));
        assertClosesWithSlide(dashboard);
    }

    @Test
    public void webScreensLoadTheirUrlAndChainThroughTheBridge() throws Exception {
        String leaves = Urls.baseUrl + "leaves.php?teamid=TEAM01";
        Act_Webview first = open(Act_Webview.class, new Intent().putExtra("ReceivedUrl", leaves));
        assertLoads(first.web, first.progressBar, leaves);
        Act_Webview.JavascriptBridge bridge = (Act_Webview.JavascriptBridge) shadowOf(first.web).getJavascriptInterface("MworldInterface");
        String further = pageCall(leaves, "openPage");
        bridge.openPage(further);
        // Act_Webview's openPage starts Act_Webview2 rather than another Act_Webview.
        assertEquals(further, startedUrl(first, Act_Webview2.class));
        bridge.finishThisActivity("Done");
        assertClosesWithSlide(first);

        Act_Webview2 second = open(Act_Webview2.class, new Intent().putExtra("ReceivedUrl", further));
        assertLoads(second.web, second.progressBar, further);
        ((Act_Webview2.JavascriptBridge) shadowOf(second.web).getJavascriptInterface("MworldInterface")).finishThisActivity("Done");
        assertClosesWithSlide(second);

        // Act_Webview3 is opened directly with the same URL, and only its loading is checked.
        Act_Webview3 third = open(Act_Webview3.class, new Intent().putExtra("ReceivedUrl", further));
        assertLoads(third.web, third.progressBar, further);
    }

    public void chooseFromMenu(Act_Dashboard dashboard, int item) {
        dashboard.findViewById(R.id.id_button_open_popup).performClick();
        shadowOf(getMainLooper()).idle();
        // The idle above lets the popup show. Its content is the ListView of menu items, matched
        // by item id rather than by position.
        ListView menu = (ListView) shadowOf(dashboard.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == item) {
                // The position is passed as the row id too.
                menu.performItemClick(null, i, i);
            }
        }
        // Idling runs the item's click handling, which may open a dialog that press then uses.
        shadowOf(getMainLooper()).idle();
    }

    public static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void menuOpensSettingsAndLogsOutOnlyOnceConfirmed() {
        Act_Dashboard dashboard = dashboard();
        chooseFromMenu(dashboard, R.id.menu_item_fingerprint);
        assertEquals(Act_Settings.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        // The flag is set true first, so the later boolFalse shows that logout wrote it.
        PreferenceHelper.setString(MyApp.context, "IsUserAuthenticatedWithFingerPrint", Keys.boolTrue);
        chooseFromMenu(dashboard, R.id.menu_item_logout);
        // The negative button must change nothing: the team id stays and the dashboard stays open.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("TEAM01", PreferenceHelper.getString(MyApp.context, "TeamId", ""));
        assertFalse(dashboard.isFinishing());

        chooseFromMenu(dashboard, R.id.menu_item_logout);
        press(DialogInterface.BUTTON_POSITIVE);
        // The default "x" tells an empty stored value from a missing key, so logout is expected to
        // write empty strings rather than remove the keys.
        assertEquals("", PreferenceHelper.getString(MyApp.context, "MobileNumber", "x"));
        assertEquals("", PreferenceHelper.getString(MyApp.context, "TeamId", "x"));
        assertEquals(Keys.boolFalse, PreferenceHelper.getString(MyApp.context, "IsUserAuthenticatedWithFingerPrint", ""));
        assertEquals(Activity_SplashScreen.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void backAsksBeforeTheDashboardExits() {
        Act_Dashboard dashboard = dashboard();
        // Back only opens the confirm dialog, and the screen finishes once that dialog's positive
        // button is pressed.
        dashboard.onBackPressed();
        assertFalse(dashboard.isFinishing());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void linkTappedOfflineShowsTheToast() {
        Act_Webview screen = open(Act_Webview.class, new Intent().putExtra("ReceivedUrl", Urls.baseUrl + "leaves.php?teamid=TEAM01"));
        // The client is expected to return false, leaving the load to the WebView, while still
        // showing the offline toast for the tapped link.
        assertFalse(shadowOf(screen.web).getWebViewClient().shouldOverrideUrlLoading(screen.web, Urls.baseUrl + "dashboard.php"));
        assertEquals("Please check your internet!", ShadowToast.getTextOfLatestToast());
    }
}
