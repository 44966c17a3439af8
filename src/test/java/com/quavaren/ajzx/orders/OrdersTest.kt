/*
 * Exercises the order list, order details, refunds and coupons by driving the app from the home
 * screen against the stub store. Orders are seeded first: a paid camp order through paidCamp and a
 * quick-exam order through quickExamOrder, paid or not. Both refund tests share refund(), which
 * picks a reason and sends it; the refund screen's result is then handed back to the detail screen
 * so it reloads. The coupon tests seed or claim patientCoupon rows and follow them to the coupon
 * list.
 */
package com.quavaren.ajzx.orders

import android.app.Activity
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView
import com.quavaren.ajzx.AppTest
import com.quavaren.ajzx.R
import com.quavaren.ajzx.atys.AppointmentAty
import com.quavaren.ajzx.atys.ConfirmPayAty
import com.quavaren.ajzx.atys.CouponListAty
import com.quavaren.ajzx.atys.DiseaseManagerAty
import com.quavaren.ajzx.atys.GetCouponAty
import com.quavaren.ajzx.atys.HomeAty
import com.quavaren.ajzx.atys.OrderDetailAty
import com.quavaren.ajzx.atys.OrderDetailAty2
import com.quavaren.ajzx.atys.OrderListAty
import com.quavaren.ajzx.atys.RefondAty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.Care
import stubserver.HomeFamily
import stubserver.OrderFamily
import stubserver.Store

/** My orders, their details and refunds, my coupons and claiming coupons, from the Mine and Messages tabs. */
@Config(qualifiers = "h2000dp") // the lists fit on one screen
class OrdersTest : AppTest() {
    /** A quick-exam order as order/saveQuickExamOrder leaves it; paid from test code when paid. */
    private fun quickExamOrder(paid: Boolean): Store.Row {
        // The quick exam starts at STATUS 0, with the same user as both owner and patient.
        val q = Care.insert(store, "quickExam", "QUICK_ID", "userId" to me().id, "PATIENTID" to me().id, "HOS_ID" to "1", "STATUS" to 0)
        // Order type 3 for 80.0 refers to the quick exam by QUICK_ID and is named 便捷检查 as the list
        // shows it.
        val o = OrderFamily.newOrder(store, me(), 3, 80.0, q.str("QUICK_ID"), "便捷检查")
        // Links the quick exam back to its order, so each row can be reached from the other.
        q["ORDER_ID"] = o.str("ORDER_ID")
        if (paid) store.markPaid(o)
        return o
    }

    private fun orders(home: HomeAty): OrderListAty {
        home.findViewById<View>(R.id.btMine).performClick()
        home.findViewById<View>(R.id.btMineOrder).performClick()
        val list = next(OrderListAty::class.java)
        // The camp order's name marks a loaded list, so every test that opens this list needs
        // paidCamp to have run.
        waitFor("orders") { screen(list).contains("示例训练营一") }
        return list
    }

    /**
     * Fails on the !! when no order row has that id.
     */
    private fun order(id: String?) = store.table("order").first("ORDER_ID", id)!!

    /**
     * Only a shown view with exactly this text is clicked, so hidden views with the same text are
     * passed over.
     */
    private fun clickShown(a: Activity, text: String) =
        find(a.window.decorView) { it is TextView && it.isShown && it.text.toString() == text }!!.performClick()

    /** Picks a refund reason from the pop-up list and sends the request. */
    private fun refund(rf: RefondAty, reason: String) {
        // The submit button is not clickable until a reason is chosen.
        assertFalse(rf.findViewById<View>(R.id.btCommit).isClickable)
        rf.findViewById<View>(R.id.btReason).performClick()
        // Gives the pop-up a short time to show before its list is read.
        idle(50)
        row(shadowOf(app).latestPopupWindow.contentView, reason).performClick()
        rf.findViewById<View>(R.id.btCommit).performClick()
        // The refund screen finishes itself once the request has gone through.
        waitFor("refund asked") { rf.isFinishing }
        assertEquals("提交申请成功", toast())
    }

