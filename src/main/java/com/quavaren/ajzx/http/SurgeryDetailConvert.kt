/*
 * Binds JsonConvert to AddSurgeryInfoBean and adds no behaviour of its own.
 */
package com.quavaren.ajzx.http

import com.example.mymvp.okrx.JsonConvert
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean

class SurgeryDetailConvert : JsonConvert<AddSurgeryInfoBean>()
