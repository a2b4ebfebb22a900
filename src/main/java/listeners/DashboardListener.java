package listeners;

/** Whoever asked to open the privacy dashboard; a request must have one. */
public interface DashboardListener {
}
