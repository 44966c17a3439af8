package com.quavaren.ajzx.Util

import android.content.Context
import android.content.res.Resources

object Utils {
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    //不需要 Context：按系统屏幕密度换算
    fun dp2px(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    //录音时长 毫秒 → "mm:ss"
    fun long2String(time: Long): String = String.format("%02d:%02d", time / 1000 / 60, time / 1000 % 60)

    //按值反查键
    fun getKey(map: Map<String, String>, value: String): List<String> = map.filterValues { it == value }.keys.toList()
}
