/*
 * A recommendation list whose entries each have NS_TITLE, SMALLIMG and urlString, all nullable.
 */
package com.quavaren.ajzx.javabean

data class RecommendListBean(var code: Int?, var `data`: List<DataBean>?, var msg: String?) {
    data class DataBean(var NS_TITLE: String?, var SMALLIMG: String?, var urlString: String?)
}
