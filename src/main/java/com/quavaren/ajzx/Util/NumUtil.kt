package com.quavaren.ajzx.Util

import java.text.DecimalFormat

object NumUtil {
    fun formatNum(num: String): String? {
        // Always two decimals: "3" gives "3.00". Non-numeric input throws NumberFormatException.
        return DecimalFormat("0.00").format(num.toDouble())
    }
}
