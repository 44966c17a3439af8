/*
 * Shows a full-screen form for entering a name, sex, age and a date, and saves it through
 * Apis.saveSimpleProfile together with the pid and ppid passed in. The date is chosen in a
 * year-month-day picker and stored as yyyy-MM-dd text on btTime, which is then read back as the
 * value to submit. setData pre-fills the form and moves the picker's start date. It touches views
 * and the calendar field created in onCreate, so it must only be called after the dialog has been
 * created. After a successful save, the optional listener is told and the dialog closes.
 */
package com.quavaren.ajzx.winodws

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.Util.EditTextButtonUtil
import com.quavaren.ajzx.Util.TimeUtil
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.lzy.okgo.model.Response
import io.reactivex.Observable
import kotlinx.android.synthetic.main.dialog_myproflie.*
import java.net.URISyntaxException
import java.util.Calendar

class MyProfileDialog(val c:Context,val pid:String,val ppid:String) : Dialog(c, R.style.MyDialog) {
    /**
     * Holds the picker's initial date: the current time from onCreate, or the date given to
     * setData.
     */
    private lateinit var calendar:Calendar
    private lateinit var sCalendar:Calendar
    private lateinit var endCalender:Calendar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        calendar = Calendar.getInstance()
        sCalendar = Calendar.getInstance()
        // The picker's range starts at the current day and month in 1930. endCalender stays at
        // now, so future dates cannot be picked.
        sCalendar.set(Calendar.YEAR, 1930)
        endCalender = Calendar.getInstance()
        setContentView(R.layout.dialog_myproflie)
        // The dialog fills the whole screen.
        window!!.setLayout( WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        btDiss.setOnClickListener {
            dismiss()
        }
        btTime.setOnClickListener{
            // setType enables only year, month and day. The picker opens on calendar and is
            // attached to this dialog's decor view, so it draws inside the dialog window.
            val builder = TimePickerBuilder(c,  object : OnTimeSelectListener{
                override fun onTimeSelect(date: java.util.Date?, v: View?) {
                    // This local c hides the constructor's Context c inside this callback.
                    val c=Calendar.getInstance()
                    c.time = date
                    // Calendar months are zero-based, so 1 is added, and single digits are
                    // zero-padded. For example, 5 March gives MONTH 2, so 3 becomes "03", and day
                    // 5 becomes "05", giving "yyyy-03-05".
                    btTime.text = StringBuilder().append(c.get(Calendar.YEAR)).append("-")
                            .append(if (c.get(Calendar.MONTH) + 1 > 9) (c.get(Calendar.MONTH) + 1).toString() else "0" + (c
                                    .get(Calendar.MONTH) + 1)).append("-")
                            .append(if (c.get(Calendar.DAY_OF_MONTH) > 9) c.get(Calendar.DAY_OF_MONTH).toString() else "0" + c
                                    .get(Calendar.DAY_OF_MONTH)).toString()
                }
            }
            ).setType(booleanArrayOf(true, true, true, false, false, false))
                    .setCancelText("取消") // 取消按钮文字
                    .setCancelColor(c.resources.getColor(R.color.text_999))
                    .setSubmitText("确定")//确认按钮文字
                    .setDate(calendar)
                    .setRangDate(sCalendar, endCalender)
                    .setSubmitColor(c.resources.getColor(R.color.textgreen))
                    .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                    .setDecorView(window!!.decorView as ViewGroup)
                    .build()
                    .show()
        }
        // These inputs are passed with btCommit and its enabled and disabled drawables to
        // EditTextButtonUtil.check.
        val view = arrayOf(etName,rgSex, etAge,btTime)
        EditTextButtonUtil.check(view,btCommit,R.drawable.green_button_status,R.drawable.green_cant_click)

        btCommit.setOnClickListener {
            val name = etName.text.toString()
            // "0" is sent only when cbFemale is checked; every other state, including neither
            // being checked, sends "1".
            val sex = if(cbFemale.isChecked) "0" else "1"
            val age = etAge.text.toString()
            val time = btTime.text.toString()
            val http:Observable<Response<BaseBean>>? =
                Apis.saveSimpleProfile(c, pid, ppid, name, sex, age, time)
            // If no request is built, the tap does nothing.
            if(http!=null){
                http.subscribe(object : MyAction<Response<BaseBean>>(c){
                    @Throws(URISyntaxException::class)
                    override fun httpSuccess(t: Response<BaseBean>) {
                        super.httpSuccess(t)
                        // The caller is notified before the dialog closes; with no listener, it
                        // just closes.
                        listener?.sucess()
                        dismiss()
                    }

                    override fun httpFailed(msg: Throwable?) {
                        super.httpFailed(msg)
                        // A toast is shown only when the failure carries a message.
                        msg?.message?.let { Toast(it) }
                    }
                })
            }

        }
        // Commit starts out unclickable once the checker has been set up.
        btCommit.isClickable = false

    }

    fun setData(name:String,isF:Boolean,age:String,surgryTime:String){
        etName.setText(name)
        if(isF){
            cbFemale.isChecked = true
        }else{
            cbMale.isChecked = true
        }
        etAge.setText(age)
        // Moving calendar makes the next picker open on this date.
        val date = TimeUtil.ymdTodate(surgryTime)
        calendar.time = date
        btTime.text = surgryTime
    }

    var listener:CommitRespon? = null

    interface CommitRespon {
        fun sucess()
    }
}
