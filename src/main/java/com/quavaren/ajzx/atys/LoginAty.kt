/*
 * Runs sign-in through WeChat. The login button asks UMShareAPI for the user's WeChat profile,
 * caches the name, avatar, openid and unionid in SPUtil, and hands the same four values to
 * LoginPresenter. The presenter answers through the LoginView methods: loginResp finishes the
 * login, and notRegis opens RegisAty for a result. A RESULT_OK from that registration screen is
 * passed on to this activity's caller, and this screen closes.
 */
package com.quavaren.ajzx.atys

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.Util.CleanLeakUtils
import com.quavaren.ajzx.Util.SPUtil
import com.quavaren.ajzx.Util.SystemUtil
import com.quavaren.ajzx.event.RefreshTodayEvent
import com.quavaren.ajzx.event.RefreshUserInfoEvent
import com.quavaren.ajzx.javabean.LoginBean
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.presenter.LoginPresenter
import com.quavaren.ajzx.views.LoginView
import com.umeng.message.PushAgent
import com.umeng.message.UTrack
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import org.greenrobot.eventbus.EventBus

class LoginAty :BaseAty<LoginView,LoginPresenter>(),LoginView{


    /**
     * Request code 1001 is the one onActivityResult checks, so the two values must stay equal.
     */
    override fun notRegis(){
        startActivityForResult(Intent(this,RegisAty::class.java),1001)
    }

    override fun loginResp(loginBean: LoginBean) {
        Toast("登录成功")
        // Binds the push alias to SPUtil.wUid. The callback only logs the outcome, so a failed
        // alias does not stop the rest of the login.
        PushAgent.getInstance(this).setAlias(SPUtil.wUid, "自定义类型", object : UTrack.ICallBack {
            override fun onMessage(isSuccess: Boolean, message: String?) {
                logIt("友盟别名"+message+"--"+isSuccess)
            }

        })
        // Both refresh events are posted before the home screen starts, so subscribers that are
        // already alive can reload today's data and the user info.
        EventBus.getDefault().post(RefreshTodayEvent())
        EventBus.getDefault().post(RefreshUserInfoEvent())
        // The login flag is saved before navigating, so it is stored even though this activity
        // finishes right after.
        SPUtil.saveLogin(true)
        startActivity(Intent(this,HomeAty::class.java))
        // Finishing removes this screen from the back stack, so Back from HomeAty does not return
        // to login.
        finish()
    }

    override fun initView() {

    }

    override fun logicStart() {

    }

    override fun setListener() {
        findViewById<TextView>(R.id.btLogin).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                if(!SystemUtil.isWeixinAvilible(this@LoginAty)){
                    Toast("请先安装微信")
                }

                // The SDK reports through the callbacks below. onComplete receives a map with the
                // keys name, profile_image_url, openid and unionid.
                UMShareAPI.get(this@LoginAty).getPlatformInfo(this@LoginAty, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
                    override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: MutableMap<String, String>?) {
                        logIt("查看一下信息"+data)

                        // The profile is saved before the presenter call, so the values stay
                        // stored whatever the login request returns.
                        SPUtil.saveWxName(data?.get("name"))
                        SPUtil.saveWxIcon(data?.get("profile_image_url"))
                        SPUtil.saveWxId(data?.get("openid"))
                        SPUtil.saveWxuid(data?.get("unionid"))


                       // The same four values go to the presenter, which reports back through
                       // loginResp or notRegis.
                       presenter?.login(data?.get("name")!!,data?.get("profile_image_url")!!,data!!["openid"]!!,data["unionid"]!!,this@LoginAty)

                    }

                    // A cancelled authorization is ignored, and the user stays on this screen.
                    override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
                    }

                    override fun onError(platform: SHARE_MEDIA?, action: Int, throwable: Throwable?) {
                        // An error is only logged, and the user sees no message.
                        logIt("微信登录失败"+throwable)

                    }

                    override fun onStart(platform: SHARE_MEDIA?) {
                    }

                })

            }
        })

    }


    override fun getLayout(): Int {
        return R.layout.aty_login
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        // -1 is Activity.RESULT_OK. Any other result, such as a cancelled registration, leaves the
        // user on the login screen.
        if(resultCode!=-1){
            return
        }

        if(requestCode==1001){

            // Passes RESULT_OK on to the activity that started this one for a result.
            this.setResult(-1)
            finish()

        }


    }

    /**
     * The activity is its own LoginView, so presenter callbacks land on the overrides in this
     * class.
     */
    override fun bindView(): LoginView {
        return this
    }

    override fun createPresenter(): LoginPresenter {
      return LoginPresenter()
    }

    override fun onDestroy() {
        CleanLeakUtils.fixInputMethodManagerLeak(this)
        super.onDestroy()
    }
}
