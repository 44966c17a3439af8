/*
 * Binds JsonConvert to BaseBean and adds no behaviour of its own.
 */
package com.quavaren.ajzx.http

import com.example.mymvp.okrx.BaseBean
import com.example.mymvp.okrx.JsonConvert

class SportCardConvert : JsonConvert<BaseBean>()
