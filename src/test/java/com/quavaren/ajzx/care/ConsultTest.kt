/*
 * Tests online consultation end to end against the stub store: choosing a doctor from the hub's
 * 在线咨询 tile, picking or adding a consultee, ordering and paying, describing the illness, chatting
 * and rating. The helpers build on each other. consultee() signs in and stores a saved consultee,
 * ordered() reaches the unpaid pay screen, paidChat() marks that order paid and sends the
 * description, and reopened() goes back into the chat through the consultation history. Paid chats
 * are expected to use a live socket keyed by the consultation's CM_ID, and the free chat plain
 * requests.
 */
package com.quavaren.ajzx.care

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.atys.AddPatientAty
import com.quavaren.ajzx.atys.ChatAty
import com.quavaren.ajzx.atys.ChooseOnlineDocAty
import com.quavaren.ajzx.atys.ConfirmPayAty
import com.quavaren.ajzx.atys.EvaluateAty
import com.quavaren.ajzx.atys.EvaluateSucessAty
import com.quavaren.ajzx.atys.HealServiceListAty
import com.quavaren.ajzx.atys.IllDesAty
import com.quavaren.ajzx.atys.OnlineChatListAty
import com.quavaren.ajzx.atys.PatientAty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubserver.ConsultFamily

/** Online consultation, from the hub's 在线咨询 tile to the doctor's rating. */
class ConsultTest : CareTest() {
    /** The texts of a chat's message list. */
    private fun messages(chat: ChatAty) = rows(chat.findViewById(R.id.listView))

    /** The doctor list of the 在线咨询 tile, loaded. */
    private fun doctors(): ChooseOnlineDocAty {
        // hub() signs in if needed and opens 健康服务; the tile is found by scrolling its list.
        row(hub().view!!.findViewById(R.id.serviceList), "在线咨询")
        val docs = next(ChooseOnlineDocAty::class.java)
        // The consultation types come with the hospital's info; until then the screen sends none.
        waitFor("doctors") { docs.pType.isNotEmpty() && docs.findViewById<RecyclerView>(R.id.listView).adapter!!.itemCount == 3 }
        return docs
    }

    /** A consultee the user saved before (as AddPatientAty leaves it). */
    private fun consultee() = signIn().let { store.insert("asker", "DOCUMENT_ID" to "501", "userId" to me().id, "REAL_NAME" to "示例患者",
        "BTHDAY" to "1975-01-01", "SEX" to "1", "DISEASE_TYPE" to "甲状腺结节", "IS_OPER" to "0", "PHONENO" to "13800000001",
        "PROVINCEID" to "11", "CITYID" to "1101") }

    /** With a saved consultee: the paid consultation with 示例医生四 ordered, its pay screen unpaid. */
    private fun ordered(pick: (PatientAty) -> Unit = { row(it.findViewById(R.id.listView), "示例患者") }): ConfirmPayAty {
        // 示例医生四 is the paid doctor. PatientAty lists consultees, pick chooses one, and next leads
        // to the order confirmation; confirmOrder is given 80, and the second screen of its pair,
        // the pay screen, is returned.
        row(doctors().findViewById(R.id.listView), "示例医生四")
        val patients = next(PatientAty::class.java)
        pick(patients)
        patients.findViewById<View>(R.id.btNext).performClick()
        return confirmOrder("80").second
    }

    /** Describes the illness with text and a photo and sends it: the chat that opens. */
    private fun describe(des: IllDesAty, text: String): ChatAty {
        des.findViewById<EditText>(R.id.etContent).setText(text)
        // Clicking the first image cell and then calling pickPhoto attaches a photo, which the
        // store later holds under the consultation's PIC_URL.
        des.findViewById<RecyclerView>(R.id.imgList).getChildAt(0).performClick()
        pickPhoto(des)
        des.findViewById<View>(R.id.btCommit).performClick()
        val chat = next(ChatAty::class.java)
        waitFor("description in chat") { messages(chat).contains(text) }
        return chat
    }

