/*
 * Draws a circular progress ring: a fixed translucent full circle as the track, plus an arc in the
 * chosen colour that starts at the top and sweeps clockwise for progress percent of 360 degrees.
 * setProgress animates from the current value to the new one over one second and redraws on every
 * frame.
 */
package com.quavaren.ajzx.customviews

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.quavaren.ajzx.R

class CircleProgressView @JvmOverloads constructor(
    c: Context,
    attributes: AttributeSet? = null,
    deff: Int = 0
) : View(c, attributes, deff) {
    private var mStroke = 10F // 画笔宽度
    private var mColor = Color.WHITE
    private var progress = 0F

    private lateinit var mPaint: Paint

    init {
        // Styleable indices are read in this order: 0 colour, 1 starting progress, 2 stroke width.
        c.obtainStyledAttributes(attributes, R.styleable.CircleProgressView).apply {
            mStroke = getDimension(2, 10F)
            mColor = getColor(0, Color.WHITE)
            //设置起始的进度数
            progress = getFloat(1, 0F)
            initPaint()
        }
    }

    private fun initPaint() {
        mPaint = Paint()
        mPaint.color = mColor
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeCap = Paint.Cap.ROUND
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        mPaint.color = Color.parseColor("#98a5b4b9")
        mPaint.strokeWidth = mStroke
        // The centre uses width/2 for both coordinates, so the track lines up with the arc only
        // when the view is square.
        canvas?.drawCircle(
            (width / 2).toFloat(),
            (width / 2).toFloat(),
            (width / 2 - mStroke),
            mPaint
        )
        mPaint.color = mColor
        val oval: RectF =
            RectF(mStroke, mStroke, width.toFloat() - mStroke, height.toFloat() - mStroke)
        // Starts at -90 degrees (12 o'clock); progress is a percentage, so 25 sweeps 90 degrees.
        canvas?.drawArc(oval, -90F, progress / 100F * 360, false, mPaint)
    }

    // 设置进度
    fun setProgress(progress: Float) {
        // Animates from the current progress value, so each call continues from whatever was last
        // set.
        val animator = ObjectAnimator.ofFloat(this.progress, progress)
        animator.run {
            duration = 1000
            addUpdateListener {
                this@CircleProgressView.progress = it.animatedValue as Float
                this@CircleProgressView.postInvalidate()
            }
            start()
        }

    }


}
