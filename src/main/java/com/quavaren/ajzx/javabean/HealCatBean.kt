/*
 * A category list answer whose ID and COLUMN_NAME are non-null and whose COLUMN_PICTURE may be
 * null.
 */
package com.quavaren.ajzx.javabean

data class HealCatBean(var code: Int?, var `data`: List<DataBean>?, var msg: String?) {
    data class DataBean(var ID: String, var COLUMN_NAME: String, var COLUMN_PICTURE: String?)
}
