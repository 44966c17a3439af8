/*
 * Stand-in for Tencent Bugly (com.tencent.bugly), a crash-reporting service. Nothing is reported.
 */
package com.tencent.bugly;

import android.content.Context;

public final class Bugly {
    private Bugly() {
    }

    public static void init(Context context, String appId, boolean isDebug) {
    }
}
