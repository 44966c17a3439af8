/*
 * Inflates list_test_item once for each Recorder in the given list; convert writes no item data,
 * so rows show only the layout's own content.
 */
package com.quavaren.ajzx.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.Recorder

class RecordTestAdp(datas:ArrayList<Recorder>):BaseQuickAdapter<Recorder, BaseViewHolder>(R.layout.list_test_item, datas) {
    override fun convert(helper: BaseViewHolder?, item: Recorder?) {

    }
}
