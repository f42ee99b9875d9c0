/*
 * Writes debug lines through android.util.Log under a fixed tag, with root using the app's tag;
 * messages go through String.format first.
 */
package logging;

import android.util.Log;

public class Logger {
    public static final Logger root = new Logger("LeaveManagement");

    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void log(String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }
}
