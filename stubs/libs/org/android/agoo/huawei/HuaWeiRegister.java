/*
 * Stand-in for the Huawei channel of Umeng push (org.android.agoo.huawei), a push service.
 * Nothing is registered.
 */
package org.android.agoo.huawei;

import android.app.Application;

public final class HuaWeiRegister {
    private HuaWeiRegister() {
    }

    public static void register(Application application) {
    }
}
