/*
 * Carries a failed call's error code and details alongside the exception message. The constructor
 * stores details as given and accepts null.
 */
package app.channel;

import java.util.Map;

/**
 * The failure of a method call: its error code, message and details.
 */
public class ResultException extends Exception {
    public final String code;
    public final Map<String, Object> details;

    public ResultException(String code, String message, Map<String, Object> details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
