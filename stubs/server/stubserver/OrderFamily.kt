/*
 * Part of the stand-in backend (see StubServer.kt): orders, payment and coupons. Every family that
 * sells something makes its orders with newOrder (table "order") and prices them with
 * priceWithCoupon; paying runs store.onPaid[ORDER_TYPE]. The billing services are stand-ins that
 * answer unpaid, so nothing here marks an order paid, except an order whose price to pay is 0.
 * Unpaid orders lapse PAY_MINUTES after ORDER_TIME (ORDER_STATUS -1).
 */
package stubserver

import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

object OrderFamily : Family {
    const val PAY_MINUTES = 15L
    private const val WX_APPID = "wx-stub-app"
    private const val WX_PARTNER = "stub-partner"

    /** Per ORDER_TYPE: fields of the related service for the pay and detail screens (DOCTOR_NAME, STATUS, HOS_NAME, back …). */
    val detail = HashMap<Int, (Store, Store.Row) -> Map<String, Any?>>()

    /** Per SERVICE_TYPE (as the confirm answers give it to the coupon chooser): the price of a service by its id. */
    val servicePrice = HashMap<String, (Store, String?) -> Double?>()

    /** Per ORDER_TYPE: what a refund request does to the related service. */
    val onBack = HashMap<Int, (Store, Store.Row) -> Unit>()

