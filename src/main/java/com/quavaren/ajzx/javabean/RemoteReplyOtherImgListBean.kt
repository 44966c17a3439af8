/*
 * Pairs a name and time with image entries, defaulting to an empty list.
 */
package com.quavaren.ajzx.javabean

data class RemoteReplyOtherImgListBean(
    var name: String,
    var time: String,
    var imgs: ArrayList<RemoteDetailBean.Data.ImgListBean>? = ArrayList()
)
