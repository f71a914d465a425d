/*
 * Checks ModuleEvent in both directions. fromJson reads the "module", "name" and "data" keys into
 * module, eventName and data, leaving a JSON array as a JSONArray. toJson writes the three fields
 * back under the same keys, with boolean data kept as a boolean. The Robolectric runner supplies a
 * working org.json, which is only stubbed in plain Android unit tests.
 */
package com.ralderel.sdk.core.internal.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Module events travel as {"module", "name", "data"} in both directions.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleEventTest {

    @Test
    public void readsAnEventFromThePage() throws Exception {
        ModuleEvent<Object> event = ModuleEvent.fromJson(new JSONObject(
                "{\"module\":\"RalderelCoreModule\",\"name\":\"Error\",\"data\":[\"EXECUTION\",\"failed\"]}"));

        assertEquals("RalderelCoreModule", event.module);
        assertEquals("Error", event.eventName);
        assertTrue(event.data instanceof JSONArray);
        // Index 1 of the data array is "failed", showing the array's elements come through in
        // order.
        assertEquals("failed", ((JSONArray) event.data).getString(1));
    }

    @Test
    public void writesAnEventForThePage() throws Exception {
        JSONObject json = new ModuleEvent<>("RalderelUiModule", "visibilityChanged", true).toJson();

        assertEquals("RalderelUiModule", json.getString("module"));
        assertEquals("visibilityChanged", json.getString("name"));
        assertTrue(json.getBoolean("data"));
    }
}
