/*
 * Finds a bitmap's dominant color and converts drawables to bitmaps. getMainColor takes the pixel
 * list from getPicturePixel, which drops alpha and skips pure white. It counts each color in a
 * HashMap and returns the most frequent one. drawable2Bit can supply that bitmap from a
 * BitmapDrawable, or by drawing a NinePatchDrawable onto a new one.
 */
package com.quavaren.ajzx.Util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable

object ColorUtil{
    //获取图片所有像素
     fun getPicturePixel(bitmap: Bitmap): ArrayList<Int> {
        var w:Int = bitmap.width
        var h:Int = bitmap.height
        var bArray=IntArray(w*h)

          bitmap.getPixels(bArray, 0, w, 0, 0, w, h)

        val arrayList:ArrayList<Int> = ArrayList()
        bArray.forEach {
            // Alpha is discarded, so 0x80FFFFFF becomes opaque white and is filtered out too,
            // while 0x80FF0000 counts as red.
            var r:Int = (it and 0x00ff0000) shr  16
            var g:Int =(it and 0x0000ff00) shr 8
            var b:Int = it and 0x000000ff
            var pixel:Int = Color.rgb(r,g,b);
            if(pixel!=Color.WHITE){//去除白色干扰
                arrayList.add(pixel)
            }
        }
        return arrayList;
    }

    //获取主体色
     fun getMainColor(bitmap:Bitmap):Int{
         var arrayList:ArrayList<Int> = getPicturePixel(bitmap);
         var hash=HashMap<Int,Int>();
         // Stays 0 when the bitmap is empty or entirely white.
         var maincolor=0;
         var mainmaxcolorSize=0;

         arrayList.forEach {
             if (hash.containsKey(it)){
                var size=hash[it];

                hash.remove(it)
                hash.put(it,size!!+1);//已有继续+1
            }else{
                hash.put(it,1)
             }
         }

          // The strict comparison keeps the first maximum met, so ties follow HashMap iteration
          // order.
          hash.forEach{
              if (mainmaxcolorSize<it.value){
                  maincolor=it.key;
                  mainmaxcolorSize=it.value

              }
          }



          return maincolor;
      }

    fun drawable2Bit(drawable: Drawable?): Bitmap? {
        if (drawable is BitmapDrawable) {
            return (drawable as BitmapDrawable).bitmap
        } else if (drawable is NinePatchDrawable) {
            // Non-opaque patches need ARGB_8888 to keep transparency; opaque ones use RGB_565 at
            // half the memory.
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth, drawable.intrinsicHeight,
                if (drawable.opacity != PixelFormat.OPAQUE)
                    Bitmap.Config.ARGB_8888
                else
                    Bitmap.Config.RGB_565
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(
                0, 0, drawable.intrinsicWidth,
                drawable.intrinsicHeight
            )
            drawable.draw(canvas)
            return bitmap
        } else {
            return null
        }
    }

}
