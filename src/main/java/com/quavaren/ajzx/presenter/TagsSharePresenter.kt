/*
 * Only creates a TagsShareModule; it neither implements TagsShareView nor assigns itself as the
 * module's view.
 */
package com.quavaren.ajzx.presenter

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.module.TagsShareModule
import com.quavaren.ajzx.views.TagsShareView

class TagsSharePresenter : BasePresenter<TagsShareModule, TagsShareView>() {
    override fun createModule() {
        module = TagsShareModule()
    }


}
