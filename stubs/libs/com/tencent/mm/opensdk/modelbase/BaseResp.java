/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), a pay, sign-in and share service:
 * a response from WeChat (errCode 0 is success, -2 cancelled by the user), which can be written
 * into and read from an intent's extras.
 */
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;

public abstract class BaseResp {
    private static final String KEY_ERR_CODE = "wxapi_resp_errcode";

    public int errCode;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(ConstantsAPI.KEY_COMMAND_TYPE, getType());
        bundle.putInt(KEY_ERR_CODE, errCode);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt(KEY_ERR_CODE);
    }
}
