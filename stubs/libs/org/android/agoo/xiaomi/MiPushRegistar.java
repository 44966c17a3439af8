/*
 * Stand-in for the Xiaomi channel of Umeng push (org.android.agoo.xiaomi), a push service.
 * Nothing is registered.
 */
package org.android.agoo.xiaomi;

import android.content.Context;

public final class MiPushRegistar {
    private MiPushRegistar() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
