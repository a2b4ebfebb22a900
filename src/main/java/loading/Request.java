/*
 * result stays null until it is set; CallbackTask reads it when it runs, so it must be stored
 * before that task runs.
 */
package loading;

import channel.ResultCallback;

/** A request whose result goes to its callback through its dispatcher. */
public final class Request {
    public final ResourceLoader dispatcher;
    public final ResultCallback callback;
    public Object result;

    public Request(ResourceLoader dispatcher, ResultCallback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }
}
