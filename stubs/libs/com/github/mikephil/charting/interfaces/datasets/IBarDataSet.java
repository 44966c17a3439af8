/*
 * Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry serves:
 * a set of bars as a bar chart reads it.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {
    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    /** The entry whose x is closest to xValue, or null when there is none. */
    BarEntry getEntryForXValue(float xValue, float closestToY);
}
