/*
 * binding starts null and can be set later; onChanged is fixed at construction.
 */
package jobs;

/**
 * An entry of an {@link EntryRegistry}; {@link #onChanged} runs when it is attached or dispatched.
 */
public final class TrackedEntry {
    public Binding binding;
    public final Runnable onChanged;

    public TrackedEntry(Runnable onChanged) {
        this.onChanged = onChanged;
    }
}
