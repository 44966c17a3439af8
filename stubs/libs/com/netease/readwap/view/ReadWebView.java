/*
 * Stand-in for the NetEase reading SDK's ReadWebView (com.netease.readwap), which no registry
 * serves: a WebView that startLoad points at a page, with extra request headers and a user
 * agent when given.
 */
package com.netease.readwap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.Map;

public class ReadWebView extends WebView {
    public ReadWebView(Context context) {
        super(context);
    }

    public ReadWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startLoad(String url, Map<String, String> headers, String userAgent) {
        if (userAgent != null) getSettings().setUserAgentString(userAgent);
        if (headers != null) loadUrl(url, headers);
        else loadUrl(url);
    }
}
