/*
 * Binds each consultation history row with the doctor's name, department, time and avatar, plus
 * two labels built from numeric codes. The title line combines an academic rank code with a
 * clinical title code. The status line maps a status code to text. The avatar URL is Urls.head
 * with HEAD_PIC appended, so a null HEAD_PIC adds the text null.
 */
package com.quavaren.ajzx.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.http.Urls
import com.quavaren.ajzx.javabean.RemoteHisListBean
import com.quavaren.ajzx.loadIOImage

class RemoteServiceListAdp(private val datas: ArrayList<RemoteHisListBean.Data.Row>) :
        BaseQuickAdapter<RemoteHisListBean.Data.Row, BaseViewHolder>(R.layout.serlist_remote_item, datas) {
    override fun convert(helper: BaseViewHolder, item: RemoteHisListBean.Data.Row?) {
        with(helper)
        {

            setText(R.id.itemname, item?.DOCTOR_NAME)
            setText(R.id.itemsub, item?.DPT_NAME)
            setText(R.id.itemname, item?.DOCTOR_NAME)
            setText(R.id.itemtime, item?.TIME_D)
            loadIOImage(getView(R.id.itemheadpic), Urls.head + item?.HEAD_PIC)

            // EDUCATION_TITLE 1 to 6 picks a rank label; any other value, including null, gives an
            // empty string.
            val T = when(item?.EDUCATION_TITLE){
                1->{
                    "教授"
                }
                2->{
                    "副教授"
                }
                3->{
                    "研究员"
                }
                4->{
                    "副研究员"
                }
                5->{
                    "讲师"
                }
                6->{
                    "助教"
                }
                else->{
                    ""
                }
            }
            // The education title is only prefixed to a known doctor title
            val Z = when (item?.DOCTOR_TITLE) {
                // With a known clinical title the result is T, a space, then the title. For
                // example, EDUCATION_TITLE 2 and DOCTOR_TITLE 3 give the second rank label, a
                // space and the third title. If T is empty, the text starts with a space.
                1 -> {
                    "$T 主任医师"
                }
                2 -> {
                    "$T 副主任医师"
                }
                3 -> {
                    "$T 主治医师"
                }
                4 -> {
                    "$T 住院医师"
                }
                5 -> {
                    "$T 主诊医师"
                }
                else -> {
                    "医师"
                }
            }
            setText(R.id.itemtitle, Z)


                    // Positive and negative codes are both mapped, and some share a label: 8 and
                    // -2 give the same text, as do 7 and -3. Unlisted codes and null give an empty
                    // status.
                    val S=when(item?.STATUS){
                        1->{"待提交"}
                        2->{"待回复"}
                        3->{"已回复"}
                        -4->{"未支付关闭"}
                        5->{"超时退款"}
                        6->{"拒绝回答"}
                        7->{"申请退款"}
                        8->{"已退款"}
                        9->{"待咨询"}
                        -1->{"已取消"}
                        -2->{"已退款"}
                        -3->{"申请退款"}
                        0->{"待支付"}
                        else->{""}
                    }
                    setText(R.id.status, S)


        }
    }
}
