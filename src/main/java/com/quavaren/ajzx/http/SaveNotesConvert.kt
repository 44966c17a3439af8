package com.quavaren.ajzx.http

import com.example.mymvp.okrx.BaseBean

//备注
class SaveNotesConvert : MyJsonConvert<BaseBean>()
