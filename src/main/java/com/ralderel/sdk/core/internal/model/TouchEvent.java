/*
 * Immutable touch with a phase and an integer position, written with its type as the enum name,
 * for example {"type":"TOUCH_START","x":10,"y":20}.
 */
package com.ralderel.sdk.core.internal.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A touch on the shared screen, in capture coordinates.
 */
public final class TouchEvent {

    public final TouchEventType type;
    public final int x;
    public final int y;

    public TouchEvent(TouchEventType type, int x, int y) {
        this.type = type;
        this.x = x;
        this.y = y;
    }

    public JSONObject toJson() {
        try {
            return new JSONObject()
                    .put("type", type.name())
                    .put("x", x)
                    .put("y", y);
        } catch (JSONException e) {
            throw new IllegalStateException("Could not write touch event", e);
        }
    }
}
