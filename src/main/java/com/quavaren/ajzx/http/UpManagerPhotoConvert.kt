package com.quavaren.ajzx.http

import com.example.mymvp.okrx.BaseBean
import com.example.mymvp.okrx.JsonConvert

//上传文件
class UpManagerPhotoConvert : JsonConvert<BaseBean>()
