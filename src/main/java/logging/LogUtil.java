/*
 * Filters messages by a static, mutable level and formats them with String.format before printing.
 * debug and warn fix the message level at 1 and 2.
 */
package logging;

import android.util.Log;

/**
 * The one logger: messages at or above {@link #level} go to android.util.Log. Level 1 is debug,
 * 2 is warn, 3 and above silence everything.
 */
public final class LogUtil {
    public static int level = 2;

    private LogUtil() {
    }

    public static boolean isDebugEnabled() {
        return level <= 1;
    }

    public static void log(String tag, String format, int logLevel, Object... args) {
        // With the default level 2, warn (2) prints and debug (1) doesn't; level 1 lets both
        // through, and level 3 blocks both. Formatting happens only after this check passes.
        if (logLevel >= level) {
            String message = String.format(format, args);
            // Any message level other than 1 prints as WARN.
            Log.println(logLevel == 1 ? Log.DEBUG : Log.WARN, tag, message);
        }
    }

    public static void debug(String tag, String format, Object... args) {
        log(tag, format, 1, args);
    }

    public static void warn(String tag, String format, Object... args) {
        log(tag, format, 2, args);
    }
}
