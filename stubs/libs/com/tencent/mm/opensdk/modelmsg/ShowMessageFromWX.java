/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), a service SDK: WeChat asking the app
 * to show a message, as when the app is opened from WeChat.
 */
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class ShowMessageFromWX {
    private ShowMessageFromWX() {
    }

    public static class Req extends BaseReq {
        private static final String KEY_MESSAGE_EXT = "wxapi_showmessage_ext";

        public WXMediaMessage message;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            if (message != null) {
                bundle.putString(KEY_MESSAGE_EXT, message.messageExt);
            }
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            message = new WXMediaMessage();
            message.messageExt = bundle.getString(KEY_MESSAGE_EXT);
        }
    }
}
