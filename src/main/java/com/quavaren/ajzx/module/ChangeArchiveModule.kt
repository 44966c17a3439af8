/*
 * Fetches a profile identified by pid and ppid and passes the parsed body to
 * ChangeArchiveView.setProfile.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.MyProfileBean
import com.quavaren.ajzx.views.ChangeArchiveView
import com.lzy.okgo.model.Response

class ChangeArchiveModule : BaseModule {
    /**
     * Because view is lateinit, it must be assigned before a response arrives, or reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var view:ChangeArchiveView
    fun getProfile(c: Context, pid: String, ppid: String) {
        Apis.getMyProfiel(c, pid, ppid)
            ?.subscribe(object : MyAction<Response<MyProfileBean>>(c) {
                override fun httpSuccess(t: Response<MyProfileBean>) {
                    view.setProfile(t.body())
                }
            })
    }
}
