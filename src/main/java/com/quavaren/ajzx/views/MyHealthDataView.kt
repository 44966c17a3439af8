/*
 * Marker view type that adds no methods beyond those BaseView declares.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView

interface MyHealthDataView : BaseView {

}
