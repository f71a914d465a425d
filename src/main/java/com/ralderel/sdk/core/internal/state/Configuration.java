/*
 * Holds the settings as final public fields copied from a Builder, whose defaults mean unset: zero
 * sizes and ranges, Offset.NONE, Color2.unset(), null strings, false and zero. fromJson parses a
 * JSON string into a Builder, setting what it finds and leaving the defaults for missing keys.
 * toJson writes back only the values that pass their set or validity test, so a round trip drops
 * zero, invalid and false values. Each nested class carries its numbers with its own test for
 * being set.
 */
package com.ralderel.sdk.core.internal.state;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The settings exchanged with the web side: the page sends them with initialize, and
 * getConfiguration reports the current ones. The core settings come first; the capturing settings
 * are filled in by the module extensions. A value that is absent stays unset and is not applied.
 */
public final class Configuration {

    public final ViewportSize viewportSize;
    public final String cookieNamePrefix;
    public final String deviceIdentifier;
    public final Color2 backgroundColor;
    public final Color2 accentColor;
    public final boolean fileDownloadEnabled;
    public final Size size;
    public final ScaleRange scaleRange;
    public final double maxFps;
    public final boolean tilingEnabled;
    public final int tileSize;
    public final Offset offsetX;
    public final Offset offsetY;
    public final Color2 overlayColor;
    public final Color2 borderColor;

    private Configuration(Builder builder) {
        this.viewportSize = builder.viewportSize;
        this.cookieNamePrefix = builder.cookieNamePrefix;
        this.deviceIdentifier = builder.deviceIdentifier;
        this.backgroundColor = builder.backgroundColor;
        this.accentColor = builder.accentColor;
        this.fileDownloadEnabled = builder.fileDownloadEnabled;
        this.size = builder.size;
        this.scaleRange = builder.scaleRange;
        this.maxFps = builder.maxFps;
        this.tilingEnabled = builder.tilingEnabled;
        this.tileSize = builder.tileSize;
        this.offsetX = builder.offsetX;
        this.offsetY = builder.offsetY;
        this.overlayColor = builder.overlayColor;
        this.borderColor = builder.borderColor;
    }

    /**
     * Throws JSONException for malformed text, or for a present object that lacks a required key,
     * such as a viewportSize without height or a colour without "r".
     */
    public static Configuration fromJson(String jsonString) throws JSONException {
        JSONObject json = new JSONObject(jsonString);
        Builder builder = new Builder();

        // optJSONObject gives null for a missing key or a non-object value, so either case keeps
        // the default viewport.
        JSONObject viewport = json.optJSONObject("viewportSize");
        if (viewport != null) {
            builder.setViewportSize(new ViewportSize(viewport.getInt("width"), viewport.getInt("height")));
        }
        // isNull is true for a missing key as well as for JSON null, so both leave the prefix
        // null.
        builder.setCookieNamePrefix(json.isNull("cookieNamePrefix") ? null : json.getString("cookieNamePrefix"));
        builder.setDeviceIdentifier(json.isNull("deviceIdentifier") ? null : json.getString("deviceIdentifier"));
        builder.setBackgroundColor(optColor(json, "backgroundColor"));
        builder.setAccentColor(optColor(json, "accentColor"));
        // Set through the field, since the Builder has no setter for it; a missing key gives
        // false.
        builder.fileDownloadEnabled = json.optBoolean("fileDownloadEnabled", false);

        JSONObject size = json.optJSONObject("size");
        if (size != null) {
            builder.setSize(new Size(size.getInt("width"), size.getInt("height")));
        }
        JSONObject scaleRange = json.optJSONObject("scaleRange");
        if (scaleRange != null) {
            // Narrowed to float; {"min":0.5,"max":2} gives ScaleRange(0.5f, 2f), which is valid
            // because 0 < 0.5 <= 2.
            builder.setScaleRange(new ScaleRange((float) scaleRange.getDouble("min"), (float) scaleRange.getDouble("max")));
        }
        // A missing maxFps, or below it a missing tileSize, becomes 0, which toJson treats as
        // unset.
        builder.setMaxFps(json.optDouble("maxFps", 0));
        builder.setTilingEnabled(json.optBoolean("tilingEnabled", false));
        builder.setTileSize(json.optInt("tileSize", 0));
        // A present offset must be an integer, so JSON null throws here; only an absent key gives
        // Offset.NONE.
        builder.offsetX = json.has("offsetX") ? new Offset(json.getInt("offsetX")) : Offset.NONE;
        builder.offsetY = json.has("offsetY") ? new Offset(json.getInt("offsetY")) : Offset.NONE;
        builder.setOverlayColor(optColor(json, "overlayColor"));
        builder.setBorderColor(optColor(json, "borderColor"));
        return builder.build();
    }

