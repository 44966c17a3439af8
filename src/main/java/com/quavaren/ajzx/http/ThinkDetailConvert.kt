package com.quavaren.ajzx.http

import com.example.mymvp.okrx.JsonConvert
import com.quavaren.ajzx.javabean.ThinkDetailInfoBean

//沙龙详情
class ThinkDetailConvert : JsonConvert<ThinkDetailInfoBean>()
