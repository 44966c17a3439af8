/*
 * Refreshes the given TodayFragment2 when MyProfileDialog reports success through its callback.
 */
package com.quavaren.ajzx.fragment

import com.quavaren.ajzx.winodws.MyProfileDialog

/**
 * 完善表单之后，刷新页面
 */
class DoUserStatusCommitListener(val fragment: TodayFragment2) :
    MyProfileDialog.CommitRespon {
    override fun sucess() {
        fragment.refresh()
    }
}
