/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), a pay, sign-in and share service.
 * No WeChat is reachable here. Payment is billing and answers unpaid: sendReq(PayReq) starts the
 * app's <package>.wxapi.WXPayEntryActivity with a PayResp of errCode -2 (cancelled by the user)
 * in its extras. A mini-program launch opens nothing and returns nothing. handleIntent hands a
 * PayResp or a ShowMessageFromWX.Req found in an intent's extras to the handler.
 */
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (req.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = -2;
                Bundle extras = new Bundle();
                resp.toBundle(extras);
                Intent intent = new Intent()
                        .setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtras(extras);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle extras = intent == null ? null : intent.getExtras();
                if (extras == null || !extras.containsKey(ConstantsAPI.KEY_COMMAND_TYPE)) {
                    return false;
                }
                switch (extras.getInt(ConstantsAPI.KEY_COMMAND_TYPE)) {
                    case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
                        req.fromBundle(extras);
                        handler.onReq(req);
                        return true;
                    case ConstantsAPI.COMMAND_PAY_BY_WX:
                        PayResp resp = new PayResp();
                        resp.fromBundle(extras);
                        handler.onResp(resp);
                        return true;
                    default:
                        return false;
                }
            }
        };
    }
}
