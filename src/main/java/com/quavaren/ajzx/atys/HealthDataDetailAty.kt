/*
 * Shows one kind of health measurement as a day-by-day bar chart, with the kind picked by the
 * "type" intent extra. initView sets the labels and configures the chart, and logicStart asks the
 * presenter for one page of rows. The presenter passes the rows back through setDatas, which
 * builds one bar per day (two per day for blood pressure) and highlights the newest day. The
 * shared DayAxisValueFormatter holds the day-zero timestamp that both the axis labels and
 * getFormattedValue use to turn x positions into dates. Selecting a bar, by touch or by the
 * highlight at the end of setDatas, fills the value and unit readout in onValueSelected.
 */
package com.quavaren.ajzx.atys

import android.view.View
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.TimeUtil
import com.quavaren.ajzx.customviews.DayAxisValueFormatter
import com.quavaren.ajzx.customviews.MyBarChartRender
import com.quavaren.ajzx.javabean.HealDataChartBean
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.presenter.HealthDataDetailPresenter
import com.quavaren.ajzx.views.HealthDataDetailView
import kotlinx.android.synthetic.main.aty_health_data_detail.*

class HealthDataDetailAty : BaseAty<HealthDataDetailView, HealthDataDetailPresenter>(), HealthDataDetailView,
    OnChartValueSelectedListener {



    // Type codes compared with the "type" extra and with TYPE throughout; BLOOD is the only one
    // that draws paired bars.
    companion object {
        val BMI = 1
        val TEM = 2
        val BLOOD = 3
        val HEART = 4
        val OX = 5
    }



    override fun getLayout() = R.layout.aty_health_data_detail

    override fun setListener() {

    }

    // initView replaces this with the extra, which falls back to BMI, so the BLOOD default holds
    // only before initView runs.
    var TYPE = BLOOD

    private var barData: BarData? = null
    // Its startTimeStamp stays unset until setDatas fills it, and getFormattedValue dereferences
    // it with !!, so converting an x value to a date requires setDatas to have run first.
    private var dayAxisValueFormatter : DayAxisValueFormatter? =null
    private var page = 1
    // page never changes here, so one request of up to 1000 rows is made and the chart covers only
    // those rows.
    private var pageSize = 1000
    override fun initView() {
        TYPE = intent.getIntExtra("type", BMI)
        tvTitle.text = when (TYPE) {
            BMI -> "BMI"
            TEM -> "体温"
            BLOOD -> "血压"
            HEART -> "心率"
            OX -> "血氧饱和度"
            else -> ""
        }

        name.text = when (TYPE) {
            BMI -> "BMI"
            TEM -> "体温"
            BLOOD -> "血压"
            HEART -> "心率"
            OX -> "血氧饱和度"
            else -> ""
        }
       initBar()
    }

    private fun initBar() {
        dayAxisValueFormatter = DayAxisValueFormatter(TYPE == BLOOD)

                chart.setOnChartValueSelectedListener(this)

            chart.setPinchZoom(false)
            chart.setDoubleTapToZoomEnabled(false)

            chart.setDrawBarShadow(false)
            chart.setDrawValueAboveBar(true)



            chart.description.isEnabled = false
            chart.isHorizontalScrollBarEnabled = true
            chart.setPinchZoom(false)
            chart.setDrawGridBackground(false)
        chart.renderer = MyBarChartRender(chart,chart.animator,chart.viewPortHandler,80f)


            val xAxis = chart.xAxis
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawGridLines(false)
            // Axis labels come from the same formatter that setDatas and getFormattedValue read,
            // so x value i means the start timestamp plus i days.
            xAxis.valueFormatter = dayAxisValueFormatter


            // Granularity 1 keeps labels to whole x units, which is one label per day.
            xAxis.granularity = 1f
            xAxis.labelRotationAngle = 45f

            val leftAxis = chart.axisLeft
            leftAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
            leftAxis.spaceTop = 15f
            leftAxis.axisMinimum = 0f

            val rightAxis = chart.axisRight
            rightAxis.isEnabled = false

            // barData is still null at this point, so the chart starts empty until setDatas
            // supplies data.
            chart.data = barData


    }

    override fun logicStart() {
        // The presenter is expected to answer through setDatas with the rows for this screen.
        presenter?.getData(this,page,pageSize)

    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        logIt("${e?.data}-${e?.x}")
        // After groupBars a blood pressure bar sits at a fractional x, such as 4.685 for the
        // second bar of day 4, but getFormattedValue drops the fraction, so the label still names
        // day 4.
        time.text = getFormattedValue(e?.x?:-2f)

        if (TYPE == BLOOD){
            loData2.visibility = View.VISIBLE
        }else{
            loData2.visibility = View.GONE
        }


        if (TYPE == BLOOD){
            loData2.visibility = View.VISIBLE


            // getEntryForXValue returns the closest entry in each set, so tapping either bar of a
            // pair reads both that day's low and high values.
            val dataEntry1 = chart?.data?.dataSets?.get(0)?.getEntryForXValue(e?.x!!, 0f)
            val dataEntry2 = chart?.data?.dataSets?.get(1)?.getEntryForXValue(e?.x!!, 0f)


            // setDatas fills days without a row with 0, so 0 is shown as not recorded and the unit
            // is cleared.
            if (dataEntry1?.y == 0f){
                num1.text = "未记录"
                unit1.text = ""
            }else{
                num1.text = "${dataEntry1?.y}"
                unit1.text = "mmHg"
            }

            if (dataEntry2?.y == 0f){
                num2.text = "未记录"
                unit2.text = ""
            }else{
                num2.text = "${dataEntry2?.y ?:null}"
                unit2.text = "mmHg"
            }

        }else{
           loData2.visibility = View.GONE
            // The same zero rule as the blood pressure branch applies: a 0 bar shows the
            // not-recorded text instead of a number.
            num1.text = if (e?.y == 0f){"未记录"}else{e?.y}.toString()

            unit1.text = when (TYPE) {
                BMI -> ""
                TEM -> "℃"
                HEART -> "次/分"
                OX -> "%"
                else -> ""
            }
        }

    }

    override fun onNothingSelected() {

    }

    // Requires a non-empty list, because datas[0] is read as the newest day and the last row as
    // the oldest, with no size check.
    override fun setDatas(datas : ArrayList<HealDataChartBean.Data.Row>) {

        // The oldest row's day becomes day 0 of the axis.
        val endTimeStamp = TimeUtil.ymdToStamp(datas[datas.size-1]?.CREAT_DAY,"yyyy-MM-dd")
        dayAxisValueFormatter?.startTimeStamp = endTimeStamp

        val startTimeStamp = TimeUtil.ymdToStamp(datas[0]?.CREAT_DAY,"yyyy-MM-dd")
        val startMinus = startTimeStamp-(dayAxisValueFormatter?.startTimeStamp)!!

        val floatStart = startMinus/1000/60/60/24
        // Short ranges: move the axis start back so a few days are shown
 if (floatStart<5){
     // For example, rows spanning 2 days give floatStart 2, so the start moves back 3 days and the
     // newest row lands at x 5.
     dayAxisValueFormatter?.let { it.startTimeStamp = it.startTimeStamp!!-((5-floatStart)*24*60*60*1000)   }
 }





       val maxTimeStamp = TimeUtil.ymdToStamp(datas[0]?.CREAT_DAY,"yyyy-MM-dd")


        // This is the newest row's position after any shift, and it equals floatStart when the
        // rows span at least 5 days.
        val maxFloat = (maxTimeStamp - dayAxisValueFormatter?.startTimeStamp!!)/1000/60/60/24







        if (TYPE==BLOOD){
            val values = ArrayList<BarEntry>();

            val values2 = ArrayList<BarEntry>()


            // The loop runs to maxFloat+1, one slot past the newest row's day, and each slot i
            // stands for the start day plus i days.
            for (i in 0..maxFloat+1){
                val formattedValue = this.getFormattedValue(i.toFloat())
                // A day gets a value only when some row's CREAT_DAY exactly equals that day's
                // label string, and only the first match is used; otherwise the day gets 0.
                val filter = datas.filter { it?.CREAT_DAY == formattedValue }
                    if (filter.size>0){
                        values.add(BarEntry(i.toFloat(),filter[0]?.BLOOD_PRESSURE_LOW ?: 0F))
                        values2.add(BarEntry(i.toFloat(),filter[0]?.BLOOD_PRESSURE_HIGH ?:0F))
                    }else{
                        values.add(BarEntry(i.toFloat(),0F))
                        values2.add(BarEntry(i.toFloat(),0F))
                    }

            }

            val set1: BarDataSet = BarDataSet(values, "舒张压")
            set1.color = resources.getColor(R.color.colorPrimary)
            // Hides the labels of zero-height bars, so unrecorded days show no number.
            set1.valueFormatter = object :ValueFormatter(){
                override fun getFormattedValue(value: Float): String {
                    if (value == 0f){
                        return ""
                    }else{
                        return super.getFormattedValue(value)
                    }
                }
            }
            val set2: BarDataSet = BarDataSet(values2, "收缩压")
            set2.color = resources.getColor(R.color.orange)
            set2.valueFormatter = object :ValueFormatter(){
                override fun getFormattedValue(value: Float): String {
                    if (value == 0f){
                        return ""
                    }else{
                        return super.getFormattedValue(value)
                    }
                }
            }

            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1)
            dataSets.add(set2)


                  val data = BarData(dataSets)
            data.setDrawValues(true)
            data.setValueTextSize(10f)
            // With two sets, a bar width of 0.37 and a group space of 0.26, the group width is 2 ×
            // 0.37 + 0.26 = 1.0, so grouping from 0 keeps each day's pair between x i and i+1.
            val groupSpace = 0.26f
            val barSpace = 0f
            data.barWidth = 0.37f
            data.groupBars(0f,groupSpace,barSpace)
            chart.setData(data)
            chart.invalidate()
// Zooms so that about seven days fill the view; for example, maxFloat 28 gives a 4× horizontal
// zoom.
if (maxFloat>6)
            chart.zoom(maxFloat/7f, 1f, 0f, 0f)


        }else{
            val values = ArrayList<BarEntry>()
            TimeUtil.ymdToStamp(datas[datas.size-1].CREAT_DAY,"yyyy-MM-dd")

            // Fills the day slots the same way as the blood pressure branch, taking the field that
            // matches TYPE.
            for (i in 0..maxFloat+1){
                val formattedValue = this.getFormattedValue(i.toFloat())
                val filter = datas.filter { it?.CREAT_DAY == formattedValue }
                if (filter.size>0){
                    values.add(
                        BarEntry(i.toFloat(), when (TYPE) {
                            BMI -> filter[0]?.BMI ?: 0F
                            TEM -> filter[0]?.BODY_TEMPERATURE ?: 0F
                            HEART -> filter[0]?.HEART_RATE ?: 0F
                            OX -> filter[0]?.OXYGEN_SATURATION ?: 0F
                            else -> 0f
                        }))
                }else{
                    values.add(BarEntry(i.toFloat(),0F))

                }
            }

            val label = when (TYPE) {
                BMI -> "BMI"
                TEM -> "体温"
                HEART -> "心率"
                OX -> "血氧饱和度"
                else -> ""
            }

            val set1: BarDataSet = BarDataSet(values, label)
            set1.setDrawValues(true)
            set1.valueFormatter = object :ValueFormatter(){
                override fun getFormattedValue(value: Float): String {
                    if (value == 0f){
                        return ""
                    }else{
                        return value.toString()
                    }
                }
            }
            set1.color = resources.getColor(R.color.colorPrimary)
            barData = BarData(set1)
            chart.setData(barData)
            chart.invalidate()
            if (maxFloat>6)
                // Zooms so that about six days fill the view; for example, maxFloat 30 gives a 5×
                // zoom.
                chart.zoom(maxFloat/6f, 1f, 0f, 0f)
        }
        // Moves the left edge of the zoomed view to the newest row's day.
        chart.moveViewToX(maxFloat.toFloat())
        if (TYPE == BLOOD){
            // The last high-pressure entry belongs to the slot past the newest day, so subtracting
            // 1 lands on the newest day's second bar. Highlighting it calls onValueSelected, which
            // fills the readout for that day.
            val moveValue = (chart.data.dataSets[1].getEntryForIndex(chart.data.dataSets[1].entryCount-1) as BarEntry).x -1
            logIt("${moveValue}")
            chart.highlightValue(moveValue, 1)
        }else{
            // With a single set, entryCount is that set's count, so this picks the slot at
            // maxFloat+1, and subtracting 1 highlights the newest row's day at maxFloat.
            val moveValue = (chart.data.dataSets[0].getEntryForIndex(chart.data.entryCount-1) as BarEntry).x- 1
            logIt("${moveValue}" + "=----")
                  chart.highlightValue(moveValue, 0)

        }

    }

    // Adds whole days to the axis start, after toLong truncates any fraction of the x value, and
    // formats the result through TimeUtil.
    fun getFormattedValue(value: Float): String {
        return TimeUtil.time2Str(dayAxisValueFormatter?.startTimeStamp!!+value.toLong()*24*60*60*1000)
    }

    override fun bindView() = this

    override fun createPresenter() = HealthDataDetailPresenter()
}
