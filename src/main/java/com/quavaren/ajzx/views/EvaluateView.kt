/*
 * Delivers a list of tag strings and signals that a save succeeded.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView

interface EvaluateView : BaseView {
    fun setTags(tags: ArrayList<String>)
    fun saveSucess()
}
