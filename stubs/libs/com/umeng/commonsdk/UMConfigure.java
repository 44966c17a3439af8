/*
 * Stand-in for the Umeng common SDK (com.umeng.commonsdk), the set-up of an analytics and push
 * service. Nothing is sent anywhere.
 */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static String[] getTestDeviceInfo(Context context) {
        return new String[0];
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
