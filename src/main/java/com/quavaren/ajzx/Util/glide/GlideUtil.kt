/*
 * Loads image URLs into views through Glide, bound to the application context rather than to a
 * screen. The three loaders differ only in the error and placeholder drawables they apply.
 */
package com.quavaren.ajzx.Util.glide

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.quavaren.ajzx.AjApplication
import com.quavaren.ajzx.R

object GlideUtil {

    fun loadBIGIMG(imgUrl: String, img: ImageView){
        Glide.with(AjApplication.mApp as Context).load(imgUrl).into(img)
    }

    fun loadNormalImage(imgUrl: String?, img: ImageView) {
        Glide.with(AjApplication.mApp as Context).load(imgUrl).error(R.mipmap.error_today).into(img)
    }

    fun loadBanner(imgUrl: String?, img: ImageView) {
        Glide.with(AjApplication.mApp as Context).load(imgUrl).error(R.mipmap.banner_erro).placeholder(R.mipmap.gray).into(img)
    }

}
