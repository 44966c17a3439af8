package com.quavaren.ajzx.javabean

import com.example.mymvp.okrx.BaseBean

/**
 * The answer of order/savePackOrder, the endpoint commitNewPack reads as BaseBean.
 */
typealias TryItBean = BaseBean
