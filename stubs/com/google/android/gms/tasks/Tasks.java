// Stand-in for Google Play services' Tasks (served only as an AAR).
package com.google.android.gms.tasks;

import java.util.concurrent.ExecutionException;

public final class Tasks {
    private Tasks() {
    }

    /**
     * Blocks until the task completes; gives its result or throws its failure.
     */
    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException, InterruptedException {
        // This stub never checks the thread, unlike Play services, which throws when called on the
        // main thread.
        task.await();
        if (!task.isSuccessful()) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }
}
