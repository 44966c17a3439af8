package com.quavaren.ajzx.Util

object Mobile {
    //手机号：1 开头的 11 位数字
    fun isMobile(phone: String): Boolean = phone.matches(Regex("^1[3-9]\\d{9}$"))
}