    /**
     * A missing or non-object key gives the shared unset colour, and an object missing r, g or b
     * throws.
     */
    private static Color2 optColor(JSONObject json, String key) throws JSONException {
        JSONObject color = json.optJSONObject(key);
        return color != null ? Color2.fromJson(color) : Color2.unset();
    }

    /**
     * Writes only the values that are set.
     */
    public JSONObject toJson() {
        // put fails only on a non-finite number, such as an infinite maxFps or scale max, and that
        // failure surfaces as IllegalStateException.
        try {
            JSONObject json = new JSONObject();
            // Assumes non-null objects. The Builder defaults are non-null, so only a null passed
            // to a setter fails here, and the same holds for the sizes, offsets and colours below.
            if (viewportSize.isSet()) {
                json.put("viewportSize", new JSONObject().put("width", viewportSize.width).put("height", viewportSize.height));
            }
            if (cookieNamePrefix != null) {
                json.put("cookieNamePrefix", cookieNamePrefix);
            }
            if (deviceIdentifier != null) {
                json.put("deviceIdentifier", deviceIdentifier);
            }
            putColor(json, "backgroundColor", backgroundColor);
            putColor(json, "accentColor", accentColor);
            // Only true is written, so false and an absent key read back the same.
            if (fileDownloadEnabled) {
                json.put("fileDownloadEnabled", true);
            }
            // An invalid size such as 0x600 is left out rather than sent as zeros.
            if (size.isValid()) {
                json.put("size", new JSONObject().put("width", size.width).put("height", size.height));
            }
            // The floats widen to double, so 0.1f is written as about 0.10000000149.
            if (scaleRange.isValid()) {
                json.put("scaleRange", new JSONObject().put("min", (double) scaleRange.min).put("max", (double) scaleRange.max));
            }
            // Zero and negative values are dropped, so maxFps -1 is not written.
            if (maxFps > 0) {
                json.put("maxFps", maxFps);
            }
            if (tilingEnabled) {
                json.put("tilingEnabled", true);
            }
            if (tileSize > 0) {
                json.put("tileSize", tileSize);
            }
            // An offset of 0 is still written, because an offset counts as set by presence, not by
            // value.
            if (offsetX.hasValue()) {
                json.put("offsetX", offsetX.getValue());
            }
            if (offsetY.hasValue()) {
                json.put("offsetY", offsetY.getValue());
            }
            putColor(json, "overlayColor", overlayColor);
            putColor(json, "borderColor", borderColor);
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException("Could not write configuration", e);
        }
    }

    /**
     * Skips an unset colour; a set one becomes {r,g,b,a} with a in 0-1.
     */
    private static void putColor(JSONObject json, String key, Color2 color) throws JSONException {
        if (color.isSet()) {
            json.put(key, color.toJson());
        }
    }

