/*
 * Binds a mixed list of rows for choosing a doctor and filling in follow-up details, picking one
 * of three layouts for each row from the item's type number. Row type 1 shows a nested doctor list
 * where tapping a doctor marks it as the only selected one. Row type 2 fills label views from the
 * item, opens option and date pickers, and writes each choice back into the same item object. Row
 * type 3 shows the item's report list in a four-column grid. The picker label lists and the
 * selected-doctor flag are shared by every row the adapter binds.
 */
package com.quavaren.ajzx.adapter

import android.annotation.SuppressLint
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.EditTextButtonUtil
import com.quavaren.ajzx.Util.TimeUtil
import com.quavaren.ajzx.javabean.ManagerChooseDocBean

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * The same datas list is given to the base adapter as its data set. commitButton is only passed
 * along, together with the row's required fields, to EditTextButtonUtil when a type 2 row is
 * bound.
 */
class RemoteManagerChooseDocListAdp(private val datas: ArrayList<ManagerChooseDocBean.Data>,private var commitButton:View) : BaseMultiItemQuickAdapter<ManagerChooseDocBean.Data,BaseViewHolder>(datas) {

    /**
     * Each Data item's type must be 1, 2 or 3 so the base adapter can find a layout, and convert
     * branches on these same numbers.
     */
    init {
        addItemType(1,R.layout.manager_choosedoc_item)//选择医生
        addItemType(2,R.layout.manager_confirm_info_item)//确定信息
        addItemType(3,R.layout.manager_photo_item)//相关照片
    }

    /**
     * These are the option labels for the surgery-count picker. They are shared by all rows and
     * filled by the init block at the end of the class.
     */
    val surgeryTimes=ArrayList<String>()
    /**
     * The follow-up count labels start the same as the surgery labels. "0次" is put at the front
     * the first time a type 2 row with follow-up info is bound, and it then stays for every later
     * picker.
     */
    val followTimes=ArrayList<String>()


    companion object {
        // This flag lives in the companion, so it is one value for all adapter instances. It is
        // set to true when any doctor is tapped and is never set back to false in this class.
        var isSelectDoc=false
    }


