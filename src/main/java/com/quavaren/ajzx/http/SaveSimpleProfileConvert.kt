package com.quavaren.ajzx.http

import com.example.mymvp.okrx.BaseBean
import com.example.mymvp.okrx.JsonConvert

//表单
class SaveSimpleProfileConvert : JsonConvert<BaseBean>()
