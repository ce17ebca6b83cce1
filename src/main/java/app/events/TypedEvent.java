/*
 * Extends the named event with a UUID "id" and an optional list of typed properties. readFromJson
 * turns each element of the "typedProperties" array into a property subclass chosen by its "type"
 * string, and then lets that object read itself. writeToJson writes the id and hands the list to
 * PlaybackRateFormatter.writeList. equals and hashCode build on NamedEvent's versions, adding
 * eventId and then typedProperties.
 */
package app.events;

import formatting.PlaybackRateFormatter;

import properties.BooleanProperty;
import properties.DateTimeProperty;
import properties.DoubleProperty;
import properties.LongProperty;
import properties.StringProperty;
import properties.TypedProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public final class TypedEvent
        extends NamedEvent {
    public UUID eventId;
    /**
     * Raw list of TypedProperty objects; it is null, not empty, when the JSON had no
     * "typedProperties" array.
     */
    public List typedProperties;

    @Override
    public final void readFromJson(JSONObject paramJSONObject)
            throws JSONException {
        super.readFromJson(paramJSONObject);
        // The id is required: a missing key throws JSONException, and a value that is not a UUID
        // string makes UUID.fromString throw IllegalArgumentException.
        eventId = UUID.fromString(paramJSONObject.getString("id"));
        JSONArray propertiesArray = paramJSONObject.optJSONArray("typedProperties");
        ArrayList localArrayList;
        if (propertiesArray != null) {
            // Sized to the array length up front, since every element becomes exactly one property
            // or the read fails.
            localArrayList = new ArrayList(propertiesArray.length());
            for (int i = 0; i < propertiesArray.length(); i++) {
                JSONObject localJSONObject = propertiesArray.getJSONObject(i);
                TypedProperty localTypedProperty;
                // Every element must carry a "type" key, and the five accepted strings are matched
                // exactly, case included, so "Boolean" ends in the unsupported-type exception.
                String str = localJSONObject.getString("type");
                if ("boolean".equals(str)) {
                    localTypedProperty = new BooleanProperty();
                } else if ("dateTime".equals(str)) {
                    localTypedProperty = new DateTimeProperty();
                } else if ("double".equals(str)) {
                    localTypedProperty = new DoubleProperty();
                } else if ("long".equals(str)) {
                    localTypedProperty = new LongProperty();
                } else {
                    if (!"string".equals(str)) {
                        // An unknown type aborts the whole read before the assignment below, so
                        // typedProperties keeps its previous value while name has already been
                        // overwritten by the superclass.
                        throw new JSONException(Logger.format("Unsupported type: ", str));
                    }
                    localTypedProperty = new StringProperty();
                }
                // The property reads its own fields from the same element object that supplied
                // "type".
                localTypedProperty.readFromJson(localJSONObject);
                localArrayList.add(localTypedProperty);
            }
        } else {
            localArrayList = null;
        }
        // Assigned only after the loop, so a partially parsed list is never exposed.
        typedProperties = localArrayList;
    }

    @Override
    public final void writeToJson(JSONStringer paramJSONStringer)
            throws JSONException {
        super.writeToJson(paramJSONStringer);
        paramJSONStringer.key("id").value(eventId);
        PlaybackRateFormatter.writeList(paramJSONStringer, "typedProperties", typedProperties);
    }

    @Override
    public final String getEventType() {
        return "event";
    }

    @Override
    public final boolean equals(Object paramObject) {
        if (this == paramObject) {
            return true;
        }
        // An exact class check; because the class is final, this matches instanceof.
        if (paramObject == null || TypedEvent.class != paramObject.getClass()) {
            return false;
        }
        if (!super.equals(paramObject)) {
            return false;
        }
        TypedEvent other = (TypedEvent) paramObject;
        // Null-safe comparison: two null ids count as equal, and a null id never equals a set one.
        if (eventId != null ? !eventId.equals(other.eventId) : other.eventId != null) {
            return false;
        }
        if (typedProperties != null) {
            return typedProperties.equals(other.typedProperties);
        }
        return other.typedProperties == null;
    }

    @Override
    public final int hashCode() {
        int j = 0;
        int k = super.hashCode();
        int i;
        if (eventId != null) {
            i = eventId.hashCode();
        } else {
            i = 0;
        }
        if (typedProperties != null) {
            j = typedProperties.hashCode();
        }
        // Same scheme as NamedEvent, one level deeper, e.g. super 1, id hash 2 and list hash 3
        // give (31 + 2) * 31 + 3 = 1026.
        return (k * 31 + i) * 31 + j;
    }
}
