/*
 * Writes every message to the Android log under one tag, "IFS", either through static calls or
 * through the Channel object. Format strings go through String.format only when arguments are
 * given.
 */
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
        // Without arguments the text is logged as is, so a stray % in it cannot throw; debug("%d
        // rows", 3) logs "3 rows".
        Log.d(TAG, args.length == 0 ? format : String.format(format, args));
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(Throwable error, String message) {
        Log.e(TAG, message, error);
    }

    /**
     * Short name for error(Throwable, String): the message at error level with the stack trace.
     */
    public static void e(Throwable error, String message) {
        error(error, message);
    }

    /** The log as an object, for callers that write Logger.logger.info(...) or Logger.instance.info(...). */
    public static final Channel logger = new Channel();
    /**
     * Same object as logger: either name reaches the one Channel.
     */
    public static final Channel instance = logger;

    /** The log's levels; messages are formats with their arguments. */
    public static final class Channel {
        private Channel() {
        }

        private static String text(String format, Object... args) {
            // String.valueOf turns a null format into "null" instead of failing.
            return args.length == 0 ? String.valueOf(format) : String.format(format, args);
        }

        public void info(String format, Object... args) {
            Log.i(TAG, text(format, args));
        }

        public void warn(String format, Object... args) {
            Log.w(TAG, text(format, args));
        }

        public void debug(String format, Object... args) {
            Log.d(TAG, text(format, args));
        }

        public void error(String format, Object... args) {
            Log.e(TAG, text(format, args));
        }
    }
}
