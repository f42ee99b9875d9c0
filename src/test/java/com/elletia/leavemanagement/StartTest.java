/*
 * Launches the app through StartApp.launch and waits for the splash logo. It then pins the delay
 * before Act_Login starts by idling just short of 2 s of looper time, and then up to it.
 */
package com.elletia.leavemanagement;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTheLogoThenOpensLoginAfterTwoSeconds() throws Exception {
        Activity splash = StartApp.launch();
        ImageView logo = splash.findViewById(R.id.splash_logo);
        // The logo may arrive after setup, so this polls up to 100 times at 20 ms, about 2 s of
        // real time, before the assert.
        for (int i = 0; i < 100 && logo.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertNotNull(logo.getDrawable());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Nothing has started at 1900 ms but a start is there at 2000 ms, which places the delay
        // between those two times.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Act_Login.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
