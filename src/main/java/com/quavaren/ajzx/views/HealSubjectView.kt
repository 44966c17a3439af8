/*
 * Has an empty body, so any class that implements BaseView satisfies it.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView

interface HealSubjectView : BaseView {
}
