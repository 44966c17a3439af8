/*
 * Shows a health-profile form and sends every answer to ChangeUserInfoPresenter.saveProfile when
 * the save button is clicked. When the intent's "isChange" flag is true, the form is first filled
 * from a MyProfileBean.DataBean. initView fills the option lists and builds the discard dialog and
 * the calendars; setListener then wires the inputs and the save handler, and calls checkIsEdit
 * last. The save handler turns checked radio buttons and the texts of the picker buttons into
 * codes, and checkIsEdit turns the same codes back into checks and texts, so the two mappings must
 * be changed together. The back key, the back icon and the cancel button all open the same discard
 * dialog; changeInfoSuccess posts refresh events and finishes.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.quavaren.ajzx.AjApplication
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.Util.EditTextButtonUtil
import com.quavaren.ajzx.Util.TimeUtil
import com.quavaren.ajzx.Util.Utils
import com.quavaren.ajzx.event.RefreshTodayEvent
import com.quavaren.ajzx.event.RefreshUserInfoEvent
import com.quavaren.ajzx.javabean.MyProfileBean
import com.quavaren.ajzx.presenter.ChangeUserInfoPresenter
import com.quavaren.ajzx.views.ChangeUserInfoView
import com.quavaren.ajzx.winodws.MyDialog
import com.quavaren.ajzx.winodws.MyDialogBuilder
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.Calendar

/**
 * 完善档案
 * */
class ChangeUserInfoAty : BaseAty<ChangeUserInfoView, ChangeUserInfoPresenter>(), ChangeUserInfoView {

    /**
     * Created in initTime with the year set to 1975. checkIsEdit overwrites it with the stored
     * birth date. The save handler builds its own local Calendar instead of reading this one.
     */
    lateinit var calendar: Calendar
    /**
     * Built in initView. Until then it is null, and the ?.run calls that show it do nothing.
     */
    private var cancelDialog: MyDialog? = null
    /**
     * Set in initView to the current moment.
     */
    lateinit var endCalender: Calendar
    /**
     * Starts at the current moment in initView; in edit mode checkIsEdit moves it to the stored
     * SURGERY_TIME when that parses.
     */
    lateinit var handCalender: Calendar
    /**
     * Set in initView to the current date with only the year changed to 1930.
     */
    lateinit var sCalendar: Calendar
    /**
     * pid and ppid come from intent extras, become "" when absent, and are passed to saveProfile
     * unchanged.
     */
    private var pid: String = ""
    private var ppid: String = ""
    /**
     * Birth date that the save handler turns into an age. The handler reads month as 1-based and
     * subtracts 1, and checkIsEdit stores it as Calendar.MONTH + 1.
     */
    var year = 2000
    var month = 1
    var day = 1
    var year2 = 2000
    var month2 = 1
    var day2 = 1
    /**
     * Picker option texts filled in initView. The save handler compares button texts against these
     * exact strings, so renaming an entry here also changes which code is sent.
     */
    val eats = ArrayList<String>()
    val cookingWay = ArrayList<String>()
    val workTime = ArrayList<String>()
    val sleepTime = ArrayList<String>()
    /**
     * TNM choices for the tvT, tvN and tvM fields. mlist uses an uppercase "X" while tlist and
     * nlist use a lowercase "x", and the chosen text is sent as-is.
     */
    val tlist = ArrayList<String>()
    val nlist = ArrayList<String>()
    val mlist = ArrayList<String>()

    override fun getLayout(): Int = R.layout.aty_change_user_info

    /**
     * The activity implements ChangeUserInfoView itself, so it returns itself as the view for the
     * presenter.
     */
    override fun bindView(): ChangeUserInfoView = this

    override fun createPresenter(): ChangeUserInfoPresenter = ChangeUserInfoPresenter()

