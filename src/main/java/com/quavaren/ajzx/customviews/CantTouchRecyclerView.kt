/*
 * A RecyclerView that ignores all touches: dispatchTouchEvent returns false, so the list and its
 * item views never receive an event, and the parent sees it as unhandled.
 */
package com.quavaren.ajzx.customviews

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent

class CantTouchRecyclerView @JvmOverloads constructor(var c: Context, var attributeSet: AttributeSet?=null,var def:Int=0) :
        RecyclerView(c,attributeSet,def) {



    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return false
    }


}
