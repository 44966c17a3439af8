/*
 * Paints the closing cell of a highlighted run: a pale disc plus a bar from the cell's left edge
 * to its centre, the mirror of CircleBackGroundSpan. The selected day gets a primary-coloured disc
 * on top, chosen by CalenderPop's shared year, month and day fields.
 */
package com.quavaren.ajzx.customviews.calender

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.LineBackgroundSpan

import com.quavaren.ajzx.R
import com.quavaren.ajzx.winodws.CalenderPop

class CircleBackGroundSpanEnd(private val context: Context):LineBackgroundSpan {
    override fun drawBackground(
        c: Canvas,
        p: Paint,
        left: Int,
        right: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        lnum: Int
    ) {

        var paint = Paint()
        paint.setColor(Color.parseColor("#def0ef"))
        var x = 0f
        var y = 0f

        //改变背景颜色
        val width = right-left
        val height = bottom-top
        x = (width/2).toFloat()
        y = (height/2+4).toFloat()
        var radius = width*3/7.toFloat()


        var rectAll = RectF(x,y-radius,right.toFloat(),y+radius)
        var rectHalf = RectF(0f, y-radius, x, y+radius)

        c?.drawCircle(x,y,radius,paint)
        // Filling from 0 to x joins the disc to the previous cell. For example, x 70, radius 60
        // and y 54 cover 0..70 wide and -6..114 tall.
        c?.drawRect(rectHalf,paint)

        if (CalenderPop.selectD == text.toString().toInt() && CalenderPop.selectY== CalenderPop.curY && CalenderPop.selectM== CalenderPop.curM){//改变选中日期背景颜色 因为只会有一个，故直接判断
            paint.setColor(context.resources.getColor(R.color.colorPrimary))
            c?.drawCircle(x,y,radius,paint)
        }

    }
}
