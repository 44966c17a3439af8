package com.quavaren.ajzx.http

import com.example.mymvp.okrx.BaseBean
import com.example.mymvp.okrx.JsonConvert

//签署阶段文件
class SygnStepConvert : JsonConvert<BaseBean>()
