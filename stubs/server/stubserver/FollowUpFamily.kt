/*
 * Part of the stand-in backend (see StubServer.kt): the follow-up management. The patient's
 * settings and doctor (table "fumSet": STATE 0 waiting for the doctor, 1 confirmed), the planned
 * follow-ups the doctor makes from them (table "fumPlan": FOLLOWUP_STATE 0 reports due, 1 reports
 * in and waiting for the doctor, 2 in conversation, 3 done; FREE_LEFT free messages, NEED_PAY when
 * the doctor asks for a paid continuation), the plan chat (table "fumMessage": SENDER_TYPE 0
 * patient / 1 doctor, CONSULT_TYPE 1 report card, 2 text, 3 image, 4 voice, 5 plan confirmation,
 * -1 continuation to pay) and its socket App/FUMChat/<planId>. A continuation is an order of
 * ORDER_TYPE 10. What the hospital shows and plans comes from table "fumConfig". There is no doctor
 * client: confirmEnrolment and planChatMessage act as the doctor.
 */
package stubserver

import com.google.gson.reflect.TypeToken
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.time.LocalDate
import java.time.temporal.ChronoUnit

object FollowUpFamily : Family {
    /** SERVICE_TYPE of the follow-up management (the hospital's tile, 0): what the coupon chooser is given. */
    const val SERVICE_TYPE = "0"

    /** A planned follow-up this many days ahead is near (timeState 1): its reports may be uploaded. */
    private const val NEAR_DAYS = 30L

