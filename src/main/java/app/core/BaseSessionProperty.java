/*
 * Each call returns a new empty JSONObject, so subclasses that add keys never share one object.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A session record written as JSON; subclasses add their keys to the object made here.
 */
public abstract class BaseSessionProperty {
    public JSONObject toJson() throws JSONException {
        return new JSONObject();
    }
}