    @Test
    fun myOrdersWithTheirStateAndTapsByTypeAndState() {
        val home = signedIn()
        val camp = order(paidCamp().str("ORDER_ID"))
        val quick = quickExamOrder(paid = false)
        val list = orders(home)
        // After the page title each order reads as name, price, time and state, with the unpaid
        // quick-exam order first.
        assertEquals(listOf("我的订单", "便捷检查", "￥80.00", quick.str("ORDER_TIME"), "未付款",
            "示例训练营一", "￥299.00", camp.str("ORDER_TIME"), "已付款"), screen(list).take(9))
        row(list.window.decorView, "示例训练营一").performClick()
        // A paid order opens its detail screen with the order id in the oid extra.
        assertEquals(camp.str("ORDER_ID"), next(OrderDetailAty::class.java).intent.getStringExtra("oid"))
        row(list.window.decorView, "便捷检查").performClick()
        // An unpaid order opens the pay screen instead, with the same oid extra.
        assertEquals(quick.str("ORDER_ID"), next(ConfirmPayAty::class.java).intent.getStringExtra("oid"))
    }

    @Test
    fun campAndServiceOrderDetails() {
        val home = signedIn()
        val camp = order(paidCamp().str("ORDER_ID"))
        val quick = quickExamOrder(paid = true)
        val list = orders(home)
        row(list.window.decorView, "示例训练营一").performClick()
        val detail = next(OrderDetailAty::class.java)
        waitFor("camp order") { detail.findViewById<TextView>(R.id.infoStatus).text == "已付款" }
        // Name, duration, number, time and price come from the camp order; the refund button shows
        // while it is paid.
        assertEquals(listOf("示例训练营一", "30 天", camp.str("ORDER_NO"), camp.str("ORDER_TIME"), "299"),
            listOf(R.id.infoName, R.id.infoLastTime, R.id.infoNum, R.id.infoTime, R.id.payPrice).map { detail.findViewById<TextView>(it).text.toString() })
        assertTrue(detail.findViewById<View>(R.id.btRefound).isShown)

        // The list screen is still alive behind the detail, so its rows can be tapped again.
        row(list.window.decorView, "便捷检查").performClick()
        val detail2 = next(OrderDetailAty2::class.java)
        waitFor("service order") { screen(detail2).contains("已付款") }
        // The service order's detail lists its fields as label and value pairs, ending with the
        // refund entry.
        assertEquals(listOf("订单详情", "检查人：", "测试用户", "下单时间：", quick.str("ORDER_TIME"), "订单编号：", quick.str("ORDER_NO"),
            "订单状态：", "已付款", "申请退款"), screen(detail2).take(10))
        assertEquals("便捷检查", detail2.findViewById<TextView>(R.id.serName).text)
    }

    @Test
    fun refundACampOrderWithAReason() {
        val home = signedIn()
        val pp = paidCamp()
        row(orders(home).window.decorView, "示例训练营一").performClick()
        val detail = next(OrderDetailAty::class.java)
        waitFor("refundable") { detail.findViewById<View>(R.id.btRefound).isShown }
        detail.findViewById<View>(R.id.btRefound).performClick()
        val rf = next(RefondAty::class.java)
        refund(rf, "不再需要该服务/商品")
        val o = order(pp.str("ORDER_ID"))
        // A refund request sets ORDER_STATUS to 3 and keeps the chosen reason.
        assertEquals(3 to "不再需要该服务/商品", o.int("ORDER_STATUS") to o.str("BACK_REASON"))
        // The row paidCamp returned is flagged as refunded as well.
        assertEquals(1, pp.int("IS_BACK"))

        // Handing back the refund screen's result makes the detail reload, showing the new state
        // and hiding the refund button.
        result(rf, detail)
        waitFor("refund shown") { detail.findViewById<TextView>(R.id.infoStatus).text == "已申请退款" }
        assertFalse(detail.findViewById<View>(R.id.btRefound).isShown)
    }

