/*
 * Fills a doctor-choice row for remote follow-up with the circular avatar, name, department,
 * hospital and follow-up fee, each read directly from the row's fields.
 */
package com.quavaren.ajzx.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.http.Urls
import com.quavaren.ajzx.javabean.RemoteChooseDocBean
import com.quavaren.ajzx.loadIOImage
import de.hdodenhof.circleimageview.CircleImageView

class RemoteChooseDocAdp(private val datas:ArrayList<RemoteChooseDocBean.Data.Row>):BaseQuickAdapter<RemoteChooseDocBean.Data.Row, BaseViewHolder>(R.layout.aty_remote_choosedoc_item, datas) {
    override fun convert(helper: BaseViewHolder?, item: RemoteChooseDocBean.Data.Row?) {
        val icon = helper?.getView<CircleImageView>(R.id.itemIcon)
        // The avatar URL is Urls.head with HEAD_PIC appended; Kotlin string concatenation turns a
        // null HEAD_PIC into the text "null".
        icon?.let { loadIOImage(it, Urls.head+item?.HEAD_PIC) }

        helper?.setText(R.id.itemName, item?.DOCTOR_NAME)
        // department text view
        helper?.setText(2131296584, item?.DEPARTMENT)
        helper?.setText(R.id.itemHos, item?.HOS_NAME)
        helper?.setText(R.id.itemMoney, item?.REMOTE_FOLLOWUP_FEE)

    }
}
