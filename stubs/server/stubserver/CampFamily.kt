/*
 * Part of the stand-in backend (see StubServer.kt): service packs (training camps). The catalogue
 * (table "pack"), the purchase check, confirm and commit of a pack order (ORDER_TYPE 7), converting
 * the current camp into another, the patient's packs (table "patientPack", made when an order of
 * type 7 is paid) and the current one, the camp's rights and doctor (table "doctor"), the pack order
 * views and the camp health profile (table "archive", one per patient pack).
 * The current pack is the user row's CURRENT_PATIENT_PACK_ID (currentPack() falls back to the newest).
 */
package stubserver

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

object CampFamily : Family {
    /** SERVICE_TYPE of the packs (the hospital's disease-management tile, 10): what the coupon chooser is given. */
    const val SERVICE_TYPE = "10"

    /** Share of an old pack's price held back when its doctor service was used (the app's formula shows "-20%"). */
    private const val DOCTOR_SHARE = 0.2

    private val MONTH: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM")

    override fun register(s: StubServer) {
        val store = s.store
        store.onPaid[7] = { o -> paid(store, o) }
        OrderFamily.servicePrice[SERVICE_TYPE] = { st, id -> packOf(st, id)?.num("PRICE") }
        OrderFamily.detail[7] = { st, o ->
            val pp = st.table("patientPack").first("PATIENT_PACK_ID", o.str("RELATION_ID"))
            mapOf("PACK_ID" to o["PACK_ID"], "back" to if (o.int("ORDER_STATUS") == 1 && pp != null && pp.int("IS_BACK") != 1 &&
                pp.int("IS_REDUCED") != 1 && !today(st).isAfter(LocalDate.parse(pp.str("END_TIME")))) 1 else 0)
        }
        OrderFamily.onBack[7] = { st, o ->
            st.table("patientPack").first("PATIENT_PACK_ID", o.str("RELATION_ID"))?.let { pp ->
                pp["IS_BACK"] = 1
                st.table("user").byId(o.int("userId"))?.let { if (it.str("CURRENT_PATIENT_PACK_ID") == pp.str("PATIENT_PACK_ID")) it.remove("CURRENT_PATIENT_PACK_ID") }
            }
        }

        s.route("toDay/getServicePackInfo") { r ->
            val me = r.me()
            store.table("pack").where("HOS_ID", me.str("HOS_ID")).map { p ->
                packView(s, p) + mapOf("IS_BUY" to if (owned(store, me).any { it.str("PACK_ID") == p.str("PACK_ID") }) 1 else 0)
            }
        }

        s.route("microCourse/checkBuyPack") { r ->
            val me = r.me()
            val pack = packOf(store, r.need("PACK_ID")) ?: throw Reply.Failure(500, "训练营不存在")
            mayBuy(store, me, pack)
            convertible(store, me, pack)?.let { return@route Reply.ok(1, it.str("PACK_NAME") ?: "") }
            Reply.ok(0, "可以购买")
        }

        s.route("microCourse/confirmPackOrder") { r ->
            val me = r.me()
            val pack = packOf(store, r.need("PACK_ID")) ?: throw Reply.Failure(500, "训练营不存在")
            mapOf("PACK_ID" to pack.str("PACK_ID"), "PACK_NAME" to pack["PACK_NAME"], "TIME_LIMIT" to pack.int("TIME_LIMIT"),
                "TIME_UNIT" to pack["TIME_UNIT"], "PRICE" to OrderFamily.money(pack.num("PRICE")), "SERVICE_TYPE" to SERVICE_TYPE) +
                OrderFamily.priceWithCoupon(store, me, SERVICE_TYPE, pack.num("PRICE"), r.p("PATIENT_COUPON_ID")?.takeIf { it.isNotEmpty() }, r.int("TYPE") != 1)
        }

        s.route("order/savePackOrder") { r ->
            val me = r.me()
            val pack = packOf(store, r.need("PACK_ID")) ?: throw Reply.Failure(500, "训练营不存在")
            mayBuy(store, me, pack)
            val o = OrderFamily.newOrder(store, me, 7, pack.num("PRICE"), store.nextId().toString(), pack.str("PACK_NAME"),
                SERVICE_TYPE, r.p("PATIENT_COUPON_ID")?.takeIf { it.isNotEmpty() })
            o["PACK_ID"] = pack.str("PACK_ID")
            Reply.ok(null, o.str("ORDER_ID")!!)
        }

        s.route("microCourse/packReducedList") { r ->
            val me = r.me()
            val pack = packOf(store, r.need("PACK_ID")) ?: throw Reply.Failure(500, "训练营不存在")
            val old = convertible(store, me, pack)
            mapOf("PACK_ID" to pack.str("PACK_ID"), "reducedDay" to (old?.let { remainingDays(store, it) } ?: 0).toString(),
                "reducedPackList" to listOfNotNull(old).map { pp ->
                    val p = packOf(store, pp.str("PACK_ID"))!!
                    mapOf("PATIENT_PACK_ID" to pp.str("PATIENT_PACK_ID"), "PACK_NAME" to p["PACK_NAME"], "PACKPRICE" to p.num("PRICE"),
                        "PUBLICITY_PICTURES" to img(s, p.str("PUBLICITY_PICTURES")), "MIN_REDUCED_DAYS" to p.int("MIN_REDUCED_DAYS"),
                        "packDay" to packDays(p), "remainingDay" to remainingDays(store, pp),
                        "isUsedDoctorService" to if (usedDoctor(store, pp)) 1 else 0,
                        "reducedPrice" to reducedPrice(store, pp, remainingDays(store, pp)))
                })
        }

        s.route("order/reducedSavePackOrder") { r ->
            val me = r.me()
            val pack = packOf(store, r.need("PACK_ID")) ?: throw Reply.Failure(500, "训练营不存在")
            mayBuy(store, me, pack)
            val old = convertible(store, me, pack)?.takeIf { it.str("PATIENT_PACK_ID") == r.need("PATIENT_PACK_ID") }
                ?: throw Reply.Failure(500, "该训练营不能折算")
            val days = minOf(r.int("reducedDay") ?: Int.MAX_VALUE, remainingDays(store, old))
            val cut = reducedPrice(store, old, days)
            val o = OrderFamily.newOrder(store, me, 7, pack.num("PRICE"), store.nextId().toString(), pack.str("PACK_NAME"), SERVICE_TYPE)
            o.putAll(mapOf("PACK_ID" to pack.str("PACK_ID"), "PAY_PRICE" to OrderFamily.round2(pack.num("PRICE") - cut),
                "REDUCED_PRICE" to cut, "REDUCED_DAY" to days, "REDUCED_PATIENT_PACK_ID" to old.str("PATIENT_PACK_ID")))
            Reply.ok(null, o.str("ORDER_ID")!!)
        }

        s.route("microCourse/getPatientPackList") { r ->
            owned(store, r.me()).map { pp ->
                val p = packOf(store, pp.str("PACK_ID"))!!
                mapOf("ID" to pp.str("PATIENT_PACK_ID"), "PACK_NAME" to p["PACK_NAME"], "DESCRIPTION" to p["DESCRIPTION"],
                    "TIME_LIMIT" to p.int("TIME_LIMIT"), "TIME_UNIT" to p["TIME_UNIT"], "PUBLICITY_PICTURES" to img(s, p.str("PUBLICITY_PICTURES")),
                    "ORDER_AMOUNT_TOTAL" to store.table("order").first("ORDER_ID", pp.str("ORDER_ID"))?.get("ORDER_AMOUNT_TOTAL"))
            }
        }

        s.route("microCourse/switchPack") { r ->
            val me = r.me()
            val pp = owned(store, me).firstOrNull { it.str("PATIENT_PACK_ID") == r.need("ID") } ?: throw Reply.Failure(500, "训练营不存在")
            me["CURRENT_PATIENT_PACK_ID"] = pp.str("PATIENT_PACK_ID")
            Reply.ok(null, "切换成功")
        }

        s.route("TodayTask/myTrainingCamp") { r ->
            val me = r.me()
            val pp = currentPack(store, me) ?: throw Reply.Failure(203, "您还没有加入训练营")
            val p = packOf(store, pp.str("PACK_ID"))!!
            val hasDoctor = if (doctorOf(store, pp) != null) 1 else 0
            mapOf("PACK_NAME" to p["PACK_NAME"], "CON_COUNT" to pp.int("CON_COUNT"), "USERNAME" to me["REAL_NAME"],
                "HEADIMGURL" to me["HEADIMGURL"], "IsHaveDoctor" to hasDoctor, "isHaveDoctor" to hasDoctor,
                "IsHaveQrCode" to if (p.str("QR_CODE_PATH").isNullOrEmpty()) 0 else 1, "QR_CODE_PATH" to img(s, p.str("QR_CODE_PATH")),
                "QR_CODE_PATH_PATIENT" to img(s, p.str("QR_CODE_PATH_PATIENT")),
                "chapterNum" to store.table("chapter").where("CUR_ID", pp.str("CUR_ID")).size)
        }

        s.route("TodayTask/myPackDoctor") { r ->
            val pp = currentPack(store, r.me()) ?: throw Reply.Failure(203, "您还没有加入训练营")
            val d = doctorOf(store, pp) ?: throw Reply.Failure(500, "该训练营没有医生")
            mapOf("DOCTOR_ID" to d.str("DOCTOR_ID"), "DOCTOR_NAME" to d["DOCTOR_NAME"], "HEAD_PIC" to d["HEAD_PIC"],
                "HOS_NAME" to d["HOS_NAME"], "DPT_NAME" to d["DPT_NAME"], "DOCTOR_TITLE" to d.int("DOCTOR_TITLE"),
                "EDUCATION_TITLE" to d.int("EDUCATION_TITLE"), "BRIEF_INTRODUCTION" to d["BRIEF_INTRODUCTION"], "CON_COUNT" to pp.int("CON_COUNT"))
        }

        s.route("privateCenter/selectMyOrderById") { r ->
            val o = OrderFamily.mine(store, r, r.need("orderId"))
            val p = packOf(store, o.str("PACK_ID"))
            val pp = store.table("patientPack").first("PATIENT_PACK_ID", o.str("RELATION_ID"))
            OrderFamily.view(store, o) + mapOf("ID" to o.str("RELATION_ID"), "PACK_ID" to o.str("PACK_ID"), "PACK_NAME" to p?.get("PACK_NAME"),
                "PRICE" to p?.let { OrderFamily.money(it.num("PRICE")) }, "TIME_LIMIT" to p?.int("TIME_LIMIT"), "TIME_UNIT" to p?.get("TIME_UNIT"),
                "IS_COMPLETE" to p?.int("IS_COMPLETE"), "QR_CODE_PATH" to pp?.let { img(s, p?.str("QR_CODE_PATH")) },
                "START_TIME" to pp?.get("START_TIME"), "END_TIME" to pp?.get("END_TIME"),
                "isNotHaveBaseInfo" to if (archiveOf(store, o.str("RELATION_ID")) != null) 1 else 0,
                "ORDER_AMOUNT_TOTAL" to OrderFamily.money(o.num("ORDER_AMOUNT_TOTAL")), "PAY_PRICE" to OrderFamily.money(o.num("PAY_PRICE")),
                "PREFERENTIAL_PRICE" to OrderFamily.money(o.num("PREFERENTIAL_PRICE")))
        }

        s.route("order/getPackOrderById") { r ->
            val o = OrderFamily.mine(store, r, r.need("orderId"))
            val p = packOf(store, o.str("PACK_ID"))
            val c = o.str("PATIENT_COUPON_ID")?.let { id -> store.table("patientCoupon").first("PATIENT_COUPON_ID", id) }
                ?.let { store.table("coupon").first("COUPONID", it.str("COUPONID")) }
            OrderFamily.view(store, o) + mapOf("PACK_ID" to o.str("PACK_ID"), "TIME_LIMIT" to p?.int("TIME_LIMIT"), "TIME_UNIT" to p?.get("TIME_UNIT"),
                "COUPON_TYPE" to c?.int("COUPON_TYPE"), "USEDPRICE" to c?.num("FULLREDUCTIONAMOUNT"), "VALIDITYTYPE" to c?.int("VALIDITYTYPE"),
                "VALIDITYTIME" to c?.get("VALIDITYTIME"), "USELIMITS" to c?.get("USELIMITS"), "IS_ORDERBCAK" to if ((o.int("ORDER_STATUS") ?: 0) >= 2) 1 else 0)
        }

        s.route("privateCenter/saveMyBasicInfo") { r ->
            val me = r.me()
            val ppid = r.need("PATIENT_PACK_ID")
            val pp = store.table("patientPack").first("PATIENT_PACK_ID", ppid)?.takeIf { it.str("userId") == me.id.toString() }
                ?: throw Reply.Failure(500, "训练营不存在")
            val month = store.now().format(MONTH)
            val old = archiveOf(store, ppid)
            // Completing a short profile (name, sex, age, surgery date) with the full form is not an edit.
            val edit = old != null && (old["HEIGHT"] != null || r.p("HEIGHT") == null)
            if (edit && old!!.str("CHANGE_MONTH") == month) throw Reply.Failure(500, "每月只能修改1次档案")
            val a = old ?: store.insert("archive", "userId" to me.id, "PATIENT_PACK_ID" to ppid, "PACK_ID" to pp.str("PACK_ID"),
                "CREATE_TIME" to store.stamp()).also { it["ID"] = it.id.toString() }
            a.putAll(r.params.filterKeys { it != "PACK_ID" && it != "PATIENT_PACK_ID" })
            if (edit) a["CHANGE_MONTH"] = month
            a["OPERATOR_TIME"] = store.stamp()
            Reply.ok(null, "保存成功")
        }

        s.route("privateCenter/getMyBasicInfo") { r ->
            val me = r.me()
            val pp = store.table("patientPack").first("PATIENT_PACK_ID", r.need("patientPackId"))?.takeIf { it.str("userId") == me.id.toString() }
                ?: throw Reply.Failure(500, "训练营不存在")
            val a = archiveOf(store, pp.str("PATIENT_PACK_ID"))
            (a?.filterKeys { it != "id" && it != "userId" && it != "CHANGE_MONTH" } ?: emptyMap()) + mapOf(
                "SEX" to a?.str("SEX")?.toIntOrNull(), "AGE" to a?.str("AGE")?.toIntOrNull(), "PATIENTID" to me.id.toString(),
                "PACK_ID" to pp.str("PACK_ID"), "PATIENT_PACK_ID" to pp.str("PATIENT_PACK_ID"),
                "thisMonthCanChange" to if (a?.str("CHANGE_MONTH") == store.now().format(MONTH)) 1 else 0)
        }
    }

