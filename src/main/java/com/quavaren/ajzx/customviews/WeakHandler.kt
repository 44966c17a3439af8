/*
 * Posts messages through a Handler subclass that holds the callback only weakly, while this
 * wrapper holds it strongly. Once the wrapper is unreachable, queued messages no longer keep the
 * callback alive. Messages that arrive after the callback is collected are ignored.
 */
package com.quavaren.ajzx.customviews

import android.os.Handler
import android.os.Message
import java.lang.ref.WeakReference

/**
 * 不会泄漏外部对象的 Handler：消息队列只弱引用回调，回调由本对象强引用，
 * 所以回调与持有本对象的页面同生命周期
 */
class WeakHandler(private val callback: Handler.Callback) {

    // Bound to the looper of the thread that creates this object.
    private val handler = ExecHandler(WeakReference(callback))

    fun sendEmptyMessage(what: Int): Boolean = handler.sendEmptyMessage(what)

    fun sendEmptyMessageDelayed(what: Int, delayMillis: Long): Boolean = handler.sendEmptyMessageDelayed(what, delayMillis)

    fun sendMessage(msg: Message): Boolean = handler.sendMessage(msg)

    fun removeMessages(what: Int) = handler.removeMessages(what)

    private class ExecHandler(private val callback: WeakReference<Handler.Callback>) : Handler() {
        override fun handleMessage(msg: Message) {
            // A collected callback turns the message into a no-op.
            callback.get()?.handleMessage(msg)
        }
    }
}
