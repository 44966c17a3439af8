/*
 * Reaches the moxibustion plan and the emotion test by posting a notice to the stub server and
 * opening it from the messages tab. fromMessage finds the posted row and climbs to its first
 * ancestor with a click listener. answerAll picks one radio button in every group, and tapCircle
 * turns an item index into a point on the drawn circle. The first test runs all nine constitution
 * tests, reads the result, starts a new round and sees the plan change. The second fills the
 * depression and anxiety pages and checks the grades the server stores.
 */
package com.quavaren.ajzx.today

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzx.AppTest
import com.quavaren.ajzx.MotionConstans
import com.quavaren.ajzx.R
import com.quavaren.ajzx.atys.BodyAty
import com.quavaren.ajzx.atys.BodyResultAty
import com.quavaren.ajzx.atys.BodyTestAty
import com.quavaren.ajzx.atys.HomeAty
import com.quavaren.ajzx.atys.MotionResultAty
import com.quavaren.ajzx.atys.MotionTestAty
import com.quavaren.ajzx.atys.MoxibustionAty
import com.quavaren.ajzx.fragment.MessageNotifyFgm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.HomeFamily
import java.time.LocalDate
import kotlin.math.cos
import kotlin.math.sin

/** The moxibustion plan, the TCM constitution test and the emotion test, opened from a message. */
@Config(qualifiers = "w800dp-h6000dp")
class SelfTestTest : AppTest() {
    /** A camp's notice of this jump type arrives; the user opens it from the messages tab. */
    private fun fromMessage(home: HomeAty, title: String, jumpType: Int) {
        // The patient-pack id of the pack with PACK_ID 1, which the posted notice points at.
        val ppid = store.table("patientPack").first("PACK_ID", "1")!!.str("PATIENT_PACK_ID")
        HomeFamily.postMessage(store, me().id, 1, title, "示例通知内容", jumpType, ppid)
        home.findViewById<View>(R.id.btMessage).performClick()
        idle(100)
        // The messages page is the MessageNotifyFgm whose type argument is 1. Its list is
        // refreshed by hand so the new notice is fetched.
        val page = home.supportFragmentManager.fragments.first { it is MessageNotifyFgm && it.arguments!!.getInt("type") == 1 }.view!!
        page.findViewById<SpringView>(R.id.spView).callFresh()
        waitFor("message") { title in texts(page) }
        var row: View = find(page) { it is TextView && it.text == title }!!
        // The title text itself has no listener, so the loop climbs until a parent has one.
        // Reaching the root without finding one would fail the cast.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
    }

    /** Picks the same choice (1 = first) for every question on screen. */
    private fun answerAll(a: Activity, choice: Int) {
        // choice is 1-based, so 5 clicks the fifth button. Returning false keeps the walk going
        // over every group.
        find(a.window.decorView) { if (it is RadioGroup) (it.getChildAt(choice - 1) as RadioButton).performClick(); false }
    }

    /** Taps item i of n on the drawn constitution circle (items sit on the circle, 20 px in from the edge). */
    private fun tapCircle(v: View, i: Int, n: Int) {
        val c = v.width / 2f
        val angle = 2 * Math.PI * i / n
        val t = SystemClock.uptimeMillis()
        // Angle 0 is straight up and angles grow clockwise. For a 400 px wide view c is 200, so
        // item 0 lands at (200, 20). Only an UP event is sent, and the width alone sets both
        // centre coordinates.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, c + (c - 20) * sin(angle).toFloat(), c - (c - 20) * cos(angle).toFloat(), 0))
        idle()
    }

    @Test
    fun moxibustionPlanThenConstitutionTestAndRetest() {
        val home = campHome()
        fromMessage(home, "今日温灸方案", 3)
        val moxi = next(MoxibustionAty::class.java)
        waitFor("plan") { screen(moxi).containsAll(listOf("足三里", "神阙", LocalDate.now().toString())) }

        moxi.findViewById<View>(R.id.moxiButton).performClick()
        val body = next(BodyAty::class.java)
        val circle = body.findViewById<View>(R.id.clView)
        // Each poll redraws the circle into a throwaway bitmap and taps item 0, until that tap
        // starts an activity; this also opens the first test.
        waitFor("constitutions") {
            circle.draw(Canvas(Bitmap.createBitmap(circle.width, circle.height, Bitmap.Config.ARGB_8888)))
            tapCircle(circle, 0, 9)
            shadowOf(app).peekNextStartedActivity() != null
        }
        for (i in 0 until 9) {
            // Item 0 was already opened by the wait above, so only the later items are tapped
            // here.
            if (i > 0) tapCircle(circle, i, 9)
            val test = next(BodyTestAty::class.java)
            if (i == 0) {
                clickText(test.window.decorView, "提交")
                assertTrue("您还有内容未填写，请填写后提交" in texts(latestDialog()!!.window!!.decorView))
            }
            // Item 1 gets the fifth choice everywhere and every other item the first; the result
            // checked below follows from this split.
            answerAll(test, if (i == 1) 5 else 1)
            clickText(test.window.decorView, "提交")
            // A finishing test screen is taken as saved.
            waitFor("saved") { test.isFinishing }
            result(test, body)
            idle(100)
        }
        waitFor("all tested") { body.findViewById<View>(R.id.btGo).isClickable }
        body.findViewById<View>(R.id.btGo).performClick()
        val result = next(BodyResultAty::class.java)
        waitFor("result") { "气虚质" in screen(result) && "无" in screen(result) }
        clickText(result.window.decorView, "重新测评")
        result(result, body)
        // The retest shows up as a bodyRound row with TEST_TIMES 2 and the go button locked again.
        waitFor("new round") { store.table("bodyRound").any { it.int("TEST_TIMES") == 2 } && !body.findViewById<View>(R.id.btGo).isClickable }

        body.finish()
        leaveAndReturn(moxi)
        waitFor("plan for the constitution") { "本方案根据您的中医体质(气虚质)推荐" in screen(moxi) && "气海" in screen(moxi) }
    }

    @Test
    fun emotionTestDepressionThenAnxietyGradedByTheServer() {
        val home = campHome()
        fromMessage(home, "情绪测评", 1)
        val depress = next(MotionTestAty::class.java)
        assertTrue("抑郁测评" in screen(depress))
        answerAll(depress, 1)
        clickText(depress.window.decorView, "下一步")
        // Back from the anxiety page and on again: the depression answers count once.
        clickText(next(MotionTestAty::class.java).window.decorView, "上一步")
        clickText(latestDialog()!!.window!!.decorView, "确定")
        clickText(depress.window.decorView, "下一步")
        val anxious = next(MotionTestAty::class.java)
        assertTrue("焦虑测评" in screen(anxious))
        answerAll(anxious, 3)
        clickText(anxious.window.decorView, "提交")
        val result = next(MotionResultAty::class.java)
        waitFor("grades") { screen(result).containsAll(listOf("55", "35", "中度焦虑", "正常", MotionConstans.motionBad)) }
        // single() fails on more than one mood row, so this also proves the repeated step saved
        // once: anxiety 55, depression 35, first attempt.
        assertEquals(listOf(55, 35, 1), store.table("moodTest").single().let { listOf(it.int("ANXIETY"), it.int("DEPRESSION"), it.int("TIMES")) })
    }
}
