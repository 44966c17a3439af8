/*
 * Stand-in for Umeng push (com.umeng.message), a push service: the screen that a vendor push
 * channel opens when its notification is tapped. Once onCreate has run, the intent it was started
 * with is handed to onMessage.
 */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class UmengNotifyClickActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onMessage(getIntent());
            }
        });
    }

    public void onMessage(Intent intent) {
    }
}
