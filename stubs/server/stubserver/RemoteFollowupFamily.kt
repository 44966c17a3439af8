/*
 * Part of the stand-in backend (see StubServer.kt): the remote follow-up, a one-off review of the
 * patient's reports by a doctor (table "remoteFollowup": STATUS 0 unpaid, 1 paid and waiting for
 * the reports, 2 waiting for the doctor, 3 answered, -4 unpaid and closed). An order of ORDER_TYPE 5
 * pays for it. There is no doctor client: answer gives the doctor's reply.
 */
package stubserver

import com.google.gson.reflect.TypeToken

object RemoteFollowupFamily : Family {
    /** SERVICE_TYPE of a remote follow-up (the hospital's remote follow-up tile, 7): what the coupon chooser is given. */
    const val SERVICE_TYPE = "7"

    /** The report kinds: upload TYPE / ATT_TYPE, the saveRf field, the exam date key and the list of remotefollowupInfo. */
    private class Kind(val type: Int, val field: String, val date: String, val list: String)

    private val KINDS = listOf(Kind(1, "mediaIds_RfCu", "CU_EXAM_DATE", "culist"), Kind(2, "mediaIds_RfJg", "JG_EXAM_DATE", "jglist"),
        Kind(3, "mediaIds_RfPu", "PUNCTURE_EXAM_DATE", "pulist"), Kind(4, "mediaIds_RfCt", "CT_EXAM_DATE", "ctlist"),
        Kind(5, "mediaIds_RfMri", "MRI_EXAM_DATE", "mrilist"), Kind(6, "mediaIds_RfOther", "OTHER_EXAM_DATE", "othlist"))