    /**
     * The helper may be null, so the when matches no branch and nothing is bound. Every listener
     * below captures this row's item, so each choice changes that Data object directly.
     */
    override fun convert(helper: BaseViewHolder?, item: ManagerChooseDocBean.Data?) {
        when(helper?.itemViewType){
            1->{//选择医生列表
                val docList=helper.getView<RecyclerView>(R.id.docList)
                item?.doctorList?.let {
                    // A new nested adapter is made on each bind over the same doctor list. The
                    // isSelect flags live on the Doctor objects, so a selection survives
                    // rebinding.
                    val adp=RemoteManagerChooseDocAdp(it as ArrayList<ManagerChooseDocBean.Data.Doctor>)
                    docList.adapter=adp
                    adp.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener {
                        override fun onItemClick(
                            adapter: BaseQuickAdapter<*, *>?,
                            view: View?,
                            position: Int
                        ) {
                            // This is a single-choice selection. For example, with three doctors
                            // and position 1, the flags become 0, 1, 0.
                            item?.doctorList?.apply {
                                for ((index, docBean) in this.withIndex()) {
                                    this.apply {
                                        if(index==position){
                                            it[index].isSelect=1
                                            isSelectDoc=true
                                        }else{
                                            it[index].isSelect=0
                                        }
                                        // This call sits inside the loop, so the nested list is
                                        // refreshed once for each doctor rather than once per tap.
                                        adp.notifyDataSetChanged()
                                    }
                                }
                            }
                        }

                    })
                }

            }

            2-> {
                val surgery=helper.getView<TextView>(R.id.btSurgery)
                val surgeryTime=helper.getView<TextView>(R.id.btLastSurgeryTime)
                val timesRemote=helper.getView<TextView>(R.id.btRemoteTimes)
                val remoteTime=helper.getView<TextView>(R.id.btLastRemoteTime)
                val level=helper.getView<TextView>(R.id.btLevel)

                // These are the views that must be filled for the row. Which ones are included
                // depends on the two show flags below.
                var nodeList=ArrayList<View>()  //每个必填对象

                //判断是否显示危险程度
                if(item?.isShowFollowUpInfo==1 && item?.isShowDangerous==1){//显示随访&&危险程度
                    nodeList.add(surgery)
                    nodeList.add(level)
                    nodeList.add(remoteTime)
                    nodeList.add(timesRemote)
                    nodeList.add(surgeryTime)
                    // The same nodeList instance is passed here that is later changed by the "0次"
                    // checks and by the follow-up picker.
                    EditTextButtonUtil.check3GreenArrayList(nodeList,commitButton,R.drawable.can_click_green,R.drawable.cant_click_green)
                }else if(item?.isShowFollowUpInfo==1 && item?.isShowDangerous!=1){//显示随访&&不显示危险程度
                    nodeList.add(surgery)
                    nodeList.add(remoteTime)
                    nodeList.add(timesRemote)
                    nodeList.add(surgeryTime)
                    EditTextButtonUtil.check3GreenArrayList(nodeList,commitButton,R.drawable.can_click_green,R.drawable.cant_click_green)
                }else if(item?.isShowFollowUpInfo!=1 && item?.isShowDangerous==1){//不显示随访&&显示危险程度
                    nodeList.add(surgery)
                    nodeList.add(level)
                    nodeList.add(surgeryTime)
                    EditTextButtonUtil.check3GreenArrayList(nodeList,commitButton,R.drawable.can_click_green,R.drawable.cant_click_green)
                }else if(item?.isShowFollowUpInfo!=1 && item?.isShowDangerous!=1){//不显示随访&&不显示危险程度
                    nodeList.add(surgery)
                    nodeList.add(surgeryTime)
                    EditTextButtonUtil.check3GreenArrayList(nodeList,commitButton,R.drawable.can_click_green,R.drawable.cant_click_green)
                }

                //实例化
                helper?.setText(R.id.btSurgery, if(item?.SURGERY_TIME==null) "" else item?.SURGERY_TIME+"次")
                helper?.setText(R.id.btLastSurgeryTime, item?.DETERMINE_DAY)
                helper?.setText(R.id.btRemoteTimes, if(item?.FOLLOWUP_TIME==null) "" else item?.FOLLOWUP_TIME+"次")
                helper?.setText(R.id.btLastRemoteTime, item?.LAST_FOLLOWUP_DAY)
                // Risk codes 0 to 3 map to their labels, and any other code or a null code gives
                // empty text.
                helper?.setText(R.id.btLevel, when(item?.REMIND_TYPE){
                    0 -> "一般"
                    1 -> "低危"
                    2 -> "中危"
                    3 -> "高危"
                    else -> ""
                })

                // The label view is shown or hidden along with its value view.
                if(item?.isShowDangerous==1){
                    level.visibility=View.VISIBLE
                    helper.getView<View>(R.id.tvLevel).visibility=View.VISIBLE
                }else{
                    level.visibility=View.GONE
                    helper.getView<View>(R.id.tvLevel).visibility=View.GONE
                }



                if(item?.isShowFollowUpInfo==1){
                    remoteTime.visibility=View.VISIBLE
                    helper.getView<View>(R.id.tvLastRemoteTime).visibility=View.VISIBLE
                    helper.getView<View>(R.id.tvRemoteTime).visibility=View.VISIBLE
                    timesRemote.visibility=View.VISIBLE
                }else{
                    remoteTime.visibility=View.GONE
                    helper.getView<View>(R.id.tvLastRemoteTime).visibility=View.GONE
                    helper.getView<View>(R.id.tvRemoteTime).visibility=View.GONE
                    timesRemote.visibility=View.GONE
                }


                // This check must come after the visibility block and the setText calls. It reads
                // the text just set, and it can hide the last-follow-up views again even when
                // follow-up info is shown. For example, FOLLOWUP_TIME "0" shows "0次", so the last
                // follow-up date is dropped from nodeList and cleared.
                if(timesRemote.text.toString().equals("0次")){
                    nodeList.remove(remoteTime)
                    remoteTime.text=""
                    helper.getView<View>(R.id.tvLastRemoteTime).visibility=View.GONE
                    helper.getView<View>(R.id.btLastRemoteTime).visibility=View.GONE
                }else if(item?.isShowFollowUpInfo==1){
                    helper.getView<View>(R.id.tvLastRemoteTime).visibility=View.VISIBLE
                    helper.getView<View>(R.id.btLastRemoteTime).visibility=View.VISIBLE
                }


                ////////////////////////////////////////////////////////////////////////////////填写信息
                surgery.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        // The picker's index options1 refers to surgeryTimes, so the list and the
                        // chosen label stay in step.
                        val pickerView= OptionsPickerBuilder(mContext,object :OnOptionsSelectListener{
                            override fun onOptionsSelect(
                                options1: Int,
                                options2: Int,
                                options3: Int,
                                v: View?
                            ) {
                                surgery.text=surgeryTimes[options1]
                                // Only "10次及以上" contains "及", so it is stored as "10". Other
                                // labels have "次" removed, for example "3次" becomes "3".
                                if(surgeryTimes[options1].toString().contains("及")){
                                    item?.SURGERY_TIME="10"
                                }else{
                                    item?.SURGERY_TIME=surgery.text.toString().replace("次","")
                                }
                            }

                        }).build<Any>()
                        pickerView.setPicker(surgeryTimes)
                        pickerView.show()
                    }

                })

                surgeryTime.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        // The picker shows year, month and day only, starts on today and allows no
                        // date after today. The chosen date is stored as yyyy-MM-dd in both the
                        // view and DETERMINE_DAY.
                        TimePickerBuilder(mContext,object :OnTimeSelectListener{
                            @SuppressLint("SetTextI18n")
                            override fun onTimeSelect(date: Date?, v: View?) {
                                val calendar= Calendar.getInstance()
                                calendar.time=date
                                surgeryTime.text=TimeUtil.getTimeFormat(date?.time!!,"yyyy-MM-dd")
                                item?.DETERMINE_DAY="${surgeryTime.text}"
                            }

                        }).setType(booleanArrayOf(true, true, true, false, false, false))
                            .setCancelText("取消")
                            .setCancelColor(mContext.resources.getColor(R.color.text_999))
                            .setSubmitText("确定")
                            .setDate(Calendar.getInstance())
                            .setRangDate(null,Calendar.getInstance())
                            .setSubmitColor(mContext.resources.getColor(R.color.textgreen))
                            .setLabel("年","月","日","时","分","秒")
                            .build().show()
                    }


                })

                // This change alters the shared followTimes list. All later follow-up pickers in
                // any row then offer "0次" as index 0, and every other index moves up by one.
                if(item?.isShowFollowUpInfo==1){
                    if(!followTimes.contains("0次")){
                        followTimes.add(0,"0次")
                    }
                }
                timesRemote.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        val pickerBuilder=OptionsPickerBuilder(mContext,object :OnOptionsSelectListener{
                            override fun onOptionsSelect(
                                options1: Int,
                                options2: Int,
                                options3: Int,
                                v: View?
                            ) {
                                // Choosing zero follow-ups removes the last-follow-up field from
                                // the required list and hides it. Choosing any other count adds it
                                // back only if it is missing, so the list never holds it twice.
                                if(followTimes[options1].equals("0次")){
                                    nodeList.remove(remoteTime)
                                    remoteTime.text=""
                                    helper.getView<View>(R.id.tvLastRemoteTime).visibility=View.GONE
                                    helper.getView<View>(R.id.btLastRemoteTime).visibility=View.GONE
                                }else if(!nodeList.contains(remoteTime)){
                                    nodeList.add(remoteTime)
                                    helper.getView<View>(R.id.tvLastRemoteTime).visibility=View.VISIBLE
                                    helper.getView<View>(R.id.btLastRemoteTime).visibility=View.VISIBLE
                                }
                                timesRemote.text=followTimes[options1]
                                // "10次及以上" loses "次" to become "10及以上", then loses "及以上" to become
                                // "10". This matches how the surgery picker stores its top choice.
                                if(followTimes[options1].toString().contains("及")){
                                    item?.FOLLOWUP_TIME=timesRemote.text.toString().replace("次","").replace("及以上","")
                                }else{
                                    item?.FOLLOWUP_TIME=timesRemote.text.toString().replace("次","")
                                }
                            }

                        }).build<Any>()
                        pickerBuilder.setPicker(followTimes)
                        pickerBuilder.show()
                    }
                })

                remoteTime.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        TimePickerBuilder(mContext,object :OnTimeSelectListener{
                            @SuppressLint("SetTextI18n")
                            override fun onTimeSelect(date: Date?, v: View?) {
                                val calendar=Calendar.getInstance()
                                calendar.time=date
                                // This works like the surgery date picker: no future dates are
                                // allowed, and the result is written to LAST_FOLLOWUP_DAY.
                                remoteTime?.text=TimeUtil.getTimeFormat(date?.time!!,"yyyy-MM-dd")
                                item?.LAST_FOLLOWUP_DAY="${remoteTime.text}"
                            }

                        }).setType(booleanArrayOf(true, true, true, false, false, false))
                            .setCancelText("取消")
                            .setCancelColor(mContext.resources.getColor(R.color.text_999))
                            .setSubmitText("确定")
                            .setDate(Calendar.getInstance())
                            .setRangDate(null,Calendar.getInstance())
                            .setSubmitColor(mContext.resources.getColor(R.color.textgreen))
                            .setLabel("年","月","日","时","分","秒")
                            .build().show()
                    }

                })

                // The labels are built from TYPE_LIST in the order the server sends them. Codes
                // outside 0 to 3 get no label.
                var levelTypes=ArrayList<String>()
                item?.TYPE_LIST?.apply {
                    for (type in this) {
                        when(type){
                            0-> levelTypes.add("一般")
                            1-> levelTypes.add("低危")
                            2-> levelTypes.add("中危")
                            3-> levelTypes.add("高危")
                        }
                    }
                }

                level.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        OptionsPickerBuilder(mContext,object :OnOptionsSelectListener{
                            override fun onOptionsSelect(
                                options1: Int,
                                options2: Int,
                                options3: Int,
                                v: View?
                            ) {
                                level.text=levelTypes[options1]
                                // The stored code is read from TYPE_LIST at the same index as the
                                // chosen label, not worked out from the label text.
                                item?.REMIND_TYPE=item?.TYPE_LIST?.get(options1)
                            }

                        }).build<Any>().apply {
                            setPicker(levelTypes)
                            show()
                        }
                    }

                })
            }

            3 ->{
                val rc=helper.getView<RecyclerView>(R.id.photo)
                item?.reportList?.apply {
                    // The "-1" entry is added to the item's own reportList only when it is absent,
                    // so rebinding the row does not add it twice.
                    if(!this.contains("-1")){
                        this.add("-1")
                    }
                    val adp=RemoteManagerPhotoAdp(this,1)
                    rc.adapter=adp
                    // RemoteManagerPhotoAdp gets the list that now includes "-1", laid out four
                    // items per row.
                    rc.layoutManager= GridLayoutManager(mContext,4)
                }
            }
        }
    }

    /**
     * This block must stay below the declarations of surgeryTimes and followTimes. Kotlin runs
     * initializers and init blocks in source order, so placed higher it would run before the lists
     * exist. It fills both lists with "1次" through "9次" and then "10次及以上", which makes ten entries
     * each.
     */
    init {
        for (i in 1..9){
            surgeryTimes.add("${i}次")
            followTimes.add("${i}次")
        }
        surgeryTimes.add("10次及以上")
        followTimes.add("10次及以上")
    }

}
