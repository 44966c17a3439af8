/*
 * Covers remote follow-up management against the stub server. enrol sends the settings form; plan
 * has the doctor confirm through FollowUpFamily and opens the plan; report uploads the near
 * follow-up's reports; chat opens that follow-up's chat. Each helper builds on the one before, so
 * a test starts from the furthest step it needs and then checks the rows written on the way
 * (fumSet, fumPlan, fumMessage, order). Doctor-side events are written straight into the store,
 * and the screens are polled until they show them.
 */
package com.quavaren.ajzx.followup

import android.Manifest
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.quavaren.ajzx.R
import com.quavaren.ajzx.atys.RemoteManagerChooseDocAty
import com.quavaren.ajzx.atys.RemoteManagerFileAty
import com.quavaren.ajzx.atys.RemotePlanAty
import com.quavaren.ajzx.atys.RemtoechatAty
import com.quavaren.ajzx.winodws.RemoteDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubserver.FollowUpFamily
import java.time.LocalDate

/** I: the follow-up management, a long-term plan with the doctor and a chat per planned follow-up. */
class FollowUpManageTest : FollowupSteps() {
    /**
     * Lazy, so sign-in happens on first use within a test, and every helper then shares the same
     * Home.
     */
    private val home by lazy { signedIn() }

    /**
     * The settings form (doctor, case, surgery summary picture) sent; the screen then waits for the doctor.
     * With no follow-up so far (0次) the day of the last one is hidden and not asked for.
     */
    private fun enrol(followups: Int = 1): RemoteManagerChooseDocAty {
        tile(home, "远程复诊管理")
        val form = next(RemoteManagerChooseDocAty::class.java)
        waitFor("doctors") { "示例医生三" in screen(form) }
        clickRow(form.window.decorView, "示例医生三")
        val rows = form.findViewById<RecyclerView>(R.id.listView)
        // The form is a list, so later fields are scrolled into view and laid out with idle()
        // before they are tapped.
        rows.scrollToPosition(1)
        idle()
        // Surgery count, surgery day, risk level, the follow-ups so far and, unless none, the last one's day.
        for ((field, option) in listOf(R.id.btSurgery to 0, R.id.btLastSurgeryTime to null, R.id.btLevel to 0, R.id.btRemoteTimes to followups,
                R.id.btLastRemoteTime to null).take(if (followups == 0) 4 else 5)) {
            form.findViewById<View>(field).performClick()
            confirmPicker(option)
        }
        rows.scrollToPosition(2)
        idle()
        val photos = form.findViewById<RecyclerView>(R.id.photo)
        addPhoto(photos)
        pick(form)
        // The photo list grows from one item to two once the upload lands.
        waitFor("upload") { photos.adapter!!.itemCount == 2 }
        val commit = form.findViewById<View>(R.id.btCommit)
        assertTrue(commit.isClickable)
        commit.performClick()
        // Commit asks for confirmation first; only after the dialog is confirmed does the screen
        // switch to its waiting layout.
        press("确认")
        waitFor("sent") { form.findViewById<View>(R.id.loWait).isShown }
        return form
    }

    /** The doctor confirms the settings with two planned follow-ups, the first one near; the tile then opens the plan. */
    private fun plan(): RemotePlanAty {
        // The enrol screen is closed first, so the tile opens a fresh screen, now the plan.
        enrol().finish()
        // Two follow-up days are confirmed, near and six months after it, which is why the plan
        // later lists two rows.
        FollowUpFamily.confirmEnrolment(store, me().id, "$near", "${near.plusMonths(6)}")
        tile(home, "远程复诊管理")
        val plan = next(RemotePlanAty::class.java)
        waitFor("the plan and its doctor") { screen(plan).containsAll(listOf("$near", "示例医生三")) }
        return plan
    }

    /**
     * Ten days after the store's today. Its text is the label of the first plan row, and rows are
     * found by it.
     */
    private val near by lazy { LocalDate.parse(store.today()).plusDays(10) }

    /** A picture and a day for each report the plan asks for, and a note. Returns the plan screen, refreshed. */
    private fun report(): RemotePlanAty {
        val plan = plan()
        clickRow(plan.window.decorView, "$near")
        val file = next(RemoteManagerFileAty::class.java)
        val rows = file.findViewById<RecyclerView>(R.id.listView)
        waitFor("the reports asked for") { "彩超" in screen(file) }
        val end = { rows.scrollToPosition(rows.adapter!!.itemCount - 1); idle() }
        end()
        // Committing before anything is filled must be refused with the toast below, so the check
        // for missing reports is tried first.
        file.findViewById<View>(R.id.btCommit).performClick()
        assertEquals("请填写每一份报告时间，并每份报告最少上传1张报告图片", toast())
        rows.scrollToPosition(0)
        idle()
        // Only the first two report rows are filled, each with one photo and one day; both must be
        // laid out after the scroll back to 0.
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
        result(file, plan)
        waitFor("state") { "待回复" in screen(plan) }
        return plan
    }

