/*
 * Collects a new patient's details (name, a birth date from a wheel picker, sex, an entry from a
 * fixed list, a province and city from wheel dialogs, a switch and a text field) and passes them
 * to AddPatientPresenter.savePatient. A second presenter, CompleshPresenter, is built alongside
 * the main one. It loads provinces at start and cities after each province choice, and hands them
 * back through setProvences and setCity. The chosen ids live in pid and cid, with "-1" meaning
 * nothing chosen. A successful save ends the screen with RESULT_OK.
 */
package com.quavaren.ajzx.atys

import android.annotation.SuppressLint
import android.app.Activity
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.quavaren.ajzx.AjApplication
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.Util.EditTextButtonUtil
import com.quavaren.ajzx.Util.Utils
import com.quavaren.ajzx.javabean.CityBean
import com.quavaren.ajzx.javabean.HosBean
import com.quavaren.ajzx.javabean.ProvenceBean
import com.quavaren.ajzx.presenter.AddPatientPresenter
import com.quavaren.ajzx.presenter.CompleshPresenter
import com.quavaren.ajzx.views.AddPatientView
import com.quavaren.ajzx.views.CompleshView
import com.quavaren.ajzx.winodws.CityWheelDialog
import com.quavaren.ajzx.winodws.ProvenceWheelDialog
import com.quavaren.ajzx.winodws.SelectionsPop
import com.suke.widget.SwitchButton
import java.util.Calendar
import java.util.Date

class AddPatientAty:BaseAty<AddPatientView,AddPatientPresenter>(),AddPatientView, CompleshView,ProvenceWheelDialog.OnConfirmListenr,CityWheelDialog.OnConfirmListenr {

    lateinit var sCalendar: Calendar
    lateinit var endCalender: Calendar
    lateinit var calendar:Calendar
    private lateinit var compleshPresenter: CompleshPresenter
    var year=2000
    var month=1
    var day=1
    /**
     * "-1" marks no selection, and the city click handler tests pid against it.
     */
    private var pid="-1"
    private var cid="-1"
    private var hid="-1"
    private val provences=ArrayList<ProvenceBean.DataBean>()
    private val cities=ArrayList<CityBean.DataBean>()
    /**
     * Filled once by initPop and shown as choices in the SelectionsPop opened from btHandTime.
     */
    val diseases=ArrayList<String>()

    /**
     * Taken from the "docId" intent extra, or empty when that extra is missing, and sent unchanged
     * with the save request.
     */
    private var doctorId=""
    /**
     * Required by a view interface and does nothing on this screen.
     */
    override fun setHos(hosList: ArrayList<HosBean.DataBean>) {

    }

    override fun initView() {
        val tvTitle=findViewById<TextView>(R.id.tvTitle)
        tvTitle.text="保存咨询人"
        doctorId=intent.getStringExtra("docId")?:""
        val etName=findViewById<EditText>(R.id.etName)
        // Caps the name at five characters.
        etName.filters= arrayOf(InputFilter.LengthFilter(5))
        initPop()
        initRg()
        initTime()

        // Passes the six input views, the save button and two button drawables to
        // EditTextButtonUtil.check.
        EditTextButtonUtil.check(arrayOf(findViewById(R.id.etName),findViewById(R.id.btTime),findViewById(R.id.etBlood1),findViewById(R.id.etBlood2),findViewById(R.id.etHeartBeat),findViewById(R.id.btHandTime)),findViewById(R.id.btSave),R.drawable.green_button_status,R.drawable.green_cant_click)
    }

    private fun initPop() {
        diseases.add("无")
        diseases.add("未确诊")
        diseases.add("甲状腺乳头状癌")
        diseases.add("甲状腺滤泡状癌")
        diseases.add("甲状腺髓样癌")
        diseases.add("甲状腺未分化癌")
        diseases.add("甲状腺结节")
        diseases.add("结节性甲状腺肿")
        diseases.add("甲状舌管囊肿")
        diseases.add("甲状腺腺瘤")
        diseases.add("桥本氏甲状腺炎")
        diseases.add("亚急性甲状腺炎")
        diseases.add("甲亢")
        diseases.add("甲减")
    }

    /**
     * The picker range runs from 1930 to now, keeping today's month and day, and the picker opens
     * on the same day in 1975.
     */
    private fun initTime() {
        sCalendar= Calendar.getInstance()
        sCalendar.set(Calendar.YEAR,1930)
        endCalender= Calendar.getInstance()
        calendar=Calendar.getInstance()
        calendar.set(Calendar.YEAR,1975)
        year= calendar.get(Calendar.YEAR)
        month= calendar.get(Calendar.MONTH)
        day= calendar.get(Calendar.DAY_OF_MONTH)
    }

    private fun initRg() {
        // Each drawable gets explicit 10dp bounds, because setCompoundDrawables draws nothing for
        // a drawable without bounds.
        val rbr1=resources.getDrawable(R.drawable.sex_rb_select)
        rbr1.setBounds(0,0,Utils.dp2px(AjApplication.mApp,10f), Utils.dp2px(AjApplication.mApp,10f))
        findViewById<RadioButton>(R.id.rbm).setCompoundDrawables(rbr1,null,null,null)

        val rbr2=resources.getDrawable(R.drawable.sex_rb_select)
        rbr2.setBounds(0,0,Utils.dp2px(AjApplication.mApp,10f), Utils.dp2px(AjApplication.mApp,10f))
        findViewById<RadioButton>(R.id.rbm).setCompoundDrawables(rbr1,null,null,null)
        findViewById<RadioButton>(R.id.rbf).setCompoundDrawables(rbr2,null,null,null)
        (findViewById<RadioGroup>(R.id.rg).getChildAt(0) as RadioButton).isChecked=true
    }

