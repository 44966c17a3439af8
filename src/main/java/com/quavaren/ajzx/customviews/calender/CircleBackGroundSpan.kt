/*
 * Paints a day cell's background as a pale disc joined to a bar that runs to the cell's right
 * edge, so a highlighted run can carry into the next day. The selected day is then repainted in
 * the primary colour, using state read from CalenderPop.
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

class CircleBackGroundSpan(private val context: Context):LineBackgroundSpan {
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
        // 7.toFloat() binds first, so this is (width*3)/7f. For example, width 140 gives x 70 and
        // radius 60, and height 100 gives y 54.
        var radius = width*3/7.toFloat()


        var rect = RectF(x,y-radius,right.toFloat(),y+radius)

        c?.drawCircle(x,y,radius,paint)
        c?.drawRect(rect,paint)

        if (CalenderPop.selectD == text.toString().toInt() && CalenderPop.selectY== CalenderPop.curY && CalenderPop.selectM== CalenderPop.curM){//改变选中日期背景颜色 因为只会有一个，故直接判断
            paint.setColor(context.resources.getColor(R.color.colorPrimary))
            c?.drawCircle(x,y,radius,paint)
        }

    }
}
