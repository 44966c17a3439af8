/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), a pay, sign-in and share service:
 * the command types of requests and responses, and the extra under which one is carried in an
 * intent.
 */
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_SHOWMESSAGE_FROM_WX = 4;
    public static final int COMMAND_PAY_BY_WX = 5;
    public static final int COMMAND_LAUNCH_WX_MINIPROGRAM = 19;

    /** Extra that holds the command type of the request or response an intent carries. */
    public static final String KEY_COMMAND_TYPE = "wxapi_command_type";

    private ConstantsAPI() {
    }
}
