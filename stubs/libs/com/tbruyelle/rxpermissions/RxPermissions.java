/*
 * Stand-in for RxPermissions 0.x (com.tbruyelle.rxpermissions, RxJava 1), which no registry
 * serves: tells whether runtime permissions are granted. request emits once: true when every
 * permission asked for is granted.
 */
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import rx.Observable;

public class RxPermissions {
    private static RxPermissions instance;

    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    /** One instance per application. */
    public static synchronized RxPermissions getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new RxPermissions(app);
        }
        return instance;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                return Observable.just(false);
            }
        }
        return Observable.just(true);
    }
}