    public static final class Builder {
        /**
         * Zero sides fail isSet, so this default means no viewport.
         */
        private ViewportSize viewportSize = new ViewportSize(0, 0);
        private String cookieNamePrefix;
        private String deviceIdentifier;
        private Color2 backgroundColor = Color2.unset();
        private Color2 accentColor = Color2.unset();
        private boolean fileDownloadEnabled;
        private Size size = new Size(0, 0);
        /**
         * A min of 0 fails isValid, so the default range is never written.
         */
        private ScaleRange scaleRange = new ScaleRange(0, 0);
        private double maxFps;
        private boolean tilingEnabled;
        private int tileSize;
        private Offset offsetX = Offset.NONE;
        private Offset offsetY = Offset.NONE;
        private Color2 overlayColor = Color2.unset();
        private Color2 borderColor = Color2.unset();

        public Builder setViewportSize(ViewportSize viewportSize) {
            this.viewportSize = viewportSize;
            return this;
        }

        public Builder setCookieNamePrefix(String cookieNamePrefix) {
            this.cookieNamePrefix = cookieNamePrefix;
            return this;
        }

        public Builder setDeviceIdentifier(String deviceIdentifier) {
            this.deviceIdentifier = deviceIdentifier;
            return this;
        }

        public Builder setBackgroundColor(Color2 backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setAccentColor(Color2 accentColor) {
            this.accentColor = accentColor;
            return this;
        }

        public Builder setSize(Size size) {
            this.size = size;
            return this;
        }

        public Builder setScaleRange(ScaleRange scaleRange) {
            this.scaleRange = scaleRange;
            return this;
        }

        public Builder setMaxFps(double maxFps) {
            this.maxFps = maxFps;
            return this;
        }

        public Builder setTilingEnabled(boolean tilingEnabled) {
            this.tilingEnabled = tilingEnabled;
            return this;
        }

        public Builder setTileSize(int tileSize) {
            this.tileSize = tileSize;
            return this;
        }

        public Builder setOverlayColor(Color2 overlayColor) {
            this.overlayColor = overlayColor;
            return this;
        }

        public Builder setBorderColor(Color2 borderColor) {
            this.borderColor = borderColor;
            return this;
        }

        /**
         * Copies the current values, so later setter calls on this builder do not change a
         * configuration it already built.
         */
        public Configuration build() {
            return new Configuration(this);
        }
    }

    /**
     * The size of the web page's viewport; set when both sides are positive.
     */
    public static final class ViewportSize {
        public final int width;
        public final int height;

        public ViewportSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /**
         * Both sides must be positive, so a 0x800 viewport counts as unset.
         */
        public boolean isSet() {
            return width > 0 && height > 0;
        }
    }

    /**
     * The device's screen size in pixels.
     */
    public static final class Resolution {
        public final int width;
        public final int height;

        public Resolution(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /**
         * Writes both sides even when they are zero, unlike the optional sizes in
         * Configuration.toJson.
         */
        public JSONObject toJson() {
            try {
                return new JSONObject().put("width", width).put("height", height);
            } catch (JSONException e) {
                throw new IllegalStateException("Could not write resolution", e);
            }
        }
    }

    /**
     * The size of the captured image; valid when both sides are positive.
     */
    public static final class Size {
        public final int width;
        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public boolean isValid() {
            return width > 0 && height > 0;
        }
    }

    /**
     * The range the capture scale moves in; valid when 0 < min <= max.
     */
    public static final class ScaleRange {
        public final float min;
        public final float max;

        public ScaleRange(float min, float max) {
            this.min = min;
            this.max = max;
        }

        public boolean isValid() {
            // min 2 with max 2 passes and fixes the scale, while min 1 with max 0.5 fails.
            return min > 0 && min <= max;
        }
    }

    /**
     * An offset that may be absent.
     */
    public static final class Offset {
        /**
         * Package-private, like the constructor, so code outside this package gets offsets only
         * through Configuration.fromJson.
         */
        static final Offset NONE = new Offset(null);

        private final Integer value;

        Offset(Integer value) {
            this.value = value;
        }

        public boolean hasValue() {
            return value != null;
        }

        public int getValue() {
            // Call only after hasValue, because NONE's null throws on unboxing.
            return value;
        }
    }
}
