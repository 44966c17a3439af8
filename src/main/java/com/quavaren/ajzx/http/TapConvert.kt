package com.quavaren.ajzx.http

import com.example.mymvp.okrx.BaseBean
import com.example.mymvp.okrx.JsonConvert

//完成某项任务
class TapConvert : JsonConvert<BaseBean>()
