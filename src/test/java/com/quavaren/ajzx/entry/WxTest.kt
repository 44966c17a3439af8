/*
 * Exercises the two WeChat entry activities. The pay test registers a package under WeChat's name
 * and checks out an order from the order list. It then expects WXPayEntryActivity to report a
 * cancel and leave the order unpaid. The other test packs a ShowMessageFromWX request into intent
 * extras and checks that the app goes through InitAty and Home to the page chosen by webType.
 */
package com.quavaren.ajzx.entry

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.View
import com.quavaren.ajzx.AppTest
import com.quavaren.ajzx.R
import com.quavaren.ajzx.atys.ChooseOnlineDocAty
import com.quavaren.ajzx.atys.ConfirmPayAty
import com.quavaren.ajzx.atys.HomeAty
import com.quavaren.ajzx.atys.InitAty
import com.quavaren.ajzx.atys.OrderListAty
import com.quavaren.ajzx.wxapi.WXEntryActivity
import com.quavaren.ajzx.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubserver.OrderFamily

/** WeChat's callbacks: the pay result after a checkout, and the app opened from WeChat. */
class WxTest : AppTest() {
    @Test
    fun wechatPayFromCheckoutShowsTheUnpaidResult() {
        val home = signedIn()
        // The order's title, passed here, is the text its row is later found by in the order list.
        val order = OrderFamily.newOrder(store, me(), 3, 99.0, "1", "示例快检")
        // Registers a package under WeChat's package name with Robolectric's package manager
        // before the pay button is tapped.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        home.findViewById<View>(R.id.btMine).performClick()
        home.findViewById<View>(R.id.btMineOrder).performClick()
        val list = next(OrderListAty::class.java)
        waitFor("order row") { "示例快检" in screen(list) }
        clickRow(list.window.decorView, "示例快检")
        val pay = next(ConfirmPayAty::class.java)
        waitFor("order number") { order.str("ORDER_NO") in screen(pay) }
        pay.findViewById<View>(R.id.btPay).performClick()
        val result = next(WXPayEntryActivity::class.java)
        assertEquals("取消支付", toast())
        assertTrue(result.isFinishing)
        // ORDER_STATUS stays 0 after the cancel, so nothing marked the order paid.
        assertEquals(0, store.table("order").first("ORDER_ID", order.str("ORDER_ID"))!!.int("ORDER_STATUS"))
    }

    @Test
    fun openedFromWechatHomeOpensThePageOfWebType() {
        keptIdentity()
        // messageExt carries a JSON object, and a webType of 2 is expected to end on
        // ChooseOnlineDocAty.
        val req = ShowMessageFromWX.Req().apply { message = WXMediaMessage().apply { messageExt = "{\"webType\":2}" } }
        // toBundle writes the request into the bundle in the SDK's own layout, which the entry
        // activity reads back from its extras.
        val extras = Bundle().also { req.toBundle(it) }
        val wx = start(Intent(app, WXEntryActivity::class.java).putExtras(extras))
        assertTrue(wx.isFinishing)
        next(InitAty::class.java)
        // Lets the launcher's delay pass so Home and then the chosen page start.
        idle(2000)
        next(HomeAty::class.java)
        next(ChooseOnlineDocAty::class.java)
    }
}
