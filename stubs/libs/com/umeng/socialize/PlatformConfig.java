/*
 * Stand-in for Umeng share (com.umeng.socialize), a share and sign-in service: the app's WeChat
 * app id and secret.
 */
package com.umeng.socialize;

public final class PlatformConfig {
    private static String weixinAppId;

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
    }

    public static String getWeixinAppId() {
        return weixinAppId;
    }
}
