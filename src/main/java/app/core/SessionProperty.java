/*
 * Wraps one session property as a name and value pair, turning null into the empty string so
 * toJson always writes both keys as strings on top of the parent's JSON.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionProperty extends BaseSessionProperty {

    public SessionProperty(String name, String value) {
        this.name = name == null ? "" : name;
        this.value = value == null ? "" : value;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject obj = super.toJson();
        obj.put("fl.session.property.param.name", this.name);
        obj.put("fl.session.property.param.value", this.value);
        return obj;
    }

    public final String name;

    public final String value;

}
