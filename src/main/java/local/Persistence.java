/*
 * Runs each Supplier while holding this object's monitor, so transactions from different threads
 * never overlap. A nested call on the same thread re-enters the lock and runs inline.
 */
package local;

import java.util.function.Supplier;

import logging.LogUtil;

/**
 * Runs each named operation as one transaction: one at a time, under this runner's lock.
 */
public final class Persistence {
    public <T> T runTransaction(String name, Supplier<T> operation) {
        synchronized (this) {
            // Printed only when LogUtil.level is 1 or below.
            LogUtil.debug("Persistence", "Starting transaction: %s", name);
            return operation.get();
        }
    }
}
