/*
 * Page dots for the emotion panel. initIndicator builds one round dot per page and starts with the
 * first dot selected. playByStartPointToNext recolours both dots and animates their scale over 200
 * ms.
 */
package com.quavaren.ajzx.customviews

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

/**
 * 表情面板的页码圆点，翻页时选中点从起始页移到目标页
 */
class IndicatorView @JvmOverloads constructor(c: Context, attrs: AttributeSet? = null) : LinearLayout(c, attrs) {

    /**
     * 6 dp in pixels; each dot also gets half this size as a margin on both sides, so neighbouring
     * dots are one dot size apart.
     */
    private val dotSize = (6 * resources.displayMetrics.density).toInt()
    private val normalColor = Color.parseColor("#CCCCCC")
    private val selectColor = Color.parseColor("#888888")

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * One dot per page; the first page starts selected.
     */
    fun initIndicator(count: Int) {
        removeAllViews()
        for (i in 0 until count) {
            val dot = View(context)
            dot.layoutParams = LayoutParams(dotSize, dotSize).apply {
                leftMargin = dotSize / 2
                rightMargin = dotSize / 2
            }
            dot.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == 0) selectColor else normalColor)
            }
            addView(dot)
        }
        // The selected dot is drawn 1.5 times larger; with a count of 0 there is no child, so
        // nothing is scaled.
        getChildAt(0)?.let {
            it.scaleX = 1.5f
            it.scaleY = 1.5f
        }
    }

    /**
     * Positions outside 0 until childCount return null from getChildAt and are skipped. The cast
     * expects the GradientDrawable background set by initIndicator.
     */
    fun playByStartPointToNext(startPosition: Int, nextPosition: Int) {
        getChildAt(startPosition)?.let {
            (it.background as GradientDrawable).setColor(normalColor)
            it.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
        }
        getChildAt(nextPosition)?.let {
            (it.background as GradientDrawable).setColor(selectColor)
            it.animate().scaleX(1.5f).scaleY(1.5f).setDuration(200).start()
        }
    }
}
