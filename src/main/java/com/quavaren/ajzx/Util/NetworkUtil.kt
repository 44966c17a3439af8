package com.quavaren.ajzx.Util

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {
    fun getNetworkType(context: Context): NetworkType {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        return when {
            info == null || !info.isConnected -> NetworkType.NETWORK_NO
            info.type == ConnectivityManager.TYPE_WIFI -> NetworkType.NETWORK_WIFI
            else -> NetworkType.NETWORK_MOBILE
        }
    }
}
