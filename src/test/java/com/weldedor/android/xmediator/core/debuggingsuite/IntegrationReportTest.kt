/*
 * Tests the debugging suite's network report and network statuses against a live init call and a
 * real provider chain under Robolectric. reportAfterInit points a Retrofit InitApi at
 * XMediatorStandInServer and builds one in-memory network repository that feeds both the suite
 * repository and the status service. It checks that the report starts as SdkNotInitialized, runs
 * the init request and records its outcome, then returns the report's next value. The second test
 * changes the global DIComponent provider and the XMediatorToggles set, and puts the toggles back
 * before it asserts.
 */
package com.weldedor.android.xmediator.core.debuggingsuite

import com.drabenex.xmediator.core.api.entities.ConsentInformation
import com.drabenex.xmediator.core.api.entities.InitResult
import com.drabenex.xmediator.core.api.entities.UserProperties
import com.drabenex.xmediator.core.domain.consent.CmpConsentData
import com.drabenex.xmediator.core.domain.consent.Consent
import com.drabenex.xmediator.core.domain.core.AppDetails
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.initialization.entities.InitializationRequest
import com.drabenex.xmediator.core.domain.initialization.settings.EmptySettingsTask
import com.drabenex.xmediator.core.domain.tracking.Device
import com.drabenex.xmediator.core.domain.tracking.GlobalStatsReport
import com.drabenex.xmediator.core.domain.tracking.LifetimeStatsReport
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AppStatus
import com.drabenex.xmediator.core.infrastructure.api.InitApi
import com.drabenex.xmediator.core.infrastructure.providers.AdapterVersionsProvider
import com.drabenex.xmediator.core.infrastructure.repositories.BidderCache
import com.drabenex.xmediator.core.infrastructure.repositories.InitializationRepository
import com.drabenex.xmediator.core.infrastructure.repositories.InitializationRepositoryDefault
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.di.DIComponent
import com.drabenex.xmediator.core.di.NetworkStatusMapperProvider
import com.drabenex.xmediator.core.domain.initialization.entities.AdapterMode
import com.drabenex.xmediator.core.domain.initialization.entities.Partner
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatus
import com.drabenex.xmediator.standin.XMediatorStandInServer
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.domain.NetworkInfo
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatusService
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.DebuggingSuiteRepositoryDefault
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.networkstatus.ReflectionNetworkStatusMapperService
import com.weldedor.android.xmediator.core.debuggingsuite.x3m.report.domain.action.GetNetworksInfo
import com.weldedor.android.xmediator.core.debuggingsuite.x3m.report.infrastructure.X3MInMemoryNetworkRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlin.time.Duration.Companion.seconds

@RunWith(RobolectricTestRunner::class)
class IntegrationReportTest {

    /**
     * Built once per test instance, because JUnit 4 creates a new instance for each test method,
     * so both reportAfterInit calls in the first test send this same request.
     */
    private val request = InitializationRequest(
        "session-1", false, false, UserProperties(),
        AppDetails("org1-my-app", "android", "1.139.0", "com.example.app", "5.17.4.0", null, linkedMapOf()),
        Device("AR", "ua", "phone", "portrait", "make", "model", "android", "15", "35", "hw",
            2400, 1080, 420, "ifa", "xifa", "wifi", 4096, 2048, 512, "es"),
        AppStatus("foreground", null, null, null, null),
        Consent(ConsentInformation(), CmpConsentData(null, null, null, null), null, null),
        GlobalStatsReport(LifetimeStatsReport(90.seconds, 3.seconds, 2, null)), null, null
    )

    /** The SDK's start as the suite sees it: the init answer (or its failure) and the networks it named. */
    private fun reportAfterInit(server: XMediatorStandInServer): NetworkInfo = runBlocking {
        // The Gson converter turns the server's JSON into InitApi's result types; the base URL
        // comes from the running server, so a call after server.stop() cannot reach it.
        val api = Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create())
            .build().create(InitApi::class.java)
        // One repository instance is shared by the suite repository and the status service, so
        // partners saved into it are what the report lists.
        val networks = X3MInMemoryNetworkRepository()
        val suite = DebuggingSuiteRepositoryDefault(networks)
        val report = GetNetworksInfo(
            suite,
            NetworkStatusService(networks, ReflectionNetworkStatusMapperService(AdapterVersionsProvider(), CoroutineDispatchers()), CoroutineDispatchers())
        )
        // Checking the state before init shows that the later value comes from the recorded init
        // result.
        assertEquals(NetworkInfo.SdkNotInitialized, report.execute().first())

        val result = InitializationRepositoryDefault(InitializationRepository(api, BidderCache(), EmptySettingsTask())).find(request)
        when (result) {
            is Either.Success -> networks.save(result.value.partners).also { suite.setInitializationResult(result) }
            is Either.Error -> suite.setInitializationResult(Either.Error(InitResult.Error.RequestFailed))
        }
        // first() takes the current value and stops collecting, and runBlocking returns it as the
        // NetworkInfo.
        report.execute().first()
    }

    @Test
    fun theReportListsTheNetworksOfTheInitAnswerAndAFailedInitAsFailed() {
        val server = XMediatorStandInServer(0).start()
        // The cast throws if the report is not a Success, which fails the test.
        val info = reportAfterInit(server) as NetworkInfo.Success
        // The stand-in's networks have no adapter in the app, so they are listed as missing.
        assertTrue(info.successAdapters.isEmpty())
        // The two lists are compared in order, so the missing adapters must come in the same order
        // as NETWORKS.
        assertEquals(XMediatorStandInServer.NETWORKS.toList(), info.missingAdapters.map { it.name })
        server.stop()

        // The same server object is reused after it stops, so this init call fails and the report
        // must read Failed.
        assertEquals(NetworkInfo.Failed, reportAfterInit(server))
    }

    /** With its toggle on, the suite's network statuses (the SDK's own chain) add the adapters a Helium network brings along. */
    @Test
    fun aHeliumNetworkOfTheInitAnswerBringsItsAdaptersIntoTheStatuses() = runBlocking {
        // This sets a global field that stays set after the test.
        DIComponent.adapterVersionsProvider = AdapterVersionsProvider()
        // The current toggle set is saved so it can be put back once the statuses are read.
        val toggles = XMediatorToggles.all
        XMediatorToggles.setInternalToggles(toggles + "debugging_suite_helium_adapters")
        val networks = X3MInMemoryNetworkRepository()
        networks.save(listOf(Partner("helium", "Helium", "com.drabenex.xmediator.mediation.helium.XMediatorHeliumMediationNetwork",
            emptyMap(), null, 1000, false, AdapterMode.WATERFALL)))
        // The statuses are read inside runBlocking. The toggle has to be on during this call.
        val statuses = NetworkStatusService(networks, NetworkStatusMapperProvider.instance(), CoroutineDispatchers()).getNetworksStatus()
        XMediatorToggles.setInternalToggles(toggles)
        // No Chartboost adapter is in the app, so both come as missing after the network's own status.
        assertEquals(listOf("ChartboostViaHelium", "GoogleBiddingViaHelium"),
            statuses.drop(1).map { (it as NetworkStatus.MissingAdapter).networkName })
    }
}
