/*
 * Binds JsonConvert to RemoteChooseDocBean and adds no behaviour of its own.
 */
package com.quavaren.ajzx.http

import com.example.mymvp.okrx.JsonConvert
import com.quavaren.ajzx.javabean.RemoteChooseDocBean

class RemoteDocListConvert : JsonConvert<RemoteChooseDocBean>()
