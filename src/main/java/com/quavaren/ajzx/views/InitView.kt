/*
 * Marker view type with an empty body, so it carries only what BaseView declares.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView

interface InitView : BaseView {

}
