/*
 * Binds one online consultation history row: doctor name, department, condition text, time with a
 * fixed label, avatar, a combined title line and a status word.
 */
package com.quavaren.ajzx.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.http.Urls
import com.quavaren.ajzx.javabean.OnlineHisBean
import com.quavaren.ajzx.loadIOImage

class OnlineChatListAdp(private val datas: ArrayList<OnlineHisBean.Data.Row>) : BaseQuickAdapter<OnlineHisBean.Data.Row, BaseViewHolder>(R.layout.aty_onlinechat_listitem,datas){
    override fun convert(helper: BaseViewHolder, item: OnlineHisBean.Data.Row?) {
        helper.setText(R.id.name,item?.DOCTOR_NAME)
        helper.setText(R.id.department,item?.DEPARTMENT)
        helper.setText(R.id.itemContent,item?.DISEASE_CONDITION)
        helper.setText(R.id.itemTime,"${item?.TIME_D}(在线咨询)")

        // setGone with false hides the view, so an empty or null condition takes no space in the
        // row.
        if(item?.DISEASE_CONDITION.isNullOrEmpty()){
            helper.setGone(R.id.itemContent,false)
        }else{
            helper.setGone(R.id.itemContent,true)
        }
        helper.getView<ImageView>(R.id.img)?.let { loadIOImage(it,"${Urls.head}"+item?.HEAD_PIC) }

        // The education title comes first and the doctor title is appended after a space; for
        // example, 1 and 2 give "教授 副主任医师". An unmatched doctor title replaces the whole string
        // with "医师".
        var name=""
        when(item?.EDUCATION_TITLE){
            1-> name="教授"
            2-> name="副教授"
            3-> name="研究员"
            4-> name="副研究员"
            5-> name="讲师"
            6-> name="助教"
        }

        when(item?.DOCTOR_TITLE){
            1-> name+= " 主任医师"
            2-> name+= " 副主任医师"
            3-> name+= " 主治医师"
            4-> name+= " 住院医师"
            5-> name+= " 主诊医师"
            else -> name="医师"
        }
        helper.setText(R.id.doctorAddress,name)
        // Status codes -1 through 9 each map to a label; any other code, or null, shows blank.
        val text=when(item?.STATUS){
            -1->"已取消"
            0->"待支付"
            1->"待回复"
            2->"进行中"
            3->"已结束"
            4->"未支付关闭"
            5->"超时退款"
            6->"拒绝回答"
            7->"申请退款"
            8->"已退款"
            9->"待咨询"
            else -> ""
        }
        helper.setText(R.id.state,text)

    }
}