    /** Paying a pack order: the patient's pack from today for the pack's days, made current; the coupon used; a notice. */
    private fun paid(store: Store, o: Store.Row) {
        val p = packOf(store, o.str("PACK_ID")) ?: return
        val start = today(store)
        val pp = store.insert("patientPack", "userId" to o["userId"], "PATIENT_PACK_ID" to o.str("RELATION_ID"), "PACK_ID" to p.str("PACK_ID"),
            "PACK_NAME" to p["PACK_NAME"], "ORDER_ID" to o.str("ORDER_ID"), "START_TIME" to start.toString(),
            "END_TIME" to start.plusDays(packDays(p) - 1L).toString(), "DOCTOR_ID" to p.str("DOCTOR_ID"), "CUR_ID" to p.str("CUR_ID"),
            "CON_COUNT" to (p.int("CON_COUNT") ?: 0), "HOS_ID" to p.str("HOS_ID"), "IS_BACK" to 0, "CREATE_TIME" to store.stamp())
        o.str("REDUCED_PATIENT_PACK_ID")?.let { store.table("patientPack").first("PATIENT_PACK_ID", it)?.set("IS_REDUCED", 1) }
        store.table("user").byId(o.int("userId"))?.set("CURRENT_PATIENT_PACK_ID", pp.str("PATIENT_PACK_ID"))
        o.str("PATIENT_COUPON_ID")?.let { store.table("patientCoupon").first("PATIENT_COUPON_ID", it) }
            ?.putAll(mapOf("STATUS" to 1, "USED_TIME" to store.stamp(), "ORDER_ID" to o.str("ORDER_ID")))
        OrderFamily.notice(store, o, "订单通知", "您已成功购买${p["PACK_NAME"]}，请完善您的档案", pp.str("PATIENT_PACK_ID"))
    }