    /** Ordered, then paid (test-only): an open paid consultation's chat. */
    private fun paidChat(): ChatAty {
        consultee()
        val pay = ordered()
        // The order is marked paid in the store; returning to the pay screen moves on to the
        // description screen.
        store.markPaid(store.table("order").single())
        leaveAndReturn(pay)
        return describe(next(IllDesAty::class.java), "示例病情描述")
    }

    /** Leaves a chat (the doctor having answered first, with reply) and opens it again from the consultation history. */
    private fun reopened(chat: ChatAty, reply: Boolean = false): ChatAty {
        // When a reply is wanted, the doctor's answer is put in before the chat is left.
        if (reply) ConsultFamily.doctorReply(store, store.table("consultation").single().str("CM_ID")!!, "示例回复")
        chat.finish()
        idle()
        // The history is opened from the hub, then through its 在线咨询 entry and the doctor's row.
        hub().view!!.findViewById<View>(R.id.btMineHis).performClick()
        val his = next(HealServiceListAty::class.java)
        row(his.findViewById(R.id.listView), "在线咨询")
        val consults = next(OnlineChatListAty::class.java)
        row(consults.findViewById(R.id.listView), "示例医生四")
        return next(ChatAty::class.java)
    }

    private fun send(chat: ChatAty, text: String) {
        chat.findViewById<EditText>(R.id.edit_text).setText(text)
        chat.findViewById<View>(R.id.emotion_send).performClick()
        idle()
    }

    @Test
    fun paidConsultationOrderedForANewConsultee() {
        consultee()
        val pay = ordered { patients ->
            val list = patients.findViewById<RecyclerView>(R.id.listView)
            waitFor("patients") { texts(list).contains("示例患者") }
            // The last child of the patient list opens AddPatientAty.
            list.getChildAt(list.childCount - 1).performClick()
            val add = next(AddPatientAty::class.java)
            val save = add.findViewById<View>(R.id.btSave)
            add.findViewById<EditText>(R.id.etName).setText("新患者")
            // Save stays unclickable until every field is filled, the phone number last.
            assertFalse(save.isClickable)
            add.findViewById<View>(R.id.btTime).performClick()
            press("确定")
            // Province and city come from wheels; they are stored as PROVINCEID 11 and CITYID 1101
            // below.
            pickWheel(add, R.id.etBlood1, "北京市")
            pickWheel(add, R.id.etBlood2, "北京城区")
            add.findViewById<View>(R.id.btHandTime).performClick()
            idle(100)
            row(shadowOf(app).latestPopupWindow.contentView.findViewById(R.id.listView), "甲状腺结节")
            assertFalse(save.isClickable)
            add.findViewById<EditText>(R.id.etHeartBeat).setText("13800000002")
            assertTrue(save.isClickable)
            save.performClick()
            waitFor("saved") { add.isFinishing }
            // The add screen's result goes back to the patient list, which then shows the new
            // consultee.
            result(add, patients)
            waitFor("new patient") { texts(list).contains("新患者") }
            row(list, "新患者")
        }
        val asker = store.table("asker").first("REAL_NAME", "新患者")!!
        assertEquals(listOf("1101", "11", "甲状腺结节", "13800000002"), listOf("CITYID", "PROVINCEID", "DISEASE_TYPE", "PHONENO").map { asker.str(it) })
        val order = store.table("order").single()
        val consultation = store.table("consultation").single()
        // A paid consultation order is type 1 and unpaid (0); the consultation points at the new
        // consultee and doctor 12, with status 0.
        assertEquals(listOf(1, 0), listOf(order.int("ORDER_TYPE"), order.int("ORDER_STATUS")))
        assertEquals(listOf(asker.str("DOCUMENT_ID"), "12", 0), listOf(consultation.str("DOCUMENT_ID"), consultation.str("DOCTOR_ID"), consultation.int("STATUS")))
        assertTrue(screen(pay).contains(order.str("ORDER_NO")))
    }