    override fun register(s: StubServer) {
        val store = s.store

        s.route("order/getOrderListInfo") { r ->
            val mine = store.table("order").where("userId", r.me().id).onEach { expire(store, it) }.reversed()
            val page = (r.int("page") ?: 1).coerceAtLeast(1)
            val rows = (r.int("rows") ?: 10).coerceAtLeast(1)
            mapOf("total" to mine.size, "rows" to mine.drop((page - 1) * rows).take(rows).map { view(store, it) }, "footer" to listOf<Any>())
        }

        s.route("order/getOrderPayInfo") { r ->
            val o = mine(store, r, r.need("ORDER_ID"))
            if (o.int("ORDER_STATUS") == 1) throw Reply.Failure(203, "订单已支付")
            payIfFree(store, o)
            view(store, o) + (detail[o.int("ORDER_TYPE")]?.invoke(store, o) ?: emptyMap())
        }

        s.route("order/getOrderInfoById") { r ->
            val o = mine(store, r, r.need("ORDERID"))
            view(store, o) + (detail[o.int("ORDER_TYPE")]?.invoke(store, o) ?: emptyMap())
        }

        s.route("order/orderBack") { r ->
            val o = mine(store, r, r.need("ORDER_ID"))
            if (o.int("ORDER_STATUS") != 1 || back(store, o) != 1) throw Reply.Failure(500, "该订单不能申请退款")
            o["ORDER_STATUS"] = 3
            o["BACK_REASON"] = r.need("reason")
            o["BACK_TIME"] = store.stamp()
            o.str("PATIENT_COUPON_ID")?.let { store.table("patientCoupon").first("PATIENT_COUPON_ID", it)?.set("STATUS", 0) }
            onBack[o.int("ORDER_TYPE")]?.invoke(store, o)
            notice(store, o, "退款申请", "您的订单${o["ORDER_NO"]}已申请退款")
            Reply.ok(null, "提交申请成功")
        }

        s.route("wechatPayApp/getWechatSign") { r ->
            val o = mine(store, r, r.need("orderId"))
            when (o.int("ORDER_STATUS")) {
                0 -> {}
                -1 -> throw Reply.Failure(500, "订单已失效")
                else -> throw Reply.Failure(500, "订单已支付")
            }
            payIfFree(store, o)
            val sign = sortedMapOf("appid" to WX_APPID, "partnerid" to WX_PARTNER, "prepayid" to "wx${o["ORDER_NO"]}",
                "noncestr" to md5("${o["ORDER_NO"]}${store.stamp()}").take(16), "package" to "Sign=WXPay",
                "timestamp" to store.now().atZone(ZoneId.systemDefault()).toEpochSecond().toString())
            sign + mapOf("packageX" to sign["package"], "sign" to md5(sign.entries.joinToString("&") { "${it.key}=${it.value}" }).uppercase())
        }

        // The Alipay H5 page the WebView reaches after the H5 login: it shows the order and links to the Alipay app.
        s.route("appAlipay/alipayH5Pay", auth = false, api = false) { r ->
            val user = r.user ?: return@route Reply.html("<html><body><p>请先登录</p></body></html>")
            val o = store.table("order").first("ORDER_ID", r.p("orderId"))?.takeIf { it["userId"] == user.id }
                ?: return@route Reply.html("<html><body><p>订单不存在</p></body></html>")
            expire(store, o)
            val body = when (o.int("ORDER_STATUS")) {
                0 -> "<p>订单编号：${o["ORDER_NO"]}</p><p>应付金额：￥${money(o.num("PAY_PRICE"))}</p>" +
                    "<a id=\"pay\" href=\"alipays://platformapi/startApp?appId=20000067&orderNo=${o["ORDER_NO"]}\">打开支付宝支付</a>"
                -1 -> "<p>订单已失效</p>"
                else -> "<p>订单已支付</p>"
            }
            Reply.html("<html><head><meta charset=\"utf-8\"><title>支付宝支付</title></head><body>$body</body></html>")
        }

        s.route("coupon/getCouponList") { r ->
            val me = r.me()
            val today = store.today()
            if (r.int("IS_ALL") == 1) {
                store.table("coupon").filter { (it.str("GET_START_TIME") ?: "") <= today && today <= (it.str("GET_END_TIME") ?: "9999") }.map { c ->
                    val got = store.table("patientCoupon").where("COUPONID", c.str("COUPONID"))
                    val mineGot = got.filter { it.str("userId") == me.id.toString() }
                    val over = got.size >= (c.int("COUPON_NUM") ?: 0)
                    template(c) + mapOf("GET_NUM" to got.size, "IS_GET" to if (mineGot.isEmpty()) 0 else 1,
                        "IS_DRAW_OVER" to if (over) 1 else 0,
                        "GET_STATUS" to when { over -> 3; mineGot.isNotEmpty() && c.int("IS_MANY_GET") != 1 -> 1; else -> 0 })
                }
            } else {
                store.table("patientCoupon").where("userId", me.id).reversed().map { pc ->
                    val c = store.table("coupon").first("COUPONID", pc.str("COUPONID"))!!
                    val status = couponStatus(store, pc)
                    template(c) + mapOf("PATIENT_COUPON_ID" to pc.str("PATIENT_COUPON_ID"), "STATUS" to status, "IS_GET" to 1,
                        "GET_STATUS" to if (status == 0) 1 else 2)
                }
            }
        }

        s.route("coupon/drawCoupon") { r ->
            val me = r.me()
            val c = store.table("coupon").first("COUPONID", r.need("couponid")) ?: throw Reply.Failure(500, "优惠券不存在")
            val today = store.today()
            if ((c.str("GET_START_TIME") ?: "") > today || today > (c.str("GET_END_TIME") ?: "9999")) throw Reply.Failure(500, "不在领取时间内")
            val got = store.table("patientCoupon").where("COUPONID", c.str("COUPONID"))
            if (got.size >= (c.int("COUPON_NUM") ?: 0)) throw Reply.Failure(500, "优惠券已抢完")
            if (c.int("IS_MANY_GET") != 1 && got.any { it.str("userId") == me.id.toString() }) throw Reply.Failure(500, "您已领取过该优惠券")
            val pc = store.insert("patientCoupon", "COUPONID" to c.str("COUPONID"), "userId" to me.id, "STATUS" to 0,
                "GET_TIME" to store.stamp(),
                "END_TIME" to c.int("VALID_DAYS")?.let { store.now().toLocalDate().plusDays(it.toLong()).toString() })
            pc["PATIENT_COUPON_ID"] = pc.id.toString()
            Reply.ok(null, "领取成功")
        }

        s.route("coupon/getIsUsedCouponList") { r ->
            val me = r.me()
            val price = priceOf(store, r.p("SERVICE_TYPE"), r.p("SERVICE_ID"))
            val chosen = r.p("PATIENT_COUPON_ID")
            val list = usable(store, me).map { pc ->
                val c = store.table("coupon").first("COUPONID", pc.str("COUPONID"))!!
                template(c) + mapOf("PATIENT_COUPON_ID" to pc.str("PATIENT_COUPON_ID"), "USEDPRICE" to c.num("FULLREDUCTIONAMOUNT"),
                    "PREFERENTIAL_PRICE" to c.num("COUPON_MONEY"), "isUsed" to if (fits(c, r.p("SERVICE_TYPE"), price)) 1 else 0,
                    "isSelected" to if (pc.str("PATIENT_COUPON_ID") == chosen) 1 else 0)
            }.sortedWith(compareByDescending<Map<String, Any?>> { it["isSelected"] as Int }.thenByDescending { it["isUsed"] as Int })
            mapOf("ORDER_ID" to null, "SERVICE_ID" to r.p("SERVICE_ID"), "SERVICE_TYPE" to r.p("SERVICE_TYPE"), "orderCouponList" to list)
        }

        s.route("coupon/chooseCoupon") { r ->
            val price = priceOf(store, r.p("SERVICE_TYPE"), r.p("SERVICE_ID"))
            usableCoupon(store, r.me(), r.p("SERVICE_TYPE"), price, r.need("PATIENT_COUPON_ID")) ?: throw Reply.Failure(500, "该优惠券不可用")
            Reply.ok(null, "选择成功")
        }
    }

