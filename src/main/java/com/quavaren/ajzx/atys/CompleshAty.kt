/*
 * Collects a user's profile (name, birth date, sex, province, city, hospital and a diagnosis) and
 * submits it through CompleshPresenter. Province and hospital lists are requested at start.
 * Picking a province triggers a city request, and the presenter hands each list back through
 * setProvences, setCity or setHos. The wheel dialogs report a chosen index to the confirm methods,
 * which show the name and store the matching id in pid, cid or hid. A successful save marks the
 * login in SPUtil, registers a push alias under SPUtil.wUid, posts two refresh events and closes
 * the screen.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.text.InputFilter
import android.widget.RadioButton
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.quavaren.ajzx.AjApplication
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.Util.EditTextButtonUtil
import com.quavaren.ajzx.Util.SPUtil
import com.quavaren.ajzx.Util.Utils
import com.quavaren.ajzx.event.RefreshTodayEvent
import com.quavaren.ajzx.event.RefreshUserInfoEvent
import com.quavaren.ajzx.javabean.CityBean
import com.quavaren.ajzx.javabean.HosBean
import com.quavaren.ajzx.javabean.ProvenceBean
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.presenter.CompleshPresenter
import com.quavaren.ajzx.views.CompleshView
import com.quavaren.ajzx.winodws.CityWheelDialog
import com.quavaren.ajzx.winodws.HosWheelDialog
import com.quavaren.ajzx.winodws.ProvenceWheelDialog
import com.quavaren.ajzx.winodws.SelectionsPop
import com.umeng.message.PushAgent
import com.umeng.message.UTrack
import kotlinx.android.synthetic.main.aty_complesh.*
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

class CompleshAty:BaseAty<CompleshView,CompleshPresenter>(),CompleshView, ProvenceWheelDialog.OnConfirmListenr, CityWheelDialog.OnConfirmListenr,HosWheelDialog.OnConfirmListenr {




    /**
     * Receives the presenter's answer to complesh; on failure only the server message is shown and
     * the screen stays open for another attempt.
     */
    override fun compleshInfoResp(isSuccess: Boolean, msg: String) {
        if (isSuccess){
            Toast("完善成功")
            SPUtil.saveLogin(true)
            // The alias callback only logs its outcome, so a failed alias registration does not
            // stop the success path below.
            PushAgent.getInstance(this@CompleshAty).setAlias(SPUtil.wUid, "自定义类型", object : UTrack.ICallBack {
                override fun onMessage(isSuccess: Boolean, alias: String?) {
                    logIt("友盟别名${alias}--${isSuccess}")
                }
            })
        }else{
            Toast(msg)
            return
        }
        // This runs only on success, so the caller gets RESULT_OK, both refresh events are
        // posted and the screen closes.
        setResult(Activity.RESULT_OK)
        EventBus.getDefault().post(RefreshTodayEvent())
        EventBus.getDefault().post(RefreshUserInfoEvent())
        finish()
    }




    override fun getLayout(): Int {

       return R.layout.aty_complesh
    }

    private lateinit var calendar: Calendar
    private lateinit var sCalendar: Calendar
    private lateinit var endCalender:Calendar
    /**
     * Overwritten by the date picker callback, which stores a 1-based month, whereas initTime
     * stores Calendar's 0-based month.
     */
    var year = 2000;
    var month = 1;
    var day = 1

    /**
     * "-1" means nothing chosen yet; these ids are sent unchanged by the save button, so an
     * unchosen field goes out as "-1".
     */
    private var pid = "-1"
    private var cid = "-1"
    private var hid = "-1"
    private val provences = ArrayList<ProvenceBean.DataBean>()
    private val cities = ArrayList<CityBean.DataBean>()
    private val hosList = ArrayList<HosBean.DataBean>()


    override fun initView() {

        tvTitle.text = "完善信息"
        // Caps the name at 5 characters.
        etName.filters = Array<InputFilter>(1) { InputFilter.LengthFilter(5) }
        initPop()
        initRg()
        initTime()
        EditTextButtonUtil.check(arrayOf(etName, btTime, etBlood1, etBlood2, etHeartBeat, btHandTime), btSave, R.drawable.green_button_status, R.drawable.green_cant_click)

    }

    private fun initPop() {
        // Fills the options shown by the btHandTime popup; the chosen string itself, not an index,
        // is what gets submitted.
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

    private fun initTime() {
        // Today's month and day in 1975, used as the picker's initial date.
        calendar = Calendar.getInstance();

        calendar[Calendar.YEAR] = 1975
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DATE)
    }

    private fun initRg() {
        // Both radio buttons get their own drawable of the same resource, sized to 10dp square,
        // and the first child of rg starts checked.
        val mancheck = resources.getDrawable(R.drawable.sex_rb_select)
        mancheck.setBounds(0, 0, Utils.dp2px(AjApplication.mApp, 10f), Utils.dp2px(AjApplication.mApp, 10f))
        rbm.setCompoundDrawables(mancheck, null, null, null)
        val womancheck = resources.getDrawable(R.drawable.sex_rb_select)
        womancheck.setBounds(0, 0, Utils.dp2px(AjApplication.mApp, 10f), Utils.dp2px(AjApplication.mApp, 10f))
        rbm.setCompoundDrawables(mancheck, null, null, null)
        rbf.setCompoundDrawables(womancheck, null, null, null)
        val childAt = rg.getChildAt(0) as RadioButton
        childAt.isChecked = true
    }

    override fun logicStart() {
        presenter?.getProvence(this)
        presenter?.getHos(this)
        // Picker range runs from today's date in 1930 up to now; the picker reads these on click,
        // so logicStart must have run before btTime is tapped.
        sCalendar = Calendar.getInstance();
        sCalendar.set(Calendar.YEAR, 1930)

        endCalender = Calendar.getInstance();
    }

    override fun setListener() {
        btTime.setOnClickListener {

            // Only year, month and day columns are shown. The picked date is written as
            // zero-padded text, e.g. 5 March 1980 gives month 2+1=3 and "1980-03-05", and that
            // text is what gets submitted.
            val pvTime: TimePickerView = TimePickerBuilder(this,OnTimeSelectListener(){ date, v ->
                val calendar = Calendar.getInstance()
                calendar.setTime(date)
                year = calendar.get(Calendar.YEAR)
                month = calendar.get(Calendar.MONTH) +1
                day = calendar.get(Calendar.DATE)
                btTime.text = "${year}-${if (month>9)month else "0${month}"}-${if (day>9)day else "0${day}"}"
            }).setType(booleanArrayOf(true, true, true, false, false, false))
                    .setCancelText("取消")
                    .setCancelColor(resources.getColor(R.color.text_999))
                    .setSubmitText("确定")
                    .setDate(calendar)
                    .setRangDate(sCalendar,endCalender)
                    .setSubmitColor(resources.getColor(R.color.textgreen))
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .build();
            pvTime.show();

        }

        btHandTime.setOnClickListener {
            val selectionsPop = SelectionsPop(this, diseases, object : SelectionsPop.OnSelect {
                override fun select(name: String) {
                    btHandTime.text = name
                }
            }, btHandTime)
            selectionsPop.showAsDropDown(btHandTime)
        }

        btSave.setOnClickListener {
            // Sex is sent as 1 when rbm is checked, otherwise 0.
            presenter?.complesh(hid, cid, pid, btTime.text.toString(), etName.text.toString(), if (rbm.isChecked) 1 else 0, btHandTime.text.toString(), this)
        }
        btSave.isClickable = false

        etHeartBeat.setOnClickListener {
            // Hospitals not loaded yet: request them again instead of opening an empty dialog
            if (hosList.size == 0) {
                presenter?.getHos(this)
                return@setOnClickListener
            }
            val dialog = HosWheelDialog(this, hosList)
            dialog.onConfirmListenr = this
            dialog.show()
        }

        etBlood1.setOnClickListener {
            if (provences.size == 0) {
                presenter?.getProvence(this)
                return@setOnClickListener
            }
            val dialog = ProvenceWheelDialog(this, provences)
            dialog.onConfirmListenr = this
            dialog.show()
        }

        etBlood2.setOnClickListener {
            // Blocks only when no province has been chosen and no cities are held; otherwise the
            // dialog opens with whatever the cities list holds at that moment.
            if (cities.size == 0 && pid == "-1") {
                Toast("请先选择省份")
                return@setOnClickListener
            }
            val dialog = CityWheelDialog(this, cities)
            dialog.onConfirmListenr = this
            dialog.show()
        }
    }

    val diseases = ArrayList<String>()

    override fun setCity(citys: java.util.ArrayList<CityBean.DataBean>) {
        // Replaces rather than appends, so repeated loads after re-picking a province don't mix
        // cities of different provinces.
        this@CompleshAty.cities.clear()
        this@CompleshAty.cities.addAll(citys)
    }

    /**
     * Also replaces the list, so a retry from the etBlood1 click does not duplicate entries.
     */
    override fun setProvences(provence: java.util.ArrayList<ProvenceBean.DataBean>) {
        this@CompleshAty.provences.clear()
        this@CompleshAty.provences.addAll(provence)
    }

    /**
     * Same replacement rule; an empty hosList makes the etHeartBeat click request the list again.
     */
    override fun setHos(hosList: java.util.ArrayList<HosBean.DataBean>) {
        this.hosList.clear()
        this.hosList.addAll(hosList)
        logIt("调价医院")
    }


    override fun bindView(): CompleshView {
        return this
    }

    override fun createPresenter(): CompleshPresenter {

        return CompleshPresenter()

    }

    override fun confirmCity(position: Int) {
        // position indexes cities as the dialog was shown, so the text and cityid come from the
        // same entry.
        etBlood2.text =cities.get(position).dzsqzzzm
        cid = cities.get(position).cityid
    }

    override fun confirmProvence(position: Int) {
        etBlood1.text = provences.get(position).dzszzxszzq
        pid = provences.get(position).sF_ID
        // The old city belongs to the previous province, so its text and id are cleared before the
        // new province's cities are requested.
        etBlood2.text = ""
        cid = "-1"
        presenter?.getCity(pid,this)
    }

    override fun confirmHos(position: Int) {
        // Shows the hospital name and keeps its id for the save request.
        etHeartBeat.text=hosList.get(position).hoS_NAME
        hid = hosList.get(position).hoS_ID
    }
}
