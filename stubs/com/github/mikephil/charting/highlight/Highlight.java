// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only, not served by Maven Central):
// a selected slice, drawn moved out of the pie by its data set's selection shift.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final int entryIndex;

    public Highlight(int entryIndex) {
        this.entryIndex = entryIndex;
    }

    public int getEntryIndex() {
        return entryIndex;
    }
}
