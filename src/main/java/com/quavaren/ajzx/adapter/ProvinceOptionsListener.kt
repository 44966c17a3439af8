/*
 * Handles a province pick and then chains a city pick. The province name is appended to sb, its id
 * is looked up in list and stored as selectValue1, and the cities for that id are requested
 * through Apis.getCity. When the response arrives, the city names fill a second picker. Picking a
 * city stores selectValue2 with its cityid and writes the combined text in sb to
 * handler.cityClick.btChoose.
 */
package com.quavaren.ajzx.adapter

import android.view.View
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.quavaren.ajzx.R
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean.Data.ViewDate
import com.quavaren.ajzx.javabean.CityBean
import com.quavaren.ajzx.javabean.ProvenceBean
import com.lzy.okgo.model.Response

class ProvinceOptionsListener(private val handler: ProvinceSelectHandler, private val sb: StringBuffer,
                              private val list: List<ProvenceBean.DataBean>) : OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        // sb is appended to, not reset here: after province A and city B it ends as "A B", added
        // to whatever it already held.
        sb.append(handler.pList[options1])

        // Matches the display name against dzszzxszzq and takes the first hit's sF_ID, so each
        // name in pList is expected to appear in list.
        val provinceId = list.filter { it -> it.dzszzxszzq.equals(handler.pList[options1]) }[0].sF_ID


        handler.cityClick.item?.selectValue1 = ViewDate.TypeValue.SelectValue(handler.pList[options1], provinceId, null)
        (Apis.getCity(provinceId, handler.cityClick.adapter.mContext))?.subscribe(object : MyAction<Response<CityBean>>(handler.cityClick.adapter.mContext) {
            override fun httpSuccess(t: Response<CityBean>) {
                var cityNames = ArrayList<String>()
                val cityBeanList = t.body().data
                cityBeanList.forEach {
                    cityNames.add(
                            it.dzsqzzzm
                    )
                }

                val pwOptions = OptionsPickerBuilder(handler.cityClick.adapter.mContext, OnOptionsSelectListener { options1, options2, options3, v ->
                    sb.append(" " + cityNames[options1])
                    // Uses the same lookup by name as the province step: the first city whose
                    // dzsqzzzm equals the picked name supplies cityid.
                    val bean = cityBeanList.filter { it -> it.dzsqzzzm.equals(cityNames[options1]) }[0]
                    handler.cityClick.item?.selectValue2 = ViewDate.TypeValue.SelectValue(cityNames[options1], bean.cityid, null)
                    // The button is updated only after the city is picked, so it shows province
                    // and city together.
                    handler.cityClick.btChoose.text = sb.toString()
                })
                        .setSubmitColor(
                                handler.cityClick.adapter.mContext
                                        .resources
                                        .getColor(R.color.textgreen_2)
                        ).build<String>()

                pwOptions.setPicker(cityNames)
                pwOptions.show()

            }
        })


    }

}
