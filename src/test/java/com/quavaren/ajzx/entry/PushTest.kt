/*
 * Checks how the app handles push messages, driving the push agent's click and deliver entry
 * points with a message whose extra object carries the fields. A click first starts the InitAty
 * launcher and then the page chosen by jumpType. started() drains the recorded start intents, so
 * each round sees only its own. Other tests cover the medication alarm dialog on Home, the
 * vendor-channel landing activity and the foreground service's notification.
 */
package com.quavaren.ajzx.entry

import android.app.Notification
import android.content.Intent
import com.quavaren.ajzx.AppTest
import com.quavaren.ajzx.R
import com.quavaren.ajzx.atys.*
import com.quavaren.ajzx.service.FrontService
import com.umeng.message.PushAgent
import com.umeng.message.entity.UMessage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Push: notification clicks (the jumpType table), the medication alarm, the vendor-channel landing and the foreground service. */
class PushTest : AppTest() {
    /**
     * Builds a message whose JSON holds only an "extra" object with the given pairs. Values keep
     * their type, so jumpType can be sent as a number or as a string.
     */
    private fun msg(vararg extra: Pair<String, Any>) = UMessage(JSONObject().put("extra", JSONObject(mapOf(*extra))))

    /** The pages the app asked to start, oldest first. */
    private fun started(): List<Intent> = generateSequence { nextIntent() }.toList().reversed()

    @Test
    fun notificationClickOpensThePageOfItsJumpType() {
        signedIn()
        // The paid camp's order is the one whose RELATION_ID is the pack's id.
        val order = paidCamp().let { pp -> store.table("order").first("RELATION_ID", pp.str("PATIENT_PACK_ID"))!! }
        val push = PushAgent.getInstance(app)
        // Each expected value is the simple class name followed by the extras as " key=value",
        // sorted by key. For example, jumpType 16 with FOREIGN_KEY "7" must give "RemoteReplyAty
        // rfid=7".
        val routes = mapOf(1 to "MotionTestAty ppid=7 times=1", 3 to "MoxibustionAty date=2024-05-01 ppid=7",
            11 to "ChatAty chatType=${PatientAty.TO_FREE} cmid=7", 16 to "RemoteReplyAty rfid=7", 17 to "RemtoechatAty planId=7",
            20 to "RemotePlanAty")
        routes.forEach { (type, page) ->
            started()
            push.click(msg("jumpType" to type, "FOREIGN_KEY" to "7", "date" to "2024-05-01"))
            val (launcher, opened) = started()
            assertEquals(InitAty::class.java.name, launcher.component!!.className)
            // An intent without extras gives an empty list, so jumpType 20 is compared against the
            // bare class name.
            val extras = opened.extras?.let { e -> e.keySet().sorted().map { " $it=${e.get(it)}" } } ?: emptyList()
            assertEquals(page, opened.component!!.className.substringAfterLast('.') + extras.joinToString(""))
        }
        // A message with no extra object still starts the launcher, and nothing after it.
        push.click(UMessage(JSONObject()))
        assertEquals(listOf(InitAty::class.java.name), started().map { it.component!!.className })
        // jumpType 9 with an order id as FOREIGN_KEY opens that order's detail screen.
        push.click(msg("jumpType" to 9, "FOREIGN_KEY" to order.str("ORDER_ID")!!))
        val detail = next(OrderDetailAty::class.java)
        waitFor("order number") { order.str("ORDER_NO") in screen(detail) }
    }

    @Test
    fun medicationAlarmShowsOncePerSevenSecondsAndAgainFiveMinutesLater() {
        val home = signedIn()
        val push = PushAgent.getInstance(app)
        val alarm = msg("jumpType" to "8", "MEDICANTNAME" to "A,B", "TAKE_MEDICINE_TIME" to "08:00")
        push.deliver(alarm)
        idle()
        val dialog = home.medi!!
        val later = app.getString(R.string.lb_remind_later)
        // The dialog shows the comma-separated names one by one, the time, the remind-later button
        // and a taken count of 0 out of the 2 names.
        assertEquals(listOf("A", "B", "08:00", later, "已服药(0/2)"), texts(dialog.window!!.decorView).filter { it.isNotEmpty() })
        clickText(dialog.window!!.decorView, later)
        assertFalse(dialog.isShowing)
        push.deliver(alarm)
        idle()
        // A second delivery right after "later" does not reopen the dialog; only the five-minute
        // wait below does.
        assertFalse(dialog.isShowing)
        idle(5 * 60 * 1000)
        assertTrue(dialog.isShowing)
        assertTrue(listOf("A", "B").all { it in texts(dialog.window!!.decorView) })
    }

    @Test
    fun vendorPushLandingLogsInAndHomeOpensThePage() {
        val user = keptIdentity()
        val order = paidCamp(user).let { pp -> store.table("order").first("RELATION_ID", pp.str("PATIENT_PACK_ID"))!! }
        val body = JSONObject().put("extra", JSONObject().put("jumpType", 9).put("FOREIGN_KEY", order.str("ORDER_ID")))
        // The landing gets the message as a "body" extra in the same extra/jumpType/FOREIGN_KEY
        // form that a click uses.
        val landing = start(Intent(app, MipushTestActivity::class.java).putExtra("body", body.toString()))
        assertTrue(app.getString(R.string.app_name) in screen(landing))
        assertEquals(FrontService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // The kept identity has to log in again, which shows up as a new session row for this
        // user.
        waitFor("login again") { store.sessions.values.any { it.userId == user.id } }
        // Lets the landing's delay pass, so Home and then the order detail start, in that order.
        idle(2000)
        next(HomeAty::class.java)
        val detail = next(OrderDetailAty::class.java)
        waitFor("order number") { order.str("ORDER_NO") in screen(detail) }
    }

    @Test
    fun foregroundNotificationOpensHome() {
        launch()
        // The service is built from the intent the app itself started, so create() runs with the
        // app's own request.
        val service = Robolectric.buildService(FrontService::class.java, shadowOf(app).nextStartedService).create().get()
        val note = shadowOf(service).lastForegroundNotification
        assertEquals(listOf("i甲专线", "为您的健康保驾护航"), listOf(Notification.EXTRA_TITLE, Notification.EXTRA_TEXT).map { note.extras.getString(it) })
        // Sending the notification's content intent must start Home.
        note.contentIntent.send()
        next(HomeAty::class.java)
    }
}
