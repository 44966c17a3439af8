/*
 * Shows a fixed screen that only sets its title text. Its presenter is an anonymous object whose
 * module creation does nothing, so the screen loads no data, and its start and listener hooks are
 * empty.
 */
package com.quavaren.ajzx.atys

import android.annotation.SuppressLint
import android.widget.TextView
import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.mvp.BasePresenter
import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.R

@SuppressLint("Registered")
class CutRuleAty :BaseAty<BaseView,BasePresenter<BaseModule,BaseView>>() ,BaseView {
    override fun bindView(): BaseView {
        return this
    }

    override fun createPresenter(): BasePresenter<BaseModule, BaseView> {
        // An anonymous presenter meets the base class's type parameters without needing a separate
        // presenter class.
        return object :BasePresenter<BaseModule,BaseView>(){
            override fun createModule() {

            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.aty_cutrule
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "折算规则"
    }

    override fun logicStart() {

    }

    override fun setListener() {

    }
}
