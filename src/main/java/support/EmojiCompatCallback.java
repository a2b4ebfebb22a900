/*
 * Forwards log calls unchanged to LogUtil; logDebug passes a level, debug does not.
 */
package support;

import logging.LogUtil;

/** Log calls, handed on to logging.LogUtil. */
public final class EmojiCompatCallback {
    public static void logDebug(String tag, String format, int level, Object... args) {
        LogUtil.log(tag, format, level, args);
    }

    public static void debug(String tag, String format, Object... args) {
        LogUtil.debug(tag, format, args);
    }
}
