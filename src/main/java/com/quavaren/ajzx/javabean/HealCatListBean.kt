package com.quavaren.ajzx.javabean

/**
 * Each column with its articles; an article is the same record as HealCatDetailBean2.Data.Row.
 */
data class HealCatListBean(var code: Int?, var `data`: List<DataBean>?, var msg: String?) {
    data class DataBean(var COLUMN_NAME: String?, var value: List<HealCatDetailBean2.Data.Row>?)
}
