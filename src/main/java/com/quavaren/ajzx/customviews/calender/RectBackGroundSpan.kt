/*
 * Paints a middle cell of a highlighted run as a pale bar across the whole cell width, so it joins
 * the cells on either side. The day matching CalenderPop's selected year, month and day also gets
 * a primary-coloured disc on top.
 */
package com.quavaren.ajzx.customviews.calender

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.style.LineBackgroundSpan

import com.quavaren.ajzx.R
import com.quavaren.ajzx.winodws.CalenderPop

class RectBackGroundSpan(private val context: Context):LineBackgroundSpan {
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

        // The bar is 2*radius tall around y. For example, width 140 and height 100 give a band
        // from -6 to 114, spanning 0 to right.
        c?.drawRect(0f,y-radius,right.toFloat(),y+radius,paint)

        if (CalenderPop.selectD == text.toString().toInt() && CalenderPop.selectY== CalenderPop.curY && CalenderPop.selectM== CalenderPop.curM){//改变选中日期背景颜色 因为只会有一个，故直接判断
            paint.setColor(context.resources.getColor(R.color.colorPrimary))
            c?.drawCircle(x,y,radius,paint)
        }

    }
}
