package com.quavaren.ajzx.http

import com.example.mymvp.okrx.BaseBean
import com.example.mymvp.okrx.JsonConvert

/**
 *　解绑卡券
 */
class UnBindCouponConvert : JsonConvert<BaseBean>()
