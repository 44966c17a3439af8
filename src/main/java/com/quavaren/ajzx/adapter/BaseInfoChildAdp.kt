/*
 * Binds a recycler list of form fields, one row per TypeValue, choosing a layout by view type and
 * wiring each row's widgets so that user input is written straight back into the TypeValue
 * objects. Text rows store into stringValue, pickers into selectValue, selectValue1/selectValue2
 * or dayValue, and check and radio grids into flags on their option lists. Some rows read other
 * rows of the same list: the BMI row (19) reads the first rows whose itemType_2 is 17 and 18, and
 * row 16 shows or hides itself from the option selected in the first itemType_2 15 row. Row 15
 * triggers a full rebind when its selection changes, which is how row 16 is refreshed. Row 8 nests
 * a second instance of this adapter over its own typeValue list. Because holders are reused, the
 * text branches clear old watchers before adding new ones on every bind.
 */
package com.quavaren.ajzx.adapter

import android.graphics.Color
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.TimePickerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.TimeUtil
import com.quavaren.ajzx.customviews.CascadePicker
import com.quavaren.ajzx.customviews.ExtendedEditText
import com.quavaren.ajzx.customviews.FullyGridLayoutManager
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean
import com.quavaren.ajzx.keep
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.showToast
import com.quavaren.ajzx.toJsonStr
import com.suke.widget.SwitchButton
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * datas keeps the constructor's list so that branches can look up sibling rows by itemType_2,
 * while the text watchers write through the base adapter's data[...] by position.
 */
class BaseInfoChildAdp(private val datas: ArrayList<AddSurgeryInfoBean.Data.ViewDate.TypeValue>) : BaseMultiItemQuickAdapter<AddSurgeryInfoBean.Data.ViewDate.TypeValue, BaseViewHolder>(datas) {
    /**
     * Registers a layout for each view type. Several types share a layout and differ only in how
     * convert wires it: 1, 2, 12 and 13 all use the single-choice layout, and 7 and 17 to 19 all
     * use the decimal layout. No layout is registered for 14.
     */
    init {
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
        addItemType(12, R.layout.addsurgery_child_singlechoose)
        addItemType(13, R.layout.addsurgery_child_singlechoose)
        addItemType(15, R.layout.addsurgery_child_rg)
        addItemType(16, R.layout.addsurgery_child_rg)
        addItemType(17, R.layout.addsurgery_child_numdecinput)
        addItemType(18, R.layout.addsurgery_child_numdecinput)
        addItemType(19, R.layout.addsurgery_child_numdecinput)    //BMI
        addItemType(20, R.layout.addsurgery_child_stringinput)
    }

