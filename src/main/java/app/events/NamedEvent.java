/*
 * Adds a JSON "name" field to BaseEvent. readFromJson and writeToJson call the superclass first
 * and then handle "name", so the base fields are read and written before it. equals and hashCode
 * fold name into the superclass result.
 */
package app.events;

import model.BaseEvent;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public abstract class NamedEvent
        extends BaseEvent {
    public String name;

    @Override
    public void readFromJson(JSONObject paramJSONObject)
            throws JSONException {
        super.readFromJson(paramJSONObject);
        // getString throws JSONException when "name" is absent, so an object without a name fails
        // to read.
        name = paramJSONObject.getString("name");
    }

    @Override
    public void writeToJson(JSONStringer paramJSONStringer)
            throws JSONException {
        super.writeToJson(paramJSONStringer);
        paramJSONStringer.key("name").value(name);
    }

    @Override
    public boolean equals(Object paramObject) {
        if (this == paramObject) {
            return true;
        }
        // Comparing getClass() rather than using instanceof means a PageEvent never equals a
        // TypedEvent, even when every shared field matches.
        if (paramObject != null && getClass() == paramObject.getClass()) {
            if (!super.equals(paramObject)) {
                return false;
            }
            NamedEvent other = (NamedEvent) paramObject;
            if (name != null) {
                return name.equals(other.name);
            }
            return other.name == null;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = super.hashCode();
        int j = name != null ? name.hashCode() : 0;
        // Standard 31-multiplier mix, e.g. a super hash of 7 and a name hash of 3 give 3 + 7 * 31
        // = 220; a null name adds 0.
        return j + i * 31;
    }
}