    /**
     * Makes an unpaid order (table "order") of the given ORDER_TYPE for the user: ORDER_ID, ORDER_NO,
     * ORDER_STATUS 0, ORDER_AMOUNT_TOTAL = price, the coupon (if any, checked against serviceType and
     * price) giving PREFERENTIAL_PRICE, PAY_PRICE = price - coupon, RELATION_ID/RELATION_NAME, and
     * ORDER_TIME = CREATE_TIME = now (the pay countdown runs from it). Throws 500 for a coupon that
     * can't be used. The caller adds its own fields to the returned row.
     */
    fun newOrder(store: Store, user: Store.Row, type: Int, price: Double, relationId: String?, title: String?,
                 serviceType: String? = null, patientCouponId: String? = null): Store.Row {
        val pc = patientCouponId?.let { usableCoupon(store, user, serviceType, price, it) ?: throw Reply.Failure(500, "该优惠券不可用") }
        val c = pc?.let { store.table("coupon").first("COUPONID", it.str("COUPONID")) }
        val cut = c?.num("COUPON_MONEY") ?: 0.0
        val now = store.stamp()
        return store.insert("order", "userId" to user.id, "PATIENTID" to user.id.toString(), "REAL_NAME" to user["REAL_NAME"],
            "ORDER_TYPE" to type, "ORDER_STATUS" to 0, "ORDER_AMOUNT_TOTAL" to round2(price), "PAY_PRICE" to round2(price - cut),
            "PREFERENTIAL_PRICE" to round2(cut), "PATIENT_COUPON_ID" to pc?.str("PATIENT_COUPON_ID"), "COUPON_NAME" to c?.str("COUPON_NAME"),
            "IS_COUPONS" to if (pc == null) 0 else 1, "RELATION_ID" to relationId, "RELATION_NAME" to title,
            "ORDER_TIME" to now, "CREATE_TIME" to now, "CREAT_CLIENT" to 2, "IS_PAY_LOCK" to 0
        ).also {
            it["ORDER_ID"] = it.id.toString()
            it["ORDER_NO"] = store.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + it.id
        }
    }