    /**
     * Called by the base adapter for each row being bound, with helper as the reused holder and
     * item as that row's TypeValue. When helper is null, no branch matches and nothing is bound.
     */
    override fun convert(helper: BaseViewHolder?, item: AddSurgeryInfoBean.Data.ViewDate.TypeValue?) {
        when (helper?.itemViewType) {  //1 单选  2 日期  3 单字符串  4数字  5选择图片  6多选  7小数  8是否  9radiobutton
            // Plain text input that locks itself once it holds a value.
            20 -> {
                helper?.setText(R.id.itemUnit, item?.unit)
                helper?.setText(R.id.itemName, item?.itemName)
                helper?.setVisible(R.id.tagMus,item?.isMandatory == true)
                val editText = helper!!.getView<ExtendedEditText>(R.id.btChoose)
                editText.setText(item?.stringValue)
                editText.clearTextChangedListeners()
                //已有值时不可编辑
                if (!item?.stringValue.isNullOrEmpty()){
                    editText.isEnabled = false

                    editText.setTextColor(Color.parseColor("#aaaaaa"))
                }else{
                    editText.setTextColor(Color.parseColor("#333333"))

                    editText.isEnabled = true
                }
                // The watcher is still attached to a disabled field. Writes go through
                // data[helper.adapterPosition] rather than the captured item, so an edit lands on
                // whatever row the holder shows at the moment of typing.
                editText.addTextChangedListener(object :
                    TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {
                        data[helper.adapterPosition].stringValue = p0.toString()
                    }

                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {

                    }
                }
                )

            }
            // Decimal input with a unit. The first row of this kind in the list is the height the
            // BMI row reads.
            17 -> {
                helper?.setText(R.id.itemUnit, item?.unit)
                helper?.setText(R.id.itemName, item?.itemName)
                helper?.setVisible(R.id.tagMus,item?.isMandatory == true)
                val editText = helper!!.getView<ExtendedEditText>(R.id.btChoose)
                editText.setText(item?.stringValue)
                editText.clearTextChangedListeners()
                // On losing focus, the text is parsed and replaced by keep(value, 2). That setText
                // fires the watcher below, so the stored stringValue becomes the reformatted text.
                // Empty text is left alone, and text that does not parse as a Double stays
                // unchanged because the exception is swallowed.
                editText.setOnFocusChangeListener { p0, p1 ->
                    if (!p1) {
                        try {
                            val s = editText.text.toString()
                            if (s.isNotEmpty()) {
                                val toDouble = s.toDouble()
                                editText.setText(keep(toDouble, 2))
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
                editText.addTextChangedListener(object :
                    TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {
                        data[helper.adapterPosition]?.stringValue = p0.toString()
                    }

                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {

                    }
                }
                )
            }

            // Same handling as branch 17. The first row of this kind is the weight the BMI row
            // reads.
            18 -> {
                helper?.setText(R.id.itemUnit, item?.unit)
                helper?.setText(R.id.itemName, item?.itemName)
                helper?.setVisible(R.id.tagMus,item?.isMandatory == true)
                val editText = helper!!.getView<ExtendedEditText>(R.id.btChoose)
                editText.setText(item?.stringValue)
                editText.clearTextChangedListeners()
                // Same blur reformatting as in branch 17.
                editText.setOnFocusChangeListener { p0, p1 ->
                    if (!p1) {
                        try {
                            val s = editText.text.toString()
                            if (s.isNotEmpty()) {
                                val toDouble = s.toDouble()
                                editText.setText(keep(toDouble, 2))
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
                editText.addTextChangedListener(object :
                    TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {
                        data[helper.adapterPosition]?.stringValue = p0.toString()
                    }

                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {

                    }
                }
                )
            }

            19 -> {     //BMI
                helper?.setText(R.id.itemUnit, item?.unit)
                helper?.setText(R.id.itemName, item?.itemName)
                helper?.setVisible(R.id.tagMus,item?.isMandatory == true)
                val editText = helper!!.getView<ExtendedEditText>(R.id.btChoose)
                editText.setText(item?.stringValue)
                editText.clearTextChangedListeners()
                // Gaining focus recomputes the value from sibling rows and overwrites the field.
                // Losing focus reformats whatever text is there.
                editText.setOnFocusChangeListener { p0, p1 ->
                    if (p1) {       //正在编辑
                        //  计算BMI   第18项除以（第17项/100）的平方

                        val typeValue = datas.filter {
                            it.itemType_2 == 17
                        }
                        val height = typeValue[0].stringValue

                        val typeValue1 = datas.filter {
                            it.itemType_2 == 18
                        }
                        // The weight likewise comes from the first row with itemType_2 18.
                        val weight = typeValue1[0].stringValue

                        // If either value is null, empty or not a number, nothing is computed and
                        // the field keeps whatever was typed or stored.
                        if (height != null && height.isNotEmpty() && weight != null && weight.isNotEmpty()) {
                            // Example: height "170" and weight "65" give heightMeters 1.7, then
                            // 1.7 × 1.7 = 2.89 and 65 / 2.89 ≈ 22.4913, which is passed to keep
                            // with 2. The setText also stores the result through the watcher.
                            try {
                                val weightDouble = weight.toDouble()
                                val heightMeters = height.toDouble() / 100
                                editText.setText(keep(weightDouble / (heightMeters * heightMeters), 2))
                            } catch (e: Exception) {
                            }
                        }
                    }

                    if (!p1) {
                        try {
                            val s = editText.text.toString()
                            if (s.isNotEmpty()) {
                                val toDouble = s.toDouble()
                                editText.setText(keep(toDouble, 2))
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
                // Stores both typed text and the computed or reformatted values into the row at
                // the holder's current position.
                editText.addTextChangedListener(object :
                    TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {
                        data[helper.adapterPosition]?.stringValue = p0.toString()
                    }

                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {

                    }
                }
                )
            }

            // Option grid whose visibility depends on the row with itemType_2 15.
            16 -> {
                helper?.setText(R.id.itemName, item?.itemName)
                helper?.setVisible(R.id.tagMus,item?.isMandatory == true)
                val recy = helper?.getView<RecyclerView>(R.id.listView)
                // Options render in a three-column grid. No change callback is set here, unlike
                // branch 15.
                item?.optionsList?.let {
                    val adp = AddSurgeryRgAdp(it)
                    recy!!.adapter = adp
                    recy.layoutManager = GridLayoutManager(mContext, 3)
                }
                //根据第15项选中的值决定是否隐藏
                val lo = helper?.getView<ViewGroup>(R.id.lo)
                // The cast requires lo to be the row's root view inside the RecyclerView.
                val params = lo!!.layoutParams as RecyclerView.LayoutParams
                // If there is no 15 row, or nothing in it is selected, lo keeps the visibility and
                // height it had from the holder's previous binding.
                if (datas.filter { it.itemType_2 == 15 }.isNotEmpty()) {
                    val selected = datas.filter { it.itemType_2 == 15 }[0].optionsList?.filter {
                        it.isSelect == 1
                    }
                    if (!selected.isNullOrEmpty()) {
                        // Only the first selected option of the first 15 row counts. optionsValue
                        // "1" hides this row by both GONE and a zero height. Any other value, for
                        // example "2", shows it at WRAP_CONTENT.
                        val isMale = datas.filter { it.itemType_2 == 15 }[0].optionsList?.filter {
                            it.isSelect == 1
                        }?.get(0)?.optionsValue.equals("1")
                        logIt("${isMale}是不是男人")
                        if (isMale) {
                            lo.visibility = View.GONE
                            params.height = 0
                        } else {
                            lo.visibility = View.VISIBLE
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                    }
                }
                // Reassigning layoutParams makes the changed height take effect.
                lo.layoutParams = params
            }

            // Option grid that drives row 16.
            15 -> {
                helper?.setText(R.id.itemName, item?.itemName)
                helper?.setVisible(R.id.tagMus,item?.isMandatory == true)
                val recy = helper?.getView<RecyclerView>(R.id.listView)
                item?.optionsList?.let {
                    val adp = AddSurgeryRgAdp(it)
                    recy!!.adapter = adp
                    recy.layoutManager = GridLayoutManager(mContext, 3)
                    // When the option grid reports a change through notiCallBack, the whole list
                    // is rebound. This reruns branch 16, which re-evaluates its visibility against
                    // this row's new selection.
                    adp.notiCallBack = (object : AddSurgeryRgAdp.NotiCallBack {
                        override fun callBack() {
                            notifyDataSetChanged()
                        }
                    })
                }

            }

            // Single choice followed by a date: picking an option immediately opens a date picker.
            13 -> {
                helper?.setText(R.id.itemName, item?.itemName)
                helper?.setVisible(R.id.tagMus,item?.isMandatory == true)
                helper?.setTextColor(R.id.btChoose, Color.parseColor("#aaaaaa"))
                val btChoose = helper?.getView<TextView>(R.id.btChoose)
                btChoose!!.text = ""
                // index becomes the position of the last option whose name matches the saved
                // selectName, or 0 when nothing matches. It preselects the picker.
                var index = 0
                if (item != null) {
                    val selectValue = item.selectValue
                    if (selectValue != null) {
                        btChoose.text = selectValue.selectName
                        item.optionsList?.forEachIndexed { i, i1 ->
                            if (i1.optionsName.equals(selectValue.selectName)) {
                                index = i
                            }
                        }
                    }
                }

                // The picker shows names only. A null option contributes an empty string, so
                // positions in list stay aligned with optionsList.
                val list = ArrayList<String>()
                item?.optionsList?.forEach {
                    list.add(it?.optionsName ?: "")
                }

                btChoose.setOnClickListener {
                    logIt("点击成功${item?.optionsList?.size}")
                    val opcp = OptionsPickerView<String>(mContext)
                    opcp.setPicker(list)
                    opcp.setSelectOptions(index)
                    // options1 indexes both list and optionsList, and the stored SelectValue takes
                    // the name and that option's optionsValue. The date chosen next replaces the
                    // button text, so the option name remains only in selectValue while dayValue
                    // holds the date as yyyy-MM-dd.
                    opcp.setOnoptionsSelectListener { options1, option2, options3 ->
                        val s = list[options1]
                        btChoose.text = s
                        //设置选择后的值
                        item?.selectValue = AddSurgeryInfoBean.Data.ViewDate.TypeValue.SelectValue(s, item?.optionsList?.get(options1)?.optionsValue, null)

                        //时间选择器
                        TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY).apply {
                            // The date picker always starts at the current date, regardless of any
                            // stored dayValue.
                            setTime(Date())

                            setOnTimeSelectListener { date ->
                                btChoose.text = TimeUtil.dateToString(date, "yyyy-MM-dd")
                                item?.dayValue = TimeUtil.dateToString(date, "yyyy-MM-dd")
                            }
                        }.show()
                    }

                    opcp.show()
                }
            }
            1 -> {  //1 单选
                helper?.setText(R.id.itemName, item?.itemName)
                helper?.setVisible(R.id.tagMus,item?.isMandatory == true)
                // etOther is hidden on every bind. It is shown only when the saved or newly picked
                // name is "其他".
                val itemNa = helper?.getView<ExtendedEditText>(R.id.etOther)
                itemNa!!.clearTextChangedListeners()
                itemNa.visibility = View.GONE
                val btChoose = helper?.getView<TextView>(R.id.btChoose)
                btChoose!!.text = ""
                var index = 0

                //设置默认有还是无
                if (item != null) {
                    val selectValue = item.selectValue
                    if (selectValue != null) {
                        if (selectValue.selectName.equals("其他")) {
                            itemNa.setText(selectValue.otherValue)
                            itemNa.visibility = View.VISIBLE
                        }
                        btChoose.text = selectValue.selectName
                        // Preselection index works as in branch 13: the last matching name wins,
                        // with 0 as the default.
                        item.optionsList?.forEachIndexed { i, i1 ->
                            if (i1.optionsName.equals(selectValue.selectName)) {
                                index = i
                            }
                        }
                    }
                }
                val list = ArrayList<String>()
                item?.optionsList?.forEach {
                    list.add(it?.optionsName ?: "")
                }

                btChoose.setOnClickListener {
                    logIt("点击成功${item?.optionsList?.size}")
                    val opcp = OptionsPickerView<String>(mContext)
                    opcp.setPicker(list)
                    opcp.setSelectOptions(index)   //设置默认
                    // Each pick replaces selectValue with a new object built from the picked name
                    // and the option's optionsValue, then sets etOther visibility from that name.
                    opcp.setOnoptionsSelectListener { options1, option2, options3 ->
                        val s = list[options1]
                        btChoose.text = s
                        //设置选择后的值
                        item?.selectValue = AddSurgeryInfoBean.Data.ViewDate.TypeValue.SelectValue(s, item?.optionsList?.get(options1)?.optionsValue, null)
                        if (s=="其他"){
                            itemNa.visibility = View.VISIBLE
                        }else{
                            itemNa.visibility = View.GONE
                        }
                    }
                    opcp.show()
                }

                // Writes into the current selectValue's otherValue. While selectValue is null, the
                // typed text is not stored anywhere.
                itemNa.addTextChangedListener(object :TextWatcher{
                    override fun afterTextChanged(p0: Editable?) {
                        item?.selectValue?.otherValue = p0.toString()
                    }

                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }
                })
            }
            // Two-level cascade picker stored as two separate selections.
            12 -> {
                helper?.setText(R.id.itemName, item?.itemName)
                helper?.setVisible(R.id.tagMus,item?.isMandatory == true)
                val btChoose = helper?.getView<TextView>(R.id.btChoose)

                btChoose!!.text = "${item?.selectValue1?.selectName} ${item?.selectValue2?.selectName}"

                // subOptions1 supplies the first level, and each entry's subOptions supplies the
                // second. position and position1 index those two levels, and both chosen entries
                // are stored whole in selectValue1 and selectValue2. An empty or missing first
                // level only shows a toast.
                btChoose.setOnClickListener {
                    val subOptions1 = item?.subOptions1
                    val subOptions2 = item?.subOptions2
                    if (subOptions1==null || subOptions1.isEmpty()){
                        showToast("无数据")
                    }else{
                        CascadePicker(mContext!!, subOptions1,subOptions2,"请选择") { position, position1 ->
                            btChoose.text = "${subOptions1[position].optionsName} ${subOptions1[position].subOptions[position1].optionsName}"
                            item?.selectValue1 = subOptions1[position]
                            item?.selectValue2 = subOptions1[position].subOptions[position1]
                        }.show()
                    }
                }


            }
            2 -> {  //2  日期
                helper?.setText(R.id.itemName, item?.itemName)
                helper?.setVisible(R.id.tagMus,item?.isMandatory == true)
                val btChoose = helper?.getView<TextView>(R.id.btChoose)
                btChoose!!.text=""
                btChoose.text = item?.dayValue
                // calendar is filled from dayValue once per bind via timeStrTo10Stamp.
                val calendar = Calendar.getInstance()
                item?.dayValue?.let {
                    val timeStrTo10Stamp = TimeUtil.timeStrTo10Stamp(it, "yyyy-MM-dd")
                    val date = Date(timeStrTo10Stamp)
                    calendar.time = date
                }
                val selectedDate = Calendar.getInstance()
                // The picker starts at the current time when dayValue is empty. Otherwise, the
                // time set from calendar is replaced below by one parsed from dayValue plus the
                // fixed "@08:21:00" suffix and its matching pattern, so the last setTime wins.
                btChoose.setOnClickListener {
                    //时间选择器
                    val timePickerView = TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY).apply {
                        setTime(if (item?.dayValue.isNullOrEmpty()) Date() else calendar.time)
                        // The label and dayValue both receive the same yyyy-MM-dd string.
                        setOnTimeSelectListener { date ->
                            btChoose.text = TimeUtil.dateToString(date, "yyyy-MM-dd")
                            item?.dayValue = TimeUtil.dateToString(date, "yyyy-MM-dd")
                        }
                    }
                    if (!item?.dayValue.isNullOrEmpty()){
                        val time10Stamp = TimeUtil.getTime10Stamp(item!!.dayValue + "@08:21:00", "yyyy-MM-dd@HH:mm:ss")
                        selectedDate.time = Date(time10Stamp)
                        timePickerView.setTime(selectedDate.time)
                    }
                    timePickerView.show()
                }

            }
            // Two linked pickers: the first choice filters subOptions by fatherValue, which
            // selects the list the second picker offers and decides whether the related rows in
            // rv1 appear.
            11 -> {
                val rv1 = helper!!.getView<RecyclerView>(R.id.listView)
                val loRoot = helper.getView<View>(R.id.lo2)
                // With no saved selection, both the second level and the related rows are hidden.
                if (item?.selectValue == null) {
                    loRoot.visibility = View.GONE
                    rv1.visibility = View.GONE
                } else {
                    helper.setText(R.id.btChoose1, item?.selectValue?.selectName)
                    helper.setText(R.id.itemName1, item?.itemName)
                    helper.setVisible(R.id.tagMus1,item?.isMandatory == true)
                    // Only the first subOptions entry whose fatherValue equals the saved
                    // selectValue.selectValue is used. It supplies the second label, its name and
                    // its mandatory tag.
                    val filter = item?.subOptions?.filter {
                        it.fatherValue.equals(item?.selectValue?.selectValue)
                    }
                    if (filter.isNullOrEmpty()) {
                        loRoot.visibility = View.GONE
                        rv1.visibility = View.GONE
                    } else {
                        loRoot.visibility = View.VISIBLE
                        rv1.visibility = View.VISIBLE
                        helper.setText(R.id.btChoose2, filter[0]?.optionsItem?.selectValue?.selectName)
                        helper.setText(R.id.itemName2, filter[0]?.optionsItem?.itemName)
                        helper.setVisible(R.id.tagMus2,filter[0].optionsItem?.isMandatory == true)
                        item?.relateItem?.let {
                            rv1.adapter = AddSurgeryAboutChildAdp(it)
                            rv1.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                        }
                    }
                }
                //上面的选项被点击，相关项要变化
                val btChoose1 = helper.getView<TextView>(R.id.btChoose1)
                val btChoose2 = helper.getView<TextView>(R.id.btChoose2)
                //上拉列表数据
                val listView = ArrayList<String>()
                // Names for the first picker. Nulls become empty strings, so indices match
                // optionsList.
                item?.optionsList?.forEach {
                    val element = it?.optionsName ?: ""
                    listView.add(element)
                }
                //二级选择器

                val listView1 = ArrayList<String>()

                // The first picker always opens at position 0, unlike branches 1 and 13, which
                // preselect the saved choice.
                btChoose1.setOnClickListener {
                    logIt("点击成功${item?.optionsList?.size}")
                    val opcp = OptionsPickerView<String>(mContext)
                    opcp.setPicker(listView)
                    opcp.setSelectOptions(0)
                    // Each pick clears the second label, stores a new selectValue and refilters
                    // subOptions against the new value. An empty filter result hides the second
                    // level and rv1.
                    opcp.setOnoptionsSelectListener { options1, option2, options3 ->

                        btChoose2.text = ""
                        //先给选中的名称赋值

                        val s = listView[options1]
                        btChoose1.text = s
                        item?.selectValue = AddSurgeryInfoBean.Data.ViewDate.TypeValue.SelectValue(s, item?.optionsList?.get(options1)?.optionsValue, null)

                        //根据第一个的值过滤出第二个的选择子项目
                        listView1.clear()
                        val filter = item?.subOptions?.filter {
                            it.fatherValue.equals(item?.selectValue?.selectValue)
                        }
                        if (filter.isNullOrEmpty()) {
                            loRoot.visibility = View.GONE
                            rv1.visibility = View.GONE
                        } else {
                            loRoot.visibility = View.VISIBLE
                            rv1.visibility = View.VISIBLE

                            // listView1 is the list the second picker reads, so refilling it here
                            // changes what btChoose2 offers.
                            filter[0].optionsItem?.optionsList?.forEach {
                                listView1.add(it?.optionsName ?: "")
                            }
                            //刷新相关项rv
                            item?.relateItem?.let {
                                rv1.adapter = AddSurgeryAboutChildAdp(it)
                                rv1.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                            }

                            //点击第二个选项
                            btChoose2.setOnClickListener {
                                // The second picker's click listener is attached only inside the
                                // first picker's callback, after a first choice. It captures this
                                // filter result.
                                val opcp2 = OptionsPickerView<String>(mContext)
                                opcp2.setPicker(listView1)
                                opcp2.setSelectOptions(0)
                                // The second choice is recorded only by flags: the chosen option's
                                // isSelect becomes 1 and every other option in that list becomes
                                // 0. For example, picking index 2 of four options gives 0, 0, 1,
                                // 0. No selectValue is changed.
                                opcp2.setOnoptionsSelectListener { selected, option2, options3 ->
                                    btChoose2.text = listView1[selected]
                                    //更改相关项中的值
                                    filter[0].optionsItem?.optionsList?.forEachIndexed { index, options ->
                                        options.isSelect = if (index == selected) 1 else 0
                                    }
                                }
                                opcp2.show()
                            }
                        }
                    }
                    opcp.show()
                }

            }

            // Plain option grid in three columns. Selection state is left to AddSurgeryRgAdp, and
            // no rebind is triggered.
            9 -> {
                helper?.setText(R.id.itemName, item?.itemName)
                helper?.setVisible(R.id.tagMus,item?.isMandatory == true)
                val recy = helper?.getView<RecyclerView>(R.id.listView)
                item?.optionsList?.let {
                    val adp = AddSurgeryRgAdp(it)
                    recy!!.adapter = adp
                    recy.layoutManager = GridLayoutManager(mContext, 3)
                }
            }

            8 -> {   //是否，选是时展开子项
                helper?.setText(R.id.itemName, item?.itemName)
                helper?.setVisible(R.id.tagMus,item?.isMandatory == true)
                val dv = helper?.getView<View>(R.id.dv)
                val swb = helper?.getView<SwitchButton>(R.id.sb)
                // isChecked is assigned before this bind's listener is attached, so that
                // assignment cannot reach the new listener.
                swb!!.isChecked = item?.selectValue?.selectValue.equals("1")


                // Toggling stores ("是", "1") or ("否", "0") and rebinds every row, which reruns the
                // visibility check below.
                swb.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                        if (isChecked) {
                            item?.selectValue = AddSurgeryInfoBean.Data.ViewDate.TypeValue.SelectValue("是", "1", null)
                        } else {
                            item?.selectValue = AddSurgeryInfoBean.Data.ViewDate.TypeValue.SelectValue("否", "0", null)
                        }
                        notifyDataSetChanged()
                    }
                })

                logIt("查看一下${item?.selectValue?.toJsonStr()}")
                val recy = helper!!.getView<RecyclerView>(R.id.listView)
                // Nested rows are bound by another instance of this adapter over item.typeValue.
                // Sibling lookups in that instance, such as the BMI or 15/16 rules, therefore see
                // only the nested list.
                item?.typeValue?.let {
                    val adapter = BaseInfoChildAdp(it)
                    recy.adapter = adapter
                    recy.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                }


                // selectValue "1" shows the nested rows and hides dv. Anything else, including
                // null, does the reverse.
                if (item?.selectValue?.selectValue.equals("1")) {
                    logIt("显示")
                    recy.visibility = View.VISIBLE
                    dv!!.visibility = View.GONE
                } else {
                    recy.visibility = View.GONE
                    dv!!.visibility = View.VISIBLE
                }
            }
            7 -> {   //小数带单位
                helper?.setText(R.id.itemUnit, item?.unit)
                helper?.setText(R.id.itemName, item?.itemName)
                helper?.setVisible(R.id.tagMus,item?.isMandatory == true)
                val editText = helper!!.getView<ExtendedEditText>(R.id.btChoose)
                editText.setText(item?.stringValue)
                editText.clearTextChangedListeners()
                // Reformats on blur exactly as branches 17 to 19 do. An unparsable entry is kept
                // as typed.
                editText.setOnFocusChangeListener { p0, p1 ->
                    if (!p1) {
                        try {
                            val s = editText.text.toString()
                            if (s.isNotEmpty()) {
                                val toDouble = s.toDouble()
                                editText.setText(keep(toDouble, 2))
                            }
                        } catch (e: Exception) {
                        }
                    }
                }

                editText.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {
                        data[helper.adapterPosition]?.stringValue = p0.toString()
                    }

                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }
                })
            }
            6 -> {   //多选，带其他
                helper?.setText(R.id.itemName, item?.itemName)
                // With this library, setGone shows the view when its flag is true and hides it
                // when false. A row without a name therefore drops its header.
                if (item?.itemName.isNullOrEmpty()) {
                    helper?.setGone(R.id.loName, false)
                } else {
                    helper?.setGone(R.id.loName, true)
                }
                helper?.setVisible(R.id.tagMus,item?.isMandatory == true)
                val etOther = helper?.getView<ExtendedEditText>(R.id.etOther)
                val recy = helper?.getView<RecyclerView>(R.id.listView)
                etOther!!.clearTextChangedListeners()
                etOther.setText(item?.otherValue)
                item?.checkValue?.let { checkValue ->
                    val adp = BaseInfoCbAdp(checkValue)
                    recy!!.adapter = adp
                    recy.layoutManager = FullyGridLayoutManager(mContext, 2)
                    // A tap flips isCheck between 0 and 1 for that entry and redraws the check
                    // grid. Only an entry named "其他" also toggles etOther.
                    adp.setOnItemClickListener { adapter, view, position ->
                        val checkValueBean = checkValue[position]
                        checkValueBean.isCheck = if (checkValueBean.isCheck == 1) 0 else 1
                        adapter.notifyDataSetChanged()
                        if (checkValueBean.checkName.equals("其他")) {
                            etOther.visibility = if (checkValueBean.isCheck == 1) View.VISIBLE else View.GONE
                        }
                    }
                    //选中其他时显示输入框
                    val list = checkValue.filter {
                        it.checkName.equals("其他")
                    }
                    // Initial etOther visibility follows the first entry named "其他". With no such
                    // entry, the field stays hidden.
                    if (list.isNotEmpty()) {
                        if (list[0].isCheck == 1) {
                            etOther.visibility = View.VISIBLE
                        } else {
                            etOther.visibility = View.GONE
                        }
                    } else {
                        etOther.visibility = View.GONE
                    }
                }
                // Stored on the captured item directly, not through a position lookup as the text
                // branches do.
                etOther.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {
                        item?.otherValue = p0.toString()
                    }

                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }
                })
            }
            5 -> {   //添加照片
                helper?.setText(R.id.itemName, item?.itemName)
                helper?.setVisible(R.id.tagMus,item?.isMandatory == true)
                val recy = helper?.getView<RecyclerView>(R.id.listView)
                // A missing listValue is replaced by a new empty list on the item itself, so the
                // item holds a non-null list before it is handed to AddSurgeryPhotoAdp in a
                // four-column grid.
                if (item?.listValue == null) {
                    item?.listValue = ArrayList()
                }
                item?.listValue?.let {
                    val adp = AddSurgeryPhotoAdp(it)
                    recy!!.adapter = adp
                    recy.layoutManager = GridLayoutManager(mContext, 4)
                }

            }
            4 -> {   //数字
                helper?.setText(R.id.itemUnit, item?.unit)
                helper?.setText(R.id.itemName, item?.itemName)
                helper?.setVisible(R.id.tagMus,item?.isMandatory == true)
                val editText = helper!!.getView<ExtendedEditText>(R.id.btChoose)
                editText.setText(item?.stringValue)
                // Unlike 7 and 17 to 19, no focus listener reformats the text, so stringValue
                // holds exactly what was typed.
                editText.clearTextChangedListeners()
                editText.addTextChangedListener(object :
                    TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {
                            data[helper.adapterPosition]?.stringValue = p0.toString()
                    }

                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                    }

                    override fun onTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {

                    }
                }
                )

            }
            3 -> {   //字符串
                helper?.setText(R.id.itemUnit, item?.unit)
                helper?.setText(R.id.itemName, item?.itemName)
                helper?.setVisible(R.id.tagMus,item?.isMandatory == true)
                val editText = helper!!.getView<ExtendedEditText>(R.id.btChoose)
                editText.setText(item?.stringValue)
                // Same wiring as branch 4 on the string layout. Typed text is stored unchanged
                // into the row at the holder's current position.
                editText.clearTextChangedListeners()
                editText.addTextChangedListener(object :
                    TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {
                        data[helper.adapterPosition].stringValue = p0.toString()
                    }

                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }
                })
            }
        }
    }


}
