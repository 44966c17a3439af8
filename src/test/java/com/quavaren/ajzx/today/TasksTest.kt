/*
 * Checks today's exercise, diet and meditation tasks and the calendar of past days against the
 * day's clockIn row in the stub store. Steps come from the stub server's mini-program record and
 * are synced when the screen is left and resumed. Check-ins are read back through clock(). page
 * finds the view of the first fragment of a given class in the task screen. days and colour read
 * the month shown in the calendar popup and the colour of one day.
 */
package com.quavaren.ajzx.today

import android.graphics.Color
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView
import com.quavaren.ajzx.AppTest
import com.quavaren.ajzx.R
import com.quavaren.ajzx.atys.MyJobAty
import com.quavaren.ajzx.fragment.MyEatFragment
import com.quavaren.ajzx.fragment.MySportFragment
import com.quavaren.ajzx.fragment.ThinkFragment
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.TodayFamily
import java.time.LocalDate

/** Today's exercise, diet and meditation plans and the calendar of past days. */
@Config(qualifiers = "w800dp-h3000dp")
class TasksTest : AppTest() {
    /**
     * Today's clockIn row by ISO date, or null when there is none.
     */
    private fun clock() = store.table("clockIn").first("DAY", LocalDate.now().toString())

    @Test
    fun exercisePlanStepsFromMiniProgramAndCheckIn() {
        val home = campHome()
        // Today's card syncs the steps when the user comes back from the mini program.
        waitFor("step card") { "获取步数" in texts(home.findViewById(R.id.btMove)) }
        home.findViewById<View>(R.id.btMove).performClick()
        press("确定")
        // The steps are written to the stub server only after the user has confirmed leaving, so
        // the card picks them up on return.
        TodayFamily.miniProgramSteps(store, me().id, LocalDate.now().toString(), 1234)
        leaveAndReturn(home)
        waitFor("card synced") { "1234" in texts(home.findViewById(R.id.myStep)) }
        home.findViewById<View>(R.id.loStep1).performClick()
        val job = next(MyJobAty::class.java)
        waitFor("sport page") { "6000步" in screen(job) && "示例运动二" in screen(job) }
        assertTrue(screen(job).containsAll(listOf("运动", "膳食", "冥想")))
        job.findViewById<View>(R.id.loGet).performClick()
        idle(50)
        press("确定")
        TodayFamily.miniProgramSteps(store, me().id, LocalDate.now().toString(), 4321)
        leaveAndReturn(job)
        waitFor("steps synced") { "4321" in screen(job) }
        clickText(job.window.decorView, "打卡")
        waitFor("checked in") { toast() == "打卡成功" && "已完成" in screen(job) }
        assertEquals(1, clock()!!.int("ISWALKCLOCK"))
    }

    /**
     * reified lets the fragment class be the type argument; view!! fails if that fragment has no
     * view yet.
     */
    private inline fun <reified F : Fragment> page(job: MyJobAty) = job.supportFragmentManager.fragments.first { it is F }.view!!

    @Test
    fun dietPlanMenuAndCheckIn() {
        val home = campHome()
        home.findViewById<View>(R.id.btTopEat).performClick()
        val job = next(MyJobAty::class.java)
        waitFor("menu") { "推荐菜谱:示例午餐一" in texts(page<MyEatFragment>(job)) }
        assertTrue(texts(page<MyEatFragment>(job)).containsAll(listOf("示例饮食提示一：少盐少油，清淡为主。", "今日早餐", "今日午餐", "今日晚餐")))
        clickText(page<MyEatFragment>(job), "打卡")
        waitFor("checked in") { toast() == "打卡成功" && "已完成" in texts(page<MyEatFragment>(job)) }
        assertEquals(1, clock()!!.int("ISDIETCLOCK"))
    }

