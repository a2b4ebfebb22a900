package app.core;

/**
 * Marks an object that a {@link HolderFactorySource} hands out for a view type.
 */
public interface ViewHolderFactory {
}
