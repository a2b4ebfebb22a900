/*
 * Keeps the request, fixed at construction, for a later callback to reach.
 */
package loading;

/** Holds the request that a follow-up callback serves. */
public final class Holder {
    public final Request request;

    public Holder(Request request) {
        this.request = request;
    }
}