    override fun initView() {

        findViewById<TextView>(R.id.tvTitle).text = "我的档案"
        // setCompoundDrawables draws a drawable only with the bounds already set on it, so each
        // one is given a 10dp square first.
        val dra01: Drawable = resources.getDrawable(R.drawable.sex_rb_select)
        dra01.setBounds(0, 0, Utils.dp2px(AjApplication.mApp, 10F), Utils.dp2px(AjApplication.mApp, 10F))
        findViewById<RadioButton>(R.id.rbm).setCompoundDrawables(dra01, null, null, null)

        val dra1: Drawable = resources.getDrawable(R.drawable.sex_rb_select)
        dra1.setBounds(0, 0, Utils.dp2px(AjApplication.mApp, 10F), Utils.dp2px(AjApplication.mApp, 10F))
        findViewById<RadioButton>(R.id.rbm).setCompoundDrawables(dra01, null, null, null)
        findViewById<RadioButton>(R.id.rbf).setCompoundDrawables(dra1, null, null, null)
        // The length filter also applies to setText, so a stored name longer than 5 characters is
        // cut to 5 when checkIsEdit fills the form.
        findViewById<EditText>(R.id.etName).filters = arrayOf(InputFilter.LengthFilter(5))


        // Runs before checkIsEdit, which writes into the calendar this creates.
        initTime()
        pid = intent.getStringExtra("pid") ?: ""
        ppid = intent.getStringExtra("ppid") ?: ""

        // The position in each list relates to the code the save handler sends. For eats, the
        // index equals the code (素食主义者 is index 1 and sends 1). For cookingWay, workTime and
        // sleepTime, the code is index + 1 (e.g. "1-2小时" is index 2 and sends 3).
        eats.add("无")
        eats.add("素食主义者")
        eats.add("海产品或鱼虾类过敏")
        eats.add("蛋奶制品过敏")

        cookingWay.add("蒸煮炖")
        cookingWay.add("烩拌")
        cookingWay.add("煎炸烧")

        workTime.add("不锻炼")
        workTime.add("<1小时")
        workTime.add("1-2小时")
        workTime.add("2-4小时")
        workTime.add("≥4小时")

        sleepTime.add("充足")
        sleepTime.add("一般")
        sleepTime.add("不足")
        sleepTime.add("严重不足")


        tlist.add("0")
        tlist.add("1")
        tlist.add("1a")
        tlist.add("1b")
        tlist.add("2")
        tlist.add("3")
        tlist.add("3a")
        tlist.add("3b")
        tlist.add("4")
        tlist.add("4a")
        tlist.add("4b")
        tlist.add("x")

        nlist.add("0")
        nlist.add("1")
        nlist.add("1a")
        nlist.add("1b")
        nlist.add("x")

        mlist.add("0")
        mlist.add("1")
        mlist.add("X")


        // Names, colors and clicks are matched by position. The first button, "确定", sets RESULT_OK
        // and finishes the screen without saving. The second uses DismissOnClick().
        cancelDialog = MyDialogBuilder(this)
            .setTitle("您填写的内容并不会保存，确定取消编辑？")
            .setNames(arrayOf("确定", "取消"))
            .setColors(
                arrayOf(
                    resources.getColor(R.color.textblack3),
                    resources.getColor(R.color.textblack3)
                )
            )
            .setClicks(arrayOf(object : MyDialog.OnButtonClick {
                // Sets RESULT_OK even though nothing is saved, so a caller cannot tell a discard
                // from a save by the result code alone.
                override fun click(myDialog: MyDialog) {
                    setResult(Activity.RESULT_OK)
                    finish()
                    myDialog.dismiss()
                }
            }, DismissOnClick()))
            .getDialog()
        // Only the year is replaced, so the month and day stay at today's values.
        sCalendar = Calendar.getInstance()
        sCalendar.set(Calendar.YEAR, 1930)

        endCalender = Calendar.getInstance()

        handCalender = Calendar.getInstance()
    }

