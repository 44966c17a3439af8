/*
 * Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry serves:
 * the data sets of a bar chart, the bars' width and how values are shown.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarData {
    private final List<IBarDataSet> mDataSets;
    private float mBarWidth = 0.85f;
    private boolean mDrawValues = true;
    private float mValueTextSize = 9f;

    public BarData(IBarDataSet... dataSets) {
        this(new ArrayList<>(Arrays.asList(dataSets)));
    }

    public BarData(List<IBarDataSet> dataSets) {
        mDataSets = dataSets;
    }

    public List<IBarDataSet> getDataSets() {
        return mDataSets;
    }

    public IBarDataSet getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    /** All the entries of all the data sets. */
    public int getEntryCount() {
        int count = 0;
        for (IBarDataSet set : mDataSets) count += set.getEntryCount();
        return count;
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
        for (IBarDataSet set : mDataSets) {
            if (set instanceof BarDataSet) ((BarDataSet) set).setDrawValues(enabled);
        }
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    /**
     * Puts the i-th bars of all the sets side by side from fromX on: each group is groupSpace
     * plus, for every set, barWidth and barSpace wide, and each entry's x moves to its bar's
     * middle.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int groups = 0;
        for (IBarDataSet set : mDataSets) groups = Math.max(groups, set.getEntryCount());
        for (int i = 0; i < groups; i++) {
            float x = fromX + groupSpace / 2f;
            for (IBarDataSet set : mDataSets) {
                x += barSpace / 2f;
                if (i < set.getEntryCount()) set.getEntryForIndex(i).setX(x + mBarWidth / 2f);
                x += mBarWidth + barSpace / 2f;
            }
            fromX = x + groupSpace / 2f;
        }
    }

    /** Nothing is derived from the entries ahead of use, so there is nothing to work out again. */
    public void notifyDataChanged() {
    }
}
