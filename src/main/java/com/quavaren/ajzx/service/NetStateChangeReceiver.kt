package com.quavaren.ajzx.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

import com.quavaren.ajzx.Util.NetworkType
import com.quavaren.ajzx.Util.NetworkUtil

/**
 * Tells the registered observers when the network is lost or comes back. It listens on the
 * application from its start, and reports a change only: a broadcast with the same network type
 * as before is ignored.
 */
class NetStateChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != ConnectivityManager.CONNECTIVITY_ACTION) return
        val type = NetworkUtil.getNetworkType(context)
        if (type == lastType) return
        lastType = type
        for (observer in ArrayList(observers)) {
            if (type == NetworkType.NETWORK_NO) observer.onNetDisconnected() else observer.onNetConnected(type)
        }
    }

    companion object {
        private val observers = ArrayList<NetStateChangeObserver>()
        private var lastType: NetworkType? = null

        @JvmStatic
        fun registerReceiver(app: Context) {
            lastType = NetworkUtil.getNetworkType(app)
            app.registerReceiver(NetStateChangeReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }

        @JvmStatic
        fun registerObserver(observer: NetStateChangeObserver) {
            if (!observers.contains(observer)) observers.add(observer)
        }

        @JvmStatic
        fun unRegisterObserver(observer: NetStateChangeObserver) {
            observers.remove(observer)
        }
    }
}
