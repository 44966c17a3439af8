/*
 * Starts login through LoginModule with the account fields and relays the module's outcome, either
 * a login result or a not-registered signal, to the attached view.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.LoginBean
import com.quavaren.ajzx.module.LoginModule
import com.quavaren.ajzx.views.LoginView

class LoginPresenter : BasePresenter<LoginModule, LoginView>(),LoginView {
    override fun notRegis() {
        view?.notRegis()
    }

    override fun loginResp(loginBean: LoginBean) {
        view?.loginResp(loginBean)
    }



    override fun createModule() {

        module = LoginModule()
        // This module is wired through loginView rather than a view property.
        module.loginView = this

    }

    /**
     * Arguments go to the module unchanged and in the same order; results come back through
     * loginResp or notRegis, not as a return value.
     */
    fun login(nickname:String,headimgurl:String,openid:String,unionid:String,c:Context){
        module.login(nickname,headimgurl,openid,unionid,c)

    }

}
