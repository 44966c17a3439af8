/*
 * Walks the training-camp purchase paths on a signed-in Home and checks both the screens and the
 * stub store's order and coupon rows. Each test reaches a camp through camps(), detail() and
 * confirm(): first the list, then the camp's page, then the eligibility form filled in by judge()
 * and handed back to the detail page with returnTo, before the confirm page opens. store.fixedNow
 * pins the store's notion of now, which the tests use to set a camp's remaining days and the pay
 * countdown.
 */
package com.quavaren.ajzx.camps

import android.app.Activity
import android.content.pm.PackageInfo
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import com.quavaren.ajzx.R
import com.quavaren.ajzx.atys.ChooseCouponAty
import com.quavaren.ajzx.atys.ConfirmPackNewAty
import com.quavaren.ajzx.atys.ConfirmPayAty
import com.quavaren.ajzx.atys.ConfrimOrderAty
import com.quavaren.ajzx.atys.CutRuleAty
import com.quavaren.ajzx.atys.CutUpdateAty
import com.quavaren.ajzx.atys.DiseaseManagerAty
import com.quavaren.ajzx.atys.HealJudgeAty
import com.quavaren.ajzx.atys.HomeAty
import com.quavaren.ajzx.atys.PaySuccessAty
import com.quavaren.ajzx.atys.ServiceDetailAty
import com.quavaren.ajzx.atys.WebAty
import com.quavaren.ajzx.wxapi.WXPayEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.LocalDateTime

/** Browse the training camps, buy one (eligibility, confirm, order), convert the current camp, pay, coupons. */
class CampBuyTest : CampScreens() {
    @Test
    fun browseCamps() {
        val list = camps(signedIn())
        assertEquals(listOf("示例训练营一", "示例训练营二"), rows(list).map { texts(it)[0] })
        assertTrue(texts(rows(list)[0]).containsAll(listOf("299", "/30天", "示例训练营介绍一")))
    }

    @Test
    fun buyCampMakesOneUnpaidOrderThatASecondTryFinds() {
        val home = signedIn()
        val list = camps(home)
        val detail = detail(list, 0)
        assertEquals("￥299", text(detail, R.id.orderPrice))
        val confirm = confirm(detail)
        waitFor("confirm page") { text(confirm, R.id.orderPrice) == "￥299" }
        assertEquals(listOf("示例训练营一", "30 天"), listOf(text(confirm, R.id.infoName), text(confirm, R.id.infoLastTime)))
        confirm.findViewById<View>(R.id.btPay).performClick()
        val pay = next(ConfirmPayAty::class.java)
        // Going to pay creates exactly one order: type 7, status 0 (unpaid) and PACK_ID 1, the
        // first camp.
        val order = store.table("order").single()
        assertEquals(listOf(7, 0, "1"), listOf(order.int("ORDER_TYPE"), order.int("ORDER_STATUS"), order.str("PACK_ID")))
        waitFor("pay page") { text(pay, R.id.orderNum) == order.str("ORDER_NO") }
        // The started screens have finished; their results are handed back in turn, confirm to
        // detail and then detail to list, after which the list itself is finishing.
        returnTo(detail, confirm)
        returnTo(list, detail)
        assertTrue(list.isFinishing)
        pay.onBackPressed()

        val again = detail(camps(home), 0)
        // A second buy of the same camp finds the unpaid order instead; 去支付 opens pay on that same
        // order, and no new order is made.
        again.findViewById<View>(R.id.btPay).performClick()
        waitFor("unpaid order dialog") { "你有一个未支付的订单，是否前去支付？" in dialogTexts() }
        press("去支付")
        val payAgain = next(ConfirmPayAty::class.java)
        waitFor("the same order") { text(payAgain, R.id.orderNum) == order.str("ORDER_NO") }
        assertEquals(1, store.table("order").size)
    }

    @Test
    fun convertTheCurrentCampIntoADearerOne() {
        val home = signedIn()
        paidCamp(me(), "1")
        // Camp one was paid now; moving the clock 10 days on leaves 20 of its 30 days.
        store.fixedNow = LocalDateTime.now().plusDays(10)
        val detail = detail(camps(home), 1)
        detail.findViewById<View>(R.id.btPay).performClick()
        waitFor("convert dialog") { dialogTexts().any { "示例训练营一" in it && "可折算" in it } }
        press("折算")
        val cut = next(CutUpdateAty::class.java)
        waitFor("old camp") { rows(cut).size == 1 }
        // Worked value: 299.0 × (20 / 30) = 199.333, shown as 199.33 and credited against the
        // dearer camp.
        assertTrue(texts(rows(cut)[0]).containsAll(listOf("20 天", "199.33", "＝299.0*(20/30)")))
        // 399.67 + 199.33 = 599, so this is the second camp's price less the credit.
        assertEquals("折扣后金额：￥399.67", text(cut, R.id.payPrice))
        cut.findViewById<View>(R.id.btRule).performClick()
        assertEquals("折算规则", text(next(CutRuleAty::class.java), R.id.tvTitle))
        cut.findViewById<View>(R.id.btPay).performClick()
        val confirm = next(ConfrimOrderAty::class.java)
        val order = store.table("order").last()
        // The conversion order records camp two, the 20 credited days and the reduced price.
        assertEquals(listOf("2", "20", "399.67"), listOf(order.str("PACK_ID"), order.str("REDUCED_DAY"), order.str("PAY_PRICE")))
        waitFor("order page") { text(confirm, R.id.orderPrice) == "￥399.67" }
        assertEquals("未支付", text(confirm, R.id.orderStatus))
    }

