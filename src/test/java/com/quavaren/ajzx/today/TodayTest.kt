/*
 * Robolectric tests of the Today tab on the home screen. campHome signs in and waits for the
 * no-camp message. It then buys each camp through the test store and pulls to refresh until a camp
 * day shows. The tests check three things: the dashboard cards fill in, a signed-out header leads
 * to login, and a finished camp is announced. They also check that choosing another camp in
 * TrainCampAty makes it the user's current camp and reloads Today.
 */
package com.quavaren.ajzx.today

import android.view.View
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzx.AppTest
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.SPUtil
import com.quavaren.ajzx.atys.HomeAty
import com.quavaren.ajzx.atys.LoginAty
import com.quavaren.ajzx.atys.TrainCampAty
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Home with camps bought after sign-in (paid on start, else today) and a profile saved for each; the
 * user pulls Today to refresh.
 */
internal fun AppTest.campHome(vararg packs: String = arrayOf("1"), start: LocalDate? = null, before: () -> Unit = {}): HomeAty {
    val home = signedIn()
    waitFor("no camp") { "您暂未加入训练营~" in screen(home) }
    // before runs only after Home has loaded with no camp, so rows it inserts are read by the
    // refresh below and not by the first load.
    before()
    // Pinning the clock makes the purchase date fall on start at 09:00. A null start leaves the
    // real clock, so the camp begins today.
    store.fixedNow = start?.atTime(9, 0)
    // Each pack id gives one paid camp plus an archive row with a height, keyed by that camp's
    // PATIENT_PACK_ID.
    packs.forEach { p -> paidCamp(me(), p).let { store.insert("archive", "PATIENT_PACK_ID" to it.str("PATIENT_PACK_ID"), "HEIGHT" to "170") } }
    // Cleared so that the refresh and later requests see the real date again.
    store.fixedNow = null
    // The camps were bought after Today first loaded, so only a pull-to-refresh makes it show
    // them.
    home.findViewById<SpringView>(R.id.spView).callFresh()
    waitFor("camp on Today") { "训练营第" in screen(home) }
    return home
}

/** The Today tab's dashboard and switching the active camp (a tall screen, so the whole dashboard lays out). */
@Config(qualifiers = "w800dp-h3000dp")
class TodayTest : AppTest() {
    @Test
    fun dashboardShowsDayDoctorDoseCourseCardsAdAndArticles() {
        val home = campHome {
            store.insert("medicant", "userId" to me().id, "MEDICANTNAME" to "示例药物一", "TIMES" to arrayListOf(mapOf("ID" to "1", "TAKE_MEDICINE_TIME" to "23:59")))
        }
        val wanted = listOf("示例训练营一", "1/30", "示例医生一", "示例药物一", "23:59", "示例章节一", "第1章", "6000", "获取步数", "示例午餐一",
            "点击完成", "示例冥想一", "播放", "示例文章二")
        // Each card loads on its own; the five health records are not yet recorded, and the ad shows.
        waitFor("the dashboard") { screen(home).let { s -> s.containsAll(wanted) && s.count { it == "未记录" } == 5 }
            && home.findViewById<View>(R.id.advImg).visibility == View.VISIBLE }
    }

    @Test
    fun headerOffersLoginWhenSignedOutAndTellsCampEnd() {
        SPUtil.saveFirst(false)
        SPUtil.saveNeedNav(false)
        launch()
        idle(2500)
        val guest = next(HomeAty::class.java)
        waitFor("not logged in") { "开启专属训练营" in screen(guest) }
        clickText(guest.window.decorView, "开启专属训练营")
        next(LoginAty::class.java)

        val home = campHome()
        // Thirty days on, the camp bought today (shown as day 1/30 on the dashboard) has run its
        // course.
        store.fixedNow = LocalDateTime.now().plusDays(30)
        home.findViewById<SpringView>(R.id.spView).callFresh()
        waitFor("camp over") { "您的训练营已结束~" in screen(home) }
    }

    @Test
    fun switchingCampReloadsToday() {
        // Pack 2 is bought last, so it is the camp Today shows before any switch.
        val home = campHome("1", "2")
        waitFor("newest camp") { "示例训练营二" in screen(home) }
        home.findViewById<View>(R.id.btSwitch).performClick()
        val camps = next(TrainCampAty::class.java)
        waitFor("camp list") { "示例训练营一" in screen(camps) }
        // find returns the name TextView; its parent is the row that holds that camp's switch
        // button.
        val row = find(camps.window.decorView) { it.id == R.id.itemName && (it as android.widget.TextView).text == "示例训练营一" }!!.parent as View
        row.findViewById<View>(R.id.itemButton).performClick()
        waitFor("switched") { toast() == "切换成功" && camps.isFinishing }
        // Hands the finished TrainCampAty's result back to HomeAty, which reloads Today.
        result(camps, home)
        waitFor("today reloads") { "示例训练营一" in screen(home) }
        // Checks that the switch was saved to the user and not only shown: the current camp id
        // must equal pack 1's PATIENT_PACK_ID.
        assertEquals(store.table("patientPack").first("PACK_ID", "1")!!.str("PATIENT_PACK_ID"), me().str("CURRENT_PATIENT_PACK_ID"))
    }
}
