package com.quavaren.ajzx.Util

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardUtil{
    /**
     * 显示输入法
     * @param c 上下文
     * @param view 输入框实例
     */
    fun showKeyboard(c:Context,view:View){
        var imm=c.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // showSoftInput normally takes effect only for a view that currently has input focus. A
        // keyboard shown with SHOW_FORCED is hidden by the zero-flag hide calls in this file.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }

    /**
     * 隐藏软键盘 (可用于Activity，Fragment)
     */
    fun hideKeyboard(activity: Activity) {
        //获取InputMethodManager
        val manager= activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //获取当前Activity上的焦点
        val view = activity.getCurrentFocus()
        if (view != null) {
            manager!!.hideSoftInputFromWindow(view!!.windowToken, 0)
        }
        // With no focused view, fall back to the decor view's window token. peekDecorView is null
        // before the window's decor exists.
        if (activity.getCurrentFocus() == null) {
            //获得当前窗体对象
            val view =activity.window.peekDecorView()
            if (view != null) {
                //输入法隐藏
                manager!!.hideSoftInputFromWindow(view!!.windowToken, 0)
            }
        }
    }

    /**
     * 判断点击的点不在输入框内，如果不是输入框内就隐藏软键盘
     * @param event 点击事件
     */
    fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val l = intArrayOf(
                0,
                0
            )
            //用于得到左上角作为窗口的左上角的指定视图的位置。x和y被放入的大小为2的数组的坐标。
            v!!.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width
            // Edges count as outside: with left 100 and width 200, x = 300 returns true. The event
            // coordinates must be in v's window space, as for a touch handled at activity level.
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        // 如果焦点不是EditText则忽略
        return false
    }

    /**
     * 隐藏输入法
     * @param view 输入框实例
     */
    fun closeKeyboard(view:View){
        var imm = view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)as InputMethodManager
        imm.hideSoftInputFromWindow(view!!.getWindowToken(),0)
    }
}
