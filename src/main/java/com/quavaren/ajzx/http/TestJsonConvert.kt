/*
 * Converts an OkHttp response into the type argument that a subclass binds, acting as an OkGo
 * Converter. convertResponse reads that argument by reflection, and pariseBean then picks a path.
 * String, JSONObject and JSONArray are built straight from the body text. Any other type is first
 * parsed as TestBaseBean to check its code, then parsed again from the same text into the full
 * type. A code outside the accepted set raises MyException carrying the server's code and message.
 */
package com.quavaren.ajzx.http

import android.util.JsonReader

import com.example.mymvp.okrx.MyException
import com.google.gson.Gson
import com.quavaren.ajzx.javabean.TestBaseBean
import com.lzy.okgo.convert.Converter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import okhttp3.Response

import org.json.JSONArray
import org.json.JSONObject

open class TestJsonConvert<T> : Converter<T> {

    companion object {
        var RIGHT_CODE = 200
    }

    private var clazz: Class<T>? = null
    private var type: Type? = null

    @Throws(Throwable::class)
    override fun convertResponse(response: Response): T? {
        // The type is read from the direct superclass, so T must be bound by a subclass such as
        // object : TestJsonConvert<Foo>() {}. Otherwise the cast to ParameterizedType fails.
        val genType = javaClass.genericSuperclass
        type = (genType as ParameterizedType).actualTypeArguments[0] //获取第一泛型
        return pariseBean(this.type as Class<T>?, response)
    }

    /**
     * The Class cast made by the caller requires the type argument to be a plain class and not
     * itself generic.
     */
    private fun pariseBean(type: Class<T>?, response: Response): T? {
        if (type == null) {
            return null
        }
        // The body is read once with string() in every branch, so it cannot be consumed again
        // afterwards.
        val body = response.body() ?: return null
        val resultT: T?
        val jsonReader = JsonReader(body.charStream())
        when (type) {
            String::class.java -> {
                resultT = body.string() as T
            }
            JSONObject::class.java -> {
                resultT = JSONObject(body.string()) as T
            }
            JSONArray::class.java -> {
                resultT = JSONArray(body.string()) as T
            }
            else -> {
                val jsonStr = body.string()
                val baseState = Gson().fromJson(jsonStr, TestBaseBean::class.java)
                // Codes 101, 102, 200 (RIGHT_CODE by default), 201, 202 and 203 pass, so 500, for
                // example, throws.
                if (baseState.code == RIGHT_CODE || baseState.code == 203||baseState.code ==101||baseState.code ==102|| baseState.code ==201||baseState.code ==202) {
                    resultT = Gson().fromJson<T>(jsonStr, this.type)
                } else {
                    throw MyException(baseState.code, baseState.message)
                }
                response.close()
            }
        }
        return resultT
    }
}

/**
 * The lenient converter under the name the Save… converters extend.
 */
typealias MyJsonConvert<T> = TestJsonConvert<T>
