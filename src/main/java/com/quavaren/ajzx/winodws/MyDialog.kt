/*
 * Shows a message dialog with an optional icon, an HTML title and description, and one row of
 * buttons. The caller sets the public fields, usually through MyDialogBuilder, and then calls
 * showIt. showIt calls show first, which runs onCreate to set the content view, so the
 * findViewById lookups that follow can find the views. names, clicks and colors are lateinit and
 * must be set before showIt, or it throws. The button data and this dialog go to DialogListAdp.
 */
package com.quavaren.ajzx.winodws

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.adapter.DialogListAdp
import com.quavaren.ajzx.customviews.MyItemDecoration
import java.util.ArrayList

class MyDialog(c:Context) :Dialog(c, R.style.MyDialog) {

    var imgRes:Int? = null
    var title = "标题"
    var isIconBottom = false
    var des = ""
    private val namesList = ArrayList<String>()
    private var adp:DialogListAdp? = null
    private var itemDecoration:MyItemDecoration? = null
    lateinit var names:Array<String>
    lateinit var clicks:Array<MyDialog.OnButtonClick>
    lateinit var colors:Array<Int>
    public fun interface OnButtonClick{
        fun click(myDialog: MyDialog)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.my_dilaog)
    }

    fun showIt(){
        show()

        // isIconBottom picks imgLogo2 when true and imgLogo otherwise, and hides the other view.
        if (isIconBottom){
            findViewById<ImageView>(R.id.imgLogo).visibility = View.GONE
            findViewById<ImageView>(R.id.imgLogo2).visibility = View.VISIBLE
        }else{
            findViewById<ImageView>(R.id.imgLogo).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.imgLogo2).visibility = View.GONE
        }

        imgRes?.let {imgRes->

            if (isIconBottom){
                findViewById<ImageView>(R.id.imgLogo2).setImageResource(imgRes)
            }else{
                findViewById<ImageView>(R.id.imgLogo).setImageResource(imgRes)
            }
        }
        // With no imgRes, both image views are hidden, overriding the choice made above.
        if (imgRes == null){
            findViewById<ImageView>(R.id.imgLogo).visibility = View.GONE
            findViewById<ImageView>(R.id.imgLogo2).visibility = View.GONE
        }
        // namesList is cleared and refilled so that a repeated showIt does not pile up names from
        // earlier calls.
        namesList.clear()
        names.forEach {
            namesList.add(it)
        }
        //设置title
        findViewById<TextView>(R.id.titleTv).setText(Html.fromHtml(title))
        // A blank description, including one made only of spaces, hides tvDes entirely.
        if (des.isBlank()){
            findViewById<TextView>(R.id.tvDes).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.tvDes).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvDes).setText(Html.fromHtml(des))
        }
        adp = DialogListAdp(namesList,clicks,colors,this)
        // Uses one grid column per name so all buttons share a single row; for example, three
        // names give three columns.
        val layoutManager = GridLayoutManager(context,namesList.size)
        // Removes the decoration left by a previous showIt before adding a new one, so spacing
        // does not stack on repeated calls.
        itemDecoration?.let { findViewById<RecyclerView>(R.id.btList).removeItemDecoration(it) }
        itemDecoration = MyItemDecoration(context, 2,namesList.size)
        findViewById<RecyclerView>(R.id.btList).addItemDecoration(itemDecoration!!)
        findViewById<RecyclerView>(R.id.btList).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.btList).adapter = adp


    }


}
