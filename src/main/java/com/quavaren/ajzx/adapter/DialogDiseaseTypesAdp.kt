/*
 * Binds checkbox rows of disease types, taking each title from the string list and its checked
 * state from the map keyed by adapter position.
 */
package com.quavaren.ajzx.adapter

import android.widget.CheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R

class DialogDiseaseTypesAdp(private val datas: ArrayList<String>, private val map:HashMap<Int,Boolean>):
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.dialog_heal_judge_typeitem, datas){
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.itemTitle,item)
        // map[...]!! throws unless the map has an entry for this row's position, so it must be
        // filled for every index.
        helper?.getView<CheckBox>(R.id.itemCb)?.isChecked= map[helper?.adapterPosition]!!
    }

}
