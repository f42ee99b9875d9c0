/*
 * Base class for the Robolectric screen tests. One backend per test class is started from
 * environment settings and a team list, and stopped after the class. open builds each screen and
 * records its controller, so closeScreens can take it down after every test. snackbar and await
 * help read results that arrive through the main looper.
 */
package com.elletia.leavemanagement;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

// Base of the screens' tests: the backend stand-in at the configured base URL, and screens closed after each test
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static Backend backend;
    public final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        // Every setting comes from an LM_* environment variable, and the teams file path is
        // relative to the working directory.
        backend = Backend.start(System.getenv("LM_BASE_URL"), System.getenv("LM_LOGIN_URL"), System.getenv("LM_API_KEY"),
                System.getenv("LM_AES_KEY"), Paths.get("stubs/backend/teams.csv"));
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void closeScreens() {
        shadowOf(getMainLooper()).idle(); // ButterKnife's click debouncer re-enables itself through the looper
        for (ActivityController<?> controller : started) {
            // Screens are torn down in the order they were opened. The list starts empty for each
            // test, as JUnit makes a new instance per test method.
            controller.pause().stop().destroy();
        }
    }

    public <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume, so it is visible and laid out
        // when the test gets it.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    // The message of the snackbar that the screen shows
    public static String snackbar(Activity screen) {
        // Idling first lets a snackbar posted by the screen appear before its text view is looked
        // up.
        shadowOf(getMainLooper()).idle();
        return ((TextView) screen.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    // Runs the main looper until the condition holds (replies come from the network threads)
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of 20 ms, about 5 s, run before the final assert fails the test
        // instead of letting it hang.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
