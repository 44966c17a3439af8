/*
 * An Android screen for creating or editing one I131 treatment record, run as a view/presenter
 * pair with AddI131Presenter. Its "id" extra is null for a new record; the presenter loads detail
 * by that id, and setDetail fills the purpose options, the adverse-event checkbox grid and the
 * form fields. The user picks a date and a purpose, enters dose and absorption rate, and toggles
 * checkboxes, where the "其他" entry shows or hides a free-text field. Save checks the required
 * fields before calling the presenter, and delete asks for confirmation first. Either success sets
 * RESULT_OK and closes the screen.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.Util.TimeUtil
import com.quavaren.ajzx.adapter.AddI131CbAdp
import com.quavaren.ajzx.customviews.FullyGridLayoutManager
import com.quavaren.ajzx.javabean.AddI131DetailBean
import com.quavaren.ajzx.keep
import com.quavaren.ajzx.presenter.AddI131Presenter
import com.quavaren.ajzx.views.AddI131View
import com.quavaren.ajzx.winodws.MyDialog
import com.quavaren.ajzx.winodws.MyDialogBuilder
import kotlinx.android.synthetic.main.aty_add_i131.*
import java.util.ArrayList
import java.util.Calendar

class AddI131Aty:BaseAty<AddI131View,AddI131Presenter>(),AddI131View {

    /**
     * Captured once in initView, so the date picker opens on the moment the screen was created and
     * cannot go past it.
     */
    private lateinit var calender: Calendar
    private var id:String? = null
    private lateinit var cbAdp:AddI131CbAdp
    /**
     * Backs the checkbox grid; each bean's isChecked is 1 when selected and any other value when
     * not, and the adapter reads the same list.
     */
    private val datas = ArrayList<AddI131DetailBean.Data.ADVERSEEVENTLISTBean>()
    /**
     * Purpose labels shown by the btContent picker; the index the picker returns is looked up in
     * this list.
     */
    val healTargets = ArrayList<String>()

    override fun initView() {
        tvTitle.text = "I131治疗"
        id = intent.getStringExtra("id")
        cbAdp = AddI131CbAdp(datas)
        listView.layoutManager = FullyGridLayoutManager(this,2)
        listView.adapter = cbAdp
        calender = Calendar.getInstance()
        // The delete button only shows for an existing record, so the delete call below is only
        // reachable when id is set.
        if (id == null) {
            btDelet.visibility = View.GONE
        } else {
            btDelet.visibility = View.VISIBLE
        }
    }

    override fun logicStart() {
        presenter?.getDetail(this,id)
    }

    override fun setListener() {
        // When the field loses focus, text that parses as a double is replaced by keep(value, 2);
        // text that does not parse is left as typed.
        etWeight.onFocusChangeListener = object:View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    val dose = etWeight.text.toString()
                    if (dose.toDoubleOrNull() != null) {
                        etWeight.setText(keep(dose.toDouble(),2))
                    }
                }
            }
        }
        etSuck.onFocusChangeListener = object:View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    val rate = etSuck.text.toString()
                    if (rate.toDoubleOrNull() != null) {
                        etSuck.setText(keep(rate.toDouble(),2))
                    }
                }
            }
        }
        btDelet.setOnClickListener{
            val dialog = MyDialogBuilder(this).setTitle("确认删除？")
                    .setDes("确认删除该条记录？")
                    .setNames(arrayOf("取消","确定"))
                    .setColors(arrayOf(Color.parseColor("#aaaaaa"),resources.getColor(R.color.textgreen)))
                    .setClicks(arrayOf<MyDialog.OnButtonClick>(object : MyDialog.OnButtonClick {
                        override fun click(myDialog: MyDialog) {
                            myDialog.dismiss()
                        }
                    }, object : MyDialog.OnButtonClick {
                        override fun click(myDialog: MyDialog) {
                            presenter?.delete(this@AddI131Aty,id?:"")
                        }
                    }))
                    .getDialog()
            dialog?.showIt()
        }
        tvRight.setOnClickListener{
            val buffer = StringBuffer()
            // Joins the values of checked beans with commas and no trailing comma: checked "A" and
            // "B" give "A,B", and nothing checked gives "".
            datas.filter { it.isChecked == 1 }.forEachIndexed { index, bean ->
                if (index == datas.filter { it.isChecked == 1 }.size - 1) {
                    buffer.append(bean.value.toString())
                } else {
                    buffer.append(bean.value + ",")
                }
            }
            // If the "其他" checkbox is checked, the etOther text is sent. Otherwise null is sent,
            // even when the hidden field still holds text.
            val other = datas.filter { it.value == "其他" }.filter { it.isChecked == 1 }
            if (other.isNotEmpty()) {
                // Date, dose and rate must each be non-empty before saving; the first empty one
                // shows the same toast and stops. The purpose text is not checked.
                val i131Time =  btTimeStart.text.toString()
                if (i131Time.isNotEmpty()) {
                    val i131Dose = etWeight.text.toString()
                    if (i131Dose.isNotEmpty()) {
                        val i131AbsorptionRate = etSuck.text.toString()
                        if (i131AbsorptionRate.isNotEmpty()) {
                            val i131Other = etOther.text.toString()
                            presenter?.saveI131(this,i131Time,i131Dose,i131AbsorptionRate,btContent.text.toString(),buffer.toString(),i131Other,id)
                        } else {
                            Toast("请完善内容")
                        }
                    } else {
                        Toast("请完善内容")
                    }
                } else {
                    Toast("请完善内容")
                }
            } else {
                val i131Time =  btTimeStart.text.toString()
                if (i131Time.isNotEmpty()) {
                    val i131Dose = etWeight.text.toString()
                    if (i131Dose.isNotEmpty()) {
                        val i131AbsorptionRate = etSuck.text.toString()
                        if (i131AbsorptionRate.isNotEmpty()) {
                            presenter?.saveI131(this,i131Time,i131Dose,i131AbsorptionRate,btContent.text.toString(),buffer.toString(),null,id)
                        } else {
                            Toast("请完善内容")
                        }
                    } else {
                        Toast("请完善内容")
                    }
                } else {
                    Toast("请完善内容")
                }
            }
        }
        btTimeStart.setOnClickListener{
            // Only year, month and day columns are shown. The chosen date is written to the button
            // as yyyy-MM-dd, and that text is what save reads.
            TimePickerBuilder(this, OnTimeSelectListener { date, v ->
                val instance = Calendar.getInstance()
                instance.time = date
                btTimeStart.text = TimeUtil.getTimeFormat(date.time,"yyyy-MM-dd")
            }).setType(booleanArrayOf(true,true,true,false,false,false))
                    .setCancelText("取消")
                    .setCancelColor(resources.getColor(R.color.text_777))
                    .setSubmitText("确定")
                    .setDate(calender)
                    .setRangDate(null,calender)
                    .setSubmitColor(resources.getColor(R.color.textgreen))
                    .setLabel("年", "月", "日", "时", "分", "秒").build().show()
        }
        btContent.setOnClickListener {
            // options1 is the picked index into healTargets, so the list must already be filled by
            // setDetail before the picker is used.
            val pick= OptionsPickerBuilder(this@AddI131Aty,OnOptionsSelectListener {
                options1, option2, options3,v->
                btContent.text = healTargets[options1]

            }).setSelectOptions(0)
                    .setSubmitColor(resources.getColor(R.color.textgreen))
                    .build<String>()
            pick.setPicker(healTargets)
            pick.show()
        }
        cbAdp.setOnItemClickListener { adapter, view, position ->
            if (datas[position].isChecked != 1) {
                datas[position].isChecked = 1
                if (datas[position].value == "其他") {
                    etOther.visibility = View.VISIBLE
                }
            } else {
                datas[position].isChecked = 0
                if (datas[position].value == "其他") {
                    etOther.visibility = View.GONE
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun setDetail(i131DetailBean: AddI131DetailBean) {
        if (i131DetailBean.data != null) {
            i131DetailBean.data?.run {
                // Purpose labels are appended without clearing the list first, so each call adds
                // to what is already there. A null label becomes "".
                PURPOSELIST?.forEach {
                    healTargets.add(it.value?:"")
                }
                // Replaces the grid contents only when the server list is non-null; otherwise the
                // previous items stay.
                ADVERSEEVENTLIST?.let {
                    datas.clear()
                    datas.addAll(it)
                    cbAdp.notifyDataSetChanged()
                }
                btTimeStart.text = I131_DATE
                etWeight.setText(I131_DOSE)
                etSuck.setText(I131_ABSORPTION_RATE)
                btContent.text = I131_PURPOSE
                // Makes etOther visible only if the loaded data has "其他" checked, matching the
                // rule the checkbox clicks follow.
                if (datas.filter { it.value == "其他" }.filter { it.isChecked == 1 }.isNotEmpty()) {
                    etOther.visibility = View.VISIBLE
                    etOther.setText(I131_ADVERSE_OTHER)
                } else {
                    etOther.visibility = View.GONE
                }
            }
        }

    }

    override fun deleteSucess() {
        Toast("操作成功")
        // The launching activity receives RESULT_OK for both delete and save, with no data
        // attached.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun saveI131Sucess() {
        Toast("操作成功")
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Hands this activity to BaseAty as the view the presenter talks back to.
     */
    override fun bindView(): AddI131View = this

    override fun createPresenter(): AddI131Presenter = AddI131Presenter()

    override fun getLayout(): Int = R.layout.aty_add_i131
}