    @Test
    fun payEndsUnpaidWithWeChatOrAlipayAndCountsDownFromTheOrder() {
        val home = signedIn()
        val t = LocalDateTime.now()
        // The clock is fixed at the order time, then set 10 minutes on before pay opens.
        store.fixedNow = t
        val confirm = confirm(detail(camps(home), 0))
        waitFor("confirm page") { text(confirm, R.id.orderPrice) == "￥299" }
        confirm.findViewById<View>(R.id.btPay).performClick()
        waitFor("order") { store.table("order").size == 1 }
        store.fixedNow = t.plusMinutes(10)
        val pay = next(ConfirmPayAty::class.java)
        waitFor("pay page") { text(pay, R.id.orderStatus) == "未支付" }
        assertTrue(texts(pay.findViewById(R.id.listView)).containsAll(listOf("服务名称：", "示例训练营一", "服务价格：", "299.0")))
        // With the order 10 minutes old, the button is expected to read four minutes and fifty-odd
        // seconds, so the countdown runs from the order's time, not from when the page opened.
        waitFor("countdown", 4000) { text(pay, R.id.btPay).startsWith("支付(4分5") }

        // Robolectric's package manager is told that WeChat and Alipay are installed, so the pay
        // screen finds both apps present.
        listOf("com.tencent.mm", "com.eg.android.AlipayGphone").forEach { pkg ->
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg })
        }
        pay.findViewById<View>(R.id.btPay).performClick()
        next(WXPayEntryActivity::class.java)
        // The WeChat pay entry screen reports the payment as cancelled.
        assertEquals("取消支付", toast())
        leaveAndReturn(pay)
        pay.findViewById<View>(R.id.loAli).performClick()
        pay.findViewById<View>(R.id.btPay).performClick()
        val web = next(WebAty::class.java)
        // Alipay goes through a web page whose url ends with the order's ORDER_ID.
        assertTrue(web.intent.getStringExtra("url")!!.endsWith("orderId=" + store.table("order").single().str("ORDER_ID")))
        leaveAndReturn(pay)
        waitFor("still unpaid") { text(pay, R.id.orderStatus) == "未支付" }
        // Neither cancelled path changes the order: its status stays 0.
        assertEquals(0, store.table("order").single().int("ORDER_STATUS"))

        // Marking the order paid in the store and then returning to the pay page moves on to the
        // success page with the order's details.
        store.markPaid(store.table("order").single())
        leaveAndReturn(pay)
        val done = next(PaySuccessAty::class.java)
        waitFor("paid order") { text(done, R.id.infoStatus) == "已支付" }
        assertEquals(listOf("示例训练营一", "30天", "299"), listOf(R.id.infoName, R.id.infoLastTime, R.id.payPrice).map { text(done, it) })
    }

    @Test
    fun couponChosenForTheOrderSetsThePriceToPay() {
        val home = signedIn()
        // Three unused coupons (STATUS 0) for the user; PATIENT_COUPON_ID is set to each row's own
        // id as text.
        listOf("1", "2", "3").forEach { c ->
            store.insert("patientCoupon", "COUPONID" to c, "userId" to me().id, "STATUS" to 0, "GET_TIME" to store.stamp())
                .also { it["PATIENT_COUPON_ID"] = it.id.toString() }
        }
        val confirm = confirm(detail(camps(home), 0))
        // Coupon one, 30 off, is picked by default: 299 − 30 = 269.
        waitFor("best coupon") { text(confirm, R.id.orderPrice) == "￥269" }
        assertEquals(listOf("示例优惠券一", "￥30"), listOf(text(confirm, R.id.cutMoney), text(confirm, R.id.cutPrice)))

        var choose = chooseCoupon(confirm)
        clickHolder(choose.window.decorView, "不使用优惠券")
        returnTo(confirm, choose)
        waitFor("no coupon") { text(confirm, R.id.orderPrice) == "￥299" }
        choose = chooseCoupon(confirm)
        rows(choose).first { "示例优惠券二" in texts(it) }.performClick()
        // Coupon two cannot be used and the chooser stays open; coupon three closes it.
        assertEquals("该优惠券不可用", toast())
        rows(choose).first { "示例优惠券三" in texts(it) }.performClick()
        waitFor("coupon checked") { choose.isFinishing }
        returnTo(confirm, choose)
        // Coupon three takes 10 off: 299 − 10 = 289, matching PREFERENTIAL_PRICE 10 in the order.
        waitFor("other coupon") { text(confirm, R.id.orderPrice) == "￥289" }
        confirm.findViewById<View>(R.id.btPay).performClick()
        next(ConfirmPayAty::class.java)
        val order = store.table("order").single()
        assertEquals(listOf("289", "10"), listOf(order.str("PAY_PRICE"), order.str("PREFERENTIAL_PRICE")))
        // The order's PATIENT_COUPON_ID leads back to the coupon row with COUPONID 3.
        assertEquals("3", store.table("patientCoupon").first("PATIENT_COUPON_ID", order.str("PATIENT_COUPON_ID"))!!.str("COUPONID"))
    }

    @Test
    fun eligibilityAndOwnedCampsAreChecked() {
        val home = signedIn()
        paidCamp(me(), "2")
        val detail = detail(camps(home), 0)
        detail.findViewById<View>(R.id.btPay).performClick()
        val judge = next(HealJudgeAty::class.java)
        // Without the agreement ticked, the commit brings up the dialog asking for it.
        judge(judge, "40", "甲状腺乳头状癌", agree = false)
        assertTrue("请确定您填写的真实信息并勾选《我已阅读并同意购买协议》" in dialogTexts())
        // Three answers, each refused: age 71, the 甲状腺髓样癌 type, and yes on the second question.
        // Each must raise a new 不适合 dialog and keep the form open.
        for ((age, type, yes) in listOf(Triple("71", "甲状腺乳头状癌", false), Triple("40", "甲状腺髓样癌", false), Triple("40", "甲状腺滤泡状癌", true))) {
            val before = latestDialog()
            judge(judge, age, type, agree = true, yes = yes)
            assertTrue(latestDialog() !== before && dialogTexts().any { "该训练营可能不适合您使用" in it })
            assertTrue(!judge.isFinishing)
        }

        val owned = detail(camps(home), 1)
        owned.findViewById<View>(R.id.btPay).performClick()
        // Camp two is already paid, so buying it again is refused and no unpaid order is created.
        waitFor("owned camp dialog") { dialogTexts().any { "该训练营无法重复购买" in it } }
        assertEquals(0, store.table("order").count { it.int("ORDER_STATUS") == 0 })
    }

    /** Home → 健康 → 健康服务 → 疾病管理: the camp list, loaded. */
    private fun camps(home: HomeAty): DiseaseManagerAty {
        home.findViewById<View>(R.id.btHealth).performClick()
        clickText(home.window.decorView, "健康服务")
        waitFor("service tiles") { rows(home).any { "疾病管理" in texts(it) } }
        rows(home).first { "疾病管理" in texts(it) }.performClick()
        val list = next(DiseaseManagerAty::class.java)
        waitFor("camp rows") { rows(list).size == 2 }
        return list
    }

    private fun detail(list: DiseaseManagerAty, row: Int): ServiceDetailAty {
        rows(list)[row].performClick()
        return next(ServiceDetailAty::class.java)
    }

    /** The detail page's buy button, an eligible answer: the confirm page. */
    private fun confirm(detail: ServiceDetailAty): ConfirmPackNewAty {
        detail.findViewById<View>(R.id.btPay).performClick()
        val judge = next(HealJudgeAty::class.java)
        judge(judge, "40", "甲状腺乳头状癌", agree = true)
        // The form finishing means the answer was accepted; its result goes back to the detail
        // page, which then opens the confirm page.
        waitFor("评测完成") { judge.isFinishing }
        returnTo(detail, judge)
        return next(ConfirmPackNewAty::class.java)
    }

    private fun chooseCoupon(confirm: ConfirmPackNewAty): ChooseCouponAty {
        confirm.findViewById<View>(R.id.btCoupon).performClick()
        val choose = next(ChooseCouponAty::class.java)
        waitFor("coupons") { rows(choose).size == 3 }
        return choose
    }

    /** Fills in the eligibility check (the "yes" answer on the second question when yes) and commits. */
    private fun judge(a: HealJudgeAty, age: String, type: String, agree: Boolean, yes: Boolean = false) {
        a.findViewById<EditText>(R.id.etAge).setText(age)
        a.findViewById<View>(R.id.btType).performClick()
        // The type picker is a popup window; idle lets its list lay out before its rows are read.
        val pop = shadowOf(app).latestPopupWindow.contentView
        idle()
        rows(pop).first { texts(it) == listOf(type) }.performClick()
        listOf(R.id.rg1, R.id.rg2, R.id.rg3, R.id.rg4).forEach { g ->
            val group = a.findViewById<RadioGroup>(g)
            (group.getChildAt(if (yes && g == R.id.rg2) 0 else 1) as RadioButton).isChecked = true
        }
        a.findViewById<android.widget.CheckBox>(R.id.isAgree).isChecked = agree
        assertTrue(a.findViewById<View>(R.id.btCommit).isClickable)
        a.findViewById<View>(R.id.btCommit).performClick()
        idle()
    }
}
