/*
 * Shows a full-screen, read-only view of one comment: its satisfaction rating, text and
 * comma-separated labels as tags, with a close button. The comment and context are kept from the
 * constructor and only read in onCreate.
 */
package com.quavaren.ajzx.winodws

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.AppCompatRatingBar
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.customviews.tagView.TagContainerLayout
import com.quavaren.ajzx.javabean.ChatUiBean

class EvaluateDialog(dataBean: ChatUiBean.Data.Comment?, c: Context) :
    Dialog(c, R.style.MyDialog) {
    private var dataBean: ChatUiBean.Data.Comment? = null;
    private lateinit var c: Context;

    init {
        this.c = c
        this.dataBean = dataBean
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_evalucat)
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Uses a rating of 5 when the comment or its MAIN_SATISFACTION is null.
        findViewById<AppCompatRatingBar>(R.id.ratingView).setRating(dataBean?.MAIN_SATISFACTION?.toFloat() ?:5.0f)
        findViewById<TextView>(R.id.tvContent).setText(dataBean?.COMMENT_CONTENT)
        // Splitting on commas can give empty pieces. For example, "a,,b" gives a, an empty piece
        // and b, and only a and b become tags. The tag container is made visible only when at
        // least one non-empty tag is added.
        var tv: List<String>? = dataBean?.LABEL?.split(",");
        if (tv != null && tv.size>0) {
            for (s in tv) {
                if (s.length > 0) {
                    findViewById<TagContainerLayout>(R.id.tagContainer).visibility =
                        View.VISIBLE
                    findViewById<TagContainerLayout>(R.id.tagContainer).addTag(s)
                }
            }
        }
        findViewById<TagContainerLayout>(R.id.tagContainer).setTagTextColor(Color.parseColor("#666666"))
        findViewById<ImageView>(R.id.btClose).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss();
            }
        })

    }
}
