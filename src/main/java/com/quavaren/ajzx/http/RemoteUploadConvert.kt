package com.quavaren.ajzx.http

import com.example.mymvp.okrx.BaseBean
import com.example.mymvp.okrx.JsonConvert

//咨询上传
class RemoteUploadConvert : JsonConvert<BaseBean>()
