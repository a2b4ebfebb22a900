/*
 * Sends messages through LogUtil under one fixed tag and passes the level straight through.
 */
package app.core;

import android.util.Log;

import logging.LogUtil;

/** Logs errors at an android.util.Log level (5 is WARN). */
public final class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    public static void log(int level, String message) {
        LogUtil.log(TAG, "%s", level, message);
    }

    public static void logException(String message, Throwable e, int level) {
        // The %s%s format joins the message and the stack trace with no separator, so callers
        // supply their own spacing.
        LogUtil.log(TAG, "%s%s", level, message, Log.getStackTraceString(e));
    }
}
