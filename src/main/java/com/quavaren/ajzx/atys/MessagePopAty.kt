/*
 * Shows a full-screen page that can appear over the lock screen and turn the display on, with the
 * device wallpaper as its background. It has no logic of its own: the listener and start hooks are
 * empty. The presenter it creates has an empty createModule.
 */
package com.quavaren.ajzx.atys

import android.app.WallpaperManager
import android.graphics.drawable.BitmapDrawable
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.mvp.BasePresenter
import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.R

class MessagePopAty : BaseAty<BaseView, BasePresenter<BaseModule, BaseView>>(), BaseView {
    override fun getLayout(): Int {
        return R.layout.aty_message_pop
    }

    override fun bindView(): BaseView {
        return this
    }

    override fun initView() {
        var p: Window = window
        p.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD // 解除锁屏
                or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED // 显示在锁屏上面
                or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON) // 呼叫屏幕

        //设置全屏背景
        var wallp: WallpaperManager = WallpaperManager.getInstance(this)
        // The safe cast gives null when the wallpaper is not a bitmap drawable. In that case the
        // layout keeps its own background.
        var drawWall = wallp.drawable as? BitmapDrawable
        var bitmap = drawWall?.bitmap
        if (bitmap != null) {
            // The bitmap is wrapped in a new drawable rather than reusing the wallpaper manager's
            // drawable object.
            findViewById<RelativeLayout>(R.id.father).setBackgroundDrawable(BitmapDrawable(bitmap))
        }
    }

    override fun logicStart() {

    }

    override fun setListener() {

    }

    override fun createPresenter(): BasePresenter<BaseModule, BaseView> {
        // An anonymous presenter with an empty createModule meets the base class type without
        // adding any behaviour.
        return object : BasePresenter<BaseModule,BaseView>(){
            override fun createModule() {

            }
        }
    }

}