    /** 201 (msg = the unpaid order) or 203 (the camp is already owned) when this pack may not be ordered now. */
    private fun mayBuy(store: Store, user: Store.Row, pack: Store.Row) {
        store.table("order").where("userId", user.id).firstOrNull {
            OrderFamily.expire(store, it)
            it.int("ORDER_TYPE") == 7 && it.str("PACK_ID") == pack.str("PACK_ID") && it.int("ORDER_STATUS") == 0
        }?.let { throw Reply.Failure(201, it.str("ORDER_ID")!!) }
        if (owned(store, user).any { it.str("PACK_ID") == pack.str("PACK_ID") }) throw Reply.Failure(203, "该训练营无法重复购买")
    }

    /** The current camp, when it can be converted into pack: still running, enough days left, worth less than pack. */
    private fun convertible(store: Store, user: Store.Row, pack: Store.Row): Store.Row? {
        val pp = currentPack(store, user) ?: return null
        val left = remainingDays(store, pp)
        val min = packOf(store, pp.str("PACK_ID"))?.int("MIN_REDUCED_DAYS") ?: 0
        return pp.takeIf { it.str("PACK_ID") != pack.str("PACK_ID") && left > 0 && left >= min && reducedPrice(store, it, left) < pack.num("PRICE") }
    }

