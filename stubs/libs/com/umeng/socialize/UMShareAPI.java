/*
 * Stand-in for Umeng share (com.umeng.socialize), a sign-in service. getPlatformInfo answers with
 * the WeChat identity taken from the JVM system properties ajzx.wx.name, ajzx.wx.avatar,
 * ajzx.wx.openid and ajzx.wx.unionid (under the keys name, profile_image_url, openid, unionid);
 * when ajzx.wx.unionid is unset, the sign-in is cancelled. deleteOauth completes at once.
 * Answers are posted to the main looper.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final String unionid = System.getProperty("ajzx.wx.unionid");
        final Map<String, String> data = new HashMap<>();
        put(data, "name", "ajzx.wx.name");
        put(data, "profile_image_url", "ajzx.wx.avatar");
        put(data, "openid", "ajzx.wx.openid");
        put(data, "unionid", "ajzx.wx.unionid");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (unionid == null) {
                    listener.onCancel(platform, ACTION_GET_PROFILE);
                } else {
                    listener.onComplete(platform, ACTION_GET_PROFILE, data);
                }
            }
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }

    private static void put(Map<String, String> data, String key, String property) {
        String value = System.getProperty(property);
        if (value != null) {
            data.put(key, value);
        }
    }
}