    @Test
    fun refundAServiceOrderShowsTheReason() {
        val home = signedIn()
        // orders() waits for the camp order's name, so it must exist in this test too.
        paidCamp()
        val quick = quickExamOrder(paid = true)
        row(orders(home).window.decorView, "便捷检查").performClick()
        val detail = next(OrderDetailAty2::class.java)
        waitFor("refundable") { screen(detail).contains("申请退款") }
        clickShown(detail, "申请退款")
        val rf = next(RefondAty::class.java)
        refund(rf, "买错服务/商品")
        assertEquals(3, order(quick.str("ORDER_ID")).int("ORDER_STATUS"))

        result(rf, detail)
        // The reason follows its label, and the exact text 申请退款 is gone; 已申请退款 does not match it.
        waitFor("refund shown") { screen(detail).containsAll(listOf("已申请退款", "退款原因：", "买错服务/商品")) }
        assertFalse(screen(detail).contains("申请退款"))
    }

    @Test
    fun myCouponsAndUsingOneLeadsToAppointments() {
        val home = signedIn()
        // Two coupons with different STATUS values; each row's PATIENT_COUPON_ID is set from its
        // own id after the insert.
        listOf("1" to 1, "3" to 0).forEach { (coupon, status) ->
            store.insert("patientCoupon", "COUPONID" to coupon, "userId" to me().id, "STATUS" to status).also { it["PATIENT_COUPON_ID"] = it.id.toString() }
        }
        home.findViewById<View>(R.id.btMine).performClick()
        home.findViewById<View>(R.id.btMineCoupon).performClick()
        val coupons = next(CouponListAty::class.java)
        waitFor("coupons") { screen(coupons).contains("示例优惠券一") }
        // A usable coupon row reads: action, amount, name, validity, scope and minimum spend.
        assertEquals(listOf("去使用", "10.00", "示例优惠券三", "有效期 2099-12-31", "可用于全部服务", "满50元可用"),
            texts(row(coupons.window.decorView, "示例优惠券三")))
        clickShown(coupons, "已失效")
        // Tapping an expired coupon opens no screen.
        assertNull(nextIntent())
        clickShown(coupons, "去使用")
        val appointments = next(AppointmentAty::class.java)
        // Using a coupon closes the coupon list while it opens appointments.
        assertTrue(coupons.isFinishing)
        // More than two texts means the services have loaded below the title.
        waitFor("services") { screen(appointments).size > 2 }
        assertEquals("我要预约", screen(appointments).first())
        row(appointments.window.decorView, "疾病管理").performClick()
        next(DiseaseManagerAty::class.java)
    }

    @Test
    fun claimACouponFromItsMessageThenItIsMine() {
        val home = signedIn()
        // The message is posted with jumpType 4, the kind whose tap leads to the coupon-claim
        // screen below.
        HomeFamily.postMessage(store, me().id, 4, "优惠券到了", "新的优惠券可以领取了", jumpType = 4)
        home.findViewById<View>(R.id.btMessage).performClick()
        // Index 3 is the fourth page of the messages pager, where this message is listed.
        home.findViewById<ViewPager>(R.id.viewPager).currentItem = 3
        waitFor("coupon message") { screen(home).contains("优惠券到了") }
        row(home.window.decorView, "优惠券到了").performClick()
        val claim = next(GetCouponAty::class.java)
        waitFor("coupons") { screen(claim).contains("示例优惠券四") }
        // A coupon with none left shows 已抢完 as its action.
        assertEquals("已抢完", texts(row(claim.window.decorView, "示例优惠券四")).first())
        val first = row(claim.window.decorView, "示例优惠券一")
        assertEquals("立即领取", texts(first).first())
        first.findViewById<View>(R.id.itemButton).performClick()
        // The row is found again on every check, so the wait sees its current texts after the
        // claim.
        waitFor("claimed") { texts(row(claim.window.decorView, "示例优惠券一")).first() == "去使用" }
        // Exactly one claimed row for coupon 1, so the claim is recorded once.
        assertEquals(1, store.table("patientCoupon").where("userId", me().id).count { it.str("COUPONID") == "1" })

        home.findViewById<View>(R.id.btMine).performClick()
        home.findViewById<View>(R.id.btMineCoupon).performClick()
        val mine = next(CouponListAty::class.java)
        waitFor("my coupon") { screen(mine).contains("示例优惠券一") }
        assertEquals("去使用", texts(row(mine.window.decorView, "示例优惠券一")).first())
    }
}
