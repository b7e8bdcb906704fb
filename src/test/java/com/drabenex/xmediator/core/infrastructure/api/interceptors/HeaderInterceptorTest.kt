/*
 * Pings a local server through a Retrofit PingApi whose client carries a HeaderInterceptor, then
 * reads the headers the server recorded for the latest ping. The app key "org1-my-app-android" is
 * expected to come back as org id org1 and app id my-app. With waterfall_pacing on, the x3m
 * headers also carry the user id, the country and the xifa. ping() builds every piece anew on each
 * call, and stop() clears the toggles.
 */
package com.drabenex.xmediator.core.infrastructure.api.interceptors

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.drabenex.xmediator.core.api.entities.UserProperties
import com.drabenex.xmediator.core.domain.tracking.Device
import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesServiceDefault
import com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch.PingApi
import com.drabenex.xmediator.core.infrastructure.providers.IfaDataStoreProvider
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.standin.XMediatorStandInServer
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class HeaderInterceptorTest {

    private val server = XMediatorStandInServer(0).start()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Country "AR" is what the paced ping expects in x3m-country-iso.
     */
    private val device = Device("AR", "ua", "phone", "portrait", "make", "model", "android", "15", "35", "hw",
        2400, 1080, 420, "ifa", "xifa", "wifi", 4096, 2048, 512, "es")

    @After
    fun stop() {
        server.stop()
        XMediatorToggles.setInternalToggles(emptySet())
    }

    private fun ping(): Map<String, String> {
        // "user-7" is expected back in x3m-user-id.
        val userProperties = UserPropertiesServiceDefault().apply { update(UserProperties(userId = "user-7")) }
        // A new file name on each call, from nanoTime, so the two pings in one test do not open
        // two DataStores on the same file.
        val dataStore = PreferenceDataStoreFactory.create { File(app.filesDir, "xifa-" + System.nanoTime() + ".preferences_pb") }
        // The device is supplied through a lambda that returns the same Device every time.
        val interceptor = HeaderInterceptor("org1-my-app-android", IfaDataStoreProvider(dataStore), userProperties, { device })
        val client = InterceptorsSupplier.addInterceptors(OkHttpClient(), listOf(interceptor))
        val api = Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create())
            .client(client).build().create(PingApi::class.java)
        runBlocking { api.ping() }
        // Both pings hit the same server, so last() picks the headers of the ping just sent.
        return server.requests("/xmediator/ping").last().headers
    }

    @Test
    fun requestsCarryTheAppKeySplitIntoOrgAndAppIds() {
        val plain = ping()
        assertEquals("org1", plain["eter-org-id"])
        assertEquals("my-app", plain["eter-app-id"])

        // With pacing on, the x3m set also names the user, the stored xifa and the device's country.
        XMediatorToggles.setInternalToggles(setOf("waterfall_pacing"))
        val paced = ping()
        assertEquals("org1", paced["x3m-org-id"])
        assertEquals("my-app", paced["x3m-app-id"])
        assertEquals("user-7", paced["x3m-user-id"])
        assertEquals("AR", paced["x3m-country-iso"])
        // Checked against IfaDataStoreProvider.cachedIfaFromMemory, read after the ping, rather
        // than against a fixed value.
        assertEquals(IfaDataStoreProvider.cachedIfaFromMemory, paced["x3m-xifa"])
    }
}