    /**
     * The price fields of a confirm answer: with auto (first load) the best coupon that fits, else the
     * chosen one (null: none). couponStatus 1 used, 0 not used, -1 none fits. Money as text.
     */
    fun priceWithCoupon(store: Store, user: Store.Row, serviceType: String?, price: Double, patientCouponId: String?, auto: Boolean): Map<String, Any?> {
        val fitting = usable(store, user).filter { fits(store.table("coupon").first("COUPONID", it.str("COUPONID"))!!, serviceType, price) }
        val chosen = if (auto) fitting.maxByOrNull { store.table("coupon").first("COUPONID", it.str("COUPONID"))!!.num("COUPON_MONEY") }
        else patientCouponId?.let { id -> fitting.firstOrNull { it.str("PATIENT_COUPON_ID") == id } ?: throw Reply.Failure(500, "该优惠券不可用") }
        val c = chosen?.let { store.table("coupon").first("COUPONID", it.str("COUPONID")) }
        val cut = c?.num("COUPON_MONEY") ?: 0.0
        return mapOf("couponStatus" to when { chosen != null -> 1; fitting.isEmpty() -> -1; else -> 0 },
            "PATIENT_COUPON_ID" to chosen?.str("PATIENT_COUPON_ID"), "COUPON_NAME" to c?.str("COUPON_NAME"),
            "PREFERENTIAL_PRICE" to money(cut), "payPrice" to money(price - cut))
    }

    /** Lapses an unpaid order whose pay time is over (ORDER_STATUS -1); its coupon is free again. */
    fun expire(store: Store, o: Store.Row) {
        if (o.int("ORDER_STATUS") == 0 && remaining(store, o) <= 0) o["ORDER_STATUS"] = -1
    }

    /** Seconds left to pay an unpaid order. */
    fun remaining(store: Store, o: Store.Row): Int =
        (PAY_MINUTES * 60 - Duration.between(LocalDateTime.parse(o.str("ORDER_TIME"), Store.TIME), store.now()).seconds).coerceAtLeast(0).toInt()

    /** The user's own order by id (400/500 otherwise), lapsed if its time is over. */
    fun mine(store: Store, r: Req, orderId: String): Store.Row {
        val o = store.table("order").first("ORDER_ID", orderId)?.takeIf { it["userId"] == r.me().id } ?: throw Reply.Failure(500, "订单不存在")
        expire(store, o)
        return o
    }

    /** An order with nothing to pay is paid at once: runs store.markPaid and answers 100. */
    private fun payIfFree(store: Store, o: Store.Row) {
        if (o.int("ORDER_STATUS") == 0 && o.num("PAY_PRICE") <= 0.0) {
            store.markPaid(o)
            throw Reply.Failure(100, "支付成功")
        }
    }

    /** The order fields every order screen reads. */
    fun view(store: Store, o: Store.Row): Map<String, Any?> = linkedMapOf(
        "ORDER_ID" to o["ORDER_ID"], "ORDER_NO" to o["ORDER_NO"], "PATIENTID" to o["PATIENTID"], "REAL_NAME" to o["REAL_NAME"],
        "ORDER_TYPE" to o["ORDER_TYPE"], "ORDER_STATUS" to o["ORDER_STATUS"], "ORDER_AMOUNT_TOTAL" to o["ORDER_AMOUNT_TOTAL"],
        "PAY_PRICE" to o["PAY_PRICE"], "PREFERENTIAL_PRICE" to o["PREFERENTIAL_PRICE"], "PATIENT_COUPON_ID" to o["PATIENT_COUPON_ID"],
        "COUPON_NAME" to o["COUPON_NAME"], "couponStatus" to if (o["PATIENT_COUPON_ID"] == null) 0 else 1, "IS_COUPONS" to o["IS_COUPONS"],
        "RELATION_ID" to o["RELATION_ID"], "RELATION_NAME" to o["RELATION_NAME"], "ORDER_TIME" to o["ORDER_TIME"],
        "CREATE_TIME" to o["CREATE_TIME"], "PAY_TIME" to o["PAY_TIME"], "PAY_TYPE" to o["PAY_TYPE"], "PAY_NO" to o["PAY_NO"],
        "CREAT_CLIENT" to o["CREAT_CLIENT"], "IS_PAY_LOCK" to o["IS_PAY_LOCK"], "BACK_REASON" to o["BACK_REASON"],
        "remainingTime" to if (o.int("ORDER_STATUS") == 0) remaining(store, o) else 0, "back" to back(store, o))

    /** 1 when a refund may be asked for: a paid order, unless its type's detail says otherwise. */
    fun back(store: Store, o: Store.Row): Int =
        (detail[o.int("ORDER_TYPE")]?.invoke(store, o)?.get("back") as? Int) ?: if (o.int("ORDER_STATUS") == 1) 1 else 0

