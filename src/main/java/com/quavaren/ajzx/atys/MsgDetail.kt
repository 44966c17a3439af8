/*
 * Shows one message. initView reads the title, time and content from the launching intent's extras
 * and puts them in the layout. It loads no data, so the activity is its own view and its presenter
 * is an anonymous BasePresenter whose createModule is empty.
 */
package com.quavaren.ajzx.atys

import android.text.Html
import android.widget.TextView

import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.mvp.BasePresenter
import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.R

class MsgDetail : BaseAty<BaseView,BasePresenter<BaseModule, BaseView>>(),BaseView {


    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "消息详情"
        findViewById<TextView>(R.id.msgName).text = intent.getStringExtra("title")
        findViewById<TextView>(R.id.msgTime).text = intent.getStringExtra("time")
        // Html.fromHtml turns markup in the content extra into styled text instead of showing the
        // tags.
        findViewById<TextView>(R.id.msgContent).text = Html.fromHtml(intent.getStringExtra("content"))

    }

    override fun getLayout(): Int {
        return R.layout.aty_meg_detail
    }

    override fun logicStart() {

    }

    override fun setListener() {

    }

    override fun bindView(): BaseView {
        return this
    }

    override fun createPresenter(): BasePresenter<BaseModule, BaseView> {
        return object :BasePresenter<BaseModule, BaseView>(){
            override fun createModule() {

            }

        }
    }

}
