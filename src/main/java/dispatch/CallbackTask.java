/*
 * Runs the hand-off on whatever thread executes it and reads owner.result at run time. The result
 * must therefore be stored before the task runs.
 */
package dispatch;

import loading.Request;

/** Kind 13: hands the request's result to its callback. */
public final class CallbackTask implements Runnable {
    public final Request owner;

    public CallbackTask(Request owner, int kind) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.onResult(owner.result);
    }
}