    /** What the days left of an old pack are worth: price × (days / pack days − 20 % if its doctor service was used). */
    private fun reducedPrice(store: Store, pp: Store.Row, days: Int): Double {
        val p = packOf(store, pp.str("PACK_ID"))!!
        val share = days.toDouble() / packDays(p) - if (usedDoctor(store, pp)) DOCTOR_SHARE else 0.0
        return OrderFamily.round2((p.num("PRICE") * share).coerceAtLeast(0.0))
    }

    private fun usedDoctor(store: Store, pp: Store.Row): Boolean =
        (pp.int("CON_COUNT") ?: 0) < (packOf(store, pp.str("PACK_ID"))?.int("CON_COUNT") ?: 0)

    fun packOf(store: Store, packId: String?): Store.Row? = store.table("pack").first("PACK_ID", packId)

    fun doctorOf(store: Store, pp: Store.Row): Store.Row? = pp.str("DOCTOR_ID")?.let { store.table("doctor").first("DOCTOR_ID", it) }

    /** The user's packs that count: not refunded and not converted into another. */
    fun owned(store: Store, user: Store.Row): List<Store.Row> =
        store.table("patientPack").where("userId", user.id).filter { it.int("IS_BACK") != 1 && it.int("IS_REDUCED") != 1 }

