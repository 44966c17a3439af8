package com.quavaren.ajzx.http

import com.example.mymvp.okrx.BaseBean
import com.example.mymvp.okrx.JsonConvert

/**
 *　切换营地
 */
class SwitchCampConvert : JsonConvert<BaseBean>()
