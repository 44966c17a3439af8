/*
 * Checks that JsonConvert turns a body whose code is 200 into the typed bean, and that it throws a
 * MyException carrying the server's code and msg for any other code. Each case feeds
 * convertResponse a hand-built OkHttp response, so no network is involved.
 */
package com.example.mymvp.okrx

import com.quavaren.ajzx.javabean.BodyResultBean
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test

class JsonConvertTest {
    /**
     * OkHttp's Response.Builder needs a request, protocol, code and message before build(), so a
     * local URL and a 200 status are filled in. Only the JSON body varies between cases.
     */
    private fun response(json: String) = Response.Builder()
        .request(Request.Builder().url("http://127.0.0.1/").build())
        .protocol(Protocol.HTTP_1_1).code(200).message("OK")
        .body(ResponseBody.create(MediaType.parse("application/json"), json))
        .build()

    /**
     * The anonymous subclass fixes BodyResultBean as the type argument in the class's generic
     * supertype.
     */
    private val convert = object : JsonConvert<BodyResultBean>() {}

    @Test
    fun code200ParsesIntoTheBean() {
        val bean = convert.convertResponse(response(
            """{"code":200,"msg":"ok","data":{"INCLINATION_PHYSICAL":"a","MAIN_PHYSICAL":"b","MAIN_TEXT":"c","SECOND_TEXT":"d","TEST_TIMES":"2"}}"""))
        assertEquals("b", bean.data.MAIN_PHYSICAL)
        assertEquals("2", bean.data.TEST_TIMES)
    }

    @Test
    fun otherCodesThrowTheServersCodeAndMessage() {
        // 201 is checked next to 400 to show that a 2xx other than 200 still counts as a refusal.
        for (code in listOf(201, 400)) {
            try {
                convert.convertResponse(response("""{"code":$code,"msg":"m$code","data":null}"""))
                // fail throws an AssertionError, not a MyException, so the catch below does not
                // swallow it.
                fail("code $code was taken as success")
            } catch (e: MyException) {
                assertEquals(code, e.code)
                assertEquals("m$code", e.message)
            }
        }
    }
}
