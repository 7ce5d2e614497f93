package logging;

import android.util.Log;

/** The program's log. Logger2 and AppLogger are this class under other names. */
public final class Logger {

    private static final String TAG = "IFS";

    private Logger() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void log(String format, Object... args) {
        debug(format, args);
    }

    public static void debug(String format, Object... args) {
        Log.d(TAG, args.length == 0 ? format : String.format(format, args));
    }

    public static void error(Throwable error, String message) {
        Log.e(TAG, message, error);
    }

    public static void e(Throwable error, String message) {
        error(error, message);
    }
}
