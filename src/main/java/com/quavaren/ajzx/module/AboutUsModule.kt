package com.quavaren.ajzx.module

import com.example.mymvp.mvp.BaseModule

//关于我们
class AboutUsModule: BaseModule
