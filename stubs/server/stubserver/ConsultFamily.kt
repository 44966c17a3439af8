/*
 * Part of the stand-in backend (see StubServer.kt): the online consultation. Doctors (table
 * "doctor", IS_OPEN_CON), consultees (table "asker"), consultations (table "consultation": CON_TYPE
 * 1 paid, 2 service pack, 3 free; STATUS 0 unpaid, 9 paid and waiting for the description, 1 waiting
 * for the doctor, 2 answered, 4 unpaid and closed, 7 refund asked), their
 * messages (table "consultMessage": CON_TYPE 1 patient, 2 doctor) and the chat socket
 * /onlinechat/<URL-encoded {{"cmid":"<CM_ID>"}}>. A paid consultation is an order of ORDER_TYPE 1.
 * There is no doctor client: doctorReply answers as the doctor.
 */
package stubserver

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.net.URLDecoder
import java.time.Duration
import java.time.LocalDateTime

object ConsultFamily : Family {
    /** SERVICE_TYPE of a consultation (the hospital's online-consultation tile, 4): what the coupon chooser is given. */
    const val SERVICE_TYPE = "4"

    /** Hours a consultation stays open from its description (the order screen: refunded after 24 hours). */
    private const val OPEN_HOURS = 24L

    override fun register(s: StubServer) {
        val store = s.store
        store.onPaid[1] = { o ->
            Care.rows(store, "consultation", "CM_ID", o.str("RELATION_ID")).firstOrNull()?.set("STATUS", 9)
            Care.useCoupon(store, o)
        }
        OrderFamily.servicePrice[SERVICE_TYPE] = { st, id -> Care.doctor(st, id)?.takeIf { it.int("IS_OPEN_CON") == 1 }?.let { Care.num(it, "CONSULTING_FEE") } }
        OrderFamily.detail[1] = { st, o ->
            val c = Care.rows(st, "consultation", "CM_ID", o.str("RELATION_ID")).firstOrNull()
            val status = c?.let { status(st, it) }
            mapOf("DOCTOR_NAME" to Care.doctor(st, c?.str("DOCTOR_ID"))?.get("DOCTOR_NAME"), "STATUS" to status,
                "REAL_NAME" to (Care.rows(st, "asker", "DOCUMENT_ID", c?.str("DOCUMENT_ID")).firstOrNull()?.get("REAL_NAME") ?: o["REAL_NAME"]),
                "back" to if (o.int("ORDER_STATUS") == 1 && (status == 9 || status == 1)) 1 else 0)
        }
        OrderFamily.onBack[1] = { st, o -> Care.rows(st, "consultation", "CM_ID", o.str("RELATION_ID")).firstOrNull()?.set("STATUS", 7) }

        s.route("healthData/getConsultationList") { r ->
            val me = r.me()
            Care.table(Care.rows(store, "consultation", "userId", me.id).reversed().map { listRow(store, it) }, r)
        }

        s.route("onlineAsk/getAskHosName") { r ->
            val types = store.table("askType").associate { it.str("KIND") to it.str("TYPE_ID") }
            mapOf("HOS_NAME" to Care.hospital(store, r.me())?.get("HOS_NAME"), "payAsk" to types["pay"], "packAsk" to types["pack"],
                "freeAsk" to types["free"])
        }

        // Doctors of the user's hospital who take consultations: LEVEL filters DOCTOR_TITLE, PRICE 1 sorts by fee high to low, 0 low to high.
        s.route("onlineAsk/getAskDoctorList") { r ->
            val me = r.me()
            var docs = Care.rows(store, "doctor", "HOS_ID", me.str("HOS_ID")).filter { it.int("IS_OPEN_CON") == 1 }
                .sortedBy { it.int("CONSULTING_SEQ") ?: Int.MAX_VALUE }
            r.p("LEVEL")?.takeIf { it.isNotEmpty() }?.let { level -> docs = docs.filter { it.str("DOCTOR_TITLE") == level } }
            when (r.p("PRICE")) {
                "1" -> docs = docs.sortedByDescending { Care.num(it, "CONSULTING_FEE") }
                "0" -> docs = docs.sortedBy { Care.num(it, "CONSULTING_FEE") }
            }
            Care.page(docs, r).map { Care.doctorView(it) + mapOf("NUM" to packLeft(store, me, it.str("DOCTOR_ID"))) }
        }

        s.route("onlineAsk/getAskerList") { r ->
            Care.rows(store, "asker", "userId", r.me().id).map {
                mapOf("type" to (it.int("TYPE") ?: 1), "AGE" to Care.age(store, it.str("BTHDAY")), "DOCUMENT_ID" to it.str("DOCUMENT_ID"),
                    "REAL_NAME" to it["REAL_NAME"], "SEX" to it.int("SEX"))
            }
        }

        s.route("onlineAsk/saveAsker") { r ->
            val me = r.me()
            r.need("REAL_NAME"); r.need("BTHDAY"); r.need("SEX")
            val a = Care.insert(store, "asker", "DOCUMENT_ID", "userId" to me.id, "CREATE_TIME" to store.stamp())
            listOf("REAL_NAME", "BTHDAY", "SEX", "DISEASE_TYPE", "IS_OPER", "TYPE", "DOCTOR_ID", "PHONENO", "PROVINCEID", "CITYID")
                .forEach { k -> a[k] = r.p(k) }
            Reply.ok(null, "保存成功")
        }

        s.route("onlineAsk/valiHaveNotFinishAsk") { r ->
            val me = r.me()
            val kind = kind(store, r.need("TYPE"))
            val doc = doctorFor(store, r.need("DOCTOR_ID"), kind)
            unfinished(store, me, kind, doc.str("DOCTOR_ID"), r.p("DOCUMENT_ID")?.takeIf { it.isNotEmpty() })
            when (kind) {
                "free" -> if (doc.int("IS_OPEN_FREE_CON") != 1) throw Reply.Failure(500, "该医生暂未开通免费咨询")
                "pack" -> if (packLeft(store, me, doc.str("DOCTOR_ID")) <= 0) throw Reply.Failure(500, "服务包咨询次数已用完")
            }
            Reply.ok(null, "可以咨询")
        }

        s.route("onlineAsk/confirmAskOrder") { r ->
            val me = r.me()
            val doc = doctorFor(store, r.need("DOCTOR_ID"), "pay")
            val fee = Care.num(doc, "CONSULTING_FEE")
            Care.doctorView(doc) + mapOf("CONSULTING_FEE" to OrderFamily.money(fee), "SERVICE_TYPE" to SERVICE_TYPE) +
                OrderFamily.priceWithCoupon(store, me, SERVICE_TYPE, fee, r.p("PATIENT_COUPON_ID")?.takeIf { it.isNotEmpty() }, r.int("TYPE") != 1)
        }

        // A paid consultation: the order (msg = ORDER_ID) and the consultation it pays for, unpaid.
        s.route("order/saveAskOrder") { r ->
            val me = r.me()
            val doc = doctorFor(store, r.need("DOCTOR_ID"), "pay")
            val asker = Care.rows(store, "asker", "DOCUMENT_ID", r.need("DOCUMENT_ID")).firstOrNull { it.str("userId") == me.id.toString() }
                ?: throw Reply.Failure(500, "咨询人不存在")
            unfinished(store, me, "pay", doc.str("DOCTOR_ID"), asker.str("DOCUMENT_ID"))
            val c = newConsultation(store, me, doc, "pay", asker.str("DOCUMENT_ID"), 0)
            val o = OrderFamily.newOrder(store, me, 1, Care.num(doc, "CONSULTING_FEE"), c.str("CM_ID"), "在线咨询-${doc["DOCTOR_NAME"]}",
                SERVICE_TYPE, r.p("PATIENT_COUPON_ID")?.takeIf { it.isNotEmpty() })
            c["ORDER_ID"] = o.str("ORDER_ID")
            Reply.ok(null, o.str("ORDER_ID")!!)
        }

        // The description: completes a paid consultation (CM_ID), or opens a free or service-pack one. msg = CM_ID.
        s.route("onlineAsk/saveAskContent") { r ->
            val me = r.me()
            val text = r.need("DISEASE_CONDITION")
            val c = r.p("CM_ID")?.takeIf { it.isNotEmpty() }?.let { id ->
                val c = mine(store, me, id)
                when (status(store, c)) {
                    9 -> c
                    1, 2 -> throw Reply.Failure(203, id)
                    0 -> throw Reply.Failure(500, "请先支付")
                    else -> throw Reply.Failure(500, "该咨询已结束")
                }
            } ?: run {
                val kind = kind(store, r.need("TYPE"))
                val doc = doctorFor(store, r.need("DOCTOR_ID"), kind)
                val documentId = r.p("DOCUMENT_ID")?.takeIf { it.isNotEmpty() }
                unfinished(store, me, kind, doc.str("DOCTOR_ID"), documentId)
                when (kind) {
                    "free" -> {
                        if (doc.int("IS_OPEN_FREE_CON") != 1) throw Reply.Failure(500, "该医生暂未开通免费咨询")
                        newConsultation(store, me, doc, kind, documentId, 9).also { it["FREE_CON_COUNT"] = doc.int("FREE_CON_COUNT") ?: 0 }
                    }
                    "pack" -> {
                        val pp = CampFamily.owned(store, me).filter { it.str("DOCTOR_ID") == doc.str("DOCTOR_ID") && current(store, it) }
                            .firstOrNull { (it.int("CON_COUNT") ?: 0) > 0 } ?: throw Reply.Failure(500, "服务包咨询次数已用完")
                        pp["CON_COUNT"] = pp.int("CON_COUNT")!! - 1
                        newConsultation(store, me, doc, kind, documentId, 9).also { it["PATIENT_PACK_ID"] = pp.str("PATIENT_PACK_ID") }
                    }
                    else -> throw Reply.Failure(500, "请先下单")
                }
            }
            val pics = Care.save(store, r, "LIST_PIC").joinToString(",").takeIf { it.isNotEmpty() }
            c.putAll(mapOf("DISEASE_CONDITION" to text, "PIC_URL" to pics, "STATUS" to 1, "SUBMIT_TIME" to store.stamp(), "START_TIME" to store.stamp()))
            message(store, c, 1, text, pics, first = true)
            Reply.ok(null, c.str("CM_ID")!!)
        }

        s.route("onlineAsk/getAskBasisInfo") { r ->
            val me = r.me()
            val c = mine(store, me, r.need("CM_ID"))
            val asker = Care.rows(store, "asker", "DOCUMENT_ID", c.str("DOCUMENT_ID")).firstOrNull() ?: me
            val doc = Care.doctor(store, c.str("DOCTOR_ID"))
            val status = status(store, c)
            mapOf("CON_TYPE" to c.int("CON_TYPE"), "FREE_CON_COUNT" to c.int("FREE_CON_COUNT"), "STATUS" to status,
                "REMAINTIME" to remainHours(store, c), "isComment" to (c.int("IS_COMMENT") ?: 0), "quickLanguage" to null,
                "askerInfo" to mapOf("AGE" to Care.age(store, asker.str("BTHDAY")), "DISEASE_TYPE" to asker["DISEASE_TYPE"],
                    "DZSZZXSZZQ" to Care.province(store, asker.str("PROVINCEID")), "DZSQZZZM" to Care.city(store, asker.str("CITYID")),
                    "REAL_NAME" to asker["REAL_NAME"], "SEX" to asker.int("SEX"), "imgs" to c.str("PIC_URL")),
                "doctorInfo" to mapOf("CONSULTING_FEE" to doc?.str("CONSULTING_FEE"), "DOCTOR_ID" to doc?.str("DOCTOR_ID"),
                    "DOCTOR_NAME" to doc?.get("DOCTOR_NAME"), "DOCTOR_SEX" to doc?.int("DOCTOR_SEX"), "DOCTOR_TITLE" to doc?.int("DOCTOR_TITLE"),
                    "DPT_NAME" to doc?.get("DPT_NAME"), "EDUCATION_TITLE" to doc?.int("EDUCATION_TITLE"), "EXPERT_LEVEL" to doc?.int("EXPERT_LEVEL"),
                    "HEAD_PIC" to doc?.get("HEAD_PIC"), "HOS_NAME" to doc?.get("HOS_NAME"), "IS_TEAM_LEADER" to doc?.int("IS_TEAM_LEADER")),
                "comment" to if (c.int("IS_COMMENT") == 1) mapOf("COMMENT_CONTENT" to c["COMMENT_CONTENT"],
                    "MAIN_SATISFACTION" to c.int("MAIN_SATISFACTION"), "LABEL" to c["LABEL"]) else null)
        }

        // History: the rows messages just older than ID (the newest ones without ID), oldest first.
        s.route("onlineAsk/getAskData") { r ->
            val c = mine(store, r.me(), r.need("CM_ID"))
            val before = r.int("ID")
            Care.rows(store, "consultMessage", "CM_ID", c.str("CM_ID")).filter { before == null || it.id < before }
                .takeLast((r.int("rows") ?: 10).coerceAtLeast(1)).map {
                    mapOf("ID" to it.id.toString(), "CONTENT" to it["CONTENT"], "CON_TYPE" to it.int("CON_TYPE"), "IS_READ" to it.int("IS_READ"),
                        "PIC_URL" to it["PIC_URL"], "SUBMIT_TIME" to it["SUBMIT_TIME"], "IS_FIRST" to it.int("IS_FIRST"))
                }
        }

        s.route("onlineAsk/saveAskImg") { r ->
            r.me()
            Care.save(store, r, "chatimg").ifEmpty { throw Reply.Failure(500, "请选择图片") }
        }

        // A voice clip: data is the URL the chat's <audio> plays.
        s.route("onlineAsk/saveAskVoice") { r ->
            r.me()
            val path = Care.save(store, r, "voice").firstOrNull() ?: throw Reply.Failure(500, "请录音")
            Care.url(s, path, 5)
        }

        s.route("onlineAsk/getDoctorPackConNum") { r -> packLeft(store, r.me(), r.need("DOCTOR_ID")).toString() }

        // A message of a free consultation: stored, and one free message less.
        s.route("onlineAsk/deductFreeAskTimes") { r ->
            val c = mine(store, r.me(), r.need("CM_ID"))
            val content = r.need("CONTENT")
            if (c.int("CON_TYPE") != 3) throw Reply.Failure(500, "该咨询不是免费咨询")
            if (status(store, c) !in listOf(1, 2)) throw Reply.Failure(500, "该咨询已结束")
            val left = c.int("FREE_CON_COUNT") ?: 0
            if (left <= 0) throw Reply.Failure(500, "您的免费咨询次数已用完")
            message(store, c, 1, content)
            c["FREE_CON_COUNT"] = left - 1
            Reply.ok(null, "发送成功")
        }

        s.route("onlineAsk/getEvaluationLable") { r ->
            mine(store, r.me(), r.need("CM_ID"))
            store.table("evaluationLabel").mapNotNull { it.str("LABEL") }
        }

        s.route("onlineAsk/saveComment") { r ->
            val c = mine(store, r.me(), r.need("CM_ID"))
            if (status(store, c) !in listOf(1, 2, 3)) throw Reply.Failure(500, "该咨询不能评价")
            if (c.int("IS_COMMENT") == 1) throw Reply.Failure(500, "您已评价过该医生")
            val level = r.int("MAIN_SATISFACTION")?.takeIf { it in 1..5 } ?: throw Reply.Failure(500, "请选择满意度")
            c.putAll(mapOf("IS_COMMENT" to 1, "MAIN_SATISFACTION" to level, "LABEL" to (r.p("LABEL") ?: ""),
                "COMMENT_CONTENT" to (r.p("COMMENT_CONTENT") ?: ""), "COMMENT_TIME" to store.stamp()))
            Reply.ok(null, "评价成功")
        }

        // The chat socket of a paid or service-pack consultation, keyed by the cmid in its path.
        s.socket("/onlinechat/") { req ->
            val cmId = Regex("\"cmid\":\"([^\"]*)\"").find(URLDecoder.decode(req.rawPath.removePrefix("/onlinechat/"), "UTF-8"))?.groupValues?.get(1) ?: ""
            object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) = Care.open(store, "online", cmId, webSocket)
                override fun onMessage(webSocket: WebSocket, text: String) = synchronized(store) { received(store, cmId, webSocket, text) }
                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    Care.close(store, webSocket)
                    webSocket.close(1000, null)
                }
                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = Care.close(store, webSocket)
            }
        }
    }

    /**
     * The doctor answers a consultation (there is no doctor client): the message is stored
     * (CON_TYPE 2), a consultation waiting for the doctor becomes answered (STATUS 2), and the frame
     * goes to the chat's open sockets. content is the chat's HTML (plain text, an <img style=…> or a
     * voice <em>). Returns the stored message.
     */
    fun doctorReply(store: Store, cmId: String, content: String): Store.Row = synchronized(store) {
        val c = Care.rows(store, "consultation", "CM_ID", cmId).firstOrNull() ?: throw IllegalArgumentException("no consultation $cmId")
        if (status(store, c) !in listOf(1, 2)) throw IllegalStateException("consultation $cmId is not open")
        c["STATUS"] = 2
        c["IS_REPLY"] = 1
        val m = message(store, c, 2, content)
        Care.push(store, "online", cmId, mapOf("isRead" to 0, "msg" to content, "name" to Care.doctor(store, c.str("DOCTOR_ID"))?.get("DOCTOR_NAME"),
            "status" to 2, "success" to true))
        m
    }

    /** A frame of the patient: the heartbeat gets nothing; a message of an open consultation is stored and echoed to the sender as "self". */
    private fun received(store: Store, cmId: String, ws: WebSocket, text: String) {
        val frame = Care.parse(text) ?: return
        if (Care.isPing(frame)) return
        val c = Care.rows(store, "consultation", "CM_ID", cmId).firstOrNull()
        val content = frame["msg"]?.toString() ?: ""
        val ok = c != null && c.int("CON_TYPE") != 3 && status(store, c) in listOf(1, 2) && content.isNotEmpty()
        if (ok) message(store, c!!, 1, content)
        ws.send(Care.gson.toJson(mapOf("isRead" to 0, "msg" to content, "name" to "self", "status" to c?.let { status(store, it) },
            "success" to ok)))
    }

    /** The doctor of a consultation: a service pack's doctor for a pack consultation, else a doctor who takes consultations. */
    private fun doctorFor(store: Store, doctorId: String, kind: String): Store.Row =
        Care.doctor(store, doctorId)?.takeIf { kind == "pack" || it.int("IS_OPEN_CON") == 1 } ?: throw Reply.Failure(500, "该医生暂未开通在线咨询")

    /** "pay", "pack" or "free" for a consultation TYPE id (onlineAsk/getAskHosName gives them). */
    private fun kind(store: Store, typeId: String): String =
        Care.rows(store, "askType", "TYPE_ID", typeId).firstOrNull()?.str("KIND") ?: throw Reply.Failure(500, "咨询类型不存在")

    /**
     * The user's unfinished consultation of that kind with the doctor (and consultee, when given)
     * answers 201 (unpaid, msg = ORDER_ID), 202 (paid, msg = CM_ID for the description) or 203 (open,
     * msg = CM_ID for the chat).
     */
    private fun unfinished(store: Store, me: Store.Row, kind: String, doctorId: String?, documentId: String?) {
        Care.rows(store, "consultation", "userId", me.id).filter {
            it.str("DOCTOR_ID") == doctorId && (it.str("KIND") == "free") == (kind == "free") && (documentId == null || it.str("DOCUMENT_ID") == documentId)
        }.forEach {
            when (status(store, it)) {
                0 -> throw Reply.Failure(201, it.str("ORDER_ID")!!)
                9 -> throw Reply.Failure(202, it.str("CM_ID")!!)
                1, 2 -> throw Reply.Failure(203, it.str("CM_ID")!!)
            }
        }
    }

    private fun newConsultation(store: Store, me: Store.Row, doc: Store.Row, kind: String, documentId: String?, status: Int): Store.Row =
        Care.insert(store, "consultation", "CM_ID", "userId" to me.id, "DOCTOR_ID" to doc.str("DOCTOR_ID"), "DOCUMENT_ID" to documentId,
            "KIND" to kind, "TYPE" to store.table("askType").firstOrNull { it.str("KIND") == kind }?.str("TYPE_ID"),
            "CON_TYPE" to when (kind) { "pay" -> 1; "pack" -> 2; else -> 3 }, "STATUS" to status, "IS_COMMENT" to 0,
            "CREATE_TIME" to store.stamp())

    private fun message(store: Store, c: Store.Row, from: Int, content: String, pics: String? = null, first: Boolean = false): Store.Row =
        store.insert("consultMessage", "CM_ID" to c.str("CM_ID"), "CON_TYPE" to from, "CONTENT" to content, "PIC_URL" to pics,
            "IS_FIRST" to if (first) 1 else 0, "IS_READ" to 0, "SUBMIT_TIME" to store.stamp())

    private fun mine(store: Store, me: Store.Row, cmId: String): Store.Row =
        Care.rows(store, "consultation", "CM_ID", cmId).firstOrNull { it.str("userId") == me.id.toString() } ?: throw Reply.Failure(500, "咨询不存在")

    /** STATUS, with an unpaid consultation whose order has lapsed closed (4). */
    private fun status(store: Store, c: Store.Row): Int {
        if (c.int("STATUS") == 0 && Care.order(store, c)?.int("ORDER_STATUS") == -1) c["STATUS"] = 4
        return c.int("STATUS") ?: 0
    }

    /** Whole hours left of an open consultation. */
    private fun remainHours(store: Store, c: Store.Row): Int? = c.str("START_TIME")?.let {
        (OPEN_HOURS - Duration.between(LocalDateTime.parse(it, Store.TIME), store.now()).toHours()).coerceAtLeast(0).toInt()
    }

    /** Consultations left with a doctor in the user's running service packs. */
    private fun packLeft(store: Store, me: Store.Row, doctorId: String?): Int =
        CampFamily.owned(store, me).filter { it.str("DOCTOR_ID") == doctorId && current(store, it) }.sumOf { it.int("CON_COUNT") ?: 0 }

    private fun current(store: Store, pp: Store.Row): Boolean = (pp.str("END_TIME") ?: "9999") >= store.today()

    private fun listRow(store: Store, c: Store.Row): Map<String, Any?> {
        val doc = Care.doctor(store, c.str("DOCTOR_ID"))
        val o = Care.order(store, c)
        val status = status(store, c)
        return linkedMapOf("CM_ID" to c.str("CM_ID"), "CON_TYPE" to c.str("CON_TYPE"), "STATUS" to status, "DOCTOR_ID" to c.str("DOCTOR_ID"),
            "DOCTOR_NAME" to doc?.get("DOCTOR_NAME"), "DOCTOR_TITLE" to doc?.int("DOCTOR_TITLE"), "EDUCATION_TITLE" to doc?.int("EDUCATION_TITLE"),
            "DEPARTMENT" to doc?.get("DPT_NAME"), "HEAD_PIC" to doc?.get("HEAD_PIC"), "DOCUMENT_ID" to c.str("DOCUMENT_ID"),
            "DISEASE_CONDITION" to c["DISEASE_CONDITION"], "FREE_CON_COUNT" to c.int("FREE_CON_COUNT"), "IS_COMMENT" to c.int("IS_COMMENT"),
            "IS_OVER" to if (status == 3) 1 else 0, "IS_REPLY" to c.int("IS_REPLY"), "DOCTOR_REFUSE_REASON" to c["DOCTOR_REFUSE_REASON"],
            "ORDER_ID" to c.str("ORDER_ID"), "ORDER_STATUS" to o?.int("ORDER_STATUS"), "ORDER_TIME" to o?.get("ORDER_TIME"),
            "PATIENTID" to c.int("userId"), "USERID" to c.int("userId"), "PATIENT_PACK_ID" to c.str("PATIENT_PACK_ID")?.toIntOrNull(),
            "CREATE_TIME" to c["CREATE_TIME"], "TIME_D" to c.str("CREATE_TIME")?.take(10), "START_TIME" to c["START_TIME"],
            "SUBMIT_TIME" to c["SUBMIT_TIME"], "SUBMIT_TIME_D" to c.str("SUBMIT_TIME")?.take(10))
    }
}
