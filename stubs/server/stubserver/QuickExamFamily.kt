/*
 * Part of the stand-in backend (see StubServer.kt): the quick exam. What each hospital offers
 * (table "quickExamSet": price, agreement, picture, text) and the user's exams (table "quickExam":
 * STATUS 0 unpaid, 1 paid and waiting for the exam, -2 unpaid and cancelled), each paid for by an
 * order of ORDER_TYPE 3 and then filled in with the patient's card number, photos and a note.
 */
package stubserver

object QuickExamFamily : Family {
    /** SERVICE_TYPE of a quick exam (the hospital's quick-exam tile, 5): what the coupon chooser is given. */
    const val SERVICE_TYPE = "5"

    override fun register(s: StubServer) {
        val store = s.store
        store.onPaid[3] = { o ->
            Care.rows(store, "quickExam", "QUICK_ID", o.str("RELATION_ID")).firstOrNull()?.set("STATUS", 1)
            Care.useCoupon(store, o)
        }
        OrderFamily.servicePrice[SERVICE_TYPE] = { st, hosId -> Care.rows(st, "quickExamSet", "HOS_ID", hosId).firstOrNull()?.let { Care.num(it, "QUICK_EXAM_PRICE") } }
        OrderFamily.detail[3] = { st, o ->
            val q = Care.rows(st, "quickExam", "QUICK_ID", o.str("RELATION_ID")).firstOrNull()
            val status = q?.let { status(st, it) }
            mapOf("STATUS" to status, "MEDICAL_CARD_NUM" to q?.get("MEDICAL_CARD_NUM"), "HOS_NAME" to q?.get("HOS_NAME"),
                "REAL_NAME" to (q?.get("REAL_NAME") ?: o["REAL_NAME"]), "back" to if (o.int("ORDER_STATUS") == 1 && status == 1) 1 else 0)
        }

        s.route("quickExam/getHosQuickExamInfo") { r ->
            val me = r.me()
            val set = setOf(store, me)
            mapOf("HOS_NAME" to Care.hospital(store, me)?.get("HOS_NAME"), "QUICK_AGREEMENT" to set["QUICK_AGREEMENT"],
                "QUICK_EXAM_PRICE" to Care.num(set, "QUICK_EXAM_PRICE"), "QUICK_PIC" to Care.url(s, set.str("QUICK_PIC")), "QUICK_TEXT" to set["QUICK_TEXT"])
        }

        s.route("quickExam/validationQuickExam") { r ->
            val me = r.me()
            setOf(store, me)
            unfinished(store, me)
            Reply.ok(null, "可以购买")
        }

        s.route("quickExam/confirmQuickExamOrder") { r ->
            val me = r.me()
            val set = setOf(store, me)
            val price = Care.num(set, "QUICK_EXAM_PRICE")
            mapOf("HOS_ID" to me.str("HOS_ID"), "HOS_NAME" to Care.hospital(store, me)?.get("HOS_NAME"), "REAL_NAME" to me["REAL_NAME"],
                "PHONENO" to me["PHONE"], "SEX" to me.str("SEX"), "QUICK_AGREEMENT" to set["QUICK_AGREEMENT"], "QUICK_EXAM_PRICE" to price,
                "SERVICE_TYPE" to SERVICE_TYPE) +
                OrderFamily.priceWithCoupon(store, me, SERVICE_TYPE, price, r.p("PATIENT_COUPON_ID")?.takeIf { it.isNotEmpty() }, r.int("TYPE") != 1)
        }

        // The order (msg = ORDER_ID) and the exam it pays for, unpaid.
        s.route("order/saveQuickExamOrder") { r ->
            val me = r.me()
            val set = setOf(store, me)
            unfinished(store, me)
            val q = Care.insert(store, "quickExam", "QUICK_ID", "userId" to me.id, "PATIENTID" to me.id, "HOS_ID" to me.str("HOS_ID"),
                "HOS_NAME" to Care.hospital(store, me)?.get("HOS_NAME"), "STATUS" to 0, "CREATE_TIME" to store.stamp())
            val o = OrderFamily.newOrder(store, me, 3, Care.num(set, "QUICK_EXAM_PRICE"), q.str("QUICK_ID"), "便捷检查", SERVICE_TYPE,
                r.p("PATIENT_COUPON_ID")?.takeIf { it.isNotEmpty() })
            q["ORDER_ID"] = o.str("ORDER_ID")
            q["ORDER_NO"] = o.str("ORDER_NO")
            Reply.ok(null, o.str("ORDER_ID")!!)
        }

        // The exam form; before it is filled, the user's name and phone.
        s.route("quickExam/getQuickExamData") { r ->
            val me = r.me()
            val q = mine(store, me, r.need("QUICK_ID"))
            mapOf("QUICK_ID" to q.str("QUICK_ID"), "REAL_NAME" to (q["REAL_NAME"] ?: me["REAL_NAME"]), "SEX" to me.int("SEX"),
                "PHONENO" to (q["PHONENO"] ?: me["PHONE"]), "MEDICAL_CARD_NUM" to q["MEDICAL_CARD_NUM"], "LIST_PIC" to (q["LIST_PIC"] ?: ""),
                "MEMO" to q["MEMO"], "HOS_NAME" to q["HOS_NAME"])
        }

        s.route("quickExam/saveQuickExamData") { r ->
            val q = mine(store, r.me(), r.need("QUICK_ID"))
            if (status(store, q) != 1) throw Reply.Failure(500, "请先支付")
            val fields = mapOf("REAL_NAME" to r.need("REAL_NAME"), "PHONENO" to r.need("PHONENO"), "MEDICAL_CARD_NUM" to r.need("MEDICAL_CARD_NUM"),
                "MEMO" to r.p("MEMO"))
            val pics = Care.save(store, r, "LIST_PIC")
            q.putAll(fields)
            if (pics.isNotEmpty()) q["LIST_PIC"] = pics.joinToString(",")
            Reply.ok(null, "保存成功")
        }

        s.route("healthData/getQuickExamList") { r ->
            val me = r.me()
            Care.table(Care.rows(store, "quickExam", "userId", me.id).reversed().map { q ->
                val view = LinkedHashMap<String, Any?>()
                q.forEach { (k, v) -> if (k != "id" && k != "userId") view[k] = Care.plain(v) }
                view["STATUS"] = status(store, q)
                view
            }, r)
        }
    }

