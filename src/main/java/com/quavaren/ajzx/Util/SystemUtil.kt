package com.quavaren.ajzx.Util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

object SystemUtil {
    private const val WECHAT = "com.tencent.mm"
    private const val ALIPAY = "com.eg.android.AlipayGphone"

    /**
     * The activity in front (the one not paused), read from the app's ActivityThread; null when
     * there is none.
     */
    fun getTopActivityInstance(): Activity? {
        val thread = Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null)
        val activities = thread.javaClass.getDeclaredField("mActivities").apply { isAccessible = true }.get(thread) as Map<*, *>
        for (record in activities.values) {
            val recordClass = record!!.javaClass
            if (!recordClass.getDeclaredField("paused").apply { isAccessible = true }.getBoolean(record)) {
                return recordClass.getDeclaredField("activity").apply { isAccessible = true }.get(record) as Activity
            }
        }
        return null
    }

    fun isWeixinAvilible(context: Context): Boolean = isInstalled(context, WECHAT)

    fun isAliPayInstalled(context: Context): Boolean = isInstalled(context, ALIPAY)

    private fun isInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    //读取 res/raw 下的 json 文本
    fun jsonFileToStr(context: Context, rawId: Int): String =
            context.resources.openRawResource(rawId).bufferedReader(Charsets.UTF_8).use { it.readText() }

    //打开微信扫一扫
    fun toWeChatScanDirect(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW)
                .setComponent(ComponentName(WECHAT, "$WECHAT.ui.LauncherUI"))
                .putExtra("LauncherUI.From.Scaner.Shortcut", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    //打开微信
    fun toWechat(context: Context) {
        context.packageManager.getLaunchIntentForPackage(WECHAT)?.let { context.startActivity(it) }
    }
}
