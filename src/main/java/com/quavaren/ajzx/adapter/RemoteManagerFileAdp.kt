/*
 * Binds each report item to a card with its name, its check day, an embedded four-column photo
 * grid and a button that opens a date picker. The grid for a row is looked up in imgsHash by
 * adapter position, and a missing entry makes the !! throw. A date chosen in the picker is written
 * both to the row's TextView and into the bean's checkDay, so rebinding shows it and the data list
 * carries it.
 */
package com.quavaren.ajzx.adapter

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.TimeUtil
import com.quavaren.ajzx.javabean.RemoteManagerFileAdpBean
import java.util.Calendar
import java.util.Date

class RemoteManagerFileAdp(private val datas:ArrayList<RemoteManagerFileAdpBean>) : BaseQuickAdapter<RemoteManagerFileAdpBean, BaseViewHolder>(R.layout.remote_manager_aty_file_photo_item,datas) {

    /**
     * Keyed by adapter position rather than by bean, so inserting or removing rows shifts which
     * list each report gets unless the map is rebuilt to match.
     */
    val imgsHash=HashMap<Int,ArrayList<String>>()

    init {
        datas.forEachIndexed { index, bean -> }
    }

    override fun convert(helper: BaseViewHolder, item: RemoteManagerFileAdpBean?) {
        helper.setText(R.id.itemTitle,item?.reportName)
        helper.setText(R.id.time1,item?.checkDay)
        // photo lists are expected to be filled in imgsHash per position beforehand
        var adp=RemoteManagerPhotoAdp(imgsHash.get(helper.adapterPosition)!!,2)
        var fileLi=helper.getView<RecyclerView>(R.id.fileList)
        fileLi.adapter=adp
        // Four columns match the column-based margin logic in RemoteManagerPhotoAdp.convert.
        fileLi.layoutManager=GridLayoutManager(mContext,4)

        helper.getView<View>(R.id.btTime1).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                var date = TimePickerBuilder(mContext,
                        object :  OnTimeSelectListener{
                            override fun onTimeSelect(date: Date?, v: View?) {
                                val calendar = Calendar.getInstance()
                                calendar.time=date
                                helper.getView<TextView>(R.id.time1).text= TimeUtil.getTimeFormat(date!!.time,"yyyy-MM-dd")
                                item?.let { item->item.checkDay= TimeUtil.getTimeFormat(date.time,"yyyy-MM-dd") }
                            }

                        }).setType(booleanArrayOf(true,true,true,false,false,false))
                        .setCancelText("取消")
                        .setCancelColor(mContext.resources.getColor(R.color.text_999))
                        .setSubmitText("确定")
                        .setDate(Calendar.getInstance())
                        .setRangDate(null,Calendar.getInstance())
                        .setSubmitColor(mContext.resources.getColor(R.color.textgreen))
                        .setLabel("年","月","日","时","分","秒").build()
                date.show()
            }

        })
    }
}