    override fun register(s: StubServer) {
        val store = s.store
        store.onPaid[10] = { o ->
            plan(store, o.str("RELATION_ID"))?.let { p ->
                p["NEED_PAY"] = 0
                p["FREE_LEFT"] = Care.doctor(store, p.str("DOCTOR_ID"))?.int("FOLLOWUP_FREE_TIME")
                Care.rows(store, "fumMessage", "PLAN_ID", p.str("PLAN_ID")).filter { it.int("CONSULT_TYPE") == -1 }.forEach { it["SETTLED"] = 1 }
            }
            Care.useCoupon(store, o)
        }
        OrderFamily.servicePrice[SERVICE_TYPE] = { st, id -> Care.doctor(st, id)?.takeIf { it.int("IS_OPEN_FOLLOWUP") == 1 }?.let { Care.num(it, "EXTRA_FEE") } }
        OrderFamily.detail[10] = { st, o -> mapOf("DOCTOR_NAME" to Care.doctor(st, plan(st, o.str("RELATION_ID"))?.str("DOCTOR_ID"))?.get("DOCTOR_NAME")) }

        // 202: the record says not operated; 201: no settings yet; data 0 waiting for the doctor, 1 plans made.
        s.route("followUpManage/judgePatientFUMApplyState") { r ->
            val me = r.me()
            if (me.str("IS_OPER") == "0") throw Reply.Failure(202, "您的病历为未手术患者")
            val set = setOf(store, me) ?: throw Reply.Failure(201, "未开启随访管理")
            Reply.ok(if (set.int("STATE") == 1) 1 else 0)
        }

        s.route("followUpManage/saveIsOper") { r ->
            r.me()["IS_OPER"] = "1"
            Reply.ok(null, "修改成功")
        }

        // The settings form: the doctors (type 1), the case information (type 2) and the surgery summary pictures (type 3), as last saved.
        s.route("followUpManage/getLastFUMSet") { r ->
            val me = r.me()
            val set = setOf(store, me)
            val cfg = config(store, me)
            val doctors = Care.rows(store, "doctor", "HOS_ID", me.str("HOS_ID")).filter { it.int("IS_OPEN_FOLLOWUP") == 1 }.map { d ->
                mapOf("DOCTOR_ID" to d.str("DOCTOR_ID"), "DOCTOR_NAME" to d["DOCTOR_NAME"], "DOCTOR_TITLE" to d.int("DOCTOR_TITLE"),
                    "EXTRA_FEE" to d.str("EXTRA_FEE"), "FOLLOWUP_FREE_TIME" to d.str("FOLLOWUP_FREE_TIME"), "HEAD_PIC" to d["HEAD_PIC"],
                    "FOLLOWUP_NUM" to store.table("fumSet").count { it.str("DOCTOR_ID") == d.str("DOCTOR_ID") && it.int("STATE") == 1 },
                    "isSelect" to if (d.str("DOCTOR_ID") == set?.str("DOCTOR_ID")) 1 else 0)
            }
            listOf(mapOf("type" to 1, "doctorList" to doctors),
                mapOf("type" to 2, "DETERMINE_DAY" to set?.get("DETERMINE_DAY"), "SURGERY_TIME" to set?.get("SURGERY_TIME"),
                    "REMIND_TYPE" to set?.int("REMIND_TYPE"), "FOLLOWUP_TIME" to set?.get("FOLLOWUP_TIME"), "LAST_FOLLOWUP_DAY" to set?.get("LAST_FOLLOWUP_DAY"),
                    "isShowDangerous" to (cfg?.int("isShowDangerous") ?: 0), "isShowFollowUpInfo" to (cfg?.int("isShowFollowUpInfo") ?: 0),
                    "TYPE_LIST" to (cfg?.get("TYPE_LIST") as? List<*>).orEmpty().map { Care.plain(it) }),
                mapOf("type" to 3, "reportList" to strings(set?.get("ATT_PATH"))))
        }

        s.route("followUpManage/saveSurgeryReport") { r ->
            r.me()
            Care.url(s, Care.save(store, r, "surgeryReport").firstOrNull() ?: throw Reply.Failure(500, "请选择图片"))
        }

        // Saving the settings (once a month when changing them) sends them to the doctor again.
        s.route("followUpManage/saveFUMSet") { r ->
            val me = r.me()
            val doc = Care.doctor(store, r.need("DOCTOR_ID"))?.takeIf { it.int("IS_OPEN_FOLLOWUP") == 1 && it.str("HOS_ID") == me.str("HOS_ID") }
                ?: throw Reply.Failure(500, "请选择医生")
            val fields = mapOf("DOCTOR_ID" to doc.str("DOCTOR_ID"), "DETERMINE_DAY" to r.need("DETERMINE_DAY"), "SURGERY_TIME" to r.need("SURGERY_TIME"),
                "REMIND_TYPE" to r.int("REMIND_TYPE"), "FOLLOWUP_TIME" to r.p("FOLLOWUP_TIME"), "LAST_FOLLOWUP_DAY" to r.p("LAST_FOLLOWUP_DAY"),
                "ATT_PATH" to (r.p("ATT_PATH") ?: "").split(",").filter { it.isNotEmpty() }, "STATE" to 0)
            val set = setOf(store, me)
            if (set == null) {
                store.insert("fumSet", "userId" to me.id, "CREATE_TIME" to store.stamp()).putAll(fields)
            } else {
                if (!mayChange(store, set)) throw Reply.Failure(500, "本月您已修改过随访设置")
                set.putAll(fields)
                set["UPDATE_DAY"] = store.today()
            }
            Reply.ok(null, "提交成功")
        }

        s.route("followUpManage/getNowFUMDoctor") { r ->
            val set = setOf(store, r.me()) ?: throw Reply.Failure(201, "暂无随访医生")
            val doc = Care.doctor(store, set.str("DOCTOR_ID"))
            mapOf("DOCTOR_NAME" to doc?.get("DOCTOR_NAME"), "HEAD_PIC" to doc?.get("HEAD_PIC"), "UPDATE_DAY" to set["UPDATE_DAY"],
                "isUpdate" to if (mayChange(store, set)) 1 else 0)
        }

        s.route("followUpManage/getPatientPlanList") { r ->
            Care.page(plans(store, r.me().id), r).map { p ->
                mapOf("PLAN_ID" to p.str("PLAN_ID"), "PLAN_DAY" to p["PLAN_DAY"], "FOLLOWUP_STATE" to p.int("FOLLOWUP_STATE"),
                    "planInfo" to p["planInfo"], "timeState" to timeState(store, p))
            }
        }

        s.route("followUpManage/getReportUploadtList") { r ->
            val p = mine(store, r.me(), r.need("PLAN_ID"))
            mapOf("FOLLOWUP_TIME" to nth(store, p), "uploadtList" to strings(p["REPORTS"]))
        }

        s.route("followUpManage/uploadCheckReport") { r ->
            r.me()
            Care.url(s, Care.save(store, r, "checkReport").firstOrNull() ?: throw Reply.Failure(500, "请选择图片"))
        }

        // The reports of a planned follow-up: a report card each in the plan chat, the note as a message; the chat opens with its free messages.
        s.route("followUpManage/savePlanReport") { r ->
            val p = mine(store, r.me(), r.need("PLAN_ID"))
            if (p.int("FOLLOWUP_STATE") != 0) throw Reply.Failure(500, "报告已上传")
            val reports = runCatching {
                Care.gson.fromJson<List<Map<String, Any?>>>(r.need("reportList"), object : TypeToken<List<Map<String, Any?>>>() {}.type)
            }.getOrNull().orEmpty()
            if (reports.isEmpty()) throw Reply.Failure(500, "请上传报告")
            reports.forEach {
                if (it["checkDay"]?.toString().isNullOrEmpty() || it["reportPath"]?.toString().isNullOrEmpty())
                    throw Reply.Failure(500, "请填写每一份报告时间，并每份报告最少上传1张报告图片")
            }
            reports.forEach {
                val pics = it["reportPath"].toString().split(",").filter { u -> u.isNotEmpty() }
                message(store, p, 0, 1, it["reportName"]?.toString(), pics.first(), pics, it["checkDay"]?.toString())
            }
            r.p("content")?.takeIf { it.isNotBlank() }?.let { message(store, p, 0, 2, it) }
            p.putAll(mapOf("FOLLOWUP_STATE" to 1, "REPORT_TIME" to store.stamp(),
                "FREE_LEFT" to Care.doctor(store, p.str("DOCTOR_ID"))?.int("FOLLOWUP_FREE_TIME")))
            Reply.ok(null, "上传成功")
        }

        // The room: while the doctor has not answered yet (state 1) it offers to remind the doctor and, when the settings may change this month, another doctor.
        s.route("followUpManage/patientEntryChatRoom") { r ->
            val me = r.me()
            val p = mine(store, me, r.need("PLAN_ID"))
            val state = p.int("FOLLOWUP_STATE") ?: 0
            if (state == 0) throw Reply.Failure(500, "请先上传报告")
            val doc = Care.doctor(store, p.str("DOCTOR_ID"))
            val set = setOf(store, me)
            mapOf("FOLLOWUP_TIME" to nth(store, p), "PLAN_DAY" to p["PLAN_DAY"], "senderId" to me.id.toString(),
                "doctorImg" to Care.url(s, doc?.str("HEAD_PIC")), "patientImg" to me["HEADIMGURL"],
                "isOpenWebSocket" to if (state in 1..2) 1 else 0, "isSend" to if (refusal(store, p) == null) 1 else 0,
                "remindTime" to p.int("FREE_LEFT"), "isShowPayBotton" to if (p.int("NEED_PAY") == 1) 1 else 0,
                "price" to OrderFamily.money(Care.num(doc, "EXTRA_FEE")), "showRemindDoctor" to if (state == 1) 1 else 0,
                "showChangeDoctor" to if (state == 1 && set != null && mayChange(store, set)) 1 else 0)
        }

        // The plan chat, newest first: the rows messages older than CONSULT_ID (the newest without it); 201 when there are none.
        s.route("followUpManage/getChatData") { r ->
            val p = mine(store, r.me(), r.need("PLAN_ID"))
            val before = r.int("CONSULT_ID")
            val page = Care.rows(store, "fumMessage", "PLAN_ID", p.str("PLAN_ID"))
                .filter { it.int("SETTLED") != 1 && (before == null || it.id < before) }.reversed().take((r.int("rows") ?: 5).coerceAtLeast(1))
            if (page.isEmpty()) throw Reply.Failure(201, "没有更多了")
            page.map {
                mapOf("CONSULT_ID" to it.str("CONSULT_ID"), "SENDER_TYPE" to it.int("SENDER_TYPE"), "CONSULT_TYPE" to it.int("CONSULT_TYPE"),
                    "CONSULT_CONTENT" to it["CONSULT_CONTENT"], "SHOW_ATT" to it["SHOW_ATT"], "ATT_PATH" to strings(it["ATT_PATH"]),
                    "CHECK_DAY" to it["CHECK_DAY"], "SEND_TIME" to it["SEND_TIME"])
            }
        }

        s.route("followUpManage/saveChatImg") { r ->
            r.me()
            Care.save(store, r, "chatImg").firstOrNull() ?: throw Reply.Failure(500, "请选择图片")
        }

        s.route("followUpManage/confirmFUMOrder") { r ->
            val me = r.me()
            val p = mine(store, me, r.need("PLAN_ID"))
            val doc = Care.doctor(store, p.str("DOCTOR_ID")) ?: throw Reply.Failure(500, "医生不存在")
            val fee = Care.num(doc, "EXTRA_FEE")
            Care.doctorView(doc) + mapOf("EXTRA_FEE" to OrderFamily.money(fee), "SERVICE_TYPE" to SERVICE_TYPE) +
                OrderFamily.priceWithCoupon(store, me, SERVICE_TYPE, fee, r.p("PATIENT_COUPON_ID")?.takeIf { it.isNotEmpty() }, r.int("TYPE") != 1)
        }

        // Continuing the plan chat when the doctor asked for it: the order (msg = ORDER_ID), or the one still unpaid.
        s.route("order/saveFUMOrder") { r ->
            val me = r.me()
            val p = mine(store, me, r.need("PLAN_ID"))
            if (p.int("NEED_PAY") != 1) throw Reply.Failure(500, "无需支付")
            Care.rows(store, "order", "RELATION_ID", p.str("PLAN_ID")).lastOrNull {
                OrderFamily.expire(store, it)
                it.int("ORDER_TYPE") == 10 && it.int("ORDER_STATUS") == 0
            }?.let { return@route Reply.ok(null, it.str("ORDER_ID")!!) }
            val doc = Care.doctor(store, p.str("DOCTOR_ID")) ?: throw Reply.Failure(500, "医生不存在")
            val o = OrderFamily.newOrder(store, me, 10, Care.num(doc, "EXTRA_FEE"), p.str("PLAN_ID"), "随访管理-继续咨询",
                SERVICE_TYPE, r.p("PATIENT_COUPON_ID")?.takeIf { it.isNotEmpty() })
            Reply.ok(null, o.str("ORDER_ID")!!)
        }

        // The plan chat socket: the patient's frames are acknowledged (senderType 0) with the free messages left.
        s.socket("/App/FUMChat/") { req ->
            val planId = req.rawPath.removePrefix("/App/FUMChat/").trim('/')
            object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) = Care.open(store, "fum", planId, webSocket)
                override fun onMessage(webSocket: WebSocket, text: String) = synchronized(store) { received(s, planId, webSocket, text) }
                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    Care.close(store, webSocket)
                    webSocket.close(1000, null)
                }
                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = Care.close(store, webSocket)
            }
        }
    }

    /**
     * The doctor confirms the user's settings (there is no doctor client): the settings become
     * confirmed and the planned follow-ups not yet reported are replaced by one per day given
     * (yyyy-MM-dd), each with the items and reports of the hospital's plan (table "fumConfig").
     * Returns the new plans.
     */
    fun confirmEnrolment(store: Store, userId: Int, vararg planDays: String): List<Store.Row> = synchronized(store) {
        val user = store.table("user").byId(userId) ?: throw IllegalArgumentException("no user $userId")
        val set = setOf(store, user) ?: throw IllegalStateException("user $userId has no follow-up settings")
        set["STATE"] = 1
        set["CONFIRM_TIME"] = store.stamp()
        store.table("fumPlan").removeIf { it.str("userId") == userId.toString() && it.int("FOLLOWUP_STATE") == 0 }
        val items = (config(store, user)?.get("PLAN_ITEMS") as? List<*>).orEmpty().filterIsInstance<Map<*, *>>().map {
            mapOf("itemName" to it["itemName"], "itemType" to Care.plain(it["itemType"]), "itemValue" to strings(it["itemValue"]), "value" to it["value"])
        }
        val reports = items.filter { it["itemType"] == 1L }.flatMap { strings(it["itemValue"]) }
        planDays.map {
            Care.insert(store, "fumPlan", "PLAN_ID", "userId" to userId, "DOCTOR_ID" to set.str("DOCTOR_ID"), "PLAN_DAY" to it,
                "FOLLOWUP_STATE" to 0, "planInfo" to items, "REPORTS" to reports, "NEED_PAY" to 0, "CREATE_TIME" to store.stamp())
        }
    }

    /**
     * The doctor writes in a plan chat (there is no doctor client). consultType: 2 text (content),
     * 3 image and 4 voice (showAtt the URL, content the seconds of a voice), 5 the plan confirmed
     * (showAtt the JSON array of plan items; the follow-up is done), -1 asks for a paid continuation.
     * The message is stored and goes to the chat's open sockets with the free messages left.
     */
    fun planChatMessage(store: Store, planId: String, consultType: Int, content: String?, showAtt: String? = null): Store.Row = synchronized(store) {
        val p = plan(store, planId) ?: throw IllegalArgumentException("no plan $planId")
        if (p.int("FOLLOWUP_STATE") !in listOf(1, 2)) throw IllegalStateException("plan $planId has no open chat")
        when (consultType) {
            5 -> p["FOLLOWUP_STATE"] = 3
            -1 -> p["NEED_PAY"] = 1
            else -> p["FOLLOWUP_STATE"] = 2
        }
        val m = message(store, p, 1, consultType, content, showAtt)
        Care.push(store, "fum", planId, mapOf("senderType" to 1, "consultType" to consultType, "consultContent" to content, "showAtt" to showAtt,
            "ATT_PATH" to null, "isSend" to true, "errorMsg" to null, "remindTime" to p.int("FREE_LEFT"), "senderId" to p.str("DOCTOR_ID")))
        m
    }

    /** A frame of the patient: the heartbeat gets nothing; a message is stored when the chat takes it (a free message less) and acknowledged. */
    private fun received(s: StubServer, planId: String, ws: WebSocket, text: String) {
        val store = s.store
        val frame = Care.parse(text) ?: return
        if (Care.isPing(frame)) return
        val p = plan(store, planId)
        val type = (frame["consultType"] as? Number)?.toInt()
        val content = frame["consultContent"]?.toString()
        val error = when {
            p == null || frame["senderId"]?.toString() != p.str("userId") -> "发送失败"
            content.isNullOrEmpty() || type !in listOf(2, 3) -> "发送失败"
            else -> refusal(store, p)
        }
        var showAtt: String? = null
        if (error == null) {
            showAtt = if (type == 3) Care.url(s, content) else null
            message(store, p!!, 0, type!!, content, showAtt)
            p.int("FREE_LEFT")?.let { p["FREE_LEFT"] = it - 1 }
        }
        ws.send(Care.gson.toJson(mapOf("senderType" to 0, "isSend" to (error == null), "errorMsg" to error, "consultType" to type,
            "consultContent" to content, "showAtt" to showAtt, "ATT_PATH" to null, "remindTime" to p?.int("FREE_LEFT"),
            "senderId" to frame["senderId"]?.toString())))
    }

    /** Why the patient can't write in a plan chat now, or null when they can. */
    private fun refusal(store: Store, p: Store.Row): String? = when {
        p.int("FOLLOWUP_STATE") !in listOf(1, 2) -> "本次随访已结束"
        p.int("NEED_PAY") == 1 -> "请先支付后继续咨询"
        (p.int("FREE_LEFT") ?: 1) <= 0 -> "您的免费沟通次数已用完"
        else -> null
    }

    private fun message(store: Store, p: Store.Row, sender: Int, type: Int, content: String?, showAtt: String? = null,
                        attPath: List<String>? = null, checkDay: String? = null): Store.Row =
        Care.insert(store, "fumMessage", "CONSULT_ID", "PLAN_ID" to p.str("PLAN_ID"), "SENDER_TYPE" to sender, "CONSULT_TYPE" to type,
            "CONSULT_CONTENT" to content, "SHOW_ATT" to showAtt, "ATT_PATH" to attPath, "CHECK_DAY" to checkDay, "SEND_TIME" to store.stamp())

    private fun setOf(store: Store, user: Store.Row): Store.Row? = Care.rows(store, "fumSet", "userId", user.id).lastOrNull()

    /** The settings may change once a month. */
    private fun mayChange(store: Store, set: Store.Row): Boolean = set.str("UPDATE_DAY")?.take(7) != store.today().take(7)

    private fun config(store: Store, user: Store.Row): Store.Row? = Care.rows(store, "fumConfig", "HOS_ID", user.str("HOS_ID")).firstOrNull()

    private fun plan(store: Store, planId: String?): Store.Row? = Care.rows(store, "fumPlan", "PLAN_ID", planId).firstOrNull()

    private fun plans(store: Store, userId: Int): List<Store.Row> = Care.rows(store, "fumPlan", "userId", userId).sortedBy { it.str("PLAN_DAY") }

    private fun mine(store: Store, me: Store.Row, planId: String): Store.Row =
        plan(store, planId)?.takeIf { it.str("userId") == me.id.toString() } ?: throw Reply.Failure(500, "本次随访已失效")

    /** Which follow-up of the user's plans this is, from 1. */
    private fun nth(store: Store, p: Store.Row): Int = plans(store, p.int("userId")!!).indexOfFirst { it === p } + 1

    /** 0 not due yet, 1 near (within NEAR_DAYS), 2 past the planned day. */
    private fun timeState(store: Store, p: Store.Row): Int {
        val days = ChronoUnit.DAYS.between(store.now().toLocalDate(), LocalDate.parse(p.str("PLAN_DAY")))
        return when {
            days < 0 -> 2
            days <= NEAR_DAYS -> 1
            else -> 0
        }
    }

    private fun strings(v: Any?): List<String> = (v as? List<*>).orEmpty().mapNotNull { it?.toString() }
}