    /** Posts an order notice (table "message", MSG_TYPE 2, JUMP_TYPE 9 → the order). */
    fun notice(store: Store, o: Store.Row, title: String, content: String, ppid: String? = null) {
        store.insert("message", "userId" to o["userId"], "MSG_TYPE" to 2, "MESSAGE_TITLE" to title, "MESSAGE_CONTENT" to content,
            "JUMP_TYPE" to 9, "FOREIGN_KEY" to o["ORDER_ID"], "PATIENT_PACK_ID" to ppid, "IS_READ" to 0, "CREATE_TIME" to store.stamp()
        ).also { it["ID"] = it.id.toString() }
    }

    /** The user's unused coupons within their time and not held by another unpaid order. */
    fun usable(store: Store, user: Store.Row): List<Store.Row> = store.table("patientCoupon").where("userId", user.id).filter { couponStatus(store, it) == 0 }
        .filter { pc -> store.table("order").none { o -> expire(store, o); o.str("PATIENT_COUPON_ID") == pc.str("PATIENT_COUPON_ID") && o.int("ORDER_STATUS") == 0 } }

    private fun usableCoupon(store: Store, user: Store.Row, serviceType: String?, price: Double, patientCouponId: String): Store.Row? =
        usable(store, user).firstOrNull { it.str("PATIENT_COUPON_ID") == patientCouponId }
            ?.takeIf { fits(store.table("coupon").first("COUPONID", it.str("COUPONID"))!!, serviceType, price) }

    /** 0 unused, 1 used, 2 out of date. */
    private fun couponStatus(store: Store, pc: Store.Row): Int {
        if (pc.int("STATUS") == 1) return 1
        val c = store.table("coupon").first("COUPONID", pc.str("COUPONID"))
        val end = pc.str("END_TIME") ?: c?.takeIf { it.int("VALIDITYTYPE") == 2 }?.str("VALIDITYTIME")
        return if (end != null && LocalDate.parse(end).isBefore(store.now().toLocalDate())) 2 else 0
    }

    /** A coupon fits a service when it is for that service type (or any) and the price reaches its threshold. */
    private fun fits(c: Store.Row, serviceType: String?, price: Double): Boolean =
        (c.str("SERVICE_TYPE").isNullOrEmpty() || c.str("SERVICE_TYPE") == serviceType) &&
            price >= c.num("FULLREDUCTIONAMOUNT") && price > c.num("COUPON_MONEY")

    private fun priceOf(store: Store, serviceType: String?, serviceId: String?): Double =
        servicePrice[serviceType ?: ""]?.invoke(store, serviceId) ?: throw Reply.Failure(500, "服务不存在")

    private fun template(c: Store.Row): Map<String, Any?> = linkedMapOf(
        "COUPONID" to c.str("COUPONID"), "COUPON_NAME" to c["COUPON_NAME"], "DESCRPTION" to c["DESCRPTION"],
        "COUPON_TYPE" to c.int("COUPON_TYPE"), "COUPON_MONEY" to c.num("COUPON_MONEY"), "FULLREDUCTIONAMOUNT" to c.num("FULLREDUCTIONAMOUNT"),
        "DISCOUNT" to c["DISCOUNT"], "COUPON_NUM" to c.int("COUPON_NUM"), "IS_MANY_GET" to c.int("IS_MANY_GET"),
        "VALIDITYTYPE" to c.int("VALIDITYTYPE"), "VALIDITYTIME" to c["VALIDITYTIME"], "GET_START_TIME" to c["GET_START_TIME"],
        "GET_END_TIME" to c["GET_END_TIME"], "USELIMITS" to c["USELIMITS"], "CREATOR" to c["CREATOR"], "CREATE_TIME" to c["CREATE_TIME"])

    fun round2(d: Double): Double = BigDecimal(d).setScale(2, RoundingMode.HALF_UP).toDouble()

    /** Money as the screens print it: "269", "99.5". */
    fun money(d: Double): String = BigDecimal(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

    private fun md5(s: String): String = MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }
}

private fun Store.Row.num(key: String): Double = str(key)?.toDoubleOrNull() ?: 0.0
