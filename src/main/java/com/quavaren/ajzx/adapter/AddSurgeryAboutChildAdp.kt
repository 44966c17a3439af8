/*
 * Renders a form of TypeValue fields and writes user input straight back into those same objects,
 * so the backing list always holds the current answers. The adapter picks one of eleven registered
 * layouts from each item's type, and convert fills that layout. Choice fields (types 1 and 11) and
 * the date field (type 2) open bigkoo pickers and store the result in selectValue or dayValue.
 * Text fields (3, 4, 7) copy every edit into stringValue, and the switch (8) stores "1" or "0".
 * Photo, checkbox and radio fields (5, 6, 9) pass their lists to nested adapters, and type 11
 * nests a new instance of this adapter over relateItem. Rows are recycled, so most branches reset
 * view state and replace listeners before binding a new item.
 */
package com.quavaren.ajzx.adapter

import android.text.Editable
import android.text.TextWatcher
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.TimeUtil
import com.quavaren.ajzx.customviews.ExtendedEditText
import com.quavaren.ajzx.customviews.FullyGridLayoutManager
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean.Data.ViewDate.TypeValue
import com.suke.widget.SwitchButton
import java.util.Calendar
import java.util.Date

/**
 * Multi-type adapter: each TypeValue's item type must be one of the numbers registered in the
 * constructor, because BaseMultiItemQuickAdapter picks the layout from that number.
 */
class AddSurgeryAboutChildAdp : BaseMultiItemQuickAdapter<TypeValue, BaseViewHolder> {

    private val datas: ArrayList<TypeValue>


    constructor(data: ArrayList<TypeValue>) : super(data) {
        datas = data

        // Types 1 and 2 share a layout: 1 binds an option picker, 2 a date picker. Types 5 and 6
        // also share one: 5 shows photos, 6 shows checkboxes.
        addItemType(1, R.layout.addsurgery_child_singlechoose)
        addItemType(2, R.layout.addsurgery_child_singlechoose)
        addItemType(3, R.layout.addsurgery_child_stringinput)
        addItemType(4, R.layout.addsurgery_child_numinput)
        addItemType(5, R.layout.addsurgery_child_photofile)
        addItemType(6, R.layout.addsurgery_child_photofile)
        addItemType(7, R.layout.addsurgery_child_numdecinput)
        addItemType(8, R.layout.addsurgery_child_switchbuttont)
        addItemType(9, R.layout.addsurgery_child_rg)
        addItemType(10, R.layout.addsurgery_child_tab_pager)
        addItemType(11, R.layout.addsurgery_child_singlechoose_relate)

    }