    @Test
    fun paidConsultationDescribedOpensTheChat() {
        val chat = paidChat()
        val c = store.table("consultation").single()
        // Sending the description moves the consultation to status 1 and stores the photo, with
        // the text as its first message.
        assertEquals(1, c.int("STATUS"))
        assertTrue(store.files.containsKey(c.str("PIC_URL")))
        assertEquals("示例病情描述", store.table("consultMessage").single().str("CONTENT"))
        assertTrue(screen(chat).contains("示例医生四"))
    }

    @Test
    fun chatOverTheSocketAndItsHistoryOnReopening() {
        val chat = paidChat()
        val cmid = store.table("consultation").single().str("CM_ID")!!
        // The chat must have joined the socket under the consultation's CM_ID before a message is
        // sent.
        waitFor("socket") { store.table("liveSocket").any { it["key"] == cmid } }
        send(chat, "示例问题")
        waitFor("stored") { store.table("consultMessage").any { it.str("CONTENT") == "示例问题" } }
        // A reply pushed from the doctor's side must appear without a reload.
        ConsultFamily.doctorReply(store, cmid, "示例回复")
        waitFor("reply") { messages(chat).contains("示例回复") }
        val again = reopened(chat)
        waitFor("history") { messages(again).containsAll(listOf("示例病情描述", "示例问题", "示例回复")) }
    }

    @Test
    fun freeConsultationSkipsTheOrderAndChatsOverHttp() {
        val docs = doctors()
        row(docs.findViewById(R.id.listView), "示例医生三")
        // 是 accepts the free consultation, and no order is made.
        press("是")
        val chat = describe(next(IllDesAty::class.java), "示例免费咨询")
        assertTrue(store.table("order").isEmpty())
                send(chat, "示例追问")
        // After the follow-up the chat shows 2 messages left, matching FREE_CON_COUNT 2 in the
        // store.
        waitFor("deducted") { messages(chat).contains("您剩余:2条消息发送") }
        val c = store.table("consultation").single()
        assertEquals(2, c.int("FREE_CON_COUNT"))
        assertEquals("示例追问", store.table("consultMessage").last().str("CONTENT"))
        // No socket was opened for the free chat.
        assertTrue(store.table("liveSocket").isEmpty())
    }

    @Test
    fun ratingTheDoctorThenSeeingTheRating() {
        // The doctor answers before the chat is reopened; the rating entry is then on the doctor's
        // card.
        val chat = reopened(paidChat(), reply = true)
        waitFor("the doctor's card") { chat.findViewById<TextView>(R.id.doctorName).text == "示例医生四" }
        clickText(chat.findViewById(R.id.loEva), "评价医生")
        val eva = next(EvaluateAty::class.java)
        waitFor("labels") { screen(eva).contains("示例标签二") }
        clickText(eva.findViewById(R.id.tagContainer), "示例标签二")
        // Four stars are stored as MAIN_SATISFACTION 4, and the picked label as LABEL.
        eva.findViewById<RatingBar>(R.id.ratingView).rating = 4f
        eva.findViewById<EditText>(R.id.etContent).setText("示例评价")
        eva.findViewById<View>(R.id.btCommit).performClick()
        val done = next(EvaluateSucessAty::class.java)
        assertEquals("评价成功", toast())
        done.findViewById<View>(R.id.btGoback).performClick()
        // Results go back from success to evaluation to chat, so the chat then shows the rating
        // instead of the rate button.
        result(done, eva)
        result(eva, chat)
        waitFor("rated") { screen(chat).containsAll(listOf("您已评该医生", "立即查看")) }
        clickText(chat.findViewById(R.id.loEva), "立即查看")
        // The rating dialog shows the saved text and label.
        val shown = texts(latestDialog()!!.window!!.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("示例评价", "示例标签二")))
        val c = store.table("consultation").single()
        assertEquals(listOf(4, "示例标签二"), listOf(c.int("MAIN_SATISFACTION"), c.str("LABEL")))
    }
}
