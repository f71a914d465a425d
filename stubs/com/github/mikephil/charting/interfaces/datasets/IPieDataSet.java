// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only, not served by Maven Central):
// what a pie chart reads from a data set to draw its slices.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet {
    String getLabel();

    int getEntryCount();

    PieEntry getEntryForIndex(int index);

    /** The colour of the slice at index; the colours repeat when there are fewer than slices. */
    int getColor(int index);

    /** Space left between two slices, in dp. */
    float getSliceSpace();

    /** How far a highlighted slice moves out of the pie, in dp. */
    float getSelectionShift();

    boolean isDrawValuesEnabled();
}
