/*
 * Binds JsonConvert to ServiceListBean and adds no behaviour of its own.
 */
package com.quavaren.ajzx.http

import com.example.mymvp.okrx.JsonConvert
import com.quavaren.ajzx.javabean.ServiceListBean

class ServiceListConvert : JsonConvert<ServiceListBean>()
