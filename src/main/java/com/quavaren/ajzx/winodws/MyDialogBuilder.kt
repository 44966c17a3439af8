/*
 * Fluent builder that writes each setting straight into one MyDialog created with the builder.
 * Each setter returns the builder for chaining, and getDialog hands back that dialog so the caller
 * can call showIt on it.
 */
package com.quavaren.ajzx.winodws

import android.content.Context

class MyDialogBuilder(private val c:Context) {
    /**
     * Nullable, but only ever assigned a dialog here; each setter skips its write when the field
     * is null.
     */
    private var dialog:MyDialog? = MyDialog(c)

    fun setDes(str:String):MyDialogBuilder{
        dialog?.let {d->
            d.des = str
        }
        return this
    }
    fun getDialog():MyDialog?{
        // Creates a new dialog only when the field is null, so repeated calls return the same
        // instance with all settings applied.
        if (dialog==null){
            dialog = MyDialog(c)
        }
        return dialog
    }
    fun setImageRes(res:Int):MyDialogBuilder{
        dialog?.let {d->
            d.imgRes = res
        }
        return this
    }
    fun setTitle(title:String):MyDialogBuilder{
        dialog?.let {d->
            d.title = title
        }
        return this
    }
    fun isIconBottom(b:Boolean):MyDialogBuilder{
        dialog?.let {d->
            d.isIconBottom = b
        }
        return this
    }
    fun setNames(names:Array<String>):MyDialogBuilder{
        dialog?.let {d->
            d.names  = names
        }
        return this
    }
    fun setClicks(clicks:Array<MyDialog.OnButtonClick>):MyDialogBuilder{
        dialog?.let {d->
            d.clicks  = clicks
        }
        return this
    }
    fun setColors(colors:Array<Int>):MyDialogBuilder{
        dialog?.let {d->
            d.colors  = colors
        }
        return this
    }



}
