/*
 * Keeps one eagerly created shared instance whose enabled flag is false until something sets it.
 */
package app.core;

/**
 * Whether the configuration is enabled.
 */
public class ConfigState {
    private static final ConfigState instance = new ConfigState();

    public boolean enabled;

    public static ConfigState getInstance() {
        return instance;
    }
}
