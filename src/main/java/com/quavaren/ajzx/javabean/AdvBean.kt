package com.quavaren.ajzx.javabean

/**
 * One advertisement. data is a val, so a null check on it holds inside the screens' click lambdas.
 */
data class AdvBean(var code: Int?, val `data`: Data?, var msg: String?) {
    data class Data(var AD_PIC: String?, var AD_URL: String?)
}
