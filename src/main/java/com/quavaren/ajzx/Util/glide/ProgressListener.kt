/*
 * Callback receiving whole-number download percentages, from 0 to 100.
 */
package com.quavaren.ajzx.Util.glide

interface ProgressListener {
    fun onProgress(progress: Int)
}
