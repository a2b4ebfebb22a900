/*
 * Carries a fixed ErrorCode beside the message; code is final and read directly.
 */
package dbapi;

/** A database error with its code. */
public class DbException extends Exception {
    public final ErrorCode code;

    public DbException(String message, ErrorCode code) {
        super(message);
        this.code = code;
    }
}
