package com.quavaren.ajzx.followup

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import com.quavaren.ajzx.AppTest
import com.quavaren.ajzx.R
import com.quavaren.ajzx.atys.HomeAty
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Steps that the follow-up tests share: the service tiles, the pickers, photos and screen results. */
abstract class FollowupSteps : AppTest() {
    /** Home → 健康 → 健康服务, then the service tile of that name. */
    fun tile(home: HomeAty, name: String) {
        home.findViewById<View>(R.id.btHealth).performClick()
        idle()
        clickText(home.window.decorView, "健康服务")
        waitFor("tile $name") { find(home.window.decorView) { it is TextView && it.text.toString() == name && it.isShown } != null }
        clickRow(home.window.decorView, name)
    }

    /** Confirms the date or option picker that is showing, with the first wheel turned to option when given. */
    fun confirmPicker(option: Int? = null) {
        val picker = latestDialog()!!.window!!.decorView
        option?.let { (find(picker) { it is NumberPicker } as NumberPicker).value = it }
        clickText(picker, "确定")
    }

    /** Taps the add tile (the last item) of a photo grid. */
    fun addPhoto(grid: RecyclerView) {
        grid.getChildAt(grid.childCount - 1).performClick()
        idle()
    }

    /** Answers the photo picker that the screen just opened with a small image made here. */
    fun pick(activity: Activity, name: String = "photo.png") {
        val file = File(app.cacheDir, name)
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picker = nextIntent() ?: throw AssertionError("no picker was opened")
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
    }
}
