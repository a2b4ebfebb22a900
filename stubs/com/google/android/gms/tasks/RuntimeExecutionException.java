// Stand-in for Google Play services' RuntimeExecutionException (served only as an AAR).
package com.google.android.gms.tasks;

/**
 * Thrown by {@link Task#getResult()} when the task failed; the failure is its cause.
 */
public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