    /**
     * Called on every bind, including the rebinds triggered by notifyDataSetChanged, so each
     * branch must rebuild all visible state from item rather than from what the recycled holder
     * last showed.
     */
    override fun convert(helper: BaseViewHolder?, item: TypeValue?) {
        when (helper?.itemViewType) {
            1 -> {
                helper?.setText(R.id.itemName, item?.itemName)
                helper?.setVisible(R.id.tagMus, item?.isMandatory == true)
                val other = helper.getView<ExtendedEditText>(R.id.other)
                // The old watcher is cleared before setText("") so that the previous item's
                // otherValue is not overwritten with an empty string when the row is reused.
                other.clearTextChangedListeners()
                other.setText("")
                other.visibility = View.GONE

                val btChoose = helper.getView<TextView>(R.id.btChoose)
                btChoose.text = ""

                // If the stored choice is 其他, the free-text box is shown with its saved text; this
                // runs before the new watcher is attached further down, so it does not echo back
                // into the item.
                item?.selectValue?.apply {
                    if (selectName == "其他") {
                        other.setText(otherValue)
                        other.visibility = View.VISIBLE
                    }
                    btChoose.text = this.selectName
                }

                // sp is the index of the stored choice in optionsList, used to preselect the
                // picker. With options [A, B, C] and selectName B, sp = 1; it stays 0 when nothing
                // is stored or nothing matches, and if names repeat the last match wins.
                var sp = 0
                item?.selectValue?.apply {
                    btChoose.text = this.selectName
                    item?.optionsList?.forEachIndexed{ index, optionValue ->
                        if(optionValue.optionsName == this.selectName){
                            sp = index
                        }
                    }
                }

                // opList keeps optionsList order, so the picker's index options1 points to the
                // same position; null names become "" so indexes stay aligned.
                val opList = ArrayList<String>()
                item?.optionsList?.forEach {
                    opList.add(it?.optionsName ?: "")
                }
                btChoose.setOnClickListener {
                    // On confirm, the picked name is shown, the option is found again by name to
                    // get its optionsValue, and a new SelectValue replaces the old one, carrying
                    // the current text of the free-text box.
                    val pv = OptionsPickerBuilder(mContext, OnOptionsSelectListener { options1, option2, options3, v ->
                        btChoose.text = opList[options1].toString()

                        val selected = item?.optionsList?.filter { it.optionsName == btChoose.text.toString() }
                        item?.apply {
                            selectValue = TypeValue.SelectValue(
                                    selectName = btChoose.text.toString(),
                                    selectValue = selected?.get(0)?.optionsValue,
                                    otherValue = other.text.toString())
                        }


                        // Only the picker result toggles the free-text box; text already typed
                        // stays in otherValue even when the box is hidden.
                        if (btChoose.text.toString() == "其他") {
                            other.visibility = View.VISIBLE
                        } else {
                            other.visibility = View.GONE
                        }


                    }).setSelectOptions(sp)

                            .setSubmitColor(mContext.resources.getColor(R.color.textgreen_2))
                            .build<Any>()
                    pv.setPicker(opList)
                    pv.show()
                }

                // Attached after all setText calls so binding does not trigger it. Edits go into
                // the current selectValue, so text typed before any option is picked is not
                // stored.
                other.addTextChangedListener(object : TextWatcher {
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        item?.selectValue?.otherValue = s.toString()
                    }

                })

            }
            // Types 3, 4 and 7 bind the same way and differ only in their layouts.
            3 -> {
                helper?.setText(R.id.itemUnit, item?.unit)
                helper?.setText(R.id.itemName, item?.itemName)
                helper?.setVisible(R.id.tagMus, item?.isMandatory == true)

                val btChoose = helper.getView<ExtendedEditText>(R.id.btChoose)
                btChoose.setText(item?.stringValue)
                btChoose.clearTextChangedListeners()
                btChoose.addTextChangedListener(object : TextWatcher {
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    // The row is found by the holder's adapter position at edit time, not by the
                    // item captured at bind, and the text is stored as typed.
                    override fun afterTextChanged(s: Editable?) {
                        data[helper.adapterPosition]?.stringValue = s.toString()
                    }

                })

            }
            4 -> {
                helper?.setText(R.id.itemUnit, item?.unit)
                helper?.setText(R.id.itemName, item?.itemName)
                helper?.setVisible(R.id.tagMus, item?.isMandatory == true)

                val btChoose = helper.getView<ExtendedEditText>(R.id.btChoose)
                btChoose.setText(item?.stringValue)
                btChoose.clearTextChangedListeners()
                btChoose.addTextChangedListener(object : TextWatcher {
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        data[helper.adapterPosition]?.stringValue = s.toString()
                    }

                })

            }
            7 -> {
                helper?.setText(R.id.itemUnit, item?.unit)
                helper?.setText(R.id.itemName, item?.itemName)
                helper?.setVisible(R.id.tagMus, item?.isMandatory == true)

                val btChoose = helper.getView<ExtendedEditText>(R.id.btChoose)
                btChoose.setText(item?.stringValue)
                btChoose.clearTextChangedListeners()
                btChoose.addTextChangedListener(object : TextWatcher {
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        data[helper.adapterPosition]?.stringValue = s.toString()
                    }

                })

            }
            5 -> {
                helper?.setText(R.id.itemName, item?.itemName)
                helper?.setVisible(R.id.tagMus, item?.isMandatory == true)

                val rvPhoto = helper.getView<RecyclerView>(R.id.rv)
                // The nested adapter gets the item's own listValue, so it works on the same list
                // this item holds; the grid has four columns.
                item?.listValue?.also {
                    val adp = AddSurgeryPhotoAdp(it)

                    rvPhoto.adapter = adp
                    rvPhoto.layoutManager = GridLayoutManager(mContext, 4)
                }

            }
            6 -> {
                helper?.setText(R.id.itemName, item?.itemName)
                helper?.setVisible(R.id.tagMus, item?.isMandatory == true)

                val rvCb = helper.getView<RecyclerView>(R.id.rv)

                // Checkbox options go to a nested adapter over the item's own checkValue list, in
                // a two-column grid.
                item?.checkValue?.also {cbList->
                    val adp = AddSurgaryCbAdp(cbList)

                    rvCb.adapter = adp
                    rvCb.layoutManager = GridLayoutManager(mContext, 2)
                }
            }
            8 -> {
                helper?.setText(R.id.itemName, item?.itemName)
                helper?.setVisible(R.id.tagMus, item?.isMandatory == true)

                val sbValue = helper.getView<SwitchButton>(R.id.sb)
                // The listener is removed before setChecked so that setting the switch from stored
                // data is not taken as a user toggle that would replace selectValue.
                sbValue.setOnCheckedChangeListener(null)

                // Only a stored selectValue of "1" turns the switch on; null or any other value
                // shows it off.
                sbValue.setChecked(
                        when (item?.selectValue?.selectValue) {
                            "1" -> true
                            else -> false
                        }
                )

                sbValue.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                        // Each toggle replaces selectValue with a new object: on gives 是/"1", off
                        // gives 否/"0". notifyDataSetChanged then rebinds every row of this
                        // adapter.
                        if (isChecked) {
                            item?.selectValue = TypeValue.SelectValue(selectName = "是", selectValue = "1",otherValue = null)
                        } else {
                            item?.selectValue = TypeValue.SelectValue(selectName = "否", selectValue = "0",otherValue = null)
                        }
                        notifyDataSetChanged()
                    }

                })

                val rv = helper.getView<RecyclerView>(R.id.rv)

            }
            9 -> {
                helper?.setText(R.id.itemName, item?.itemName)
                helper?.setVisible(R.id.tagMus, item?.isMandatory ?: false)
                val rv = helper?.getView<RecyclerView>(R.id.rv)
                // Radio options go to a nested adapter over the item's own optionsList, laid out
                // three per row by FullyGridLayoutManager.
                item?.optionsList?.also {
                    val rgAdp = AddSurgeryRgAdp(it)
                    rv?.adapter = rgAdp
                    rv?.layoutManager = FullyGridLayoutManager(mContext, 3)
                }
            }
            // two-level choice: the second level depends on the first level's value
            11 ->{
                val rvOptions1 = helper.getView<RecyclerView>(R.id.rv)
                val rvOption1Name = helper.getView<View>(R.id.optionName1)
                val btChoose1Name = item?.selectValue?.selectName
                helper.setText(R.id.btChoose1,btChoose1Name)
                helper.setText(R.id.itemName1,item?.itemName)
                helper.setVisible(R.id.tagMus1,item?.isMandatory ?: false)
                // With no first-level choice stored, the second-level label and the related-item
                // list stay hidden.
                if(item?.selectValue == null){
                    rvOption1Name.visibility = View.GONE
                    rvOptions1.visibility = View.GONE
                }else{
                    // Keeps the sub-options whose fatherValue equals the stored first-level
                    // optionsValue; only the first match sets the second level's name, mandatory
                    // mark and shown choice.
                    val subOptionList = item?.subOptions?.filter { it.fatherValue == item?.selectValue?.selectValue }

                    if(subOptionList.isNullOrEmpty()){
                        rvOption1Name.visibility = View.GONE
                        rvOptions1.visibility = View.GONE
                    }else{
                        rvOption1Name.visibility = View.VISIBLE
                        rvOptions1.visibility = View.VISIBLE
                        val btChoose2Name = subOptionList[0].optionsItem?.selectValue?.selectName
                        helper.setText(R.id.btChoose2,btChoose2Name)
                        helper.setText(R.id.itemName2, subOptionList[0].optionsItem?.itemName)
                        helper.setVisible(R.id.tagMus2,subOptionList[0].optionsItem?.isMandatory ?: false)

                        // relateItem is shown by a new instance of this adapter, so its rows
                        // follow the same type rules, and a type 11 row among them nests again.
                        item?.relateItem?.also {rList->
                            val rgAdp = AddSurgeryAboutChildAdp(rList)
                            val rv = rvOptions1
                            rv.adapter = rgAdp
                            rv.layoutManager = LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false)
                        }
                    }
                }


                val btChoose1 = helper.getView<TextView>(R.id.btChoose1)
                val btChoose2 = helper.getView<TextView>(R.id.btChoose2)

                val opList = ArrayList<String>()
                item?.optionsList?.forEach {
                    opList.add(it?.optionsName ?: "")
                }
                // opList2 is one list shared by both picker closures. The first-level confirm
                // clears it and refills it in place, so the next time the second picker opens it
                // shows the new names.
                val opList2 = ArrayList<String>()
                // The second level follows the stored first-level choice until a new one is picked.
                var subOption = item?.selectValue?.let { sv -> item?.subOptions?.firstOrNull { it.fatherValue == sv.selectValue } }
                subOption?.optionsItem?.optionsList?.forEach {
                    opList2.add(it.optionsName ?: "")
                }
                btChoose2.setOnClickListener {
                    // Second-level confirm stores the choice in subOption.optionsItem.selectValue,
                    // not in item, then shows and rebuilds the related-item list.
                    val pv2 = OptionsPickerBuilder(mContext, OnOptionsSelectListener { options1, option2, options3, v ->
                        btChoose2.text = opList2[options1].toString()

                        // subOption is read when confirm runs, so it reflects the latest
                        // first-level pick, not the one captured at bind.
                        val selected2 = subOption?.optionsItem?.optionsList?.filter { it.optionsName == btChoose2.text.toString() }
                        subOption?.optionsItem?.apply {
                            selectValue = TypeValue.SelectValue(
                                    selectName = btChoose2.text.toString(),
                                    selectValue = selected2?.get(0)?.optionsValue,
                                    otherValue = null)
                        }

                        rvOptions1.visibility = View.VISIBLE
                        item?.relateItem?.also {rList->
                            val adp = AddSurgeryAboutChildAdp(rList)
                            val rv = rvOptions1
                            rv.adapter = adp
                            rv.layoutManager = LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false)
                        }
                    })

                            .setSubmitColor(mContext.resources.getColor(R.color.textgreen_2))
                            .build<Any>()
                    pv2.setPicker(opList2)
                    pv2.show()
                }
                btChoose1.setOnClickListener {
                    // First-level confirm stores the choice with otherValue null, clears the
                    // second-level label, then recomputes subOption and opList2. For example,
                    // picking an option whose value is "2" selects the first subOptions entry with
                    // fatherValue "2". If there is none, opList2 stays empty.
                    val pv = OptionsPickerBuilder(mContext, OnOptionsSelectListener { options1, option2, options3, v ->
                        btChoose1.text = opList[options1].toString()
                        rvOption1Name.visibility = View.VISIBLE
                        // The option is found again by its shown name to get its optionsValue, and
                        // the first match supplies both the stored value and the sub-option
                        // lookup.
                        val selectedOption = item?.optionsList?.filter { it.optionsName == btChoose1.text.toString() }
                        item?.apply {
                            selectValue = TypeValue.SelectValue(
                                    selectName = btChoose1.text.toString(),
                                    selectValue = selectedOption?.get(0)?.optionsValue,
                                    otherValue = null)
                        }
                        // itemName2 and tagMus2 are set only at bind, so after a new first-level
                        // pick they keep the earlier sub-option's text until the row is rebound.
                        btChoose2.text = ""

                        opList2.clear()

                        val selectedSubOption = item?.subOptions?.filter { it.fatherValue == selectedOption?.get(0)?.optionsValue }
                        subOption = selectedSubOption?.firstOrNull()
                        subOption?.optionsItem?.optionsList?.forEach {
                            opList2.add(it.optionsName ?: "")
                        }

                    })

                            .setSubmitColor(mContext.resources.getColor(R.color.textgreen_2))
                            .build<Any>()
                    pv.setPicker(opList)
                    pv.show()
                }
            }
            // Date field: dayValue is kept as a yyyy-MM-dd string and is both shown and parsed
            // from that form.
            2 -> {
                helper?.setText(R.id.itemName, item?.itemName)
                helper?.setVisible(R.id.tagMus, item?.isMandatory == true)

                val btChoose = helper.getView<TextView>(R.id.btChoose)
                btChoose.text =""
                btChoose.text = item?.dayValue

                val startDay = Calendar.getInstance()
                // The picker opens on the stored date when there is one, otherwise on the current
                // moment. The value from TimeUtil.timeStrTo10Stamp goes to Date, whose constructor
                // reads milliseconds since the epoch.
                item?.dayValue?.also {dayValue->
                    val time = TimeUtil.timeStrTo10Stamp(dayValue,"yyyy-MM-dd")
                    val date = Date(time)
                    startDay.setTime(date)
                }

                // Taken when the row is bound and passed as the range end, so later dates cannot
                // be picked; no start bound is given.
                val endialogDay = Calendar.getInstance()

                btChoose.setOnClickListener {

                    // On confirm, the date is formatted back to yyyy-MM-dd and the same string
                    // goes to the label and to dayValue, so later binds parse it again.
                    val pv = TimePickerBuilder(mContext, OnTimeSelectListener { date, v ->
                        val selectedCalendar = Calendar.getInstance()
                        selectedCalendar.time = date
                        btChoose.text = TimeUtil.getTimeFormat(date.time,"yyyy-MM-dd")
                        item?.dayValue = btChoose.text.toString()
                    })
                            .setType(booleanArrayOf(true, true, true, false, false, false))
                            .setCancelText("取消")
                            .setCancelColor(mContext.resources.getColor(R.color.text_777))
                            .setSubmitText("确定")
                            .setDate(startDay)
                            .setRangDate(null, endialogDay)

                            .setSubmitColor(mContext.resources.getColor(R.color.textgreen))
                            .setLabel("年", "月", "日", "时", "分", "秒")
                            .build()
                    pv.show()
                }
            }

        }
    }
}
