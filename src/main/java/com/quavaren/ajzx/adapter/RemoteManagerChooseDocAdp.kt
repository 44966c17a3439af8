/*
 * Fills a selectable doctor card for remote management with the avatar, name, title text,
 * FOLLOWUP_FREE_TIME count, EXTRA_FEE, follow-up number and a highlight for the selected doctor.
 */
package com.quavaren.ajzx.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.http.Urls
import com.quavaren.ajzx.javabean.ManagerChooseDocBean
import com.quavaren.ajzx.loadIOImage

class RemoteManagerChooseDocAdp(private val datas:ArrayList<ManagerChooseDocBean.Data.Doctor>):BaseQuickAdapter<ManagerChooseDocBean.Data.Doctor, BaseViewHolder>(R.layout.remote_manager_doc_item, datas) {
    override fun convert(helper: BaseViewHolder?, item: ManagerChooseDocBean.Data.Doctor?) {

        val icon = helper?.getView<ImageView>(R.id.itemAva)
        icon?.let { loadIOImage(it, Urls.head+item?.HEAD_PIC) }

        helper?.setText(R.id.itemName, item?.DOCTOR_NAME)
        // Codes 1 to 5 map to five title labels that start with a space; any other code, null
        // included, gives the default label without that space.
        val title = when(item?.DOCTOR_TITLE){
            1 -> " 主任医师"
            2 -> " 副主任医师"
            3 -> " 主治医师"
            4 -> " 住院医师"
            5 -> " 主诊医师"
            else -> "医师"
        }
        helper?.setText(R.id.itemTitle, title)
        // For example, FOLLOWUP_FREE_TIME 3 and EXTRA_FEE 50 show "3次来回" and "50/次"; a null item
        // prints "null" in both.
        helper?.setText(R.id.turnsNum, "${item?.FOLLOWUP_FREE_TIME}次来回")
        helper?.setText(R.id.times, "${item?.EXTRA_FEE}/次")

        helper?.setText(R.id.nums, "${item?.FOLLOWUP_NUM}")

        val itemLayout = helper?.getView<RelativeLayout>(R.id.remoteManagerChooseDocItem)
        val tagSele = helper?.getView<View>(R.id.tagSelect)
        // Both branches set the tag and the background because rows are recycled; only an isSelect
        // of exactly 1 counts as selected.
        if(item?.isSelect==1){
            tagSele?.visibility = View.VISIBLE
            itemLayout?.setBackgroundResource(R.drawable.f5_5r_20caf2_5b)
        }else{
            tagSele?.visibility = View.GONE
            itemLayout?.setBackgroundResource(R.drawable.f5_5r)
        }

    }
}
