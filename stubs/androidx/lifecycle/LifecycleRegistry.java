// Stand-in for lifecycle-runtime's LifecycleRegistry (served only as an AAR): tracks the state events lead to.
package androidx.lifecycle;

public class LifecycleRegistry {
    private Lifecycle.State state = Lifecycle.State.INITIALIZED;

    /**
     * Only records the target state, with no observers and no main-thread check, unlike the real
     * registry.
     */
    public void handleLifecycleEvent(Lifecycle.Event event) {
        state = event.getTargetState();
    }

    public Lifecycle.State getCurrentState() {
        return state;
    }
}
