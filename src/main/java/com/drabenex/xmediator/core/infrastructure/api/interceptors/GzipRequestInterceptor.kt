package com.drabenex.xmediator.core.infrastructure.api.interceptors

import com.chartboost.heliumsdk.impl.bx0
import com.chartboost.heliumsdk.impl.d81
import com.chartboost.heliumsdk.impl.o42
import com.chartboost.heliumsdk.impl.oj
import com.chartboost.heliumsdk.impl.tk2
import com.chartboost.heliumsdk.impl.ul2
import com.chartboost.heliumsdk.impl.xn1
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

@Suppress("UNUSED")
class GzipRequestInterceptor(

) : d81 {

    override fun intercept(chain: d81.a_2): ul2 {
        // When the toggle is off, the request is passed on as is, whatever its body.
        if (XMediatorToggles.isRequestBodyCompressionEnabled.not()) {
            return chain.a(chain.request())
        }

        val originalRequest = chain.request()
        val originalBody = originalRequest.a()
        // Only bodies with no Content-Encoding header are compressed, so an already encoded body
        // is never gzipped a second time here.
        if (originalBody != null && originalRequest.d("Content-Encoding") == null) {
            val compressedBody = gzip(originalBody)

            // The after value always logs -1, because the wrapped body reports no length.
            XMediatorLogger.info(Category.compression) {
                "Request compressed: before ${originalBody.contentLength()} -> after ${compressedBody.contentLength()}"
            }

            val compressedRequest = originalRequest.i()
                .g("Content-Encoding", "gzip")
                .i(originalRequest.h(), compressedBody)
                .b()
            return chain.a(compressedRequest)
        }
        return chain.a(originalRequest)
    }

    /**
     * Keeps the original content type. Each writeTo call writes the original body through a new
     * gzipSink, so writing twice compresses twice.
     */
    private fun gzip(original: tk2): tk2 = object : tk2() {

        override fun contentType(): xn1? = original.contentType()

        // Unknown length after compression
        override fun contentLength(): Long = -1

        override fun writeTo(sink: oj) {
            val gzipSink = o42.c(bx0(sink))
            original.writeTo(gzipSink)
            gzipSink.close()
        }
    }
}
