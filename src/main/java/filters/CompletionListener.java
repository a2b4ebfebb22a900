package filters;

/** Told when a filtered write completes; passed through the filter untouched. */
public interface CompletionListener {
}
