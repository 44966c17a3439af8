/*
 * Stand-in for the bm PhotoView (com.bm.library), which no registry serves: an image that,
 * once enable() is called, zooms with two fingers and pans with one.
 */
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private final Matrix matrix = new Matrix();
    private boolean zoomEnabled;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector panDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.set(getImageMatrix());
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        panDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                matrix.set(getImageMatrix());
                matrix.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }
        });
    }

    /** Turns on zooming and panning by touch. */
    public void enable() {
        zoomEnabled = true;
    }

    private void apply() {
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Here zoom and pan have no double tap, fling or scale limits, and the image can be moved
        // past its edges, unlike the library's PhotoView.
        if (!zoomEnabled) return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) panDetector.onTouchEvent(event);
        return true;
    }
}
