/*
 * Implementations report through isActive whether their scope is still live.
 */
package jobs;

/**
 * The lifecycle scope a binding belongs to.
 */
public interface BindingOwner {
    boolean isActive();
}