    override fun register(s: StubServer) {
        val store = s.store
        store.onPaid[5] = { o ->
            Care.rows(store, "remoteFollowup", "RF_ID", o.str("RELATION_ID")).firstOrNull()?.set("STATUS", 1)
            Care.useCoupon(store, o)
        }
        OrderFamily.servicePrice[SERVICE_TYPE] = { st, id -> Care.doctor(st, id)?.takeIf { it.int("IS_OPEN_REMOTE_FOLLOWUP") == 1 }?.let { Care.num(it, "REMOTE_FOLLOWUP_FEE") } }
        // The order screen says a bought follow-up is not refunded.
        OrderFamily.detail[5] = { st, o ->
            val rf = Care.rows(st, "remoteFollowup", "RF_ID", o.str("RELATION_ID")).firstOrNull()
            mapOf("DOCTOR_NAME" to Care.doctor(st, rf?.str("DOCTOR_ID"))?.get("DOCTOR_NAME"), "STATUS" to rf?.let { status(st, it) }, "back" to 0)
        }

        s.route("remotefollowup/getRfDoctorList") { r ->
            val me = r.me()
            Care.table(doctors(store, me).map { Care.doctorView(it) }, r)
        }

        s.route("remotefollowup/checkPatientOr") { r ->
            val me = r.me()
            val doc = doctorOf(store, r.need("doctorId"))
            val rf = open(store, me, doc.str("DOCTOR_ID"))
            val type = when {
                rf != null -> when (status(store, rf)) { 0 -> 1; 1 -> 2; else -> 3 }
                full(store, doc) -> -1
                else -> 0
            }
            mapOf("doctorId" to doc.str("DOCTOR_ID"), "type" to type, "rf_id" to rf?.str("RF_ID"), "orderid" to rf?.str("ORDER_ID"))
        }

        s.route("remotefollowup/getRfOrderInfo") { r ->
            val me = r.me()
            val doc = doctorOf(store, r.need("DOCTOR_ID"))
            val fee = Care.num(doc, "REMOTE_FOLLOWUP_FEE")
            Care.doctorView(doc) + mapOf("REMOTE_FOLLOWUP_FEE" to OrderFamily.money(fee), "SERVICE_TYPE" to SERVICE_TYPE) +
                OrderFamily.priceWithCoupon(store, me, SERVICE_TYPE, fee, r.p("PATIENT_COUPON_ID")?.takeIf { it.isNotEmpty() }, r.int("TYPE") != 1)
        }

        // The order (msg = ORDER_ID) and the follow-up it pays for, unpaid.
        s.route("order/saveRfOrder") { r ->
            val me = r.me()
            val doc = doctorOf(store, r.need("DOCTOR_ID"))
            if (open(store, me, doc.str("DOCTOR_ID")) != null) throw Reply.Failure(500, "您与该医生有未完成的远程随访")
            if (full(store, doc)) throw Reply.Failure(500, "该医生今日随访次数已满")
            val rf = Care.insert(store, "remoteFollowup", "RF_ID", "userId" to me.id, "DOCTOR_ID" to doc.str("DOCTOR_ID"), "STATUS" to 0,
                "CREATE_TIME" to store.stamp(), "APPLY_TIME" to store.stamp())
            val o = OrderFamily.newOrder(store, me, 5, Care.num(doc, "REMOTE_FOLLOWUP_FEE"), rf.str("RF_ID"), "远程随访-${doc["DOCTOR_NAME"]}",
                SERVICE_TYPE, r.p("PATIENT_COUPON_ID")?.takeIf { it.isNotEmpty() })
            rf["ORDER_ID"] = o.str("ORDER_ID")
            Reply.ok(null, o.str("ORDER_ID")!!)
        }

        // A report picture; data is its path, later listed in saveRf.
        s.route("remotefollowup/uploadImg") { r ->
            r.me()
            Care.save(store, r, "file").firstOrNull() ?: throw Reply.Failure(500, "请选择图片")
        }

        // The reports of a paid follow-up: params (dates, rf_id, MEMO) and the picture paths of each kind (JSON arrays).
        s.route("remotefollowup/saveRf") { r ->
            val me = r.me()
            val params = Care.parse(r.need("params")) ?: throw Reply.Failure(500, "参数错误")
            val rf = mine(store, me, params["rf_id"]?.toString() ?: "")
            when (status(store, rf)) {
                1 -> {}
                0, -4 -> throw Reply.Failure(500, "请先支付")
                else -> throw Reply.Failure(500, "报告已提交")
            }
            val pics = KINDS.associate { k -> k.type to paths(r.p(k.field)) }
            if (pics.getValue(1).isEmpty() || pics.getValue(2).isEmpty()) throw Reply.Failure(500, "请上传甲功和彩超报告")
            KINDS.forEach { k ->
                rf[k.date] = params[k.date]?.toString()?.takeIf { it.isNotEmpty() && pics.getValue(k.type).isNotEmpty() }
                rf["PICS_${k.type}"] = pics.getValue(k.type)
            }
            rf.putAll(mapOf("MEMO" to params["MEMO"]?.toString(), "STATUS" to 2, "SUBMIT_TIME" to store.stamp()))
            Reply.ok(null, "保存成功")
        }

        s.route("remotefollowup/remotefollowupInfo") { r ->
            val me = r.me()
            val rf = mine(store, me, r.need("rf_id"))
            val doc = Care.doctor(store, rf.str("DOCTOR_ID"))
            val data = LinkedHashMap<String, Any?>()
            // The two required kinds always list; an optional kind with no pictures sent is left out (the reply screen adds a row per list).
            KINDS.forEach { k ->
                val list = pics(rf, k.type).map { mapOf("ATT_NAME" to it, "ATT_TYPE" to k.type) }
                data[k.list] = if (k.type <= 2 || list.isNotEmpty()) list else null
            }
            data["rfmap"] = linkedMapOf("RF_ID" to rf.str("RF_ID"), "PATIENTID" to rf.str("userId"), "REAL_NAME" to me["REAL_NAME"],
                "STATUS" to status(store, rf), "CREATE_TIME" to rf["CREATE_TIME"], "SUBMIT_TIME" to rf["SUBMIT_TIME"], "MEMO" to rf["MEMO"],
                "DOCTOR_NAME" to doc?.get("DOCTOR_NAME"), "DOCTOR_SEX" to doc?.int("DOCTOR_SEX"), "DOCTOR_TITLE" to doc?.int("DOCTOR_TITLE"),
                "EDUCATION_TITLE" to doc?.int("EDUCATION_TITLE"), "DPT_NAME" to doc?.get("DPT_NAME"), "HEAD_PIC" to doc?.get("HEAD_PIC"),
                "HOS_NAME" to doc?.get("HOS_NAME"), "DOCTOR_REPLY" to rf.int("DOCTOR_REPLY"), "REPLY_TIME" to rf["REPLY_TIME"],
                "NEXT_DATE" to rf["NEXT_DATE"], "NEXT_DATE_OTHER" to rf["NEXT_DATE_OTHER"], "NEXT_EXAM" to rf["NEXT_EXAM"],
                "NEXT_EXAM_OTHER" to rf["NEXT_EXAM_OTHER"], "SUPPLEMENT_EXAM" to rf["SUPPLEMENT_EXAM"],
                "SUPPLEMENT_EXAM_OTHER" to rf["SUPPLEMENT_EXAM_OTHER"], "OTHER" to rf["OTHER"]) + KINDS.associate { it.date to rf[it.date] }
            data["order"] = mapOf("ID" to rf.str("ORDER_ID"), "RF_ID" to rf.str("RF_ID"))
            // RemoteDetailBean reads msg as a number: none is sent.
            Reply(linkedMapOf("code" to 200, "msg" to null, "data" to data))
        }

        s.route("healthData/getRemoteFollowupList") { r ->
            val me = r.me()
            Care.table(Care.rows(store, "remoteFollowup", "userId", me.id).reversed().map { rf ->
                Care.doctorView(Care.doctor(store, rf.str("DOCTOR_ID"))) + mapOf("RF_ID" to rf.str("RF_ID"), "ORDER_ID" to rf.str("ORDER_ID"),
                    "PATIENTID" to rf.str("userId"), "STATUS" to status(store, rf), "APPLY_TIME" to rf["APPLY_TIME"], "TIME" to rf["CREATE_TIME"],
                    "TIME_D" to rf.str("CREATE_TIME")?.take(10), "CU_EXAM_DATE" to rf["CU_EXAM_DATE"], "JG_EXAM_DATE" to rf["JG_EXAM_DATE"])
            }, r)
        }
    }

