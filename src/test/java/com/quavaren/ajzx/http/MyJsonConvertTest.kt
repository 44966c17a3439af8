/*
 * Checks that MyJsonConvert accepts the body codes 101, 102 and 201 to 203 that JsonConvert throws
 * as MyException, that both accept 200, and that both refuse 400 and 500. Every response has HTTP
 * status 200, so only the code field in the JSON body decides.
 */
package com.quavaren.ajzx.http

import com.example.mymvp.okrx.BaseBean
import com.example.mymvp.okrx.JsonConvert
import com.example.mymvp.okrx.MyException
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test

class MyJsonConvertTest {
    /**
     * The HTTP status is always 200; only the code in the body changes between calls.
     */
    private fun response(code: Int) = Response.Builder()
        .request(Request.Builder().url("http://127.0.0.1/").build())
        .protocol(Protocol.HTTP_1_1).code(200).message("OK")
        .body(ResponseBody.create(MediaType.parse("application/json"), """{"code":$code,"msg":"m","data":null}"""))
        .build()

    /**
     * Returns null when block completes and the exception's code when it throws MyException; any
     * other exception propagates and fails the test.
     */
    private fun refusedCode(block: () -> Unit): Int? = try {
        block()
        null
    } catch (e: MyException) {
        e.code
    }

    @Test
    fun lenientTakesTheCodesTheStrictOneRefuses() {
        val lenient = object : MyJsonConvert<BaseBean>() {}
        val strict = object : JsonConvert<BaseBean>() {}
        // Each of these is returned by the lenient converter but thrown by the strict one with the
        // same code.
        for (code in listOf(101, 102, 201, 202, 203)) {
            assertEquals(code, lenient.convertResponse(response(code))!!.code)
            assertEquals(code, refusedCode { strict.convertResponse(response(code)) })
        }
        assertEquals(200, lenient.convertResponse(response(200))!!.code)
        assertEquals(200, strict.convertResponse(response(200)).code)
        // 400 and 500 are refused by both, with the code carried in the exception.
        for (code in listOf(400, 500)) {
            assertEquals(code, refusedCode { lenient.convertResponse(response(code)) })
            assertEquals(code, refusedCode { strict.convertResponse(response(code)) })
        }
    }
}
