package com.quavaren.ajzx.followup

import android.support.v7.widget.RecyclerView
import android.view.View
import com.quavaren.ajzx.R
import android.widget.EditText
import com.quavaren.ajzx.atys.RemoteManagerChooseDocAty
import com.quavaren.ajzx.atys.RemoteManagerFileAty
import com.quavaren.ajzx.atys.RemotePlanAty
import stubserver.FollowUpFamily
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** I: the follow-up management, a long-term plan with the doctor and a chat per planned follow-up. */
class FollowUpManageTest : FollowupSteps() {
    private val home by lazy { signedIn() }

    /** I1: the settings form (doctor, case, surgery summary picture) sent; the screen then waits for the doctor. */
    private fun enrol(): RemoteManagerChooseDocAty {
        tile(home, "远程复诊管理")
        val form = next(RemoteManagerChooseDocAty::class.java)
        waitFor("doctors") { "示例医生三" in screen(form) }
        row(form.window.decorView, "示例医生三")
        val rows = form.findViewById<RecyclerView>(R.id.listView)
        rows.scrollToPosition(1)
        idle()
        // Surgery count, surgery day, risk level, one follow-up so far and its day.
        for ((field, option) in listOf(R.id.btSurgery to 0, R.id.btLastSurgeryTime to null, R.id.btLevel to 0, R.id.btRemoteTimes to 1,
                R.id.btLastRemoteTime to null)) {
            form.findViewById<View>(field).performClick()
            confirmPicker(option)
        }
        rows.scrollToPosition(2)
        idle()
        val photos = form.findViewById<RecyclerView>(R.id.photo)
        addPhoto(photos)
        pick(form)
        waitFor("upload") { photos.adapter!!.itemCount == 2 }
        val commit = form.findViewById<View>(R.id.btCommit)
        assertTrue(commit.isClickable)
        commit.performClick()
        clickText(latestDialog()!!.window!!.decorView, "确认")
        waitFor("sent") { form.findViewById<View>(R.id.loWait).isShown }
        return form
    }

    /** I2: the doctor confirms the settings with two planned follow-ups, the first one near; the tile then opens the plan. */
    private fun plan(): RemotePlanAty {
        enrol().finish()
        FollowUpFamily.confirmEnrolment(store, me().id, "$near", "${near.plusMonths(6)}")
        tile(home, "远程复诊管理")
        val plan = next(RemotePlanAty::class.java)
        waitFor("the plan") { "$near" in screen(plan) }
        return plan
    }

    private val near by lazy { LocalDate.parse(store.today()).plusDays(10) }

    /** I3: a picture and a day for each report the plan asks for, and a note. Returns the plan screen, refreshed. */
    private fun report(): RemotePlanAty {
        val plan = plan()
        row(plan.window.decorView, "$near")
        val file = next(RemoteManagerFileAty::class.java)
        val rows = file.findViewById<RecyclerView>(R.id.listView)
        waitFor("the reports asked for") { "彩超" in screen(file) }
        val end = { rows.scrollToPosition(rows.adapter!!.itemCount - 1); idle() }
        end()
        file.findViewById<View>(R.id.btCommit).performClick()
        assertEquals("请填写每一份报告时间，并每份报告最少上传1张报告图片", toast())
        rows.scrollToPosition(0)
        idle()
        for (i in 0..1) {
            val photos = rows.getChildAt(i).findViewById<RecyclerView>(R.id.fileList)
            addPhoto(photos)
            pick(file)
            waitFor("upload") { photos.adapter!!.itemCount == 2 }
            rows.getChildAt(i).findViewById<View>(R.id.btTime1).performClick()
            confirmPicker()
        }
        end()
        file.findViewById<EditText>(R.id.etContent).setText("示例说明一")
        file.findViewById<View>(R.id.btCommit).performClick()
        waitFor("sent") { file.isFinishing }
        assertEquals("上传成功", toast())
        returnResult(file, plan)
        return plan
    }

    @Test
    fun enrolWaitsForTheDoctor() {
        enrol()
        assertEquals("提交成功", toast())
        val set = store.table("fumSet").single()
        assertEquals(listOf("11", "1", 0, "1", 0, 1), listOf(set["DOCTOR_ID"], set["SURGERY_TIME"], set.int("REMIND_TYPE"), set["FOLLOWUP_TIME"], set.int("STATE"),
            (set["ATT_PATH"] as List<*>).size))
    }

    @Test
    fun planShowsTheDoctorAndTheFollowups() {
        val plan = plan()
        val shown = screen(plan)
        assertEquals(listOf(true, 2, true), listOf("示例医生三" in shown, plan.findViewById<RecyclerView>(R.id.listView).adapter!!.itemCount,
            "本次随访已临近，可以上传您近期的检查报告了" in shown))
    }

    @Test
    fun uploadReportsOfTheNearFollowup() {
        val plan = report()
        waitFor("state") { "待回复" in screen(plan) }
        val p = store.table("fumPlan").first("PLAN_DAY", "$near")!!
        val cards = store.table("fumMessage").filter { it.str("PLAN_ID") == p.str("PLAN_ID") }
        assertEquals(listOf("甲功", "彩超", "示例说明一"), cards.map { it["CONSULT_CONTENT"] })
    }
}
