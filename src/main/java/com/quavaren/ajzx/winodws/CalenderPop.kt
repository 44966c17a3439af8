/*
 * A full-width popup month calendar for picking a day no later than today that has a matching
 * entry in the server's list for the displayed month. On creation it seeds the shared selection
 * from the constructor values and the current month, inflates the layout, wires its own header
 * buttons, and requests the current month's entries. Each month change stores the new year and
 * month and fetches again. Each response refills dates and adds decorators over it. A tapped day
 * that passes the checks, or the Today button, is reported through callback and closes the popup.
 */
package com.quavaren.ajzx.winodws

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.Util.TimeUtil
import com.quavaren.ajzx.customviews.calender.AlltextSpan
import com.quavaren.ajzx.customviews.calender.EndSpan
import com.quavaren.ajzx.customviews.calender.GraySpan
import com.quavaren.ajzx.customviews.calender.GreenSpan
import com.quavaren.ajzx.customviews.calender.StartSpan
import com.quavaren.ajzx.customviews.calender.ThroghSpan
import com.quavaren.ajzx.customviews.calender.YellowSpan
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.CalenderBean
import com.quavaren.ajzx.logIt
import com.lzy.okgo.model.Response
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.format.TitleFormatter
import java.util.Calendar

class CalenderPop(
    private val c: Context,
    private val y: Int,
    private val m: Int,
    private val d: Int
) : PopupWindow(c) {


    /**
     * Receives the chosen date with a 1-based month, as stored in selectM.
     */
    interface OnTimeSelect {
        fun select(y: Int, m: Int, d: Int)
    }


    /**
     * These fields are static, so every instance shares them and they outlive the popup. Each new
     * instance overwrites them in init.
     */
    companion object {
        var selectD = 0
        var selectY = 2020
        var selectM = 3

        var curY = 2020
        var curM = 3
    }

    /**
     * If no callback is set, a valid pick still dismisses the popup, but nothing is reported.
     */
    var callback: OnTimeSelect? = null
    /**
     * Entries for the most recently loaded month. The tap handler searches this list, and it is
     * cleared and refilled on each successful response.
     */
    private val dates = ArrayList<CalenderBean.Data>()

    init {
        selectY = y
        selectM = m
        selectD = d
        val calender = Calendar.getInstance()
        // Calendar.MONTH counts from 0, so March gives 2, and adding 1 stores 3.
        curY = calender.get(Calendar.YEAR)
        curM = calender.get(Calendar.MONTH) + 1

        val rootView = LayoutInflater.from(c).inflate(R.layout.pop_calender, null)
        contentView = rootView
        width = ViewGroup.LayoutParams.MATCH_PARENT

        height = ViewGroup.LayoutParams.WRAP_CONTENT

        setAnimationStyle(R.style.MyDialog)
        isFocusable = true
        isOutsideTouchable = false

        initView()
    }


    private fun initView() {

        contentView.findViewById<MaterialCalendarView>(R.id.calendarView).state().edit().setCalendarDisplayMode(
            CalendarMode.MONTHS
        ).commit()

        // The built-in header is hidden. tvTime, written by the title formatter, and the
        // btLast/btNext buttons take its place.
        contentView.findViewById<MaterialCalendarView>(R.id.calendarView).setTopbarVisible(false)

        contentView.findViewById<MaterialCalendarView>(R.id.calendarView).setOnDateChangedListener { widget, date, selected ->
            if (selected) {
                // Zero-pads to match "yyyy-MM-dd" (CalendarDay counts months from 0), e.g. 5 March
                // 2020 becomes "2020-03-05". A date later than now is rejected and leaves the
                // stored selection unchanged.
                val dateStamp = TimeUtil.ymdToStamp("${date.year}-${if (date.month + 1 < 10) "0" + (date.month + 1) else date.month + 1}-${if (date.day < 10) "0" + date.day else date.day}","yyyy-MM-dd")
                if(System.currentTimeMillis()<dateStamp){
                    Toast("只能查看今天及以前的数据")
                    return@setOnDateChangedListener

                }
                // The selection is stored before the entry check, so a day with no matching entry
                // still becomes the shared selection even though the popup stays open.
                selectY = date.year
                selectM = date.month + 1
                selectD = date.day
                logIt("选中${selectM}-${selectD}")
                // The key is built in the same zero-padded form as toDay. For example, selectM 11
                // and selectD 9 in 2020 give "2020-11-09".
                val dateStr =
                    "$selectY-${if (selectM < 10) "0" + selectM else selectM}-${if (selectD < 10) "0" + selectD else selectD}"
                val checks = ArrayList<CalenderBean.Data>()
                dates.forEach {
                    // An entry counts when its day matches and its timeVal is either absent or
                    // anything other than 0.
                    if (it.toDay == dateStr && (it.timeVal == null || it.timeVal != 0)) {
                        checks.add(it)
                    }
                }
                // With no match, only a message is shown, and the popup stays open for another
                // pick.
                if(checks.isEmpty()){
                    Toast("不在周期内")
                }else{
                    callback?.select(selectY, selectM, selectD)
                    dismiss()
                }

            }

        }

        contentView.findViewById<MaterialCalendarView>(R.id.calendarView).setTitleFormatter(object : TitleFormatter {
            override fun format(day: CalendarDay?): CharSequence {
                // As a side effect, the formatter writes the visible month label in tvTime, again
                // with a 1-based month. The returned text only feeds the hidden top bar.
                contentView.findViewById<TextView>(R.id.tvTime).setText("${day?.year}年${day?.month?.plus(1)}月")
                return "${day?.year}-${day?.month?.plus(1)}"
            }
        })

        contentView.findViewById<MaterialCalendarView>(R.id.calendarView).setOnMonthChangedListener { widget, date ->
            curY = date.year
            curM = date.month + 1
            // The month is padded to two digits, so July 2021 (date.month 6) becomes "2021-07" for
            // the request.
            getTimes("$curY-${if (curM < 10) "0" + curM else curM}", false)

        }

        val ym = TimeUtil.getYM(System.currentTimeMillis())
        // The first load passes true, and later loads from month changes pass false. MyAction
        // receives the inverse of this flag.
        getTimes(ym, true)

        contentView.findViewById<ImageView>(R.id.btLast).setOnClickListener {
            contentView.findViewById<MaterialCalendarView>(R.id.calendarView).goToPrevious()
        }
        contentView.findViewById<ImageView>(R.id.btNext).setOnClickListener {
            contentView.findViewById<MaterialCalendarView>(R.id.calendarView).goToNext()
        }

        // Unlike a tapped day, Today is reported without checking dates for a matching entry.
        contentView.findViewById<TextView>(R.id.btToday).setOnClickListener {
            val calller = Calendar.getInstance()
            val y=calller.get(Calendar.YEAR)
            val m=calller.get(Calendar.MONTH)+1
            val d=calller.get(Calendar.DAY_OF_MONTH)
            selectY = y
            selectM = m
            selectD = d
            contentView.findViewById<MaterialCalendarView>(R.id.calendarView).invalidate()
            callback?.select(selectY, selectM, selectD)
            dismiss()
        }
    }


    /**
     * Fetches the entries for one month. When the call returns no observable, nothing is
     * subscribed, and dates keeps its previous contents.
     */
    private fun getTimes(time: String, isFirst: Boolean) {
        Apis.getCalenderList(c, time)?.subscribe(object :
            MyAction<Response<CalenderBean>>(c, !isFirst) {
            override fun httpSuccess(t: Response<CalenderBean>) {
                super.httpSuccess(t)
                // The list is cleared before refilling. A body with null data therefore leaves
                // dates empty, and every tap then gets the not-in-period message.
                dates.clear()
                val data = t.body().data
                data?.let {
                    dates.addAll(it)
                }

                // Every decorator gets the same dates list that the tap handler searches.
                contentView.findViewById<MaterialCalendarView>(R.id.calendarView).addDecorator(
                    AlltextSpan(
                        dates,
                        c
                    )
                )
                contentView.findViewById<MaterialCalendarView>(R.id.calendarView).addDecorator(
                    StartSpan(
                        dates,
                        c
                    )
                )
                contentView.findViewById<MaterialCalendarView>(R.id.calendarView).addDecorator(
                    StartSpan(
                        dates,
                        c
                    )
                )
                contentView.findViewById<MaterialCalendarView>(R.id.calendarView).addDecorator(
                    ThroghSpan(
                        dates,
                        c
                    )
                )
                contentView.findViewById<MaterialCalendarView>(R.id.calendarView).addDecorator(
                    EndSpan(
                        dates,
                        c
                    )
                )
                contentView.findViewById<MaterialCalendarView>(R.id.calendarView).addDecorator(
                    GreenSpan(
                        dates,
                        c
                    )
                )
                contentView.findViewById<MaterialCalendarView>(R.id.calendarView).addDecorator(
                    YellowSpan(
                        dates,
                        c
                    )
                )
                contentView.findViewById<MaterialCalendarView>(R.id.calendarView).addDecorator(
                    GraySpan(
                        dates,
                        c
                    )
                )

            }
        })
    }
}
