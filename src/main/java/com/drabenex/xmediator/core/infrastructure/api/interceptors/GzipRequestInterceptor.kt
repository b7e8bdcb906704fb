/*
 * Gzip-compresses outgoing request bodies when the compression toggle is on and marks them with a
 * Content-Encoding header. When the toggle is off, a request has no body, or it already declares
 * an encoding, it passes through unchanged. Otherwise the body is wrapped in a streaming gzip
 * body, the sizes are logged and the rebuilt request goes down the chain.
 */
package com.drabenex.xmediator.core.infrastructure.api.interceptors

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.GzipSink
import okio.buffer
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

@Suppress("UNUSED")
class GzipRequestInterceptor(

) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (XMediatorToggles.isRequestBodyCompressionEnabled.not()) {
            return chain.proceed(chain.request())
        }

        val originalRequest = chain.request()
        val originalBody = originalRequest.body
        // Bodies that already carry Content-Encoding are left alone, so they are never compressed
        // twice.
        if (originalBody != null && originalRequest.header("Content-Encoding") == null) {
            val compressedBody = gzip(originalBody)

            XMediatorLogger.info(Category.compression) {
                "Request compressed: before ${originalBody.contentLength()} -> after ${compressedBody.contentLength()}"
            }

            val compressedRequest = originalRequest.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(originalRequest.method, compressedBody)
                .build()
            return chain.proceed(compressedRequest)
        }
        return chain.proceed(originalRequest)
    }

    private fun gzip(original: RequestBody): RequestBody = object : RequestBody() {

        override fun contentType(): MediaType? = original.contentType()

        // Unknown length after compression
        override fun contentLength(): Long = -1

        override fun writeTo(sink: BufferedSink) {
            val gzipSink = GzipSink(sink).buffer()
            original.writeTo(gzipSink)
            // Closing the gzip sink flushes the remaining deflated bytes and writes the gzip
            // trailer, so without it the body sent would be incomplete.
            gzipSink.close()
        }
    }
}
