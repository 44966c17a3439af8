/*
 * Top-level helpers for the app's UI and data: toasts through one shared Toast, no-op logging,
 * Gson conversion between objects and JSON, HTML text for TextViews, image loading into
 * ImageViews, and decimal formatting. Each extension has a plain-argument twin that calls it. The
 * two IO loaders download the image with a cached OkGo POST, then pass the resulting File to
 * Glide.
 */
package com.quavaren.ajzx

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.quavaren.ajzx.Util.glide.GlideUtil
import com.quavaren.ajzx.http.TempFileCallBack
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.model.Response

import java.io.File
import java.lang.reflect.Type

/**
 * Created lazily with the application context on the first message and then reused, so a new
 * message replaces the shown text instead of queuing another toast.
 */
var  toast:Toast?=null
    fun String.Toast(){
        if (null==toast){
           toast= Toast.makeText(AjApplication.mApp,null,Toast.LENGTH_SHORT)
        }
        toast?.setText(this)
        toast?.show()

    }
    @JvmName("toastOf") fun Toast(msg: String?) { msg?.Toast() }
    fun showToast(msg: String?) { msg?.Toast() }

    // Logging is disabled
    fun String.logIt(){
    }
    @JvmName("logItOf") fun logIt(msg: String?) { msg?.logIt() }

    // Logging is disabled
    fun String.logs(tag:String){
    }
    @JvmName("logsOf") fun logs(msg: String, tag: String) = msg.logs(tag)


    //扩展 对象 --》 STRING Json
    fun Any.toJsonStr():String{
        return Gson().toJson(this)
    }
    @JvmName("toJsonStrOf") fun toJsonStr(any: Any): String = any.toJsonStr()

    //扩展 JSON STRING --》 System Type
    fun <T> String.toBean(classOfT:Class<T>):T?{
        return Gson().fromJson(this,classOfT)
    }

    /*通用int ,list,bean ,obj*/
    //扩展 JSON STRING --》 System Type
    fun <T> String.toBean(typeofT: Type):T?{
        return Gson().fromJson<T>(this,typeofT)
    }


    fun TextView.setHtml(html: String?, c:Context) {
        // Images inside the HTML are not loaded
        val charSequence = Html.fromHtml(html,
            Html.ImageGetter { null },
            null
        )
        text = charSequence
    }


    // Downloads the image through OkGo (cached) and shows the file with Glide
    fun ImageView.loadIOImage(url:String){
        OkGo.post<File>(url)
            .cacheKey(url)
            .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
            .execute(object : TempFileCallBack(url.replace("/", "").replace(".", "") + ".jpg") {
                override fun onSuccess(response: Response<File>?) {
                    Glide.with(AjApplication.mApp).load(response?.body()).into(this@loadIOImage)
                }

                override fun onCacheSuccess(response: Response<File>?) {
                    super.onCacheSuccess(response)
                    Glide.with(AjApplication.mApp).load(response?.body()).into(this@loadIOImage)
                }
            })
    }
    @JvmName("loadIOImageOf") fun loadIOImage(view: ImageView, url: String) = view.loadIOImage(url)

    fun ImageView.loadIOHead(url:String){
        OkGo.post<File>(url)
            .cacheKey(url)
            .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
            .execute(object : FileCallback(url.replace("/", "").replace(".", "") + ".jpg") {
                override fun onSuccess(response: Response<File>?) {
                    Glide.with(AjApplication.mApp).load(response?.body()).into(this@loadIOHead)
                }

                override fun onCacheSuccess(response: Response<File>?) {
                    super.onCacheSuccess(response)
                    Glide.with(AjApplication.mApp).load(response?.body()).into(this@loadIOHead)
                }
            })
    }
    @JvmName("loadIOHeadOf") fun loadIOHead(view: ImageView, url: String) = view.loadIOHead(url)


    //网络图片
    fun ImageView.loadNetImage(url:String?){
        GlideUtil.loadNormalImage(url,this)
    }
    @JvmName("loadNetImageOf") fun loadNetImage(view: ImageView, url: String?) = view.loadNetImage(url)

    fun ImageView.loadNetBannerImage(url:String?){
        GlideUtil.loadNormalImage(url,this)
    }
    @JvmName("loadNetBannerImageOf") fun loadNetBannerImage(view: ImageView, url: String?) = view.loadNetBannerImage(url)





    fun String.isNull():Boolean{
        return TextUtils.isEmpty(this)
    }



    fun Double.keep(num:Int):String{
        var s="%."+num+"f";
        // Builds a pattern such as %.2f, so 3.14159.keep(2) gives 3.14; String.format uses the
        // default locale, which may print a comma as the decimal separator.
        return String.format(s,this);
    }
    @JvmName("keepOf") fun keep(d: Double, num: Int): String = d.keep(num)
