/*
 * Keeps one process-wide writer that resolves a log file path under the app's internal files
 * directory and appends text lines to an internal file. getSharedInstance builds the instance
 * lazily on its first call, and the Context it gets then is kept for all later calls.
 * writeIntoFile reopens its file in append mode on each call, while getFileSize and getLogFilePath
 * report on the file resolved at construction.
 */
package com.beltera.mcs.logger;

import android.content.Context;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Class to write data into a log file
 */

public class LogFileWriter {
    private static final String EMPTY = "";
    private static LogFileWriter instance;
    private File logFile;
    private Context context;

    /**
     * Constructing the File only builds a path and creates nothing on disk; the fallback path is
     * used only if that throws, and it is created when absent, becoming null if creation returns
     * false.
     */
    private File createLogFile(Context context, String fileName){
        // Get path to write file into it
        File file = null;
        try {
            file = new File(context.getFilesDir(), fileName);

        } catch (Exception e) {
            file = OnDotAppUtils.getFile(StringDecoder.replace("", 3717) + fileName);
            if(!file.exists()) {
                try {
                    if (!file.createNewFile()) {
                        file = null;
                    }
                } catch (IOException ex) {
                    ex.getMessage();
                }
            }
        }

        return file;
    }

    public static LogFileWriter getSharedInstance(Context context){
        if(instance==null){
            instance = new LogFileWriter(context);
        }

        return instance;
    }

    private LogFileWriter(Context context){
        this.context = context;
        logFile = createLogFile(context, StringDecoder.substring(2035, ""));
    }

    public void writeIntoFile(String text) {
        FileOutputStream fos = null;
        try {
            // MODE_APPEND keeps earlier lines, and each text gets its own trailing newline.
            fos = context.openFileOutput(StringDecoder.replace("", -17), Context.MODE_APPEND);
            fos.write((text + "\n").getBytes());
            fos.close();
        } catch (Exception e) {
            e.getMessage();
        } finally {
            // Closes the stream when writing throws before the close in the try block runs.
            if(fos != null){
                try {
                    fos.close();
                } catch (IOException e) {
                    e.getMessage();
                }
            }
        }

    }

    public long getFileSize() {
        // File.length returns 0 when the file does not exist yet.
        return logFile == null ? 0L : logFile.length();
    }

    public String getLogFilePath(){
        String logFilePath = null;
        try {
            logFilePath = logFile == null ? EMPTY : logFile.getPath();
        } catch (ArrayIndexOutOfBoundsException e){
            // path stays null
        }

        return logFilePath;
    }


    public void appendLog(String logString) {
    }
}
