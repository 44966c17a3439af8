/*
 * Binds MyJsonConvert, not JsonConvert, to BaseBean and adds nothing more.
 */
package com.quavaren.ajzx.http

import com.example.mymvp.okrx.BaseBean

class SaveRemindConvert : MyJsonConvert<BaseBean>()