    @Test
    fun enrolWaitsForTheDoctor() {
        enrol(followups = 0)
        assertEquals("提交成功", toast())
        val set = store.table("fumSet").single()
        // The form is expected to store doctor "11", STATE 0 while waiting for the doctor, and
        // exactly one attached picture.
        assertEquals(listOf("11", "1", 0, "0", 0, 1), listOf(set["DOCTOR_ID"], set["SURGERY_TIME"], set.int("REMIND_TYPE"), set["FOLLOWUP_TIME"], set.int("STATE"),
            (set["ATT_PATH"] as List<*>).size))
    }

    @Test
    fun planShowsTheDoctorAndTheFollowups() {
        val plan = plan()
        val shown = screen(plan)
        // The doctor's name, the two confirmed follow-ups, and the upload hint that the near one
        // shows.
        assertEquals(listOf(true, 2, true), listOf("示例医生三" in shown, plan.findViewById<RecyclerView>(R.id.listView).adapter!!.itemCount,
            "本次随访已临近，可以上传您近期的检查报告了" in shown))
    }

    @Test
    fun uploadReportsOfTheNearFollowup() {
        report()
        val p = store.table("fumPlan").first("PLAN_DAY", "$near")!!
        val cards = store.table("fumMessage").filter { it.str("PLAN_ID") == p.str("PLAN_ID") }
        // The report rows are stored first, in order, and the typed note is stored after them.
        assertEquals(listOf("甲功", "彩超", "示例说明一"), cards.map { it["CONSULT_CONTENT"] })
    }

