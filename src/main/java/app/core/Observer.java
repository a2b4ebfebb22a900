/*
 * Implementations receive the status wrapper and the still untyped body together.
 */
package app.core;

/** Receives the response to a privacy dashboard request: its status and its body. */
public interface Observer {
    void onPrivacyResponse(ResponseData response, Object body);
}
