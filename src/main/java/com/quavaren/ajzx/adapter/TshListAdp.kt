/*
 * Fills each TSH record row with its creation time, start and update dates, drug name and dose.
 * Each is interpolated directly, so a null field shows as the text "null".
 */
package com.quavaren.ajzx.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.TSHLIstBean

class TshListAdp(private val datas:ArrayList<TSHLIstBean.Data>):BaseQuickAdapter<TSHLIstBean.Data,BaseViewHolder>(R.layout.fgm_tsh_list_item,datas) {
    override fun convert(helper: BaseViewHolder, item: TSHLIstBean.Data?) {
        helper.setText(R.id.itemRecTime,"记录时间:${item?.CREATE_TIME}")
        helper.setText(R.id.itemStartTime,"${item?.START_DATE}")
        helper.setText(R.id.itemChangeTime,"${item?.UPDATE_DATE}")
        helper.setText(R.id.itemMediName,"${item?.DRUG_NAME}")
        helper.setText(R.id.itemWeight,"${item?.DOSE}")

        // Only the target gets a fallback label, used when it is null or empty.
        if(item?.TSH_TARGET==null||item?.TSH_TARGET!!.isEmpty()){
            helper.setText(R.id.itemTarget,"未填写")
        }else{
            helper.setText(R.id.itemTarget,"${item?.TSH_TARGET}")
        }

    }
}
