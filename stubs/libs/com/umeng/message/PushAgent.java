/*
 * Stand-in for Umeng push (com.umeng.message), a push service. No push server is reachable here,
 * so registering and setting or deleting an alias answer failure. It keeps the handlers that the app
 * registers; deliver(UMessage) hands a message that arrives to the message handler, and
 * click(UMessage) hands the message of a tapped notification to the notification click handler.
 */
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

public class PushAgent {
    private static final String NO_SERVICE = "no push service";
    private static PushAgent instance;

    private final Context context;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context context) {
        this.context = context;
    }

    /** One agent per application. */
    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    public void register(final IUmengRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure("-1", NO_SERVICE);
            }
        });
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callback) {
        callback.onMessage(false, NO_SERVICE);
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callback) {
        callback.onMessage(false, NO_SERVICE);
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler notificationClickHandler) {
        this.notificationClickHandler = notificationClickHandler;
    }

    /** A notification message arrives. */
    public void deliver(UMessage msg) {
        if (messageHandler != null) {
            messageHandler.dealWithNotificationMessage(context, msg);
        }
    }

    /** The user taps the notification of a message. */
    public void click(UMessage msg) {
        if (notificationClickHandler != null) {
            notificationClickHandler.launchApp(context, msg);
        }
    }
}
