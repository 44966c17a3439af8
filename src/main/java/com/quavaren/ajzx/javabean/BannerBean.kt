package com.quavaren.ajzx.javabean

/**
 * The advertisement list; each entry has the same image and link as AdvBean's.
 */
data class BannerBean(var code: Int?, var `data`: List<DataBean>, var msg: String?) {
    data class DataBean(var AD_PIC: String?, var AD_URL: String?)
}
