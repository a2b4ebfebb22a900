/*
 * Offers helpers on ResultSink; reportError gives an IOException the code "IOException" and passes
 * even a null message through.
 */
package support;

import results.ResultSink;

public final class Operations {
    private Operations() {
    }

    /** Answers the callback with an error: the exception's class name and message. */
    public static void reportError(ResultSink callback, Exception e) {
        callback.error(e.getClass().getSimpleName(), e.getMessage(), null);
    }
}
