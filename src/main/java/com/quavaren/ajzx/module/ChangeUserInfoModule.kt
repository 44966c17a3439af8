/*
 * Saves a user profile through Apis.saveProfile and reports the outcome to an attached
 * ChangeUserInfoView. Both methods take the same path: build the request, subscribe a MyAction
 * bound to the given Context, then call changeInfoSuccess on success, or run MyAction's default
 * failure handling and then call changeInfoFailed. The view is the only shared state, and it must
 * be assigned for results to be delivered. A null view, or a null request from Apis, drops the
 * result without any callback.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.views.ChangeUserInfoView
import com.lzy.okgo.model.Response

class ChangeUserInfoModule : BaseModule {
    /**
     * Read when the callback runs, not when the request starts, so replacing or clearing it while
     * a request is pending changes who is told.
     */
    var changeUserInfoView: ChangeUserInfoView? = null
    /**
     * Short form: forwards the basic profile fields, with non-null blood pressure and heart rate
     * values, in the same order to the shorter Apis.saveProfile overload.
     */
    fun changeUserInfo(
        c: Context, PACK_ID: String,
        NAME: String,
        SEX: String,
        BODY: String,
        AGE: String,
        HEIGHT: String,
        WEIGHT: String,
        BLOOD_PRESSURE_H: String,
        BLOOD_PRESSURE_L: String,
        HEART_RATE: String,
        SURGERY_TIME: String, ID: String
    ) {
        Apis.saveProfile(
            c, PACK_ID,
            NAME,
            SEX,
            BODY,
            AGE,
            HEIGHT,
            WEIGHT,
            BLOOD_PRESSURE_H,
            BLOOD_PRESSURE_L,
            HEART_RATE,
            SURGERY_TIME, ID
        )?.subscribe(object : MyAction<Response<BaseBean>>(c) {
            override fun httpSuccess(t: Response<BaseBean>) {
                changeUserInfoView?.changeInfoSuccess()
            }

            override fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
                // A null throwable, or one without a message, yields an empty string, so the view
                // always receives non-null text.
                changeUserInfoView?.changeInfoFailed(e?.message ?: "")
            }
        })
    }


    /**
     * Full form: adds nullable vital values and the extra String, Int and nullable String fields,
     * then forwards each one unchanged and in declared order to the longer Apis.saveProfile
     * overload. Results go to the same view callbacks as changeUserInfo.
     */
    fun saveProfile(
        c: Context, PACK_ID: String,
        NAME: String,
        SEX: String,
        BODY: String,
        AGE: String,
        HEIGHT: String,
        WEIGHT: String,
        blooD_PRESSURE_H: String?,
        blooD_PRESSURE_L: String?,
        hearT_RATE: String?,
        SURGERY_TIME: String,
        ID: String, SMOKING_STATUS: String,
        HEART_DISEASE: String,
        v1: Int,
        v2: Int,
        v3: Int,
        v4: Int,
        v5: Int,
        v6: Int,
        v7: Int,
        v8: Int,
        v9: Int,
        v10: Int,
        SOMNIPATHY: String,
        v12: Int,
        v13: Int,
        v14: Int,
        n1: String?,
        n2: String?,
        n3: String?,
        n4: String?,
        n5: String?,
        n6: String?,
        n7: String?,
        n8: String?,
        n9: String?,
        n10: String?,
        n11: String?,
        n12: String?,
        n13: String?,
        n14: String?,
        n15: String?
    ) {
        Apis.saveProfile(
            c,
            PACK_ID,
            NAME,
            SEX,
            BODY,
            AGE,
            HEIGHT,
            WEIGHT,
            blooD_PRESSURE_H,
            blooD_PRESSURE_L,
            hearT_RATE,
            SURGERY_TIME,
            ID,
            SMOKING_STATUS,
            HEART_DISEASE,
            v1,
            v2,
            v3,
            v4,
            v5,
            v6,
            v7,
            v8,
            v9,
            v10,
            SOMNIPATHY,
            v12,
            v13,
            v14,
            n1,
            n2,
            n3,
            n4,
            n5,
            n6,
            n7,
            n8,
            n9,
            n10,
            n11,
            n12,
            n13,
            n14,
            n15
        )?.subscribe(object : MyAction<Response<BaseBean>>(c) {
            override fun httpSuccess(t: Response<BaseBean>) {
                changeUserInfoView?.changeInfoSuccess()
            }

            override fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
                changeUserInfoView?.changeInfoFailed(e?.message ?: "")
            }
        })
    }

}
