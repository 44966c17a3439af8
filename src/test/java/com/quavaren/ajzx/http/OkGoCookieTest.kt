/*
 * Checks against a local mock server that a cookie set by the login response goes out with the
 * following request and that a common header rides on both. The post helper turns OkGo's Rx call
 * into a blocking one by polling a flag while idling the main looper. The test installs a new
 * client with an in-memory cookie jar before posting, then reads the two recorded requests in
 * arrival order.
 */
package com.quavaren.ajzx.http

import android.os.Looper
import com.example.mymvp.okrx.BaseBean
import com.example.mymvp.okrx.JsonConvert
import com.lzy.okgo.OkGo
import com.lzy.okgo.cookie.CookieJarImpl
import com.lzy.okgo.cookie.store.MemoryCookieStore
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.Response
import com.lzy.okrx2.adapter.ObservableResponse
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OkGoCookieTest {
    private fun post(url: String): BaseBean? {
        // body and done are written by the subscriber's callbacks and polled by the loop below.
        var body: BaseBean? = null
        var done = false
        OkGo.post<BaseBean>(url).params("openid", "o1")
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .subscribe({ r: Response<BaseBean> -> body = r.body(); done = true }, { done = true })
        // Gives up after five seconds and returns whatever body arrived, null on error or timeout.
        val end = System.currentTimeMillis() + 5000
        while (!done && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            // Idling the main looper runs anything posted to it, so callbacks delivered there can
            // finish.
            shadowOf(Looper.getMainLooper()).idle()
        }
        return body
    }

    @Test
    fun theLoginCookieAndTheCommonHeaderRideOnTheNextRequest() {
        val server = MockWebServer()
        server.enqueue(MockResponse().addHeader("Set-Cookie", "JSESSIONID=s42; Path=/").setBody("""{"code":200,"msg":"ok"}"""))
        server.enqueue(MockResponse().setBody("""{"code":200,"msg":"me"}"""))
        server.start()
        // A new MemoryCookieStore means the first request starts with no cookie at all.
        OkGo.getInstance().setOkHttpClient(OkHttpClient.Builder().cookieJar(CookieJarImpl(MemoryCookieStore())).build())
        OkGo.getInstance().addCommonHeaders(HttpHeaders().apply { put("ApiVersion", "v1") })

        // Each post completes before the next starts, so the login's cookie is stored before the
        // second request.
        assertEquals("ok", post(server.url("/App/userLogin/androidUserLoginByWechat").toString())?.msg)
        assertEquals("me", post(server.url("/App/userLogin/getMyInformation").toString())?.msg)

        // takeRequest hands back requests in arrival order, so login is the first post.
        val login = server.takeRequest()
        val next = server.takeRequest()
        assertEquals(null, login.getHeader("Cookie"))
        assertEquals("JSESSIONID=s42", next.getHeader("Cookie"))
        assertEquals("v1", login.getHeader("ApiVersion"))
        assertEquals("v1", next.getHeader("ApiVersion"))
        // The params are sent form-encoded in the request body.
        assertEquals("openid=o1", next.body.readUtf8())
        server.shutdown()
    }
}
