/*
 * Stand-in for Umeng analytics (com.umeng.analytics), an analytics service. Nothing is recorded.
 */
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    public enum PageMode {
        MANUAL
    }

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
