/*
 * Holds an optional NaviView reference and makes no requests.
 */
package com.quavaren.ajzx.module

import com.example.mymvp.mvp.BaseModule
import com.quavaren.ajzx.views.NaviView

class NaviModule :BaseModule {
    var view: NaviView?=null
}
