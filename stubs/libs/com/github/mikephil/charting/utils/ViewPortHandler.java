/*
 * Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry serves:
 * how far the chart is zoomed and the lowest x in view.
 */
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
    private float mScaleX = 1f, mScaleY = 1f, mLowestVisibleX;

    public void zoom(float scaleX, float scaleY) {
        mScaleX *= scaleX;
        mScaleY *= scaleY;
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getScaleY() {
        return mScaleY;
    }

    public void setLowestVisibleX(float x) {
        mLowestVisibleX = x;
    }

    public float getLowestVisibleX() {
        return mLowestVisibleX;
    }
}
