/*
 * Resolves the launcher activity from the manifest and builds it. It then advances the main looper
 * by 2 s of looper time so the splash's timed start fires, builds the screen that was started, and
 * prints its visible text views. launch is shared with StartTest, and print walks the view tree
 * depth first.
 */
package com.elletia.leavemanagement;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

// Starts the app under Robolectric as a launcher would, waits out the splash and prints the screen that follows:
// mvn -q test -Dtest=StartApp (see README)
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    // The activity that the manifest names as the launcher, started
    public static Activity launch() throws ClassNotFoundException {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class is loaded by name from the launch intent, so the test follows whichever
        // activity the manifest marks as launcher; getLaunchIntentForPackage returns null when
        // there is none.
        Class<? extends Activity> activity = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, launcher).setup().get();
    }

    @Test
    public void start() throws Exception {
        Activity splash = launch();
        System.out.println("Started " + splash.getClass().getSimpleName());
        // idleFor advances looper time without real waiting, which runs the splash's delayed
        // start.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity shown = Robolectric.buildActivity(screen, next).setup().get();
        System.out.println("After 2 s: " + screen.getSimpleName());
        print(shown.getWindow().getDecorView());
    }

    public static void print(View view) {
        // An invisible view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView field = (TextView) view;
            // Views without an id print an empty name, since getResourceEntryName fails for NO_ID.
            String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            // Buttons and edit fields are TextViews too, so they print here, and the hint part
            // appears only when a hint is set.
            System.out.println("  " + view.getClass().getSimpleName() + " " + name + ": text '" + field.getText()
                    + "'" + (field.getHint() != null ? ", hint '" + field.getHint() + "'" : ""));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
