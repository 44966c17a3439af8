/*
 * Declares no members of its own, so anything typed as it exposes only BaseView's contract.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView

interface TagsShareView : BaseView {
}
