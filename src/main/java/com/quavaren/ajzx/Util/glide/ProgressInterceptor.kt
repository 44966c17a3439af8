/*
 * Wraps each OkHttp response body in a ProgressResponseBody tagged with its request URL. The
 * listener registered in the shared map under that URL then receives download percentages,
 * provided it was added before the response is intercepted.
 */
package com.quavaren.ajzx.Util.glide

import okhttp3.Interceptor
import okhttp3.Response

class ProgressInterceptor: Interceptor {
    companion object {
        val map: HashMap<String, ProgressListener> = HashMap()

        fun addListener(url: String, progressListener: ProgressListener) {
            map[url] = progressListener
        }

        fun removeListener(url: String) {
            map.remove(url)
        }

        fun removeListeners() {
            map.clear()
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // Listeners are matched on this full URL text, so they must be registered under exactly
        // the same string.
        val url = request.url().toString()
        val body = response.newBuilder().body(ProgressResponseBody(url, response.body()!!)).build()
        return body
    }
}
