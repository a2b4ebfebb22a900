/*
 * Holds a call's final code and description; isOk holds only for code 0.
 */
package rpc;

/** The status a call ended with: code 0 is OK. */
public class CallStatus {
    public final int code;
    public final String description;

    public CallStatus(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public boolean isOk() {
        return code == 0;
    }

    @Override
    public String toString() {
        // Code 5 with description "x" prints as "5 x".
        return code + " " + description;
    }
}
