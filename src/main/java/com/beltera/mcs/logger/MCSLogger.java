package com.beltera.mcs.logger;

import android.content.Context;
import android.util.Log;

/**
 * The card app's logger: writes to logcat and, once initiateLogFileInstance has run (debug mode),
 * appends each line to the card app's log file too.
 */
public class MCSLogger {

    private static LogFileWriter logFileWriter;

    public static synchronized void initiateLogFileInstance(Context context) {
        logFileWriter = LogFileWriter.getSharedInstance(context.getApplicationContext());
    }

    private static void toFile(String level, String tag, String message) {
        LogFileWriter writer = logFileWriter;
        if (writer != null) {
            writer.appendLog(level + "/" + tag + ": " + message);
        }
    }

    public void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
        toFile("D", tag, message);
    }

    public void debug(String tag, String message, Throwable throwable) {
        Log.d(tag, String.valueOf(message), throwable);
        toFile("D", tag, message + " " + throwable);
    }

    public void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
        toFile("E", tag, message);
    }

    public void error(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
        toFile("E", tag, message + " " + throwable);
    }

    /** A debug line with the attributes remote logging would attach; they are written after the message. */
    public void debug(String tag, String message, Throwable throwable, java.util.Map<String, Object> attributes) {
        String line = attributes == null || attributes.isEmpty() ? message : message + " " + attributes;
        if (throwable != null) {
            debug(tag, line, throwable);
        } else {
            debug(tag, line);
        }
    }
}
