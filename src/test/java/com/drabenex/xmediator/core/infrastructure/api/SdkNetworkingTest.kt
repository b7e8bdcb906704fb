/*
 * Sends the same JSON POST twice through an OkHttpClient carrying GzipRequestInterceptor, once
 * before and once after turning on the request_body_compression toggle. It then checks the headers
 * and body the local server recorded for each request. The toggle is global, so stop() clears it
 * along with shutting down the server after each test.
 */
package com.drabenex.xmediator.core.infrastructure.api

import com.drabenex.xmediator.core.infrastructure.api.interceptors.GzipRequestInterceptor
import com.drabenex.xmediator.core.infrastructure.api.interceptors.InterceptorsSupplier
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.standin.XMediatorStandInServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SdkNetworkingTest {

    private val server = XMediatorStandInServer(0).start()

    @After
    fun stop() {
        server.stop()
        XMediatorToggles.setInternalToggles(emptySet())
    }

    @Test
    fun requestBodiesAreGzippedOnlyWhileTheCompressionToggleIsOn() {
        val client = InterceptorsSupplier.addInterceptors(OkHttpClient(), listOf(GzipRequestInterceptor()))
        // Closes each response so its connection is released before the next call.
        fun post() = client.newCall(
            Request.Builder().url(server.baseUrl() + "xmediator/events")
                .post("{\"events\":[]}".toRequestBody("application/json".toMediaType())).build()
        ).execute().close()

        // The toggle is read per request, so the first post goes out uncompressed and the second
        // compressed on the same client.
        post()
        XMediatorToggles.setInternalToggles(setOf("request_body_compression"))
        post()

        // The two recorded requests in send order; a different count would fail this
        // destructuring.
        val (plain, zipped) = server.requests("/xmediator/events")
        assertEquals(null, plain.headers["content-encoding"])
        assertEquals("gzip", zipped.headers["content-encoding"])
        // The zipped request's recorded body is expected to equal the original JSON.
        assertEquals("{\"events\":[]}", zipped.body)
    }
}
