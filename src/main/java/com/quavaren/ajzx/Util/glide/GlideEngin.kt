/*
 * Implements the EasyPhotos image-engine contract by passing GIF and still-image loads to Glide.
 * The constructor is private, so callers reach the engine only through ins, which creates one
 * instance on first read and returns that same instance on every later read.
 */
package com.quavaren.ajzx.Util.glide

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.huantansheng.easyphotos.engine.ImageEngine

class GlideEngin private constructor() : ImageEngine {
    override fun loadGif(context: Context, gifPath: String?, imageView: ImageView) {
        Glide.with(context).load(gifPath).asGif().into(imageView)
    }

    override fun getCacheBitmap(context: Context, path: String?, width: Int, height: Int): Bitmap? {
        return null
    }

    override fun loadPhoto(context: Context, photoPath: String?, imageView: ImageView) {
        Glide.with(context).load(photoPath).asBitmap().into(imageView)
    }

    override fun loadGifAsBitmap(context: Context, gifPath: String?, imageView: ImageView) {
        // Requesting asBitmap for a GIF path shows a still frame in the view instead of the
        // animation.
        Glide.with(context).load(gifPath).asBitmap().into(imageView)
    }

    companion object {
        // Lazily created shared instance
        var ins: GlideEngin? = null
            get() {
                if (field == null)
                    field = GlideEngin()
                return field
            }
            private set

    }

}
