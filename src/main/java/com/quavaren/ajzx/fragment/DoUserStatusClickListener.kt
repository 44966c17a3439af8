/*
 * Handles a click on the user status view by checking the bean's IS_COMPLETE flag. Complete data
 * opens ChangeUserInfoAty for result with request code 1001. Anything else shows MyProfileDialog,
 * whose success callback goes to DoUserStatusCommitListener to refresh the fragment.
 */
package com.quavaren.ajzx.fragment

import android.content.Intent
import android.view.View
import com.quavaren.ajzx.atys.ChangeUserInfoAty
import com.quavaren.ajzx.javabean.TodayUserInfoBean
import com.quavaren.ajzx.winodws.MyProfileDialog

class DoUserStatusClickListener(
    val fragment: TodayFragment2,
    val todayUserInfoBean: TodayUserInfoBean?
) :
    View.OnClickListener {
    override fun onClick(v: View?) {

        // A null bean or null data makes this comparison false, so the dialog branch runs.
        if (todayUserInfoBean?.data?.IS_COMPLETE == 1) {
            val intent = Intent(fragment.context, ChangeUserInfoAty::class.java)
            // These extras may be null, whereas the dialog branch substitutes empty strings.
            intent.putExtra("pid", todayUserInfoBean?.data?.PACK_ID ?: null)
            intent.putExtra("ppid", todayUserInfoBean?.data?.PATIENT_PACK_ID ?: null)
            fragment.startActivityForResult(
                intent,
                1001
            )
        } else {
            // The !! throws if the fragment has no context.
            MyProfileDialog(
                fragment.context!!, todayUserInfoBean?.data?.PACK_ID ?: "",
                todayUserInfoBean?.data?.PATIENT_PACK_ID ?: "",

                )
                .apply {
                    listener = DoUserStatusCommitListener(fragment)
                }.show()
        }
    }
}
