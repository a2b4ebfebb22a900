/*
 * Holds only the status code, which is fixed at construction.
 */
package app.core;

/** The HTTP status of a response. */
public final class ResponseData {
    public final int statusCode;

    public ResponseData(int statusCode) {
        this.statusCode = statusCode;
    }
}
