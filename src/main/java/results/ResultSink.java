/*
 * Answers a call once: with a value, an error with code, message and details, or not-implemented.
 */
package results;

/**
 * Delivers exactly one reply to a caller: a value, an error, or word that the method is unknown.
 */
public interface ResultSink {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}
