package com.quavaren.ajzx.http

import com.example.mymvp.okrx.BaseBean
import com.example.mymvp.okrx.JsonConvert

/**
 * 发送短信
 */
class SendSmsConvert : JsonConvert<BaseBean>()
