/*
 * Stand-in for Umeng push (com.umeng.message), a push service: what the app does when a
 * notification message arrives. PushAgent.deliver hands a message to it. The stand-in shows no
 * notification of its own.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }
}