    /** The pack the user switched to (microCourse/switchPack), else the newest owned one; null without any. */
    fun currentPack(store: Store, user: Store.Row): Store.Row? {
        val mine = owned(store, user)
        return mine.firstOrNull { it.str("PATIENT_PACK_ID") == user.str("CURRENT_PATIENT_PACK_ID") } ?: mine.lastOrNull()
    }

    /** The camp health profile saved for a patient pack (privateCenter/saveMyBasicInfo), or null. */
    fun archiveOf(store: Store, patientPackId: String?): Store.Row? = store.table("archive").first("PATIENT_PACK_ID", patientPackId)

    /** Day of the camp, 1 on START_TIME (0 or less before it starts). */
    fun theDay(store: Store, pp: Store.Row): Long = ChronoUnit.DAYS.between(LocalDate.parse(pp.str("START_TIME")), today(store)) + 1

    /** Days a pack runs (TIME_LIMIT in TIME_UNIT 天, 周, 月 or 年). */
    fun packDays(p: Store.Row): Int = (p.int("TIME_LIMIT") ?: 0) * when (p.str("TIME_UNIT")) { "周" -> 7; "月" -> 30; "年" -> 365; else -> 1 }

    /** Days left of a patient pack, today included. */
    fun remainingDays(store: Store, pp: Store.Row): Int {
        val end = LocalDate.parse(pp.str("END_TIME"))
        val from = maxOf(today(store), LocalDate.parse(pp.str("START_TIME")))
        return (ChronoUnit.DAYS.between(from, end) + 1).coerceAtLeast(0).toInt()
    }

    private fun today(store: Store): LocalDate = store.now().toLocalDate()

    /** An image the app loads straight by URL: the pic/showImage address of a stored path. */
    fun img(s: StubServer, path: String?): String? = path?.takeIf { it.isNotEmpty() }?.let { "${s.baseUrl()}App/pic/showImage?pic_type=1&path=$it" }

    private fun packView(s: StubServer, p: Store.Row): Map<String, Any?> = linkedMapOf(
        "PACK_ID" to p.str("PACK_ID"), "PACK_NAME" to p["PACK_NAME"], "PRICE" to OrderFamily.money(p.num("PRICE")),
        "TIME_LIMIT" to p.int("TIME_LIMIT"), "TIME_UNIT" to p["TIME_UNIT"], "HOS_ID" to p.int("HOS_ID"), "CON_COUNT" to p.int("CON_COUNT"),
        "COVER_PHOTO" to img(s, p.str("COVER_PHOTO")), "PUBLICITY_PICTURES" to img(s, p.str("PUBLICITY_PICTURES")),
        "DESCRIPTION" to p["DESCRIPTION"], "SERVICE_PACK_TYPE" to p.int("SERVICE_PACK_TYPE"), "TCM_CORPOREITY" to p.int("TCM_CORPOREITY"),
        "IS_COMPLETE" to p.int("IS_COMPLETE"), "DELETE_STATUS" to 0, "CREATOR" to p["CREATOR"], "CREATE_TIME" to p["CREATE_TIME"])
}

private fun Store.Row.num(key: String): Double = str(key)?.toDoubleOrNull() ?: 0.0
