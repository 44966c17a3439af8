package com.quavaren.ajzx.adapter

import android.widget.TextView
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean

/**
 * 省市两级选择的状态：可选的省名，以及发起选择的那一行（选中的城市写回其 item 与按钮）
 */
class ProvinceSelectHandler(val pList: List<String>, val cityClick: CityClick) {

    class CityClick(val adapter: BaseInfoChildAdp, val item: AddSurgeryInfoBean.Data.ViewDate.TypeValue?, val btChoose: TextView)
}
