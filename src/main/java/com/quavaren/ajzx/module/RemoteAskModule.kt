package com.quavaren.ajzx.module

import com.example.mymvp.mvp.BaseModule

/**
 * 远程问诊  线上问诊
 */
class RemoteAskModule:BaseModule {
}
