/*
 * Immutable value for one captured screen tile, written by toJson as a JSON object whose eight
 * keys match the field names.
 */
package com.ralderel.sdk.core.internal.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One captured part of the screen: a base64 JPEG with its place, size and MD5 hash.
 */
public final class Tile {

    public final String id;
    public final String data;
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    public final String hash;
    public final int zIndex;

    public Tile(String id, String data, int x, int y, int width, int height, String hash, int zIndex) {
        this.id = id;
        this.data = data;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.hash = hash;
        this.zIndex = zIndex;
    }

    public JSONObject toJson() {
        try {
            return new JSONObject()
                    .put("id", id)
                    .put("data", data)
                    .put("x", x)
                    .put("y", y)
                    .put("width", width)
                    .put("height", height)
                    .put("hash", hash)
                    .put("zIndex", zIndex);
        } catch (JSONException e) {
            // The keys are non-null literals and the values are ints or strings, so the checked
            // JSONException is not expected here; it is rethrown unchecked to keep toJson free of
            // a throws clause.
            throw new IllegalStateException("Could not write tile", e);
        }
    }
}
