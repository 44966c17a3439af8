/*
 * Shows a confirmation dialog for one item with its name and price. Confirming opens
 * ConfirmRemoteOrderAty with the item's docId and closes the dialog, and cancelling only closes
 * it.
 */
package com.quavaren.ajzx.winodws

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.atys.ConfirmRemoteOrderAty

class ChooseDocDialog(
        c: Context,
        private val name: String,
        private val price: String,
        private val docId: String
) : Dialog(c, R.style.MyDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_choosedoc)
        // The activity starts from the dialog's own context, and dismiss follows so the dialog
        // does not stay open above the new screen.
        findViewById<TextView>(R.id.btYes).setOnClickListener {
            val intent = Intent(context, ConfirmRemoteOrderAty::class.java)
            intent.putExtra("docId", docId)
            context.startActivity(intent)
            dismiss()
        }
        findViewById<TextView>(R.id.btCancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.docName).text = name
        // The price string is shown as given, with only the currency sign added in front.
        findViewById<TextView>(R.id.itemPrice).text = "￥$price"
    }
}
