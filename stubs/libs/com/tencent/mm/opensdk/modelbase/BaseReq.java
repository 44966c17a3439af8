/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), a pay, sign-in and share service:
 * a request between the app and WeChat, which can be written into and read from an intent's
 * extras.
 */
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;

public abstract class BaseReq {
    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(ConstantsAPI.KEY_COMMAND_TYPE, getType());
    }

    public void fromBundle(Bundle bundle) {
    }
}
