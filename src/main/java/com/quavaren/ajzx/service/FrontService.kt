/*
 * Keeps the app in the foreground by posting a persistent notification as soon as the service is
 * created, and tapping it opens HomeAty. onBind returns null, so clients cannot bind to the
 * service.
 */
package com.quavaren.ajzx.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.IBinder
import android.support.v4.app.NotificationCompat

import com.quavaren.ajzx.R
import com.quavaren.ajzx.atys.HomeAty

class FrontService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val builder = NotificationCompat.Builder(this@FrontService)
        // On Android O and later a notification needs a channel, so the channel is created and set
        // on the builder before build(). Older versions skip the channel id.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel("1226", "i甲专线", NotificationManager.IMPORTANCE_DEFAULT)
            manager.createNotificationChannel(notificationChannel)
            builder.setChannelId("1226")
        }
        builder.setContentTitle("i甲专线")
        builder.setContentText("为您的健康保驾护航")
        builder.setSmallIcon(R.mipmap.logo)
        builder.setLargeIcon(BitmapFactory.decodeResource(this@FrontService.getResources(), R.mipmap.logo))
        // FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent with request code 0
        // before making a new one, so the tap always carries this fresh intent.
        builder.setContentIntent(PendingIntent.getActivity(this@FrontService, 0, Intent(this@FrontService, HomeAty::class.java), PendingIntent.FLAG_CANCEL_CURRENT))
        val notification = builder.build()
        startForeground(1226, notification)
    }
}
