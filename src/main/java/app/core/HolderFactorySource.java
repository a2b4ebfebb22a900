/*
 * Callers pass a view type and get back the factory that makes holders for it.
 */
package app.core;

/**
 * Makes the holder factory for a view type.
 */
public interface HolderFactorySource {
    ViewHolderFactory createHolder(int viewType);
}
