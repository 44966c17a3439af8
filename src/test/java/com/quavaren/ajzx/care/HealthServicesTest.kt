/*
 * Drives the health-services hub under Robolectric and checks each path against the stub server's
 * store. Each H5 tile opens a WebAty, and the address its WebView loads is captured. That same
 * address is then fetched through a separate OkHttp client with its own cookie list, so page text
 * and form posts can be checked without a real browser. After each post the test reads the store
 * tables it should write, and calls the page's JavaScript interface directly to check the native
 * side. The quick-exam purchase and the service history are walked screen by screen, with next()
 * taking each started activity in turn.
 */
package com.quavaren.ajzx.care

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.atys.ChooseOnlineDocAty
import com.quavaren.ajzx.atys.ConfirmPayAty
import com.quavaren.ajzx.atys.ConfirmQuickOrderAty
import com.quavaren.ajzx.atys.HealServiceListAty
import com.quavaren.ajzx.atys.OffLineListAty
import com.quavaren.ajzx.atys.QuickCheckAty
import com.quavaren.ajzx.atys.QuickCheckBuySucessAty
import com.quavaren.ajzx.atys.QuickCheckInfoAty
import com.quavaren.ajzx.atys.WebAty
import com.quavaren.ajzx.webinterface.WebInterface
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The health-services hub, its H5 services, the quick exam and the service history. */
class HealthServicesTest : CareTest() {
    /** An H5 service opened from the hub: the WebAty (its window focused, which builds the WebView) and the address it loads. */
    private fun h5(click: (Fragment) -> Unit): Pair<WebAty, String> {
        // The click runs on a freshly built hub fragment, so the WebAty it starts is the activity
        // that next() picks up.
        click(hub())
        val web = next(WebAty::class.java)
        // Without this call the lookup below finds no WebView, and the cast to WebView fails.
        web.onWindowFocusChanged(true)
        val view = find(web.window.decorView) { it is WebView } as WebView
        // lastLoadedUrl holds the most recent address passed to loadUrl, so if the page loads a
        // second address, that is the one returned.
        return web to shadowOf(view).lastLoadedUrl
    }

    /**
     * Returns the object registered under the name "jsSubject", so a test can call its methods the
     * way the page's script would. The cast fails if nothing is registered under that name.
     */
    private fun bridge(web: WebAty) =
        shadowOf(find(web.window.decorView) { it is WebView } as WebView).getJavascriptInterface("jsSubject") as WebInterface

