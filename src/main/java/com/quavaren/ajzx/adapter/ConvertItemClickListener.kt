/*
 * Handles taps in a checkbox-style list by flipping the tapped entry's isCheck flag in the shared
 * list, then redrawing the child adapter so the row shows its new state.
 */
package com.quavaren.ajzx.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.customviews.ExtendedEditText
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean

class ConvertItemClickListener(private val list: ArrayList<*>, private val childAdapter: BaseInfoChildAdp, private val listView: RecyclerView, private val etOther: ExtendedEditText) : BaseQuickAdapter.OnItemClickListener {

    // Toggles the checked state of the tapped entry
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {

        // Only 1 counts as checked, so any other value becomes 1 on a tap. Each entry at the
        // tapped position must be a CheckValueBean, or the cast fails.
        if ((list[position] as AddSurgeryInfoBean.Data.ViewDate.TypeValue.CheckValueBean).isCheck == 1) {
            (list[position] as AddSurgeryInfoBean.Data.ViewDate.TypeValue.CheckValueBean).isCheck = 0
        } else {
            (list[position] as AddSurgeryInfoBean.Data.ViewDate.TypeValue.CheckValueBean).isCheck = 1
        }
        // Redraws every row of the child adapter.
        childAdapter.notifyDataSetChanged()
    }
    
}