    /**
     * Only the year is changed, so month and day come from today. Run on any day in March, for
     * example, month becomes 2, because Calendar.MONTH counts from 0.
     */
    private fun initTime() {
        calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, 1975)
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH) //注意,systemcurrent time month starts with 0, and ends with 11
        day = calendar.get(Calendar.DAY_OF_MONTH)
    }


    /**
     * super is not called, so the back key never closes the screen directly; it only opens the
     * discard dialog, whose "确定" button finishes.
     */
    override fun onBackPressed() {
        cancelDialog?.run {
            this.showIt()
        }
    }

    /**
     * Order matters here: the listeners are attached first, then btSave is made unclickable, and
     * checkIsEdit runs last so that its prefill can re-enable saving.
     */
    override fun setListener() {
        findViewById<ImageView>(R.id.btLeft).setOnClickListener {
            cancelDialog?.run {
                this.showIt()
            }
        }
        // Checking rbSleep0 hides the follow-up sleep questions. Checks made later by checkIsEdit
        // also fire this listener, so prefilled data sets the visibility too. Hiding does not
        // clear the check boxes, but the save handler ignores them whenever rbSleep0 is checked.
        findViewById<RadioGroup>(R.id.rgIsSleep).setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rbSleep0) {
                findViewById<TextView>(R.id.tv22).visibility = View.GONE
                findViewById<RadioGroup>(R.id.rg10).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv22).visibility = View.VISIBLE
                findViewById<RadioGroup>(R.id.rg10).visibility = View.VISIBLE
            }
        }


        // Each picker handler receives this activity. The save handler later reads only the texts
        // left in tvT, tvN, tvM and the bt* buttons.
        findViewById<TextView>(R.id.tvT).setOnClickListener(TvTClick(this))
        findViewById<TextView>(R.id.tvN).setOnClickListener(TvNClick(this))
        findViewById<TextView>(R.id.tvM).setOnClickListener(TvMClick(this))
        // Toggles the extra section on each click. Hidden fields are still read and sent on save.
        findViewById<TextView>(R.id.btUnnes).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.loUn).visibility == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.loUn).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.loUn).visibility = View.VISIBLE
            }
        }

        findViewById<TextView>(R.id.btSleep).setOnClickListener(SleepClick(this))

        findViewById<TextView>(R.id.btWorkout).setOnClickListener(WorkoutClick(this))

        findViewById<TextView>(R.id.btEatLimit).setOnClickListener(EatLimitClick(this))
        findViewById<TextView>(R.id.btCookWay).setOnClickListener(CookWayClick(this))
        // Inside run, this is the TextView, so the activity is passed as this@ChangeUserInfoAty.
        findViewById<TextView>(R.id.btTime).run {
            setOnClickListener(DatePickClick(this@ChangeUserInfoAty))
        }

        findViewById<TextView>(R.id.btHandTime).run {
            setOnClickListener(HandDatePickClick(this@ChangeUserInfoAty))
        }

        // Receives the 19 views listed, the save button and two drawables. The blood-pressure,
        // heart-rate, TNM and other optional fields are not in the list.
        EditTextButtonUtil.check(
            arrayOf(
                findViewById<EditText>(R.id.etName),
                findViewById<RadioGroup>(R.id.rg),
                findViewById<TextView>(R.id.btTime),
                findViewById<EditText>(R.id.etHeight),
                findViewById<EditText>(R.id.etWeight),
                findViewById<TextView>(R.id.btHandTime),
                findViewById<RadioGroup>(R.id.rg3),
                findViewById<RadioGroup>(R.id.rg4),
                findViewById<RadioGroup>(R.id.rg5),
                findViewById<RadioGroup>(R.id.rg6),
                findViewById<RadioGroup>(R.id.rg7),
                findViewById<RadioGroup>(R.id.rg8),
                findViewById<RadioGroup>(R.id.rg9),
                findViewById<RadioGroup>(R.id.rg12),
                findViewById<RadioGroup>(R.id.rg13),
                findViewById<TextView>(R.id.btEatLimit),
                findViewById<TextView>(R.id.btCookWay),
                findViewById<TextView>(R.id.btWorkout),
                findViewById<TextView>(R.id.btSleep)
            ), findViewById<TextView>(R.id.btSave),
            R.drawable.green_button_status,
            R.drawable.green_cant_click
        )

        // Reads every field at click time; nothing is cached from earlier input.
        findViewById<TextView>(R.id.btSave).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {


                // This local calendar shadows the field. With year=1975, month=6 and day=15 it
                // becomes 15 June 1975 at the current time of day, and its epoch millis go to
                // TimeUtil.getAge.
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month - 1)
                calendar.set(Calendar.DAY_OF_MONTH, day)
                val age = TimeUtil.getAge(calendar.getTime().time)

                // Stays "" when rbSleep0 is checked. Otherwise the checked symptoms are joined
                // with ";"; with all three checked the result is "多梦易醒;难以入睡;醒后易疲乏". checkIsEdit
                // later finds them again by substring.
                var remark = ""

                if (!findViewById<RadioButton>(R.id.rbSleep0).isChecked) {
                    if (findViewById<CheckBox>(R.id.rbSleep1).isChecked && remark.isEmpty()) {
                        remark = "多梦易醒"
                    }
                    if (findViewById<CheckBox>(R.id.rbSleep2).isChecked) {
                        if (remark.isNotEmpty()) {
                            remark += ";难以入睡"
                        } else {
                            remark = "难以入睡"
                        }
                    }
                    if (findViewById<CheckBox>(R.id.rbSleep3).isChecked) {
                        if (remark.isNotEmpty()) {
                            remark += ";醒后易疲乏"
                        } else {
                            remark = "醒后易疲乏"
                        }
                    }
                }

                // The arguments are positional and must match saveProfile's parameter order.
                // Required groups fall back to their last code when neither earlier button is
                // checked; for example, no rbHb button checked sends 3. Optional groups and empty
                // text fields send null instead. Picker texts that match no known entry fall
                // through to the last code; for example, any btWorkout text other than the first
                // four sends 5.
                presenter?.saveProfile(
                    this@ChangeUserInfoAty,
                    pid,
                    findViewById<EditText>(R.id.etName).text.toString(),
                    if (findViewById<RadioButton>(R.id.rbm).isChecked) "1" else "0",
                    findViewById<TextView>(R.id.btTime).text.toString(),
                    age.toString(),
                    findViewById<EditText>(R.id.etHeight).text.toString(),
                    findViewById<EditText>(R.id.etWeight).text.toString(),
                    if (findViewById<EditText>(R.id.etBlood1).text.isNullOrEmpty()) null else findViewById<EditText>(R.id.etBlood1).text.toString(),
                    if (findViewById<EditText>(R.id.etBlood2).text.isNullOrEmpty()) null else findViewById<EditText>(R.id.etBlood2).text.toString(),
                    if (findViewById<EditText>(R.id.etHeartBeat).text.isNullOrEmpty()) null else findViewById<EditText>(R.id.etHeartBeat).text.toString(),
                    findViewById<TextView>(R.id.btHandTime).text.toString(),
                    ppid,
                    if (findViewById<RadioButton>(R.id.rbSmork).isChecked) "1" else "0",
                    if (findViewById<RadioButton>(R.id.rbHeatD).isChecked) "1" else if (findViewById<RadioButton>(R.id.rbHeartND).isChecked) "2" else "3",
                    if (findViewById<RadioButton>(R.id.rbi1).isChecked) 1 else if (findViewById<RadioButton>(R.id.rbi2).isChecked) 2 else if (findViewById<RadioButton>(R.id.rbi3).isChecked) 3 else 4,
                    if (findViewById<RadioButton>(R.id.rbHb1).isChecked) 1 else if (findViewById<RadioButton>(R.id.rbHb2).isChecked) 2 else 3,
                    if (findViewById<RadioButton>(R.id.rbpee1).isChecked) 1 else if (findViewById<RadioButton>(R.id.rbpee2).isChecked) 2 else 3,
                    if (findViewById<RadioButton>(R.id.rbhp1).isChecked) 1 else if (findViewById<RadioButton>(R.id.rbhp2).isChecked) 2 else 3,
                    if (findViewById<RadioButton>(R.id.rbFat1).isChecked) 1 else if (findViewById<RadioButton>(R.id.rbFat2).isChecked) 2 else 3,

                    if (findViewById<TextView>(R.id.btEatLimit).text.toString() == "无") 0 else if (findViewById<TextView>(
                            R.id.btEatLimit
                        ).text.toString() == "素食主义者"
                    ) 1 else if (findViewById<TextView>(R.id.btEatLimit).text.toString() == "海产品或鱼虾类过敏") 2 else 3,
                    if (findViewById<TextView>(R.id.btCookWay).text.toString() == "蒸煮炖") 1 else if (findViewById<TextView>(
                            R.id.btCookWay
                        ).text.toString() == "烩拌"
                    ) 2 else 3,
                    if (findViewById<RadioButton>(R.id.rbStomaci).isChecked) 1 else 2,
                    if (findViewById<TextView>(R.id.btWorkout).text.toString() == "不锻炼") 1 else if (findViewById<TextView>(
                            R.id.btWorkout
                        ).text.toString() == "<1小时"
                    ) 2 else if (findViewById<TextView>(R.id.btWorkout).text.toString() == "1-2小时") 3 else if (findViewById<TextView>(
                            R.id.btWorkout
                        ).text.toString() == "2-4小时"
                    ) 4 else 5,
                    if (findViewById<RadioButton>(R.id.rbSleep0).isChecked) 2 else 1,
                    remark,
                    if (findViewById<TextView>(R.id.btSleep).text.toString() == "充足") 1 else if (findViewById<TextView>(
                            R.id.btSleep
                        ).text.toString() == "一般"
                    ) 2 else if (findViewById<TextView>(R.id.btSleep).text.toString() == "不足") 3 else 4,
                    if (findViewById<RadioButton>(R.id.rbFar1).isChecked) 1 else if (findViewById<RadioButton>(R.id.rbFar2).isChecked) 2 else 3,
                    if (findViewById<RadioButton>(R.id.rbLb1).isChecked) 1 else 2,
                    if (findViewById<RadioButton>(R.id.rbFml1).isChecked) "1" else if (findViewById<RadioButton>(R.id.rbFml2).isChecked) "2" else null,
                    if (findViewById<RadioButton>(R.id.rbNec1).isChecked) "1" else if (findViewById<RadioButton>(R.id.rbNec2).isChecked) "2" else null,
                    if (findViewById<TextView>(R.id.tvT).text.isNullOrEmpty()) null else findViewById<TextView>(R.id.tvT).text.toString(),
                    if (findViewById<TextView>(R.id.tvN).text.isNullOrEmpty()) null else findViewById<TextView>(R.id.tvN).text.toString(),
                    if (findViewById<TextView>(R.id.tvM).text.isNullOrEmpty()) null else findViewById<TextView>(R.id.tvM).text.toString(),
                    if (findViewById<RadioButton>(R.id.rbT11).isChecked) "1" else if (findViewById<RadioButton>(R.id.rbT12).isChecked) "2" else null,
                    if (findViewById<RadioButton>(R.id.tbT21).isChecked) "1" else if (findViewById<RadioButton>(R.id.tbT22).isChecked) "2" else null,
                    if (findViewById<RadioButton>(R.id.rbT31).isChecked) "1" else if (findViewById<RadioButton>(R.id.rbT32).isChecked) "2" else null,
                    if (findViewById<RadioButton>(R.id.rbx1).isChecked) "1" else if (findViewById<RadioButton>(R.id.rbx2).isChecked) "2" else null,
                    if (findViewById<EditText>(R.id.etLong).text.toString().isEmpty()) null else findViewById<EditText>(R.id.etLong).text.toString(),
                    if (findViewById<RadioButton>(R.id.rbTg1).isChecked) "1" else if (findViewById<RadioButton>(R.id.rbTg2).isChecked) "2" else null,
                    if (findViewById<RadioButton>(R.id.rbMuch1).isChecked) "1" else if (findViewById<RadioButton>(R.id.rbMuch2).isChecked) "2" else null,
                    if (findViewById<RadioButton>(R.id.rbNum1).isChecked) "1" else if (findViewById<RadioButton>(R.id.rbNum2).isChecked) "2" else null,
                    if (findViewById<RadioButton>(R.id.rbb1).isChecked) "1"
                    else if (findViewById<RadioButton>(R.id.rbb2).isChecked) "2"
                    else if (findViewById<RadioButton>(R.id.rbb3).isChecked) "3" else null,
                    if (findViewById<RadioButton>(R.id.rbP1).isChecked) "1"
                    else if (findViewById<RadioButton>(R.id.rbP2).isChecked) "2"
                    else if (findViewById<RadioButton>(R.id.rbP3).isChecked) "3" else null
                )
            }
        })
        // setOnClickListener makes a view clickable, so this must come after the listener above to
        // leave saving disabled until checkIsEdit or the input check enables it.
        findViewById<TextView>(R.id.btSave).isClickable = false

        // Called after the listeners are attached, so prefilled radio checks trigger the rgIsSleep
        // visibility logic.
        checkIsEdit()


        // Uses the same discard dialog as the back key and the back icon.
        findViewById<TextView>(R.id.btCancel).setOnClickListener {
            cancelDialog?.run {
                this.showIt()
            }
        }
    }

    override fun logicStart() {
    }

    /**
     * Both refresh events are posted before finish, so their subscribers are notified while this
     * screen is still closing.
     */
    override fun changeInfoSuccess() {
        Toast("保存成功")
        EventBus.getDefault().post(RefreshTodayEvent())
        EventBus.getDefault().post(RefreshUserInfoEvent())
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * With isChange true the caller must also pass a MyProfileBean.DataBean under "data"; the
     * unchecked cast throws on a missing or different extra.
     */
    private fun checkIsEdit() {
        if (intent.getBooleanExtra("isChange", false)) {
            findViewById<TextView>(R.id.btSave).isClickable = true
            findViewById<TextView>(R.id.btSave).setBackgroundResource(R.drawable.green_button_status)
            val data = intent.getSerializableExtra("data") as MyProfileBean.DataBean
            findViewById<EditText>(R.id.etName).setText(data.NAME)
            // Any SEX value other than 1 checks rbf, so the save handler sends "0" for it.
            if (data.SEX == 1) {
                findViewById<RadioButton>(R.id.rbm).isChecked = true
            } else {
                findViewById<RadioButton>(R.id.rbf).isChecked = true
            }
            findViewById<EditText>(R.id.etHeight).setText(data.HEIGHT)
            findViewById<EditText>(R.id.etWeight).setText(data.WEIGHT)
            findViewById<EditText>(R.id.etBlood1).setText(data.BLOOD_PRESSURE_H)
            findViewById<EditText>(R.id.etBlood2).setText(data.BLOOD_PRESSURE_L)
            findViewById<EditText>(R.id.etHeartBeat).setText(data.HEART_RATE)
            findViewById<TextView>(R.id.btHandTime).text = data.SURGERY_TIME
            // Any parse failure is swallowed, and handCalender keeps the current date.
            try {
                handCalender.time = TimeUtil.ymdTodate(data.SURGERY_TIME)
            } catch (e: Exception) {

            }
            try {
                // A parsed birth date in May gives Calendar.MONTH 4; it is stored here as 5, and
                // the save handler subtracts 1 to get 4 back. On failure the fields keep the
                // values from initTime.
                calendar.time = TimeUtil.ymdTodate(data.BODY)
                year = calendar.get(Calendar.YEAR)
                month = calendar.get(Calendar.MONTH) + 1
                day = calendar.get(Calendar.DAY_OF_MONTH)
            } catch (e: Exception) {

            }

            findViewById<TextView>(R.id.btTime).text = data.BODY ?: ""
            findViewById<EditText>(R.id.etHeight).setText(data.HEIGHT ?: "")
            findViewById<EditText>(R.id.etWeight).setText(data.WEIGHT ?: "")

            // A code not matched here leaves the group unchecked. The save handler then sends the
            // fallback; for example, a null SMOKING_STATUS is sent back as "0".
            when {
                data.SMOKING_STATUS == "1" -> findViewById<RadioButton>(R.id.rbSmork).isChecked =
                    true
                data.SMOKING_STATUS == "0" -> findViewById<RadioButton>(R.id.rbNoSmork).isChecked =
                    true
            }

            when {
                // Codes 1 to 3 mirror the save handler. The save handler sends "3" for anything
                // that is neither rbHeatD nor rbHeartND.
                data.HEART_DISEASE == "1" -> findViewById<RadioButton>(R.id.rbHeatD).isChecked =
                    true
                data.HEART_DISEASE == "2" -> findViewById<RadioButton>(R.id.rbHeartND).isChecked =
                    true
                data.HEART_DISEASE == "3" -> findViewById<RadioButton>(R.id.rbHeartDk).isChecked =
                    true
            }

            when {
                // Codes 1 to 4 mirror the save handler, which sends 4 when none of rbi1 to rbi3 is
                // checked.
                data.IS_I131 == "1" -> findViewById<RadioButton>(R.id.rbi1).isChecked = true
                data.IS_I131 == "2" -> findViewById<RadioButton>(R.id.rbi2).isChecked = true
                data.IS_I131 == "3" -> findViewById<RadioButton>(R.id.rbi3).isChecked = true
                data.IS_I131 == "4" -> findViewById<RadioButton>(R.id.rbi4).isChecked = true
            }

            // This group and the next three (rbpee, rbhp, rbFat) all map "1" to "3" onto three
            // buttons, matching the 1/2/else-3 mapping in the save handler.
            when (data.IS_HYPERTENSION_HISTORY) {
                "1" -> findViewById<RadioButton>(R.id.rbHb1).isChecked = true
                "2" -> findViewById<RadioButton>(R.id.rbHb2).isChecked = true
                "3" -> findViewById<RadioButton>(R.id.rbHb3).isChecked = true
            }

            when (data.IS_DIABETES_MELLITUS) {
                "1" -> findViewById<RadioButton>(R.id.rbpee1).isChecked = true
                "2" -> findViewById<RadioButton>(R.id.rbpee2).isChecked = true
                "3" -> findViewById<RadioButton>(R.id.rbpee3).isChecked = true
            }

            when (data.IS_HYPERURICEMIA) {
                "1" -> findViewById<RadioButton>(R.id.rbhp1).isChecked = true
                "2" -> findViewById<RadioButton>(R.id.rbhp2).isChecked = true
                "3" -> findViewById<RadioButton>(R.id.rbhp3).isChecked = true
            }

            when (data.IS_HYPERLIPEMIA) {
                "1" -> findViewById<RadioButton>(R.id.rbFat1).isChecked = true
                "2" -> findViewById<RadioButton>(R.id.rbFat2).isChecked = true
                "3" -> findViewById<RadioButton>(R.id.rbFat3).isChecked = true
            }

            // Codes 0 to 3 restore the eats texts. "4" and unknown codes leave the button text
            // unchanged, and the save handler then maps that text to 3.
            when (data.DIETTABOO) {
                "0" -> findViewById<TextView>(R.id.btEatLimit).text = "无"
                "1" -> findViewById<TextView>(R.id.btEatLimit).text = "素食主义者"
                "2" -> findViewById<TextView>(R.id.btEatLimit).text = "海产品或鱼虾类过敏"
                "3" -> findViewById<TextView>(R.id.btEatLimit).text = "蛋奶制品过敏"
                "4" -> {

                }
            }

            // Codes 1 to 3 restore the cookingWay texts.
            when (data.COOKINGWAY) {
                "1" -> findViewById<TextView>(R.id.btCookWay).text = "蒸煮炖"
                "2" -> findViewById<TextView>(R.id.btCookWay).text = "烩拌"
                "3" -> findViewById<TextView>(R.id.btCookWay).text = "煎炸烧"
            }

            // "1" checks rbStomaci; the save handler sends 2 for anything else.
            when (data.IS_BELLYACHE) {
                "1" -> findViewById<RadioButton>(R.id.rbStomaci).isChecked = true
                "2" -> findViewById<RadioButton>(R.id.rbstm2).isChecked = true
            }

            // Code "5" sets ">4小时", which differs from the workTime entry "≥4小时". The save handler
            // maps any unmatched text to 5, so the code still returns as 5.
            when (data.EXERCISE_TIME) {
                "1" -> findViewById<TextView>(R.id.btWorkout).text = "不锻炼"
                "2" -> findViewById<TextView>(R.id.btWorkout).text = "<1小时"
                "3" -> findViewById<TextView>(R.id.btWorkout).text = "1-2小时"
                "4" -> findViewById<TextView>(R.id.btWorkout).text = "2-4小时"
                "5" -> findViewById<TextView>(R.id.btWorkout).text = ">4小时"
            }

            // "2" checks rbSleep0, which the save handler sends back as 2. "1" checks rbSleep0_1,
            // which is sent as 1.
            when (data.IS_SOMNIPATHY) {
                "1" -> findViewById<RadioButton>(R.id.rbSleep0_1).isChecked = true
                "2" -> findViewById<RadioButton>(R.id.rbSleep0).isChecked = true
                "3" -> findViewById<TextView>(R.id.btWorkout).text = "1-2小时"
                "4" -> findViewById<TextView>(R.id.btWorkout).text = "2-4小时"
                "5" -> findViewById<TextView>(R.id.btWorkout).text = ">4小时"
            }

            // Matches by substring, so the order of symptoms in the stored remark does not matter.
            // For example, "难以入睡;多梦易醒" checks rbSleep1 and rbSleep2.
            data.SOMNIPATHY?.let {
                if (it.contains("多梦")) {
                    findViewById<CheckBox>(R.id.rbSleep1).isChecked = true
                }
                if (it.contains("难以")) {
                    findViewById<CheckBox>(R.id.rbSleep2).isChecked = true
                }
                if (it.contains("疲乏")) {
                    findViewById<CheckBox>(R.id.rbSleep3).isChecked = true
                }
            }

            // Codes 1 to 4 restore the sleepTime texts, matching their index + 1.
            when (data.IS_ADEQUATE_SLEEP) {
                "1" -> findViewById<TextView>(R.id.btSleep).text = "充足"
                "2" -> findViewById<TextView>(R.id.btSleep).text = "一般"
                "3" -> findViewById<TextView>(R.id.btSleep).text = "不足"
                "4" -> findViewById<TextView>(R.id.btSleep).text = "严重不足"
                "5" -> findViewById<TextView>(R.id.btWorkout).text = ">4小时"
            }

            // Codes 1 to 3 mirror the rbFar mapping in the save handler.
            when (data.IS_METASTASIS) {
                "1" -> findViewById<RadioButton>(R.id.rbFar1).isChecked = true
                "2" -> findViewById<RadioButton>(R.id.rbFar2).isChecked = true
                "3" -> findViewById<RadioButton>(R.id.rbFar3).isChecked = true
            }

            // The save handler sends 1 for rbLb1 and 2 otherwise.
            when (data.LYMPH_NODE_METASTASES) {
                "1" -> findViewById<RadioButton>(R.id.rbLb1).isChecked = true
                "2" -> findViewById<RadioButton>(R.id.rbLb2).isChecked = true
            }


            // A null value becomes "", and the save handler then sends null for an empty field.
            findViewById<EditText>(R.id.etBlood1).setText(data.BLOOD_PRESSURE_H ?: "")
            findViewById<EditText>(R.id.etBlood2).setText(data.BLOOD_PRESSURE_L ?: "")
            findViewById<EditText>(R.id.etHeartBeat).setText(data.HEART_RATE ?: "")

            // From here on the groups are optional. An unmatched code leaves the group unchecked,
            // and the save handler then sends null.
            when (data.IS_FAMILY_HISTORY) {
                "1" -> findViewById<RadioButton>(R.id.rbFml1).isChecked = true
                "2" -> findViewById<RadioButton>(R.id.rbFml2).isChecked = true
            }

            when (data.RADIATION_HISTORY) {
                "1" -> findViewById<RadioButton>(R.id.rbNec1).isChecked = true
                "2" -> findViewById<RadioButton>(R.id.rbNec2).isChecked = true
            }

            // Null becomes "", which the save handler turns back into null, so missing TNM values
            // stay missing.
            findViewById<TextView>(R.id.tvT).text = data.TNM_T ?: ""
            findViewById<TextView>(R.id.tvN).text = data.TNM_N ?: ""
            findViewById<TextView>(R.id.tvM).text = data.TNM_M ?: ""

            when (data.BRAF) {
                "1" -> findViewById<RadioButton>(R.id.rbT11).isChecked = true
                "2" -> findViewById<RadioButton>(R.id.rbT12).isChecked = true
            }
            when (data.TERT) {
                "1" -> findViewById<RadioButton>(R.id.tbT21).isChecked = true
                "2" -> findViewById<RadioButton>(R.id.tbT22).isChecked = true
            }
            when (data.TP53) {
                "1" -> findViewById<RadioButton>(R.id.rbT31).isChecked = true
                "2" -> findViewById<RadioButton>(R.id.rbT32).isChecked = true
            }
            when (data.EXTRA_GLAND_INVASION) {
                "1" -> findViewById<RadioButton>(R.id.rbx1).isChecked = true
                "2" -> findViewById<RadioButton>(R.id.rbx2).isChecked = true
            }

            // An empty diameter is sent back as null.
            findViewById<EditText>(R.id.etLong).setText(data.MUST_DIAMETER ?: "")
            when (data.IS_TG_EXCEED) {
                "1" -> findViewById<RadioButton>(R.id.rbTg1).isChecked = true
                "2" -> findViewById<RadioButton>(R.id.rbTg2).isChecked = true
            }
            // Restores rbNum, which the save handler sends in the argument after rbMuch.
            when (data.LYMPH_METASTASES_NUM) {
                "1" -> findViewById<RadioButton>(R.id.rbNum1).isChecked = true
                "2" -> findViewById<RadioButton>(R.id.rbNum2).isChecked = true
            }

            when (data.LYMPH_MUST_DIAMETER) {
                "1" -> findViewById<RadioButton>(R.id.rbMuch1).isChecked = true
                "2" -> findViewById<RadioButton>(R.id.rbMuch2).isChecked = true
            }
            // Codes 1 to 3 mirror the rbb mapping; no check sends null.
            when (data.PREGNANT_STATUS) {
                "1" -> findViewById<RadioButton>(R.id.rbb1).isChecked = true
                "2" -> findViewById<RadioButton>(R.id.rbb2).isChecked = true
                "3" -> findViewById<RadioButton>(R.id.rbb3).isChecked = true
            }
            when (data.MENSES_STATUS) {
                "1" -> findViewById<RadioButton>(R.id.rbP1).isChecked = true
                "2" -> findViewById<RadioButton>(R.id.rbP2).isChecked = true
                "3" -> findViewById<RadioButton>(R.id.rbP3).isChecked = true
            }
        }

    }


    /**
     * Only shows the message; the screen stays open, so the entered data can be saved again.
     */
    override fun changeInfoFailed(msg: String) {
        Toast(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
