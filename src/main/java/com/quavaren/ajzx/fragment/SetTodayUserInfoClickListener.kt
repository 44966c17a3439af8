/*
 * Chooses a screen from the data's IS_COMPLETE flag when the user info view is clicked. Incomplete
 * data opens MyProfileDialog with PACK_ID and PATIENT_PACK_ID, and an inline success callback
 * refreshes the fragment. Complete data starts ChangeUserInfoAty for result.
 */
package com.quavaren.ajzx.fragment

import android.content.Intent
import android.view.View
import com.quavaren.ajzx.atys.ChangeUserInfoAty
import com.quavaren.ajzx.javabean.TodayUserInfoBean
import com.quavaren.ajzx.winodws.MyProfileDialog

class SetTodayUserInfoClickListener(
    private val data: TodayUserInfoBean.Data,
    private val fragment: TodayFragment2,
    private val todayUserInfoBean: TodayUserInfoBean,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null flag or any value other than 1 counts as incomplete.
        if (data?.IS_COMPLETE != 1) {
            // Missing ids become empty strings, and the !! throws if the fragment has no context.
            MyProfileDialog(
                fragment.context!!, data.PACK_ID ?: "",
                data.PATIENT_PACK_ID ?: ""
            ).apply {
                listener = (object : MyProfileDialog.CommitRespon {
                    override fun sucess() {
                        fragment.refresh()
                    }
                })
            }.show()
        } else {
            val intent = Intent(fragment.context, ChangeUserInfoAty::class.java)
            intent.putExtra("pid", data.PACK_ID)
            intent.putExtra("ppid", data.PATIENT_PACK_ID)
            // Uses the same request code 1001 as DoUserStatusClickListener.
            fragment.startActivityForResult(intent, 1001)

        }
    }

}
