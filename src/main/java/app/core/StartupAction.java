package app.core;

/**
 * A startup step, run once.
 */
public abstract class StartupAction implements Runnable {
}