    /**
     * The doctor answers a remote follow-up whose reports are in (there is no doctor client).
     * reply: 1 keep the plan, 2 follow up again (nextDate months, nextExam), 3 supplementary exams
     * (supplementExam), 4 come to the hospital, 5 other (other). The doctor's own words on the exams
     * are empty when none are written; nextDateOther, when given, stands for the months.
     * Returns the follow-up.
     */
    fun answer(store: Store, rfId: String, reply: Int, nextDate: String? = null, nextExam: String? = null,
               supplementExam: String? = null, other: String? = null, nextExamOther: String = "",
               supplementExamOther: String = "", nextDateOther: String? = null): Store.Row = synchronized(store) {
        val rf = Care.rows(store, "remoteFollowup", "RF_ID", rfId).firstOrNull() ?: throw IllegalArgumentException("no remote follow-up $rfId")
        if (status(store, rf) != 2) throw IllegalStateException("remote follow-up $rfId is not waiting for the doctor")
        rf.putAll(mapOf("STATUS" to 3, "DOCTOR_REPLY" to reply, "NEXT_DATE" to nextDate, "NEXT_EXAM" to nextExam,
            "SUPPLEMENT_EXAM" to supplementExam, "OTHER" to other, "REPLY_TIME" to store.stamp(),
            "NEXT_EXAM_OTHER" to nextExamOther, "SUPPLEMENT_EXAM_OTHER" to supplementExamOther, "NEXT_DATE_OTHER" to nextDateOther))
        rf
    }

    /** Doctors of the user's hospital who take remote follow-ups. */
    private fun doctors(store: Store, me: Store.Row) =
        Care.rows(store, "doctor", "HOS_ID", me.str("HOS_ID")).filter { it.int("IS_OPEN_REMOTE_FOLLOWUP") == 1 }

    private fun doctorOf(store: Store, doctorId: String): Store.Row =
        Care.doctor(store, doctorId)?.takeIf { it.int("IS_OPEN_REMOTE_FOLLOWUP") == 1 } ?: throw Reply.Failure(500, "该医生暂未开通远程随访")

    /** The user's follow-up with the doctor that is not answered yet (unpaid, waiting for reports or for the doctor). */
    private fun open(store: Store, me: Store.Row, doctorId: String?): Store.Row? =
        Care.rows(store, "remoteFollowup", "userId", me.id).lastOrNull { it.str("DOCTOR_ID") == doctorId && status(store, it) in 0..2 }

    /** A doctor takes REMOTE_FOLLOWUP_DAY_NUM follow-ups a day (orders that have not lapsed). */
    private fun full(store: Store, doc: Store.Row): Boolean {
        val limit = doc.int("REMOTE_FOLLOWUP_DAY_NUM") ?: return false
        return Care.rows(store, "remoteFollowup", "DOCTOR_ID", doc.str("DOCTOR_ID"))
            .count { it.str("CREATE_TIME")?.take(10) == store.today() && status(store, it) != -4 } >= limit
    }

    private fun mine(store: Store, me: Store.Row, rfId: String): Store.Row =
        Care.rows(store, "remoteFollowup", "RF_ID", rfId).firstOrNull { it.str("userId") == me.id.toString() } ?: throw Reply.Failure(500, "远程随访不存在")

    /** STATUS, with an unpaid follow-up whose order has lapsed closed (-4). */
    private fun status(store: Store, rf: Store.Row): Int {
        if (rf.int("STATUS") == 0 && Care.order(store, rf)?.int("ORDER_STATUS") == -1) rf["STATUS"] = -4
        return rf.int("STATUS") ?: 0
    }

    /** The paths of a JSON array field ("" when the kind was not sent). */
    private fun paths(json: String?): List<String> = json?.takeIf { it.isNotBlank() }
        ?.let { runCatching { Care.gson.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type) }.getOrNull() }
        .orEmpty().filter { it.isNotEmpty() }

    @Suppress("UNCHECKED_CAST")
    private fun pics(rf: Store.Row, type: Int): List<String> = (rf["PICS_$type"] as? List<String>).orEmpty()
}
