package com.quavaren.ajzx.module

import com.example.mymvp.mvp.BaseModule

//病历档案
class IllFileModule : BaseModule
