package com.drabenex.xmediator.core.infrastructure.repositories

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.drabenex.xmediator.core.domain.consent.ConsentRepository
import com.drabenex.xmediator.core.domain.consent.LocalCMPEnrichedConsentRepository
import com.drabenex.xmediator.core.domain.initialization.InitializationRequestFactory
import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesServiceDefault
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdRequestFactory
import com.drabenex.xmediator.core.utils.DispatcherProvider
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.domain.ABTestService
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.infrastructure.HybridABTestRepository
import org.robolectric.RuntimeEnvironment
import java.io.File
import com.drabenex.xmediator.core.api.entities.ConsentInformation
import com.drabenex.xmediator.core.api.entities.UserProperties
import com.drabenex.xmediator.core.domain.consent.CmpConsentData
import com.drabenex.xmediator.core.domain.consent.Consent
import com.drabenex.xmediator.core.domain.consent.EconomicArea
import com.drabenex.xmediator.core.domain.core.AppDetails
import com.drabenex.xmediator.core.domain.initialization.entities.AdapterMode
import com.drabenex.xmediator.core.domain.initialization.entities.InitializationRequest
import com.drabenex.xmediator.core.domain.initialization.settings.EmptySettingsTask
import com.drabenex.xmediator.core.domain.tracking.Device
import com.drabenex.xmediator.core.domain.tracking.GlobalStatsReport
import com.drabenex.xmediator.core.domain.tracking.LifetimeStatsReport
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AppStatus
import com.drabenex.xmediator.core.infrastructure.api.InitApi
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.standin.XMediatorStandInServer
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlin.time.Duration.Companion.seconds

@RunWith(RobolectricTestRunner::class)
class InitializationRepositoryTest {

    private val server = XMediatorStandInServer(0).start()
    /**
     * The repository gets a BidderCache and an EmptySettingsTask alongside the API.
     */
    private val repository = InitializationRepository(
        Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build().create(InitApi::class.java),
        BidderCache(), EmptySettingsTask(),
    )
    private val appDetails = AppDetails("org1-my-app", "android", "1.139.0", "com.example.app", "5.17.4.0", null, linkedMapOf())
    /**
     * Shared device fixture; the same values also appear in the crash report tests.
     */
    private val device = Device("AR", "ua", "phone", "portrait", "make", "model", "android", "15", "35", "hw",
        2400, 1080, 420, "ifa", "xifa", "wifi", 4096, 2048, 512, "es")

    @After
    fun stop() {
        server.stop()
        // Undoes the toggle the consent test turns on, so it does not reach later tests.
        XMediatorToggles.setInternalToggles(emptySet())
    }

    @Test
    fun initAgainstTheStandInServerYieldsTheParsedConfig() {
        // The lifetime stats start at 90.seconds, and the body check below expects that first
        // duration under "tsfa".
        val request = InitializationRequest(
            "session-1", false, false, UserProperties(userId = "user-7"), appDetails, device,
            AppStatus("foreground", null, null, null, null),
            Consent(ConsentInformation(hasUserConsent = true), CmpConsentData(null, null, null, null), null, null),
            GlobalStatsReport(LifetimeStatsReport(90.seconds, 3.seconds, 2, null)), null, null
        )

        val config = runBlocking { repository.findInitialSettings(request) }

        // The partner names come back in the order of the server's NETWORKS list.
        assertEquals(XMediatorStandInServer.NETWORKS.toList(), config.partners.map { it.name })
        assertEquals(AdapterMode.WATERFALL, config.partners.first().mode)
        assertEquals(10000L, config.initTimeout)
        assertEquals(EconomicArea("other"), config.areaConfiguration)
        assertEquals(server.baseUrl() + "logs", config.loggingConfiguration.remote?.server?.bulkEndpoint)
        // What was sent: the session, the user and the lifetime stats in whole seconds.
        val sent = JsonParser.parseString(server.requests("/xmediator/init").single().body).asJsonObject
        assertEquals("session-1", sent["session_id"].asString)
        assertEquals("user-7", sent["user_properties"].asJsonObject["app_user_id"].asString)
        // 90.seconds is sent as the integer 90.
        assertEquals(90, sent["lts"].asJsonObject["tsfa"].asInt)
    }

    @Test
    fun theIabConsentStringsInThePreferencesReachTheInitRequestBody() {
        val app = RuntimeEnvironment.getApplication()
        // The package name plus "_preferences" is the default shared-preferences file, where the
        // IAB TCF and US-privacy keys are read. commit() writes synchronously, so the values are
        // there before the factory reads them.
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit()
            .putString("IABTCF_TCString", "tc-string").putString("IABUSPrivacy_String", "1YNN").commit()
        // Set before the request is built; stop() clears it again.
        XMediatorToggles.setInternalToggles(setOf("cmpconsent_string"))
        // The request as the SDK's start builds it (DIComponent.createInitialize), consent read by its local CMP repository.
        val abTests = HybridABTestRepository(PreferenceDataStoreFactory.create { File(app.filesDir, "ab-" + System.nanoTime() + ".preferences_pb") })
        val factory = InitializationRequestFactory(
            false, false, appDetails, { device }, object : AdRequestFactory { override fun get() = AppStatus("foreground", null, null, null, null) },
            LocalCMPEnrichedConsentRepository(app, ConsentRepository()), UserPropertiesServiceDefault(), ABTestService(abTests, DispatcherProvider()),
        )

        // The parsed config is ignored; only the request body that was sent is checked.
        runBlocking { repository.findInitialSettings(factory.build()) }

        val consent = JsonParser.parseString(server.requests("/xmediator/init").single().body).asJsonObject["consent"].asJsonObject
        assertEquals("tc-string", consent["consent_string"].asString)
        assertEquals("1YNN", consent["us_privacy_string"].asString)
    }
}
