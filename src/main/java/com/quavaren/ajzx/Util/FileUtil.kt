package com.quavaren.ajzx.Util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import java.io.File
import java.io.FileOutputStream

object FileUtil {
    //选中（值为 value）的选项
    fun getKeyList(map: HashMap<Int, Boolean>?, value: Boolean): List<Int> =
            map?.filterValues { it == value }?.keys?.toList() ?: ArrayList()

    //view 截图
    fun getBitmapByCanvas(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    //滚动布局的全部内容截图
    fun getScrollViewBitmap(view: ViewGroup): Bitmap {
        var height = 0
        for (i in 0 until view.childCount) height += view.getChildAt(i).height
        val bitmap = Bitmap.createBitmap(view.width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    //存为 png 到公共图片目录
    fun saveBitmap(bitmap: Bitmap, fileName: String): File {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        dir.mkdirs()
        val file = File(dir, fileName)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
