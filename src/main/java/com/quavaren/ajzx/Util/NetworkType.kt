package com.quavaren.ajzx.Util

enum class NetworkType {
    NETWORK_WIFI,
    NETWORK_MOBILE,
    NETWORK_NO
}
