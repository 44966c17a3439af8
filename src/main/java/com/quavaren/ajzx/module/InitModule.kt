package com.quavaren.ajzx.module

import com.example.mymvp.mvp.BaseModule

//启动页
class InitModule : BaseModule
