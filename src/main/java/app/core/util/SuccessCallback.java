package app.core.util;

import results.ResultSink;

/**
 * Receives the acknowledgement of a host call: success, or an error through
 * {@link support.Operations#reportError}.
 */
public interface SuccessCallback extends ResultSink {
}
