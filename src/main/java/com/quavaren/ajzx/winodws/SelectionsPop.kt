/*
 * A popup window that lists strings in a vertical RecyclerView and matches the width of the anchor
 * view. Tapping a row passes that row's string to OnSelect and closes the popup.
 */
package com.quavaren.ajzx.winodws

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.adapter.PopListAdp

class SelectionsPop(private val c: Context, private val datas:ArrayList<String>, private val onSelect: SelectionsPop.OnSelect, archer:View): PopupWindow(c){

    /**
     * This is assigned in doLogic, which the init block calls, so it is set before any other use.
     */
    private lateinit var adp:PopListAdp

    init {
        setContentView(LayoutInflater.from(c).inflate(R.layout.pop_window,null))
        // The anchor's width is read once, at construction. If the anchor has not been laid out
        // yet, the width is 0.
        setWidth(archer.width)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setAnimationStyle(R.style.MyDialog)
        // Together with setOutsideTouchable, this lets a tap outside the popup close it.
        setFocusable(true)
        setOutsideTouchable(true)
        doLogic()
    }

    private fun doLogic() {
        adp= PopListAdp(datas)
        contentView.findViewById<RecyclerView>(R.id.listView).setAdapter(adp)
        contentView.findViewById<RecyclerView>(R.id.listView).setLayoutManager(LinearLayoutManager(c,LinearLayoutManager.VERTICAL,false))
        adp.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // The adapter was built from datas, so position indexes the same list. The
                // listener gets the string, not the index.
                onSelect.select(datas[position])
                dismiss()
            }
        })
    }

    interface OnSelect{
        fun select(name:String)
    }

}
