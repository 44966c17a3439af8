/*
 * Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry serves: a
 * plain view that keeps a bar chart's data, axes, zoom, renderer and listener. It draws only
 * what its renderer draws; highlighting a value tells the listener about the entry picked.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Keeps chart settings and passes drawing to its renderer, with no touch handling or drawing of
 * axes and highlights, unlike MPAndroidChart's BarChart.
 */
public class BarChart extends View implements BarDataProvider {
    private BarData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(), mAxisRight = new YAxis();
    private final Description mDescription = new Description();
    private final ChartAnimator mAnimator = new ChartAnimator();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private BarChartRenderer mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    private OnChartValueSelectedListener mSelectionListener;
    /**
     * No code in this stub reads these flags, while MPAndroidChart uses them for gestures and
     * drawing.
     */
    private boolean mPinchZoomEnabled, mDoubleTapToZoomEnabled = true, mDrawBarShadow, mDrawValueAboveBar = true, mDrawGridBackground;
    private int mMaxVisibleCount = 100;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getData() {
        return mData;
    }

    public void setData(BarData data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    /**
     * Only redraws; MPAndroidChart also recomputes axis ranges and the legend here.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Description getDescription() {
        return mDescription;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public BarChartRenderer getRenderer() {
        return mRenderer;
    }

    public void setRenderer(BarChartRenderer renderer) {
        mRenderer = renderer;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    /** Zooms by these factors (the centre point is not used). */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        mViewPortHandler.zoom(scaleX, scaleY);
        invalidate();
    }

    public void moveViewToX(float xValue) {
        mViewPortHandler.setLowestVisibleX(xValue);
        invalidate();
    }

    /** Picks the entry of that data set closest to x and tells the listener. */
    public void highlightValue(float x, int dataSetIndex) {
        // No highlight is kept or drawn; the pick is only reported.
        IBarDataSet set = mData == null ? null : mData.getDataSetByIndex(dataSetIndex);
        BarEntry entry = set == null ? null : set.getEntryForXValue(x, Float.NaN);
        if (mSelectionListener == null) return;
        if (entry == null) mSelectionListener.onNothingSelected();
        else mSelectionListener.onValueSelected(entry, new Highlight(entry.getX(), entry.getY(), dataSetIndex));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mRenderer != null) mRenderer.drawData(canvas);
    }
}
