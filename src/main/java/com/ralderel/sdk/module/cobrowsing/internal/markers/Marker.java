/*
 * Immutable marker read from a JSON payload, holding position, size, point flag, id and color in
 * coordinates divided by the given scale.
 */
package com.ralderel.sdk.module.cobrowsing.internal.markers;

import com.ralderel.sdk.core.internal.state.Color2;

import org.json.JSONException;
import org.json.JSONObject;

public class Marker  {
    private final boolean point;
    private final int posX;
    private final int posY;
    private final int width;
    private final int height;
    private final String markerId;
    private final Color2 color;

    private Marker(boolean point, int posX, int posY, int width, int height,
                   String markerId, Color2 color) {
        this.point = point;
        this.posX = posX;
        this.posY = posY;
        this.width = width;
        this.height = height;
        this.markerId = markerId;
        this.color = color;
    }

    public static Marker fromJson(JSONObject payload, float scale) throws JSONException {
        // Each getter throws JSONException when its key is missing or has the wrong type, so a
        // partial payload yields no marker.
        boolean point = payload.getBoolean("isPoint");
        int rawPosX = payload.getInt("posX");
        int rawPosY = payload.getInt("posY");
        int rawWidth = payload.getInt("width");
        int rawHeight = payload.getInt("height");
        String markerId = payload.getString("markerId");
        Color2 color = Color2.fromJson(payload.getJSONObject("color"));
        // Each value is divided by scale and truncated toward zero, so posX 301 with scale 2 gives
        // 150. A scale of zero produces infinity, and the int cast turns that into
        // Integer.MAX_VALUE for positive values.
        return new Marker(point , (int)(rawPosX / scale), (int)(rawPosY / scale),
                (int)(rawWidth / scale), (int)(rawHeight / scale), markerId, color);
    }

    public Color2 getColor() {
        return color;
    }

    public int getHeight() {
        return height;
    }

    public int getPosX() {
        return posX;
    }

    public int getPosY() {
        return posY;
    }

    public int getWidth() {
        return width;
    }

    public boolean isPoint() {
        return point;
    }
}
