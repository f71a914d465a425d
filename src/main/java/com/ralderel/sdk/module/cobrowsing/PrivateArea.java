/*
 * A rectangle given by its top-left corner and its size, read through getters. The screen capturer
 * hands instances to its overlay renderer as regions to draw.
 */
package com.ralderel.sdk.module.cobrowsing;

public class PrivateArea {
    private int x;
    private int y;
    private int width;
    private int height;

    @SuppressWarnings("unused")
    public int getHeight() {
        return height;
    }

    @SuppressWarnings("unused")
    public int getWidth() {
        return width;
    }

    @SuppressWarnings("unused")
    public int getX() {
        return x;
    }

    @SuppressWarnings("unused")
    public int getY() {
        return y;
    }

    /**
     * Lists all four values, for example PrivateArea{x=0, y=10, width=100, height=50}.
     */
    @Override
    public String toString() {
        return "PrivateArea{" +
                "x=" + x +
                ", y=" + y +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
