/*
 * Clips a RelativeLayout to a circle whose centre and radius come from half its measured width.
 * The clip applies both to the layout's own drawing in onDraw and to its children in dispatchDraw.
 * Each pass saves the canvas, clips, draws and restores, so the clip does not affect later
 * drawing.
 */
package com.quavaren.ajzx.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * 将内容裁剪为圆形
 */
class CircleRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int =0
) : RelativeLayout(context, attrs, style) {

    override fun onDraw(canvas: Canvas) {
        // Radius comes from width alone, so the full circle shows only when the height is at least
        // the width.
        val radius = (measuredWidth / 2).toFloat()
        val path = Path()

        path.addCircle(radius, radius, radius, Path.Direction.CW)
        canvas.save()


        canvas.clipPath(path)

        super.onDraw(canvas)
        canvas.restore()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn here, so the same circular clip is applied around them.
        val radius = (measuredWidth / 2).toFloat()
        val path = Path()
        path.addCircle(radius, radius, radius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        canvas.restore()
    }
}
