/*
 * An Android screen that collects one person's profile (name, sex, birth date, height, weight, two
 * blood values, heart beat and a second date) and submits it through a ChangeUserInfoPresenter.
 * createPresenter builds and binds that second presenter next to the screen's own
 * BuySuccessPresenter. initView sizes the sex radio icons and builds two date dialogs. setListener
 * wires the date buttons, back and commit. A successful save, the back key and the left button all
 * return RESULT_OK and close the screen.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.quavaren.ajzx.AjApplication
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.Util.EditTextButtonUtil
import com.quavaren.ajzx.Util.TimeUtil
import com.quavaren.ajzx.Util.Utils
import com.quavaren.ajzx.presenter.BuySuccessPresenter
import com.quavaren.ajzx.presenter.ChangeUserInfoPresenter
import com.quavaren.ajzx.views.BuySuccessView
import com.quavaren.ajzx.views.ChangeUserInfoView
import java.lang.ref.WeakReference
import java.util.Calendar

/**
 * Implements both view interfaces so one activity can be bound to two presenters.
 */
class BuySuccessAty : BaseAty<BuySuccessView,BuySuccessPresenter>(),BuySuccessView,ChangeUserInfoView {
    override fun getLayout(): Int {
        return R.layout.aty_buy_success
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text="icon_dagou"
        var baseIcon=resources.getDrawable(R.drawable.sex_rb_select);
        // setCompoundDrawables draws with the drawable's own bounds, so a 10dp square must be set
        // first or the icon takes no space.
        baseIcon.setBounds(0, 0, Utils.dp2px(AjApplication.mApp, 10f),Utils.dp2px(AjApplication.mApp, 10f));
        findViewById<RadioButton>(R.id.rbm).setCompoundDrawables(baseIcon, null, null, null);//设置图片

        // A second drawable instance lets each radio button keep its own checked state.
        var baseIcon1=resources.getDrawable(R.drawable.sex_rb_select);
        baseIcon1.setBounds(0, 0, Utils.dp2px(AjApplication.mApp, 10f),Utils.dp2px(AjApplication.mApp, 10f));
        findViewById<RadioButton>(R.id.rbm).setCompoundDrawables(baseIcon, null, null, null);//设置图片
        findViewById<RadioButton>(R.id.rbf).setCompoundDrawables(baseIcon1, null, null, null);//设置图片
        initTime()


    }
    /**
     * Holds the last picked birth date, with the month 0-based as Calendar.MONTH and DatePicker
     * use it.
     */
    private var year=2000
    private var month=1
    private var day=1
    private lateinit var calendar: Calendar
    private lateinit var datePickerDialog: DatePickerDialog//时间选择器
    /**
     * Starting values for the second dialog; because months are 0-based, month2=1 opens it on 1
     * February 2000.
     */
    private var year2=2000
    private var month2=1
    private var day2=1
    private lateinit var datePickerDialog2: DatePickerDialog//处理时间选择器
    /**
     * Builds both dialogs once. The click handlers in setListener call show() on these lateinit
     * fields, so this must run before any click.
     */
    private fun initTime() {
        calendar=Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)
        //构建日期对话框，传入上下文参数，日期选择监听器，当前年，月，日
        datePickerDialog = DatePickerDialog(
            WeakReference<Context>(this).get(),
            object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
                    this@BuySuccessAty.year=year
                    this@BuySuccessAty.month=month
                    this@BuySuccessAty.day=dayOfMonth
                    // month+1 turns the 0-based month into a calendar month; picking 5 March 2020
                    // gives month 2 and the text "2020-3-5".
                    findViewById<TextView>(R.id.btTime).text="$year-${month+1}-$dayOfMonth"
                    // The shown text is parsed back into a timestamp, which the commit handler
                    // uses to work out the age.
                    birthTime=TimeUtil.ymdToStamp(findViewById<TextView>(R.id.btTime).text.toString(),"yyyy-MM-dd")
                }

            },
            year,
            month,
            day
        )
        datePickerDialog2 = DatePickerDialog(
            WeakReference<Context>(this).get(),
            object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
                    this@BuySuccessAty.year2=year
                    this@BuySuccessAty.month2=month
                    this@BuySuccessAty.day2=dayOfMonth
                    // Only the displayed text is kept for this date; it is sent as text on submit.
                    findViewById<TextView>(R.id.btHandTime).text="$year-${month+1}-$dayOfMonth"
                }

            },
            year2,
            month2,
            day2
        )
    }

    override fun setListener() {
        findViewById<TextView>(R.id.btTime).setOnClickListener {
            datePickerDialog.show()
        }
        findViewById<TextView>(R.id.btHandTime).setOnClickListener {
            datePickerDialog2.show()
        }
        // The left button behaves like the back key and reports RESULT_OK.
        findViewById<ImageView>(R.id.btLeft).setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        EditTextButtonUtil.check(arrayOf<View>(
            findViewById<EditText>(R.id.etName),
            findViewById<RadioGroup>(R.id.rg),
            findViewById<TextView>(R.id.btTime),
            findViewById<EditText>(R.id.etWeight),
            findViewById<EditText>(R.id.etBlood1),
            findViewById<EditText>(R.id.etBlood2),
            findViewById<EditText>(R.id.etHeartBeat),
            findViewById<TextView>(R.id.btHandTime)
        ),findViewById<TextView>(R.id.btCommit),R.drawable.green_button_status,R.drawable.green_cant_click)

        // Reads every field at click time. Sex is sent as "1" when rbm is checked and "0"
        // otherwise, the age is derived from birthTime, and pid and ppid come from the launching
        // intent.
        findViewById<TextView>(R.id.btCommit).setOnClickListener {
            changeUserinfoPresenter?.apply {

                this.changeInfo(this@BuySuccessAty,
                    intent.getStringExtra("pid"),
                    findViewById<EditText>(R.id.etName).text.toString(),
                    if(findViewById<RadioButton>(R.id.rbm).isChecked)"1" else "0",  findViewById<TextView>(R.id.btTime).text.toString(),
                    TimeUtil.getAge(birthTime).toString(),
                    findViewById<EditText>(R.id.etHeight).text.toString(),findViewById<EditText>(R.id.etWeight).text.toString(),
                    findViewById<EditText>(R.id.etBlood1).text.toString(),
                    findViewById<EditText>(R.id.etBlood2).text.toString(),
                    findViewById<EditText>(R.id.etHeartBeat).text.toString(),
                    findViewById<TextView>(R.id.btHandTime).text.toString(),
                    intent.getStringExtra("ppid")
                )
            }
        }
        // The commit button starts out not clickable.
        findViewById<TextView>(R.id.btCommit).isClickable=false
    }

    override fun logicStart() {

    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun bindView(): BuySuccessView {
        return this
    }

    /**
     * The profile presenter is created, bound to this view and given its module before the
     * screen's own presenter is returned; the commit handler only uses the profile presenter.
     */
    override fun createPresenter(): BuySuccessPresenter {
        changeUserinfoPresenter= ChangeUserInfoPresenter()
        changeUserinfoPresenter?.bindView(this as ChangeUserInfoView)
        changeUserinfoPresenter?.createModule()
        return BuySuccessPresenter()
    }

    private lateinit var changeUserinfoPresenter:ChangeUserInfoPresenter

    /**
     * Stays 0 until a birth date is picked in the first dialog.
     */
    private var birthTime=0L
    /**
     * After a save succeeds, the screen shows a toast, reports RESULT_OK to the caller and closes.
     */
    override fun changeInfoSuccess() {
        Toast("\u4fdd\u5b58\u6210\u529f")
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * On failure it shows the message and stays open, so the user can edit the fields and submit
     * again.
     */
    override fun changeInfoFailed(msg: String) {
        Toast(msg)
    }


    override fun onDestroy() {
        super.onDestroy()
    }
}
