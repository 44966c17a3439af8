/*
 * Walks from the home screen into the medication screen, creates a plan and picks a medicine from
 * a server-filled popup. It then adds, rejects and deletes reminder times, checking the stub store
 * after each step. times() reads the store back as a map from medicine name to time strings for
 * the signed-in user. The run ends by refreshing the home screen to see the remaining time there.
 */
package com.quavaren.ajzx.today

import android.view.View
import android.widget.TimePicker
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzx.AppTest
import com.quavaren.ajzx.R
import com.quavaren.ajzx.atys.MedicineAty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Medication reminders, from Today's medication row. */
@Config(qualifiers = "w800dp-h3000dp")
class MedicineTest : AppTest() {
    private fun addTime(aty: MedicineAty, hour: Int, minuteRow: Int) {
        clickHolder(aty.window.decorView, "添加时间")
        val d = latestDialog()!!
        // The minute is set as a row, not a clock minute: 6 here gives 08:30 on screen.
        d.findViewById<TimePicker>(R.id.timer).apply { this.hour = hour; minute = minuteRow }
        d.findViewById<View>(R.id.btYes).performClick()
        idle()
    }

    /**
     * associate keeps only the last row per medicine name, so duplicate names would collapse into
     * one entry.
     */
    private fun times() = store.table("medicant").filter { it.str("userId") == me().id.toString() }
        .associate { it.str("MEDICANTNAME") to (it["TIMES"] as List<*>).map { t -> (t as Map<*, *>)["TAKE_MEDICINE_TIME"] } }

    @Test
    fun medicineWithTimesAddedDeletedAndReadBack() {
        val home = campHome()
        clickHolder(home.window.decorView, "添加服药提醒")
        val medi = next(MedicineAty::class.java)
        // Once the (empty) list is in, the screen hides its footer (a new plan is then offered by the empty view).
        val footer = MedicineAty::class.java.getDeclaredField("newPlan").apply { isAccessible = true }.get(medi) as View
        waitFor("the list") { footer.visibility == View.GONE }
        clickText(medi.window.decorView, "新建用药计划")
        clickHolder(medi.window.decorView, "添加时间")
        assertEquals("请先选择药物", toast())
        // Each poll that finds no popup with the name clicks the name button again, reopening the
        // choice.
        waitFor("names") { // the list of names arrives from the server; until then the choice is empty
            (shadowOf(app).latestPopupWindow?.contentView?.let { "示例药物二" in texts(it) } == true)
                .also { if (!it) medi.findViewById<View>(R.id.btMedicineName).performClick() } }
        clickHolder(shadowOf(app).latestPopupWindow.contentView, "示例药物二")
        // The medicine counts as saved once the store has it with no times and the screen's first
        // item has an id.
        waitFor("medicine saved") { times() == mapOf("示例药物二" to emptyList<Any>()) && medi.datas[0].MEDICANT_ID != null }
        addTime(medi, 8, 6)
        waitFor("08:30") { "08:30" in screen(medi) && times() == mapOf("示例药物二" to listOf("08:30")) }
        addTime(medi, 8, 6)
        assertEquals("请勿添加重复时间", toast())
        addTime(medi, 20, 0)
        // Each saved time reloads the list; the times carry their ids once it is back.
        waitFor("20:00") { "20:00" in screen(medi) && medi.datas[0].TIMES.size == 2 && medi.datas[0].TIMES.all { it.ID != null } }
        assertEquals(mapOf("示例药物二" to listOf("08:30", "20:00")), times())
        assertTrue(screen(medi).containsAll(listOf("时间点 1", "时间点 2")))
        // The first delete control in traversal order belongs to the 08:30 time, as the next wait
        // confirms.
        find(medi.window.decorView) { it.id == R.id.delete }!!.performClick()
        waitFor("deleted") { times() == mapOf("示例药物二" to listOf("20:00")) && "08:30" !in screen(medi) }

        medi.finish()
        home.findViewById<SpringView>(R.id.spView).callFresh()
        waitFor("next dose on Today") { screen(home).containsAll(listOf("示例药物二", "20:00")) }
    }
}
