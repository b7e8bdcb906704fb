package com.drabenex.xmediator.core.infrastructure.api

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.drabenex.xmediator.core.infrastructure.api.interceptors.GzipRequestInterceptor
import com.drabenex.xmediator.core.infrastructure.api.interceptors.InterceptorsSupplier
import com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch.HostProvider
import com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch.HostRepository
import com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch.HostSwitchInterceptor
import com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch.HostSwitcher
import com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch.PingApi
import com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch.Pinger
import com.drabenex.xmediator.core.utils.DispatcherProvider
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.standin.XMediatorStandInServer
import java.io.File
import java.io.IOException
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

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
        fun post() = client.newCall(
            Request.Builder().url(server.baseUrl() + "xmediator/events")
                .post("{\"events\":[]}".toRequestBody("application/json".toMediaType())).build()
        ).execute().close()

        post()
        XMediatorToggles.setInternalToggles(setOf("request_body_compression"))
        post()

        val (plain, zipped) = server.requests("/xmediator/events")
        assertEquals(null, plain.headers["content-encoding"])
        assertEquals("gzip", zipped.headers["content-encoding"])
        assertEquals("{\"events\":[]}", zipped.body)
    }

    @Test
    fun aFailingHostIsPingedAndTheNextStoredHostTakesOver() {
        val dir = Files.createTempDirectory("hosts").toFile()
        val repository = HostRepository(PreferenceDataStoreFactory.create { File(dir, "hosts.preferences_pb") })
        // 127.0.0.2 is loopback too, but nothing listens there: requests to it fail to connect.
        runBlocking {
            repository.saveHosts(arrayListOf("https://127.0.0.2", "https://127.0.0.1"))
            repository.saveCurrentHost("https://127.0.0.2")
        }
        val switcher = HostSwitcher(repository)
        lateinit var pingApi: PingApi
        val viaClient = object : PingApi {
            override suspend fun ping() = pingApi.ping()
        }
        val provider = HostProvider(switcher, Pinger(viaClient), DispatcherProvider())
        val client = InterceptorsSupplier.addInterceptors(OkHttpClient(), listOf(HostSwitchInterceptor(provider)))
        pingApi = Retrofit.Builder().baseUrl(server.baseUrl()).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(PingApi::class.java)

        try {
            runBlocking { pingApi.ping() }
            fail("the current host should not answer")
        } catch (expected: IOException) {
        }
        val deadline = System.currentTimeMillis() + 30_000
        while (switcher.getCurrentHost() != "https://127.0.0.1" && System.currentTimeMillis() < deadline) Thread.sleep(20)

        assertEquals("https://127.0.0.1", switcher.getCurrentHost())
        assertEquals("https://127.0.0.1", repository.loadCurrentHost())
        assertEquals("pong", runBlocking { pingApi.ping() }.body()?.x3mResponse)
    }
}
