package com.ralderel.sdk.core.internal.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event for a module, in either direction: {"module": ..., "name": ..., "data": ...}.
 */
public final class ModuleEvent<T> {

    public final String module;
    public final String eventName;
    public final T data;

    public ModuleEvent(String module, String eventName, T data) {
        this.module = module;
        this.eventName = eventName;
        this.data = data;
    }

    /**
     * Module and name are required; data is optional and keeps its JSON type (object, array,
     * string, number or boolean).
     */
    public static ModuleEvent<Object> fromJson(JSONObject json) throws JSONException {
        Object data = json.isNull("data") ? null : json.get("data");
        return new ModuleEvent<>(json.getString("module"), json.getString("name"), data);
    }

    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("module", module);
            json.put("name", eventName);
            json.put("data", data == null ? JSONObject.NULL : data);
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException("Could not write module event", e);
        }
    }
}