    @Test
    fun meditationTrackPlayedToItsEndChecksIn() {
        val home = campHome()
        clickText(home.window.decorView, "播放")
        val job = next(MyJobAty::class.java)
        waitFor("meditation page") { job.supportFragmentManager.fragments.any { it is ThinkFragment && it.view != null } }
        val think = job.supportFragmentManager.fragments.first { it is ThinkFragment } as ThinkFragment
        waitFor("today's track") { "05:00" in texts(think.view!!) && "示例冥想三" in texts(think.view!!) }
        clickText(think.view!!, "结束")
        assertFalse("05:00" in texts(think.view!!))
        (find(think.view!!) { it is TextView && it.text == "示例冥想二" }!!.parent as View).performClick()
        assertTrue("08:00" in texts(think.view!!))
        clickText(think.view!!, "开始")
        assertTrue("暂停" in texts(think.view!!))
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, think.view!!.findViewById<StandardGSYVideoPlayer>(R.id.player).currentState)
        // 24 000 ms of 480 000 is 5 %, which must not check in. The call at full length below does
        // check in and stores MUSIC_ID 2 for the chosen track.
        think.onProgress(5, 0, 24000, 480000)
        assertFalse("已完成冥想打卡" in texts(think.view!!))
        think.onProgress(100, 0, 480000, 480000)
        waitFor("checked in") { toast() == "冥想打卡成功" && "已完成冥想打卡" in texts(think.view!!) }
        assertEquals(listOf(1, 2), listOf(clock()!!.int("ISMEDITATIONCLOCK"), clock()!!.int("MUSIC_ID")))
    }

    /** The day views of the month the calendar shows, by day of month. */
    private fun days(cal: View): Map<String, TextView> {
        val pager = find(cal) { it is ViewPager } as ViewPager
        // The pager keeps neighbour pages as children; the one whose left edge equals the scroll
        // offset is the month on screen.
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left == pager.scrollX }
        val out = LinkedHashMap<String, TextView>()
        // Hidden day cells are skipped, and a repeated day number keeps the later cell.
        find(page) { if (it is CheckedTextView && it.visibility == View.VISIBLE) out[it.text.toString()] = it; false }
        return out
    }

    /**
     * The last foreground span decides the colour; a day text with no span throws.
     */
    private fun colour(day: TextView) = (day.text as Spanned).let { t -> t.getSpans(0, t.length, ForegroundColorSpan::class.java).last().foregroundColor }

    @Test
    fun calendarColoursPastDaysAndOpensOne() {
        // This is the 10th of last month: in March it is 10 February, so days 9, 10 and 11 all
        // fall in the month one step back.
        val start = LocalDate.now().withDayOfMonth(1).minusMonths(1).plusDays(9)
        val home = campHome("2", start = start)
        val pp = store.table("patientPack").first("PACK_ID", "2")!!.str("PATIENT_PACK_ID")
        // Day 10 gets both check-ins and day 11 diet only, so the two show different colours. Day
        // 9, before the start, shows a third colour.
        store.insert("clockIn", "PATIENT_PACK_ID" to pp, "DAY" to start.toString(), "ISDIETCLOCK" to 1, "ISWALKCLOCK" to 1)
        store.insert("clockIn", "PATIENT_PACK_ID" to pp, "DAY" to start.plusDays(1).toString(), "ISDIETCLOCK" to 1, "ISWALKCLOCK" to 0)
        home.findViewById<View>(R.id.btHealthMore).performClick()
        val job = next(MyJobAty::class.java)
        waitFor("today's tasks") { "打卡" in texts(page<MyEatFragment>(job)) }
        job.findViewById<View>(R.id.btRight).performClick()
        val pop = shadowOf(app).latestPopupWindow.contentView
        pop.findViewById<View>(R.id.btLast).performClick()
        // Gives the pager time to settle on the previous month before the days are read.
        idle(100)
        waitFor("past month") { colour(days(pop).getValue("10")) == Color.parseColor("#36B1A7") }
        assertEquals(Color.parseColor("#EA6E2B"), colour(days(pop).getValue("11")))
        assertEquals(Color.parseColor("#999999"), colour(days(pop).getValue("9")))
        days(pop).getValue("11").performClick()
        // A past day offers no clocking in.
        waitFor("that day") { "推荐菜谱:示例午餐二" in texts(page<MyEatFragment>(job)) && "未完成" in texts(page<MySportFragment>(job))
            && "打卡" !in texts(page<MyEatFragment>(job)) && "打卡" !in texts(page<MySportFragment>(job)) }
    }
}
