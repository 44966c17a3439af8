/*
 * Binds JsonConvert to BodyBean and adds no behaviour of its own.
 */
package com.quavaren.ajzx.http

import com.example.mymvp.okrx.JsonConvert
import com.quavaren.ajzx.javabean.BodyBean

class TestAgainConvert : JsonConvert<BodyBean>()
