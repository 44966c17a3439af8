package com.quavaren.ajzx.http

import com.example.mymvp.okrx.JsonConvert
import com.quavaren.ajzx.javabean.ManagerUpFileBean

//目录列表
class UpManagerListConvert : JsonConvert<ManagerUpFileBean>()
