package com.quavaren.ajzx.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.View

/**
 * 圆角图片，setRatio 之后按 高/宽 比例决定自身高度
 */
class MyRoundView @JvmOverloads constructor(
    c: Context,
    attrs: AttributeSet? = null,
    def: Int = 0
) : AppCompatImageView(c, attrs, def) {

    private var ratio = 0f
    private val radius = 8 * resources.displayMetrics.density
    private val path = Path()

    /**
     * ratio is height over width; 0 (the default) keeps the normal measuring.
     */
    fun setRatio(ratio: Float) {
        this.ratio = ratio
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Infinity or NaN from a zero-width image is treated like no ratio.
        if (ratio > 0 && !ratio.isInfinite()) {
            val width = View.MeasureSpec.getSize(widthMeasureSpec)
            setMeasuredDimension(width, (width * ratio).toInt())
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onDraw(canvas: Canvas) {
        path.reset()
        path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(path)
        super.onDraw(canvas)
        canvas.restore()
    }
}