    /** The quick exam of the user's hospital (500 when it offers none). */
    private fun setOf(store: Store, me: Store.Row): Store.Row =
        Care.rows(store, "quickExamSet", "HOS_ID", me.str("HOS_ID")).firstOrNull() ?: throw Reply.Failure(500, "您的医院暂未开通便捷检查")

    /** An unpaid exam answers 201 (msg = ORDER_ID); a paid one not filled in yet answers 202 (msg = QUICK_ID). */
    private fun unfinished(store: Store, me: Store.Row) {
        Care.rows(store, "quickExam", "userId", me.id).forEach {
            when {
                status(store, it) == 0 -> throw Reply.Failure(201, it.str("ORDER_ID")!!)
                status(store, it) == 1 && it["MEDICAL_CARD_NUM"] == null -> throw Reply.Failure(202, it.str("QUICK_ID")!!)
            }
        }
    }

    private fun mine(store: Store, me: Store.Row, quickId: String): Store.Row =
        Care.rows(store, "quickExam", "QUICK_ID", quickId).firstOrNull { it.str("userId") == me.id.toString() } ?: throw Reply.Failure(500, "检查不存在")

    /** STATUS, with an unpaid exam whose order has lapsed cancelled (-2). */
    private fun status(store: Store, q: Store.Row): Int {
        if (q.int("STATUS") == 0 && Care.order(store, q)?.int("ORDER_STATUS") == -1) q["STATUS"] = -2
        return q.int("STATUS") ?: 0
    }
}
