/*
 * Drives the remote follow-up through the app's screens against the stub store, with a chain of
 * helpers that each call the one before: doctorList reaches the doctor list, order picks a doctor
 * and stops at the unpaid pay screen, and submit pays through the store and uploads both reports.
 * Every test therefore repeats the whole path from the home screen. The tests then check the
 * store's order and follow-up rows, the resumed unpaid order, the uploaded reports and the
 * doctor's answer as the reply page shows it.
 */
package com.quavaren.ajzx.followup

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.atys.ConfirmPayAty
import com.quavaren.ajzx.atys.HealServiceListAty
import com.quavaren.ajzx.atys.RemoteAskAty
import com.quavaren.ajzx.atys.RemoteAskUpdateAty
import com.quavaren.ajzx.atys.RemoteChooseDocAty
import com.quavaren.ajzx.atys.RemotePaySucessAty
import com.quavaren.ajzx.atys.RemoteReplyAty
import com.quavaren.ajzx.atys.RemoteServiceListAty
import org.junit.Assert.assertEquals
import org.junit.Test
import stubserver.RemoteFollowupFamily
import java.time.LocalDate

/** H: the remote follow-up, a one-off review of the patient's reports by a doctor. */
class RemoteFollowupTest : FollowupSteps() {
    /**
     * Lazy, so signing in happens on first use; JUnit makes a new instance per test, so each test
     * signs in again.
     */
    private val home by lazy { signedIn() }
    /**
     * Set by doctorList and read again after order() has moved on, so a test can go back to the
     * same list.
     */
    private lateinit var doctors: RemoteChooseDocAty

    /** Up to the doctor list: the notice must be ticked first. */
    private fun doctorList(): RemoteChooseDocAty {
        tile(home, "远程随访")
        val ask = next(RemoteAskAty::class.java)
        ask.findViewById<View>(R.id.btStart).performClick()
        // Starting before the notice box is ticked is refused with a toast; the second press,
        // after ticking, opens the doctor list.
        assertEquals("请阅读并同意注意事项", toast())
        ask.findViewById<View>(R.id.cb).performClick()
        ask.findViewById<View>(R.id.btStart).performClick()
        doctors = next(RemoteChooseDocAty::class.java)
        // The list fills asynchronously, so a row tapped before this name appears would not be
        // found.
        waitFor("doctors") { "示例医生三" in screen(doctors) }
        return doctors
    }

    /** A doctor and the order, left unpaid. Returns the pay screen. */
    private fun order(): ConfirmPayAty {
        val doctors = doctorList()
        clickRow(doctors.window.decorView, "示例医生三")
        // The dialog is awaited through its price view being shown, since latestDialog may still
        // be null or an earlier dialog.
        waitFor("doctor dialog") { latestDialog()?.findViewById<View>(R.id.itemPrice)?.isShown == true }
        val dialog = latestDialog()!!
        assertEquals("￥99", dialog.findViewById<TextView>(R.id.itemPrice).text.toString())
        dialog.findViewById<View>(R.id.btYes).performClick()
        // confirmOrder gets the same price for the next step; its second value is the pay screen
        // this helper returns.
        return confirmOrder("￥99").second
    }

    /** Behind the payment (made here through the store): the two required reports with dates and a note. */
    private fun submit(): RemoteReplyAty {
        val pay = order()
        // Payment is simulated: the single follow-up row gives ORDER_ID, and that order row is
        // marked paid directly in the store.
        store.markPaid(store.table("order").first("ORDER_ID", store.table("remoteFollowup").single().str("ORDER_ID"))!!)
        // Leaving and coming back lets the pay screen see the order as paid, after which the
        // success screen opens.
        leaveAndReturn(pay)
        next(RemotePaySucessAty::class.java).findViewById<View>(R.id.btUp).performClick()
        val up = next(RemoteAskUpdateAty::class.java)
        up.findViewById<View>(R.id.btNext).performClick()
        // Pressing next with no photos is refused before any date is looked at.
        assertEquals("请添加甲功报告图片", toast())
        // Each pair is a report's photo grid and its date button, handled the same way for both
        // reports.
        for ((grid, date) in listOf(R.id.jgListView to R.id.jgTime, R.id.ccListView to R.id.ccTime)) {
            val photos = up.findViewById<RecyclerView>(grid)
            addPhoto(photos)
            pick(up)
            // The grid keeps the add tile as its last item, so one uploaded photo makes two items.
            waitFor("upload") { photos.adapter!!.itemCount == 2 }
            up.findViewById<View>(date).performClick()
            // The date picker is confirmed unchanged, which later shows as today's date.
            confirmPicker()
        }
        up.findViewById<EditText>(R.id.etMemo).setText("示例备注一")
        up.findViewById<View>(R.id.btNext).performClick()
        return next(RemoteReplyAty::class.java)
    }

