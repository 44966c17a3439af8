/*
 * Checks and requests runtime permissions through RxPermissions bound to the application context;
 * requestPer emits one combined Boolean for all of the permissions given.
 */
package com.quavaren.ajzx.Util

import com.quavaren.ajzx.AjApplication
import com.tbruyelle.rxpermissions.RxPermissions
import rx.Observable

object RxpermissionUtil {
    fun checkPer(permission: String): Boolean {
        return RxPermissions.getInstance(AjApplication.mApp).isGranted(permission)
    }

    fun requestPer(permission: Array<String>): Observable<Boolean>? {
        return RxPermissions.getInstance(AjApplication.mApp).request(*permission)
    }

}
