/*
 * A static screen that only sets its title. It acts as its own view and uses an anonymous
 * presenter whose createModule does nothing.
 */
package com.quavaren.ajzx.atys

import android.widget.TextView

import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.mvp.BasePresenter
import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.R

class AboutMoxAty : BaseAty<BaseView, BasePresenter<BaseModule, BaseView>>(), BaseView {
    override fun getLayout(): Int {
        return R.layout.aty_aboutmox
    }

    override fun logicStart() {
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText("关于温灸")
    }

    override fun setListener() {
    }

    override fun bindView(): BaseView {
        return this
    }

    /**
     * The presenter is an anonymous subclass, so this screen needs no presenter class of its own.
     */
    override fun createPresenter(): BasePresenter<BaseModule, BaseView> {
        return object: BasePresenter<BaseModule, BaseView>(){
            override fun createModule() {

            }}
    }
}
