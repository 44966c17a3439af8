/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), a service SDK: receives the requests
 * and responses that WeChat sends to the app.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
