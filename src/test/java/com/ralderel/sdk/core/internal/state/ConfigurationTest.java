/*
 * Checks Configuration's JSON in both directions. fromJson reads a page-style string, and each
 * field is checked, including fields the string leaves out. A Builder-made configuration is
 * written with toJson and parsed again to see its values survive. The Robolectric runner supplies
 * android.graphics.Color, whose constants and argb give the expected colour ints.
 */
package com.ralderel.sdk.core.internal.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The configuration the page sends with initialize is read, and the one getConfiguration reports
 * is written, in the same JSON form.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationTest {

    @Test
    public void readsTheSettingsThePageSends() throws Exception {
        Configuration config = Configuration.fromJson("{"
                + "\"viewportSize\":{\"width\":360,\"height\":640},"
                + "\"cookieNamePrefix\":\"x\","
                + "\"backgroundColor\":{\"r\":255,\"g\":0,\"b\":0,\"a\":1},"
                + "\"fileDownloadEnabled\":true,"
                + "\"scaleRange\":{\"min\":0.5,\"max\":1},"
                + "\"maxFps\":4,"
                + "\"offsetX\":10}");

        assertTrue(config.viewportSize.isSet());
        assertEquals(360, config.viewportSize.width);
        assertEquals(640, config.viewportSize.height);
        assertEquals("x", config.cookieNamePrefix);
        assertNull(config.deviceIdentifier);
        // The colour object {r:255, g:0, b:0, a:1} must equal Color.RED, which is opaque. So alpha
        // is read on a 0 to 1 scale, and an a of 1 becomes full alpha.
        assertEquals(Color.RED, config.backgroundColor.getValue());
        assertFalse(config.accentColor.isSet());
        assertTrue(config.fileDownloadEnabled);
        assertTrue(config.scaleRange.isValid());
        assertEquals(0.5f, config.scaleRange.min, 0f);
        // Fields the string omits report themselves as unset rather than as zero: size is not
        // valid and offsetY has no value.
        assertFalse(config.size.isValid());
        assertEquals(4.0, config.maxFps, 0.0);
        assertTrue(config.offsetX.hasValue());
        assertEquals(10, config.offsetX.getValue());
        assertFalse(config.offsetY.hasValue());
    }

    @Test
    public void writesOnlyTheSetValuesAndReadsThemBack() throws Exception {
        JSONObject json = new Configuration.Builder()
                .setViewportSize(new Configuration.ViewportSize(0, 0))
                .setDeviceIdentifier("device-1")
                .setAccentColor(Color2.of(Color.argb(255, 0, 128, 255)))
                .setSize(new Configuration.Size(800, 600))
                .setTileSize(128)
                .build()
                .toJson();

        // A viewport of 0 by 0 is left out of the JSON, as is the cookie prefix that was never
        // set.
        assertFalse(json.has("viewportSize"));
        assertFalse(json.has("cookieNamePrefix"));
        assertEquals("device-1", json.getString("deviceIdentifier"));

        // Parsing the written string again shows that the forms toJson writes for the colour, the
        // size and the tile size are the ones fromJson reads.
        Configuration back = Configuration.fromJson(json.toString());
        assertEquals("device-1", back.deviceIdentifier);
        assertEquals(Color.argb(255, 0, 128, 255), back.accentColor.getValue());
        assertEquals(800, back.size.width);
        assertEquals(600, back.size.height);
        assertEquals(128, back.tileSize);
    }
}