    @Test
    fun requestFollowupLeavesAnUnpaidOrder() {
        order()
        val rf = store.table("remoteFollowup").single()
        val o = store.table("order").first("ORDER_ID", rf.str("ORDER_ID"))!!
        // ORDER_TYPE 5, ORDER_STATUS 0 and follow-up STATUS 0 together describe a follow-up order
        // made but not paid.
        assertEquals(listOf(5, 0, 0), listOf(o.int("ORDER_TYPE"), o.int("ORDER_STATUS"), rf.int("STATUS")))
    }

    @Test
    fun doctorListResumesAnUnpaidOrderAndRefusesAFullDoctor() {
        // leave returns to the list kept in doctors; tapping the same doctor again skips the price
        // dialog and goes straight to paying.
        leave(order())
        clickRow(doctors.window.decorView, "示例医生三")
        val pay = next(ConfirmPayAty::class.java)
        // single() also proves no second order was made; the pay screen must show the first
        // order's number.
        waitFor("the same order") { store.table("order").single().str("ORDER_NO") in screen(pay) }
        // With doctor 12's daily count at zero, tapping 示例医生四 must bring a refusal dialog instead
        // of an order.
        store.table("doctor").first("DOCTOR_ID", "12")!!["REMOTE_FOLLOWUP_DAY_NUM"] = 0
        clickRow(doctors.window.decorView, "示例医生四")
        waitFor("the refusal") { latestDialog()?.let { "该医生今日随访次数已满" in texts(it.window!!.decorView) } == true }
    }

    @Test
    fun uploadReportsAfterPaying() {
        val reply = submit()
        assertEquals("保存成功", toast())
        val rf = store.table("remoteFollowup").single()
        // After the upload STATUS is 2 and each report holds the one photo picked for it.
        assertEquals(listOf(2, 1, 1, "示例备注一"), listOf(rf.int("STATUS"), (rf["PICS_1"] as List<*>).size, (rf["PICS_2"] as List<*>).size, rf["MEMO"]))
        waitFor("the reports") { "示例备注一" in screen(reply) }
        assertEquals("\u7b49\u5f85\u533b\u751f\u56de\u590d", reply.findViewById<TextView>(R.id.tvHint).text.toString())
        // The date is today in ISO form because the picker was confirmed without turning it.
        assertEquals("\u68c0\u67e5\u65e5\u671f:${LocalDate.now()}", reply.findViewById<TextView>(R.id.jgTime).text.toString())
    }

    @Test
    fun replyPageShowsTheDoctorsAnswer() {
        // The reply screen is closed so the answer is only seen after reopening it from the
        // service history.
        submit().finish()
        // The answer is written straight into the store; nextDate, nextExam and nextExamOther are
        // what the reply page must render below.
        RemoteFollowupFamily.answer(store, store.table("remoteFollowup").single().str("RF_ID")!!, 2, nextDate = "3", nextExam = "甲功、颈部彩超",
            nextExamOther = "示例建议一")
        home.findViewById<View>(R.id.btMineHis).performClick()
        val services = next(HealServiceListAty::class.java)
        waitFor("services") { "远程随访" in screen(services) }
        clickRow(services.window.decorView, "远程随访")
        val mine = next(RemoteServiceListAty::class.java)
        waitFor("my follow-ups") { "示例医生三" in screen(mine) }
        clickRow(mine.window.decorView, "示例医生三")
        val reply = next(RemoteReplyAty::class.java)
        // The reply block is awaited as it only shows once the loaded follow-up carries an answer.
        waitFor("the answer") { reply.findViewById<View>(R.id.loReply).isShown }
        // remoteTime renders nextDate 3 with a unit, nextObj combines nextExam with nextExamOther,
        // and doctorName is the chosen doctor.
        assertEquals(listOf("\u533b\u751f\u5df2\u56de\u590d", "3\u4e2a\u6708\u540e", "甲功、颈部彩超\uff08示例建议一\uff09", "示例医生三"),
            listOf(R.id.tvHint, R.id.remoteTime, R.id.nextObj, R.id.doctorName).map { reply.findViewById<TextView>(it).text.toString() })
    }
}
