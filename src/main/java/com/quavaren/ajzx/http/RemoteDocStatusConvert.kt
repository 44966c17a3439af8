/*
 * Binds JsonConvert to RemoteDocStatusBean and adds no behaviour of its own.
 */
package com.quavaren.ajzx.http

import com.example.mymvp.okrx.JsonConvert
import com.quavaren.ajzx.javabean.RemoteDocStatusBean

class RemoteDocStatusConvert : JsonConvert<RemoteDocStatusBean>()