    @Test
    fun chatWithTheDoctorOverItsSocket() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val plan = report()
        val planId = store.table("fumPlan").first("PLAN_DAY", "$near")!!.str("PLAN_ID")!!
        val chat = chat(plan)
        assertTrue("示例说明一" in shown(chat))
        send(chat, "示例问题一")
        chat.findViewById<View>(R.id.emotion_add).performClick()
        idle()
        chat.findViewById<View>(R.id.btPhotos).performClick()
        pick(chat)
        // The picture counts as sent once a message row with CONSULT_TYPE 3 is stored.
        waitFor("the picture sent") { store.table("fumMessage").any { it.int("CONSULT_TYPE") == 3 } }
        // A touch above the input bar closes the panel of photo buttons.
        chat.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        FollowUpFamily.planChatMessage(store, planId, 2, "示例回复一")
        // After the doctor's reply the chat must show it together with a remaining count of 1, so
        // one more question goes through and the next is refused.
        waitFor("the answer and the messages left") { shown(chat).containsAll(listOf("示例回复一", "1次")) }
        send(chat, "示例问题二")
        send(chat, "示例问题三", stored = false)
        waitFor("the refusal") { "发送失败，原因:您的免费沟通次数已用完" in shown(chat) }
        // drop(1) skips the earliest matching row, so only the two questions accepted here are
        // compared.
        assertEquals(listOf("示例问题一", "示例问题二"), store.table("fumMessage").filter { it.int("SENDER_TYPE") == 0 && it.int("CONSULT_TYPE") == 2 }
            .map { it["CONSULT_CONTENT"] }.drop(1))
        leave(chat)
        // Reopening the chat from the plan must reload the whole exchange, not only what this
        // screen held.
        assertTrue(shown(chat(plan)).containsAll(listOf("示例问题一", "示例回复一", "示例问题二")))
    }

    @Test
    fun notOperatedRecordIsChangedBeforeEnrolling() {
        val home = home
        // With IS_OPER "0" the tile asks for a change first; pressing the change button stores
        // "1", shows a toast, and opens the form.
        me()["IS_OPER"] = "0"
        tile(home, "远程复诊管理")
        waitFor("the question") { latestDialog()?.let { "修改" in texts(it.window!!.decorView) } == true }
        press("修改")
        next(RemoteManagerChooseDocAty::class.java)
        assertEquals(listOf("修改成功", "1"), listOf(toast(), me()["IS_OPER"]))
    }

    @Test
    fun remoteDialogPictureOpensNothingBeforeTheQuestionIsAnswered() {
        val home = home
        me()["IS_OPER"] = "0"
        // The picture in a fresh RemoteDialog must raise the same question and start no activity.
        RemoteDialog(home).apply { show() }.findViewById<View>(R.id.img).performClick()
        waitFor("the question") { latestDialog()?.let { "修改" in texts(it.window!!.decorView) } == true }
        assertEquals(null, nextIntent())
    }

    @Test
    fun settingsChangeOnceAMonthAndWaitForTheDoctorAgain() {
        val plan = plan()
        plan.findViewById<View>(R.id.tvRight).performClick()
        // The first change of the month is allowed, after a dialog about the monthly limit;
        // confirming opens the form with the current settings loaded.
        assertTrue("随访每月可以修改一次" in texts(latestDialog()!!.window!!.decorView))
        press("确认")
        val form = next(RemoteManagerChooseDocAty::class.java)
        waitFor("the settings") { "示例医生四" in screen(form) }
        clickRow(form.window.decorView, "示例医生四")
        form.findViewById<View>(R.id.btCommit).performClick()
        press("确认")
        // Choosing the other doctor is saved as DOCTOR_ID "12", and STATE drops back to 0 until
        // the doctor confirms again.
        waitFor("saved") { store.table("fumSet").single().str("DOCTOR_ID") == "12" }
        assertEquals(listOf("提交成功", 0), listOf(toast(), store.table("fumSet").single().int("STATE")))
        FollowUpFamily.confirmEnrolment(store, me().id, "$near")
        leave(form)
        leave(plan)
        tile(home, "远程复诊管理")
        val again = next(RemotePlanAty::class.java)
        waitFor("the new doctor") { "示例医生四" in screen(again) }
        again.findViewById<View>(R.id.tvRight).performClick()
        // A second change in the same month is refused with this dialog.
        assertTrue("本月您已修改过" in texts(latestDialog()!!.window!!.decorView))
    }

    @Test
    fun continuingTheChatIsPaidForThenFreeAgain() {
        val chat = chat(report())
        val planId = store.table("fumPlan").first("PLAN_DAY", "$near")!!.str("PLAN_ID")!!
        // This doctor-side event makes the chat hide its input and show the offer to continue for
        // a fee.
        FollowUpFamily.planChatMessage(store, planId, -1, null)
        waitFor("the offer") { chat.findViewById<View>(R.id.btButton).isShown && !chat.findViewById<View>(R.id.loNewBo).isShown }
        chat.findViewById<View>(R.id.btButton).performClick()
        val (confirm, pay) = confirmOrder("￥30")
        store.markPaid(store.table("order").single { it.int("ORDER_TYPE") == 10 })
        // Marking the order paid and returning to the pay screen makes it recheck and close; the
        // results then pass back through the confirm screen to the chat.
        leaveAndReturn(pay)
        waitFor("paid") { pay.isFinishing }
        result(pay, confirm)
        result(confirm, chat)
        waitFor("the chat open again") { chat.findViewById<View>(R.id.loNewBo).isShown && !chat.findViewById<View>(R.id.btButton).isShown }
        // After payment the plan's FREE_LEFT is expected to be 3.
        assertEquals(3, store.table("fumPlan").first("PLAN_ID", planId)!!.int("FREE_LEFT"))
    }

    /** The plan row whose reports are in opens its chat. */
    private fun chat(plan: RemotePlanAty): RemtoechatAty {
        clickRow(plan.window.decorView, "$near")
        val chat = next(RemtoechatAty::class.java)
        // Waits for the follow-up's title, at least one message, and a live socket row of kind
        // "fum" in the store.
        waitFor("the chat and its socket") { "第1次随访" in screen(chat) && chat.findViewById<RecyclerView>(R.id.listView).adapter!!.itemCount > 0
            && store.table("liveSocket").any { it["kind"] == "fum" } }
        return chat
    }

    private fun send(chat: RemtoechatAty, text: String, stored: Boolean = true) {
        chat.findViewById<EditText>(R.id.edit_text).setText(text)
        chat.findViewById<View>(R.id.emotion_send).performClick()
        if (stored) waitFor("$text stored") { store.table("fumMessage").any { it["CONSULT_CONTENT"] == text } }
    }

    /** The chat scrolled to its newest message. */
    private fun shown(chat: RemtoechatAty): List<String> {
        val list = chat.findViewById<RecyclerView>(R.id.listView)
        // Scrolling to the last item lays out the newest messages, so screen() can read them.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idle()
        return screen(chat)
    }
}
