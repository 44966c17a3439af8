/*
 * Stand-in for Tencent Bugly Beta (com.tencent.bugly.beta), an app-upgrade service. No upgrade
 * server is reachable here, so an upgrade check finds no newer version and says so in a toast.
 */
package com.tencent.bugly.beta;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class Beta {
    private static Context context;

    private Beta() {
    }

    public static void init(Context context, boolean isDebug) {
        Beta.context = context.getApplicationContext();
    }

    public static void checkUpgrade() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, "已经是最新版本", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
