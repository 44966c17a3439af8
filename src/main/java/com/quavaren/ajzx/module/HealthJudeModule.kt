/*
 * BaseModule subtype with an empty body and no state.
 */
package com.quavaren.ajzx.module

import com.example.mymvp.mvp.BaseModule

class HealthJudeModule : BaseModule {
}
