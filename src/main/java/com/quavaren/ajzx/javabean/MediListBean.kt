/*
 * Uses MyInfoBean.DataBean.RemindBean items as data, which, unlike code and msg, cannot be null.
 */
package com.quavaren.ajzx.javabean

data class MediListBean(var code: Int?, var msg: String?, var data: ArrayList<MyInfoBean.DataBean.RemindBean>)
