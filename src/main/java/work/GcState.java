/*
 * Bundles the collector's target, configuration and scheduler with its run state; started is false
 * and scheduledTask null until assigned.
 */
package work;

import local.GcConfig;
import local.GcTarget;
import scheduling.Scheduler;

/** The garbage collector's run state: what it collects, how, and its next scheduled run. */
public final class GcState {
    public final GcTarget store;
    public final GcConfig params;
    public final Scheduler scheduler;
    public boolean started;
    public Object scheduledTask;

    public GcState(GcTarget store, GcConfig params, Scheduler scheduler) {
        this.store = store;
        this.params = params;
        this.scheduler = scheduler;
    }
}
