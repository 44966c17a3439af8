/*
 * Shows the aty_manager_his layout and binds a ManagerHisPresenter, with this activity as its own
 * view. The init, logic and listener hooks from BaseAty are all left empty.
 */
package com.quavaren.ajzx.atys

import com.quavaren.ajzx.R
import com.quavaren.ajzx.presenter.ManagerHisPresenter
import com.quavaren.ajzx.views.ManagerHisView

class ManagerHisAty : BaseAty<ManagerHisView,ManagerHisPresenter>() , ManagerHisView{
    override fun initView() {

    }

    override fun logicStart() {

    }

    override fun setListener() {

    }


    override fun getLayout(): Int {
        return R.layout.aty_manager_his
    }

    override fun bindView(): ManagerHisView {
        return this
    }

    override fun createPresenter(): ManagerHisPresenter {
        return ManagerHisPresenter()
    }
}
