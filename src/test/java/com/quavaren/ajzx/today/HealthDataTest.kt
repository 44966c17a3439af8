/*
 * Drives the home screen and the health-data screens under Robolectric and checks both the views
 * and the stub store behind them. Helpers find a list row by its text, set the picker wheels of
 * the newest dialog, and send a real touch. Unlike performClick, that touch is ignored by a view
 * that is not clickable. The first test fills BMI and then blood pressure from pickers and reads
 * back today's saved row. The second seeds two heart-rate rows and reads the history list and the
 * bar chart.
 */
package com.quavaren.ajzx.today

import android.app.Activity
import android.os.SystemClock
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import com.github.mikephil.charting.charts.BarChart
import com.quavaren.ajzx.AppTest
import com.quavaren.ajzx.R
import com.quavaren.ajzx.atys.HealthDataDetailAty
import com.quavaren.ajzx.atys.MyHealthDataAty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import java.time.LocalDate

/** Recording health measurements from Today, their history and the chart per metric. */
@Config(qualifiers = "w800dp-h3000dp")
class HealthDataTest : AppTest() {
    /** The list row (holding no list itself) that shows the label. */
    private fun card(a: Activity, label: String) =
        find(a.window.decorView) { it.parent is RecyclerView && label in texts(it) && find(it) { c -> c is RecyclerView } == null }!!

    /** Turns the wheels of the picker on screen to these rows and confirms. */
    private fun pick(vararg rows: Int) {
        val root = latestDialog()!!.window!!.decorView
        val wheels = ArrayList<NumberPicker>()
        // The predicate returns false, so the walk visits the whole tree. Wheels are collected in
        // traversal order, which is the order the rows are given in.
        find(root) { if (it is NumberPicker) wheels += it; false }
        // Passing more rows than there are wheels throws an index error.
        rows.forEachIndexed { i, r -> wheels[i].value = r }
        clickText(root, "确定")
    }

    /** A finger tap, which a view that is not clickable ignores. */
    private fun tap(v: View) {
        val t = SystemClock.uptimeMillis()
        // A DOWN then UP pair at (1, 1), 50 ms apart, goes through the view's own touch handling.
        // That is what lets the test see a disabled save button do nothing.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle()
    }

    /**
     * Today's row in the store, matched by the ISO date text, or null when nothing was saved
     * today.
     */
    private fun today() = store.table("healthData").first("CREAT_DAY", LocalDate.now().toString())

    @Test
    fun bmiAndBloodPressureFromPickersUpdateTheCards() {
        val home = signedIn()
        waitFor("cards") { screen(home).count { it == "未记录" } == 5 }
        card(home, "BMI").performClick()
        val bmi = latestDialog()!!
        bmi.findViewById<View>(R.id.bt1).performClick()
        // Wheel rows are indexes, not values: row 64 on the first wheel reads back as 65.0.
        pick(64, 0, 0)
        assertEquals("65.0", bmi.findViewById<TextView>(R.id.bt1).text.toString())
        val save = bmi.findViewById<View>(R.id.btSave)
        tap(save)
        // With only one of the two values picked, the save button is no longer clickable and the
        // tap stores no row.
        assertFalse(save.isClickable)
        assertEquals(null, today())
        bmi.findViewById<View>(R.id.bt2).performClick()
        pick(120)
        tap(save)
        waitFor("success") { "今日BMI值为：22.5" in texts(latestDialog()!!.window!!.decorView) }
        waitFor("bmi card") { "22.5" in texts(card(home, "BMI")) }
        latestDialog()!!.dismiss()

        card(home, "血压").performClick()
        val bp = latestDialog()!!
        bp.findViewById<View>(R.id.bt1).performClick()
        pick(40)
        bp.findViewById<View>(R.id.bt2).performClick()
        pick(80)
        tap(bp.findViewById(R.id.btSave))
        waitFor("bp success") { texts(latestDialog()!!.window!!.decorView).any { "120/80" in it } }
        waitFor("bp card") { "120/80" in texts(card(home, "血压")) }
        // Row 40 and row 80 on the pressure wheels end up stored as 120 and 80.
        assertEquals(listOf("22.5", "120", "80"), listOf("BMI", "BLOOD_PRESSURE_HIGH", "BLOOD_PRESSURE_LOW").map { today()!!.str(it) })
    }

    @Test
    fun historyAndChartOfAMetric() {
        val home = signedIn()
        store.insert("healthData", "userId" to me().id, "CREAT_DAY" to LocalDate.now().minusDays(3).toString(), "HEART_RATE" to "66")
        store.insert("healthData", "userId" to me().id, "CREAT_DAY" to LocalDate.now().toString(), "HEART_RATE" to "72", "BMI" to "22.5")
        home.findViewById<View>(R.id.btAllHealthData).performClick()
        val mine = next(MyHealthDataAty::class.java)
        waitFor("today's values") { "72" in screen(mine) && "22.5" in screen(mine) }
        card(mine, "心率").performClick()
        val detail = next(HealthDataDetailAty::class.java)
        val chart = detail.findViewById<BarChart>(R.id.chart)
        waitFor("chart") { chart.data != null }
        val bars = chart.data.dataSets[0].let { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).y } }
        // There are seven bars. The reading from three days ago sits at index 2 and today's at
        // index 5, three places later; days with no reading give 0.
        assertEquals(listOf(0f, 0f, 66f, 0f, 0f, 72f, 0f), bars)
        assertTrue(screen(detail).containsAll(listOf("心率", LocalDate.now().toString(), "72.0", "次/分")))
    }
}
