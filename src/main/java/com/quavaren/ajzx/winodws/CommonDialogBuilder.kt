/*
 * Wraps CommonDialog in chained setters: getIns creates the dialog, each setter writes one of its
 * fields, and show calls showIt.
 */
package com.quavaren.ajzx.winodws

import android.content.Context

class CommonDialogBuilder {
    private var commonDialog:CommonDialog?=null
    /**
     * Must be called first, because until then every setter and show does nothing through the safe
     * calls. Calling it again discards the earlier dialog and its settings.
     */
    fun getIns(c:Context):CommonDialogBuilder{
        commonDialog = CommonDialog(c)
        return this
    }
    fun setTitle(str:String):CommonDialogBuilder{
        commonDialog?.title=str
        return this
    }
    fun setImgRes(img:Int):CommonDialogBuilder{
        commonDialog?.imgRes=img
        return this
    }

    fun setDes(str: String):CommonDialogBuilder{
        commonDialog?.des=str
        return this
    }

    fun setCallBack(callback:CommonDialog.CommitCallBack):CommonDialogBuilder{
        commonDialog?.callback=callback
        return this
    }

    fun setYesText(str: String):CommonDialogBuilder{
        commonDialog?.btYesText=str
        return this
    }
    fun setSubDes(str: String):CommonDialogBuilder{
        commonDialog?.subDes=str
        return this
    }
    fun setCacelEnable(b:Boolean):CommonDialogBuilder{
        commonDialog?.cancelButtonEnable =b
        return this
    }

    fun show(){
        commonDialog?.showIt()
    }
}
