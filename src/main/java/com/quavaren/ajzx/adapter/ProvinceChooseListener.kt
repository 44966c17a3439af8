/*
 * Opens a one-level province picker when the bound button is clicked. The province list is fetched
 * through Apis.getProvence on each click. On success the names fill the picker. A selection sets
 * the button text and, for one specific parent code, also goes into the matching child field of
 * the item.
 */
package com.quavaren.ajzx.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.quavaren.ajzx.R
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean
import com.quavaren.ajzx.javabean.ProvenceBean
import com.lzy.okgo.model.Response

internal class ProvinceChooseListener(private val adp: BaseInfoChildAdp, private val item: AddSurgeryInfoBean.Data.ViewDate.TypeValue, private val btChoose: TextView) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Created per click, so a repeated click starts from an empty list.
        val options1Items = ArrayList<String>()
        Apis.getProvence(adp.mContext)?.subscribe(object : MyAction<Response<ProvenceBean>>(adp.mContext) {
            override fun httpSuccess(t: Response<ProvenceBean>) {
                super.httpSuccess(t)
                val province = StringBuffer()

                val data = t.body().data
                for (dataBean in data) {
                    options1Items.add(dataBean.DZSZZXSZZQ)
                }
                val options2Items = object : OnOptionsSelectListener {
                    override fun onOptionsSelect(option1: Int, option2: Int, option3: Int, v: View?) {
                        province.append(options1Items.get(option1))

                        val tx = province.toString()
                        var msg = ""
                        if (!TextUtils.isEmpty(tx)) {
                            // One trailing hyphen is dropped, so "A-" becomes "A".
                            val v1 = if (tx.endsWith("-")) tx.substring(0, tx.length - 1) else tx
                            msg += v1
                        }
                        btChoose.text = msg

                        // Only when PARENT_CONF_CODE is gfzx_gfcx_gfcxsj_gfgccsj does the child
                        // with field_code gfzx_gfcx_gfcxsj_gfgccsj_sf receive the text; otherwise
                        // the item's values stay unchanged.
                        for (temp in item.value!!) {
                            if (item.PARENT_CONF_CODE.equals("gfzx_gfcx_gfcxsj_gfgccsj")) {
                                when (temp.field_code) {
                                    "gfzx_gfcx_gfcxsj_gfgccsj_sf" -> temp.value = msg
                                }
                            }
                        }
                    }
                }

                // Only setPicker with a single list is used, so the callback reads only option1.
                val pvOptions = OptionsPickerBuilder(adp.mContext, options2Items).setSubmitColor(adp.mContext.resources.getColor(R.color.textgreen_2)).build<String>()
                pvOptions.setPicker(options1Items)
                pvOptions.show()
            }
        })
    }
}
