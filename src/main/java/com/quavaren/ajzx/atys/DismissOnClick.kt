/*
 * Button callback for MyDialog that only dismisses the dialog.
 */
package com.quavaren.ajzx.atys

import com.quavaren.ajzx.winodws.MyDialog

class DismissOnClick : MyDialog.OnButtonClick {
    override fun click(myDialog: MyDialog) {
        myDialog.dismiss()
    }

}
