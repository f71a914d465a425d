// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only, not served by Maven Central):
// one slice's value, with an optional object the caller attaches to it.
package com.github.mikephil.charting.data;

public class PieEntry {

    private final float value;
    private final Object data;

    public PieEntry(float value) {
        this(value, null);
    }

    public PieEntry(float value, Object data) {
        this.value = value;
        this.data = data;
    }

    public float getValue() {
        return value;
    }

    public Object getData() {
        return data;
    }
}
