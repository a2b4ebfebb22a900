/*
 * Builds a session's state as JSON by adding the session id, the elapsed start time, the current
 * state and, when it is valid, the end time on top of the parent's fields.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionStateEvent extends BaseSessionProperty {
    public final long endTime;
    public final long sessionId;
    public final int sessionState;
    public final long startTime;

    /**
     * The parameter order is id, state, start, end, which differs from the order of the fields.
     */
    public SessionStateEvent(long sessionId, int sessionState, long startTime, long endTime) {
        this.sessionId = sessionId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.sessionState = sessionState;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        // The method starts from the parent's object, so a key put here with the same name would
        // replace the parent's value.
        JSONObject json = super.toJson();
        json.put("fl.session.id", this.sessionId);
        json.put("fl.session.elapsed.start.time", startTime);
        // The end time is only reported once it is not before the start time
        if (endTime >= startTime) {
            // For example, a start of 100 with an end of 50 leaves this key out, while an end of
            // 100 keeps it.
            json.put("fl.session.elapsed.end.time", endTime);
        }
        json.put("fl.session.id.current.state", this.sessionState);
        return json;
    }
}
