/*
 * Binds doctors offered for online consultation. Each row shows the name, hospital, department,
 * fee and specialty, an avatar whose path is appended to Urls.head, and a combined academic and
 * clinical title. The free tag is shown only when IS_OPEN_FREE_CON is 1.
 */
package com.quavaren.ajzx.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.http.Urls
import com.quavaren.ajzx.javabean.ChooseOnlineDocBean
import com.quavaren.ajzx.loadIOImage

class ChooseOnlineDocListAdp(private val datas: ArrayList<ChooseOnlineDocBean.Data>) : BaseQuickAdapter<ChooseOnlineDocBean.Data, BaseViewHolder>(R.layout.choose_onlinedoc_item, datas) {
    override fun convert(helper: BaseViewHolder?, item: ChooseOnlineDocBean.Data?) {
        val freeTag: View? = helper?.getView(R.id.freeTag)
        if (item?.IS_OPEN_FREE_CON == 1) freeTag?.visibility = View.VISIBLE else freeTag?.visibility = View.GONE
        helper?.setGone(R.id.freeTag, item?.IS_OPEN_FREE_CON == 1)
        // setGone with true makes the price and specialty views visible on every row.
        helper?.setGone(R.id.loPrice, true)
        helper?.setGone(R.id.docDes, true)
        helper?.setText(R.id.docName, item?.DOCTOR_NAME)
        helper?.setText(R.id.hositalName, item?.HOS_NAME)
        helper?.setText(R.id.hositalOffice, item?.DEPARTMENT)
        helper?.setText(R.id.askPrice, item?.CONSULTING_FEE)
        helper?.setText(R.id.docDes, "擅长：${item?.GOOD_AT}")
        helper?.getView<ImageView>(R.id.docIcon)?.run {
            loadIOImage(this, "${Urls.head}${item?.HEAD_PIC}")
        }
        val titile = when (item?.EDUCATION_TITLE) {
            1 -> "教授"
            2 -> "副教授"
            3 -> "研究员"
            4 -> "副研究员"
            5 -> "讲师"
            6 -> "助教"
            else -> ""
        }
        // Known clinical codes are prefixed with the academic title: EDUCATION_TITLE 1 with
        // DOCTOR_TITLE 2 gives 教授 副主任医师. An unknown clinical code drops the academic part and
        // shows only 医师.
        val posTitle = when (item?.DOCTOR_TITLE) {
            1 -> "$titile 主任医师"
            2 -> "$titile 副主任医师"
            3 -> "$titile 主治医师"
            4 -> "$titile 住院医师"
            5 -> "$titile 主诊医师"
            else -> "医师"
        }
        helper?.setText(R.id.station, posTitle)
    }
}