    override fun logicStart() {
        // Starts the province request early, so the province dialog usually has data on first tap.
        compleshPresenter.getProvence(this)
    }

    override fun setListener() {
        val btLeft=findViewById<ImageView>(R.id.btLeft)
        btLeft.setOnClickListener {
            finish()
        }

        val btTime=findViewById<TextView>(R.id.btTime)
        btTime.setOnClickListener {
            // Only year, month and day columns are enabled, and the chosen date is written as
            // yyyy-MM-dd.
            TimePickerBuilder(this, object : OnTimeSelectListener {
                @SuppressLint("SetTextI18n")
                override fun onTimeSelect(date: Date?, v: View?) {
                    val calendar=Calendar.getInstance()
                    calendar.setTime(date)
                    year=calendar.get(Calendar.YEAR)
                    // Calendar months are 0-based, so 1980-03-05 gives MONTH 2, stored as 3, and
                    // then text "1980-03-05" after zero padding.
                    month= calendar.get(Calendar.MONTH)+1
                    day= calendar.get(Calendar.DAY_OF_MONTH)
                    findViewById<TextView>(R.id.btTime).text = "$year-${if (month>9) "$month" else "0$month"}-${if (day>9) "$day" else "0$day"}"
                }

            }).setType(booleanArrayOf(true, true, true, false, false, false))
                .setCancelText("取消")
                .setCancelColor(resources.getColor(R.color.text_999))
                .setSubmitText("确定")
                .setDate(calendar)
                .setRangDate(sCalendar,endCalender)
                .setSubmitColor(resources.getColor(R.color.textgreen))
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build().show()
        }

        val btHandTime=findViewById<TextView>(R.id.btHandTime)
        btHandTime.setOnClickListener {
            // The chosen name is written into btHandTime, which the save handler later reads
            // as-is.
            val select = object : SelectionsPop.OnSelect {
                override fun select(name: String) {
                    findViewById<TextView>(R.id.btHandTime).text = name
                }
            }
            SelectionsPop(this, diseases,select,findViewById<TextView>(R.id.btHandTime)).showAsDropDown(findViewById<TextView>(R.id.btHandTime))
        }

        findViewById<TextView>(R.id.etBlood1).setOnClickListener {
            // If provinces are not loaded yet, this tap only asks again and the user must tap once
            // more after setProvences fills the list.
            if (provences.size>0) {
                ProvenceWheelDialog(this, provences).apply {
                    onConfirmListenr = this@AddPatientAty
                }.show()
            }else {
                compleshPresenter.getProvence(this)
            }
        }

        findViewById<TextView>(R.id.etBlood2).setOnClickListener {
            // A chosen province also opens the dialog, even while getCity is still pending and
            // cities holds the previous or an empty list.
            if (cities.size>0||pid!="-1") {
                CityWheelDialog(this, cities).apply {
                    onConfirmListenr = this@AddPatientAty
                }.show()
            }else Toast("请先选择省份")
        }

        findViewById<TextView>(R.id.btSave).setOnClickListener {
            // Arguments go city id before province id. Sex is "1" when rbm is checked, otherwise
            // "0", and the switch gives "1" or "0". Success comes back through saveSucess.
            presenter?.savePatient(this,cid,pid,findViewById<EditText>(R.id.etName).text.toString(),findViewById<TextView>(R.id.btTime).text.toString(),if (findViewById<RadioButton>(R.id.rbm).isChecked) "1" else "0",findViewById<TextView>(R.id.btHandTime).text.toString(),if(findViewById<SwitchButton>(R.id.cbSurgery).isChecked) "1" else "0","1",doctorId,findViewById<EditText>(R.id.etHeartBeat).text.toString())
        }
        // setOnClickListener makes a view clickable, so the button has to be disabled after the
        // listener is set, not before.
        findViewById<TextView>(R.id.btSave).isClickable=false
    }

    override fun getLayout(): Int {
        return R.layout.aty_addpatient
    }

    override fun bindView(): AddPatientView {
        return this
    }

    override fun createPresenter(): AddPatientPresenter {
        // Assigns the lateinit compleshPresenter, so this has to run before logicStart or any
        // click handler uses it. bindView(this) connects its results to setProvences and setCity.
        compleshPresenter= CompleshPresenter()
        compleshPresenter.createModule()
        compleshPresenter.bindView(this)
        return AddPatientPresenter()
    }

    /**
     * Required by CompleshView and does nothing here.
     */
    override fun compleshInfoResp(isSuccess: Boolean, msg: String) {

    }

    /**
     * position indexes the current cities list, and the shown name and cid both come from that
     * entry.
     */
    override fun confirmCity(position: Int) {
        findViewById<TextView>(R.id.etBlood2).text=cities[position].dzsqzzzm
        cid=cities[position].cityid
    }

    override fun confirmProvence(position: Int) {
        findViewById<TextView>(R.id.etBlood1).text=provences[position].dzszzxszzq
        pid= provences[position].sF_ID
        // Clearing cid and the city text keeps a city from the previous province from being saved
        // with the new one.
        cid="-1"
        findViewById<TextView>(R.id.etBlood2).text=""
        // The reply arrives in setCity, which replaces the city list.
        compleshPresenter.getCity(pid,this)
    }

    override fun saveSucess() {
        // RESULT_OK lets the starting screen tell a saved patient from a back press, which only
        // calls finish.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun setProvences(provence: ArrayList<ProvenceBean.DataBean>) {
        // The list field is a val, so its contents are replaced in place rather than reassigned.
        provences.clear()
        provences.addAll(provence)
    }

    override fun setCity(citys: ArrayList<CityBean.DataBean>) {
        cities.clear()
        cities.addAll(citys)
    }

}
