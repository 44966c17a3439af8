/*
 * Logs in with the four account fields, runs LoadingConsum on subscribe, and sends the outcome to
 * LoginView: the body on success, or notRegis on a 201 failure.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.MyException
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.LoadingConsum
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.LoginBean
import com.quavaren.ajzx.views.LoginView
import com.lzy.okgo.model.Response

class LoginModule: BaseModule {

    var loginView:LoginView? = null

    fun login(nickname:String,headimgurl:String,openid:String,unionid:String,c: Context){
        Apis.login(nickname,headimgurl,openid,unionid,c)?.doOnSubscribe(LoadingConsum(c, true, true))?.subscribe(object : MyAction<Response<LoginBean>>(c){
            // Unlike the failure path, this handler does not call super.httpSuccess; the whole
            // body goes to loginResp.
            override fun httpSuccess(t: Response<LoginBean>) {
                //登录成功的回调
                loginView?.loginResp(t.body())
            }

            override fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
                if(e is MyException){
                    // Any other code, or a throwable that is not a MyException, leaves the view
                    // uncalled.
                    if(e.code == 201){
                        //未注册
                        loginView?.notRegis()
                    }
                }
            }
        })
    }
}
