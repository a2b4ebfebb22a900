/*
 * One eagerly created shared instance; context and listener stay null until initialize runs, and
 * each later call replaces both.
 */
package app.core;

import android.content.Context;

/**
 * The install manager: keeps the context and listener it is initialized with.
 */
public class ProfileInstallManager {
    private static final ProfileInstallManager instance = new ProfileInstallManager();

    /**
     * SessionStore.launch starts activities from this context, so initialize must have run first.
     */
    public Context context;
    public Object listener;

    public static ProfileInstallManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Object listener) {
        this.context = context;
        this.listener = listener;
    }
}
