/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), a service SDK: a message passed
 * between WeChat and the app, with the app's own extra text.
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public String messageExt;
}