    /** The WebView's side of the server: its own cookies, redirects followed; a form when fields are given. */
    private val browser = OkHttpClient.Builder().cookieJar(object : CookieJar {
        // Cookies from every response are appended with no dedup or expiry, and every request
        // sends the whole list whatever its host. Cookies picked up while following the login
        // address therefore go out with the later form posts.
        val jar = ArrayList<Cookie>()
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) { jar += cookies }
        override fun loadForRequest(url: HttpUrl) = jar
    }).build()

    private fun page(url: String, vararg form: Pair<String, String>): String {
        // Absolute addresses are used as given. Relative ones are joined to server.baseUrl() with
        // leading slashes removed, so "/seeDoctor/saveApply" and "seeDoctor/saveApply" give the
        // same request.
        val req = Request.Builder().url(if (url.startsWith("http")) url else server.baseUrl() + url.trimStart('/'))
        // Given fields, the request becomes a url-encoded POST with the pairs in argument order;
        // without them it stays a GET.
        if (form.isNotEmpty()) req.post(FormBody.Builder().apply { form.forEach { add(it.first, it.second) } }.build())
        // The call runs synchronously on the test thread, and the body is asserted non-null and
        // read whole.
        return browser.newCall(req.build()).execute().body()!!.string()
    }

    /**
     * The address every H5 tile is expected to load: the login endpoint with a fixed unionid and
     * the target path passed unencoded as url. Fetching it through page() is what gives the
     * browser client its cookies before it reaches the target.
     */
    private fun h5Url(target: String) = "${server.baseUrl()}App/userLogin/h5UserLoginByWechat?unionid=union-1&url=$target"

    @Test
    fun hubShowsTheServicesOfTheUsersHospital() {
        signIn(hosId = "2")
        val hub = hub()
        val names = store.table("hospitalService").where("HOS_ID", "2").map { it.str("SERVICE_NAME") }
        // The expected tiles are that hospital's service names in table order, with one fixed tile
        // appended last.
        assertEquals(names + "术后评测", texts(hub.view!!.findViewById(R.id.serviceList)))
        val list = hub.view!!.findViewById<RecyclerView>(R.id.listView)
        // The product list fills asynchronously, so it is polled rather than read once.
        waitFor("products") { rows(list).containsAll(listOf("示例产品一", "示例产品二")) }
    }

    @Test
    fun selfAssessmentPageScoresTheAnswers() {
        val (web, url) = h5 { it.view!!.findViewById<View>(R.id.btBlood).performClick() }
        assertEquals(h5Url("/healthyTest/evaluation?type=2"), url)
        val test = store.table("healthTest").first("TEST", "2")!!
        // The page must show the TITLE of the healthTest row whose TEST is "2", matching type=2 in
        // the address.
        assertTrue(page(url).contains(test.str("TITLE")!!))
        // Two answers of value 1 are expected to give a score of 2, both in the returned page and
        // in the stored result.
        val result = page("healthyTest/saveTest", "TEST" to "2", "a0" to "1", "a1" to "1")
        assertTrue(result, result.contains("得分：2"))
        // single() also checks that the post wrote exactly one result row for this user.
        assertEquals(2, store.table("healthTestResult").where("userId", me().id).single().int("SCORE"))
        bridge(web).finishIt()
        assertTrue(web.isFinishing)
    }

    @Test
    fun faceToFaceBookingFromItsTile() {
        val (web, url) = h5 { row(it.view!!.findViewById(R.id.serviceList), "名医面对面") }
        assertEquals(h5Url("/seeDoctor/toDoctorListPage"), url)
        assertTrue(page(url).contains("示例医生一"))
        // The booking posts doctor id "1", and the appointment row stored for this user must carry
        // the same DT_ID.
        val booked = page("seeDoctor/saveApply", "DT_ID" to "1", "REAL_NAME" to "测试用户", "PHONE" to "13800000000")
        assertTrue(booked, booked.contains("已预约"))
        assertEquals("1", store.table("appointment").where("userId", me().id).single().str("DT_ID"))
        // go(2) on the bridge stands in for the page's script; the activity it starts must be the
        // online-doctor chooser.
        bridge(web).go(2)
        next(ChooseOnlineDocAty::class.java)
    }

    @Test
    fun scarCareBookingFromItsTile() {
        val (_, url) = h5 { row(it.view!!.findViewById(R.id.serviceList), "疤痕护理") }
        assertEquals(h5Url("/medicalBeauty/toExplain"), url)
        assertTrue(page(url).contains("疤痕护理"))
        // Same pattern as the face-to-face booking: the id posted as MB_DT_ID must come back in
        // the stored medicalBeauty row.
        assertTrue(page("medicalBeauty/saveApply", "MB_DT_ID" to "1", "REAL_NAME" to "测试用户").contains("预约成功"))
        assertEquals("1", store.table("medicalBeauty").where("userId", me().id).single().str("MB_DT_ID"))
    }

    @Test
    fun postOpReviewPageFromItsTile() {
        val (web, url) = h5 { row(it.view!!.findViewById(R.id.serviceList), "手术后复查") }
        assertEquals(h5Url("/healthyTest/riskPage"), url)
        // The title bar carries the tile's name, not the page's title.
        assertEquals("手术后复查", texts(web.findViewById(R.id.tvTitle)).single())
        val risk = store.table("healthTest").first("TEST", "risk")!!
        assertTrue(page(url).contains(risk.str("TITLE")!!))
    }

    @Test
    fun quickExamBoughtUnpaidThenFilledInOncePaid() {
        row(hub().view!!.findViewById(R.id.serviceList), "便捷检查")
        val quick = next(QuickCheckAty::class.java)
        // The price comes from the server, so the screen is polled until the formatted amount
        // appears.
        waitFor("price") { screen(quick).contains("￥199.0/次") }
        quick.findViewById<View>(R.id.btCommit).performClick()
        val confirm = next(ConfirmQuickOrderAty::class.java)
        waitFor("confirm") { screen(confirm).contains("示例医院一") }
        confirm.findViewById<View>(R.id.btPay).performClick()
        // With the agreement box unchecked, pay is refused with a toast and no order row is
        // written.
        waitFor("refused") { toast() == "请同意购买协议" }
        assertTrue(store.table("order").isEmpty())
        confirm.findViewById<CheckBox>(R.id.cbIsagree).isChecked = true
        confirm.findViewById<View>(R.id.btPay).performClick()
        val pay = next(ConfirmPayAty::class.java)
        waitFor("unpaid order") { screen(pay).contains("未支付") }
        val order = store.table("order").single()
        assertEquals(3, order.int("ORDER_TYPE"))

        // The order is marked paid from test code; leaving and returning to the pay screen makes
        // it check again and move on to the success screen.
        store.markPaid(order)
        leaveAndReturn(pay)
        next(QuickCheckBuySucessAty::class.java).findViewById<View>(R.id.btNext).performClick()
        val form = next(QuickCheckInfoAty::class.java)
        // The name is prefilled from the server; waiting for it means loading is done before the
        // other fields are changed.
        waitFor("form") { form.findViewById<EditText>(R.id.etName).text.toString() == "测试用户" }
        form.findViewById<EditText>(R.id.cardNum).setText("YB123")
        form.findViewById<RecyclerView>(R.id.dataList).getChildAt(0).performClick()
        pickPhoto(form)
        form.findViewById<View>(R.id.btSave).performClick()
        waitFor("saved") { toast() == "保存成功" }
        val exam = store.table("quickExam").single()
        assertEquals("YB123", exam.str("MEDICAL_CARD_NUM"))
        // LIST_PIC must name a file the store received, so the picked photo was uploaded before
        // the save.
        assertTrue(store.files.containsKey(exam.str("LIST_PIC")))
    }

    @Test
    fun historyCountsBookingsAndListsThem() {
        val hub = hub()
        // Fetching the login address first gives the browser client its cookies, so the booking
        // below lands in the appointment table that the history reads.
        page(h5Url("/seeDoctor/toDoctorListPage"))
        page("seeDoctor/saveApply", "DT_ID" to "2", "REAL_NAME" to "测试用户", "PHONE" to "13800000000")
        hub.view!!.findViewById<View>(R.id.btMineHis).performClick()
        val his = next(HealServiceListAty::class.java)
        val list = his.findViewById<RecyclerView>(R.id.listView)
        waitFor("services") { texts(list).contains("名医面对面") }
        // The count sits beside the name in the same row, so the name's parent view is searched
        // rather than the whole list.
        val face = find(list) { it is TextView && it.text == "名医面对面" }!!.parent as View
        assertTrue(texts(face).contains("已做1次"))
        row(list, "名医面对面")
        val offline = next(OffLineListAty::class.java)
        val slot = store.table("appointment").single()
        // The booking list must show the hospital building, the stored RESERVATION_DATE and the
        // booked state together.
        waitFor("booking") { screen(offline).containsAll(listOf("示例医院一门诊楼", slot.str("RESERVATION_DATE"), "已预约")) }
    }
}
