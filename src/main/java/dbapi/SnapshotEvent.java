package dbapi;

/**
 * A snapshot delivered to a listener's event sink.
 */
public class SnapshotEvent {
}
