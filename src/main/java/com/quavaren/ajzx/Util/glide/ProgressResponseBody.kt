/*
 * Passes an OkHttp response body through unchanged while counting the bytes that are read from it.
 * The running count becomes a percentage for the listener registered under the URL. Content type
 * and length come straight from the wrapped body.
 */
package com.quavaren.ajzx.Util.glide

import okhttp3.MediaType
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source

class ProgressResponseBody(private val url: String, private val responseBody: ResponseBody): ResponseBody() {
    private var bufferedSource:BufferedSource?=null
    /**
     * The listener is looked up only once, when the body is built, so one added after that is not
     * seen.
     */
    private var listener:ProgressListener?=ProgressInterceptor.map[url]



    override fun contentType(): MediaType? = responseBody.contentType()

    override fun contentLength(): Long = responseBody.contentLength()

    override fun source(): BufferedSource? {
        if (bufferedSource == null) {
            val source = responseBody.source()
            // Built on first call and reused, so every reader goes through the same counting
            // source.
            bufferedSource = Okio.buffer(ProgressSource(source))
        }
        return bufferedSource
    }

    private inner class ProgressSource(source: Source): ForwardingSource(source) {
        internal var totalBytesRead: Long = 0
        internal var currentProgress: Int = 0

        override fun read(sink: Buffer, byteCount: Long): Long {
            try {
                val bytesRead = super.read(sink, byteCount)
                val contentLength = responseBody.contentLength()
                if (bytesRead == -1.toLong()) {
                    totalBytesRead = contentLength
                } else {
                    totalBytesRead += bytesRead
                }
                // With a content length of 2000 and 500 bytes read, progress is 25. With an
                // unknown (-1) or zero length, the previous value repeats and no callback fires.
                val progress = if (contentLength > 0) (totalBytesRead * 100f / contentLength).toInt() else currentProgress
                if (listener != null && progress != currentProgress) {
                    listener!!.onProgress(progress)
                }
                // Once the count equals the content length, the listener is released, so nothing
                // further is reported if read is called again.
                if (listener != null && totalBytesRead == contentLength) {
                    listener = null
                }
                currentProgress = progress
                return bytesRead
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
            return 0
        }
    }
}
