package com.drabenex.xmediator.core.infrastructure.errortracking

import com.drabenex.xmediator.core.api.entities.ConsentInformation
import com.drabenex.xmediator.core.domain.consent.CMPEnrichedConsent
import com.drabenex.xmediator.core.domain.consent.CMPEnrichedConsentRepository
import com.drabenex.xmediator.core.domain.core.AppDetails
import com.drabenex.xmediator.core.domain.core.StandardClockTimeProvider
import com.drabenex.xmediator.core.domain.tracking.Device
import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesServiceDefault
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdRequestFactory
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AppStatus
import com.drabenex.xmediator.core.infrastructure.errortracking.common.ErrorMessageBuilder
import com.drabenex.xmediator.core.infrastructure.errortracking.common.ErrorSourceResolver
import com.drabenex.xmediator.core.infrastructure.errortracking.common.repository.ErrorSourceRepository
import com.drabenex.xmediator.core.infrastructure.errortracking.crash.domain.CrashTracker
import com.drabenex.xmediator.core.infrastructure.errortracking.crash.domain.action.ReportCrashAction
import com.drabenex.xmediator.core.infrastructure.errortracking.crash.infrastructure.CrashErrorStorage
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.action.SendErrors
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.service.ErrorReportFactory
import com.drabenex.xmediator.core.infrastructure.errortracking.infrastructure.ErrorReportApi
import com.drabenex.xmediator.core.infrastructure.repositories.SessionParamsRepositoryDefault
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.standin.XMediatorStandInServer
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class ErrorReportOnceTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own started server and
     * its own request log.
     */
    private val server = XMediatorStandInServer(0).start()
    private val application = RuntimeEnvironment.getApplication()
    /**
     * Shared by the tracker, which writes crash files, and by SendErrors, which reads and deletes
     * them.
     */
    private val storage = CrashErrorStorage(application, StandardClockTimeProvider())
    /**
     * Captured before any test installs a tracker so stop() can restore it; otherwise the tracker
     * would stay installed for the rest of the run.
     */
    private val platformHandler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        server.stop()
        Thread.setDefaultUncaughtExceptionHandler(platformHandler)
    }

    /**
     * Builds a fresh SendErrors on each call over the same storage, so two calls show whether the
     * first one removed what it sent. SessionParamsRepositoryDefault is a shared object; the
     * session id set on it, "session-3", is the one the report is expected to carry.
     */
    private fun sendErrors() = SendErrors(
        errorSender = CoroutineScope(Dispatchers.IO),
        rulesRepository = storage,
        errorMessageBuilder = ErrorMessageBuilder(),
        errorReportsApi = Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create())
            .build().create(ErrorReportApi::class.java),
        appDetails = AppDetails("org1-my-app", "android", "1.31.0", "com.example.app", "5.17.4.0", null, linkedMapOf()),
        userPropertiesService = UserPropertiesServiceDefault(),
        sessionParamsRepository = SessionParamsRepositoryDefault.apply { setSessionId("session-3") },
        deviceProvider = {
            Device("AR", "ua", "phone", "portrait", "make", "model", "android", "15", "35", "hw",
                2400, 1080, 420, "ifa", "xifa", "wifi", 4096, 2048, 512, "es")
        },
        appStatusProvider = object : AdRequestFactory {
            // Reports the app as in the foreground; the remaining app-status fields are left null.
            override fun get() = AppStatus("foreground", null, null, null, null)
        },
        isDebuggerEnabled = false,
        isVerbose = false,
        localCMPEnrichedConsentRepository = object : CMPEnrichedConsentRepository {
            // Reports that the user has consented.
            override suspend fun get() = CMPEnrichedConsent(ConsentInformation(hasUserConsent = true))
        },
    )

    @Test
    fun aCrashInAnAdNetworkIsStoredAndReportedOnce() {
        val passedOn = mutableListOf<Throwable>()
        // Records what reaches the previous handler; the tracker installed next sits in front of
        // this one.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn += e }
        CrashTracker(ReportCrashAction(ErrorReportFactory(StandardClockTimeProvider()), storage), ErrorSourceResolver(ErrorSourceRepository()))
            .install()
        val crash = IllegalStateException("ad view gone").apply {
            // A single frame in the com.moloco.sdk package is enough for the resolver to name
            // "moloco" as the component.
            stackTrace = arrayOf(StackTraceElement("com.moloco.sdk.AdView", "render", "AdView.kt", 12))
        }

        // Calls the installed handler directly instead of throwing on a thread, so the test keeps
        // running.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
        runBlocking { sendErrors().execute().join() }
        // This second send finds nothing stored, which is why the server logs exactly one request.
        runBlocking { sendErrors().execute().join() }

        // The crash still reaches the earlier handler exactly once, even though it was also
        // stored.
        assertEquals(listOf<Throwable>(crash), passedOn)
        val sent = server.requests("/xmediator/error").single()
        val report = JsonParser.parseString(sent.body).asJsonObject
        assertEquals("session-3", report["session_id"].asString)
        val details = report["error_details"].asJsonObject
        assertEquals("crash", details["type"].asString)
        assertEquals("moloco", details["component"].asString)
        assertEquals("ad view gone", details["message"].asString)
        // Sending deletes the stored crash file.
        assertTrue(storage.listErrorFiles().isEmpty())
    }

    @Test
    fun aCrashOutsideKnownSourcesIsOnlyPassedOn() {
        val passedOn = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn += e }
        CrashTracker(ReportCrashAction(ErrorReportFactory(StandardClockTimeProvider()), storage), ErrorSourceResolver(ErrorSourceRepository()))
            .install()
        val crash = IllegalStateException("app bug").apply {
            // A frame in the app's own package matches no known source, so nothing is stored and
            // nothing needs sending.
            stackTrace = arrayOf(StackTraceElement("com.example.app.Main", "run", "Main.kt", 3))
        }

        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)

        assertEquals(listOf<Throwable>(crash), passedOn)
        assertTrue(storage.listErrorFiles().isEmpty())
    }

    @Test
    fun theTogglesOnWhenAnAdNetworkCrashesAreReportedWithTheCrash() {
        // The current toggles are copied so they can be restored after the crash.
        val toggles = XMediatorToggles.all
        // Swallows the passed-on crash so the test only looks at the report.
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> }
        CrashTracker(ReportCrashAction(ErrorReportFactory(StandardClockTimeProvider()), storage), ErrorSourceResolver(ErrorSourceRepository()))
            .install()
        val crash = IllegalStateException("ad view gone").apply {
            stackTrace = arrayOf(StackTraceElement("com.moloco.sdk.AdView", "render", "AdView.kt", 12))
        }

        // The toggles are reset in the finally block before the send, so the "tracking" seen in
        // the report was taken when the crash was handled, not when the report was sent.
        XMediatorToggles.setInternalToggles(setOf("tracking"))
        try {
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
        } finally {
            XMediatorToggles.setInternalToggles(toggles)
        }
        runBlocking { sendErrors().execute().join() }

        val details = JsonParser.parseString(server.requests("/xmediator/error").single().body).asJsonObject["error_details"].asJsonObject
        // The toggles are reported as a JSON array of names.
        assertEquals("[\"tracking\"]", details["toggles"].toString())
    }
}
