/*
 * Holds a key, an owner handle and an attach action, all fixed at construction; the key is private
 * and read through key().
 */
package jobs;

/**
 * Binds a {@link TrackedEntry} under a key to an owner, reached through {@link #handle} (null once
 * released).
 */
public final class Binding {
    public final Handle handle;
    public final Runnable onAttach;
    private final Object key;

    public Binding(Object key, Handle handle, Runnable onAttach) {
        this.key = key;
        this.handle = handle;
        this.onAttach = onAttach;
    }

    public Object key() {
        return key;
    }

    /** Holds the binding's owner. */
    public static final class Handle {
        /**
         * The owner's isActive tells whether the scope this binding belongs to is still live.
         */
        public final BindingOwner owner;

        public Handle(BindingOwner owner) {
            this.owner = owner;
        }
    }
}
