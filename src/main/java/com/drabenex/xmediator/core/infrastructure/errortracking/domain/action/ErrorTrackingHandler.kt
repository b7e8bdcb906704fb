/*
 * Sends stored error reports to a backend: native crashes not yet reported, and application exit
 * records filtered by feature toggles. Both paths go through reportEvent, which serializes a
 * report, logs it at a level chosen by its type and, when asked, uploads it with retries inside
 * handleRequest. Native crashes are marked reported once reportEvent returns, and each handled
 * exit is saved back to the exit repository. Retry pacing comes from retryWithBackoff, which grows
 * a delay by a factor up to a cap between attempts.
 */
package com.drabenex.xmediator.core.infrastructure.errortracking.domain.action

import com.drabenex.xmediator.core.domain.consent.ConsentSnapshotProvider
import com.drabenex.xmediator.core.domain.core.AppDetails
import com.drabenex.xmediator.core.domain.tracking.AdTrackingService
import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesManager
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdRequestFactory
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdRequestParams
import com.drabenex.xmediator.core.infrastructure.errortracking.appexit.domain.AppExitReasonGroups
import com.drabenex.xmediator.core.infrastructure.errortracking.appexit.domain.repository.ApplicationExitRepository
import com.drabenex.xmediator.core.infrastructure.errortracking.common.ErrorReportSerializer
import com.drabenex.xmediator.core.infrastructure.errortracking.crash.infrastructure.CrashErrorStorage
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.ErrorTrackingLog
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.model.ErrorReport
import com.drabenex.xmediator.core.infrastructure.errortracking.infrastructure.ErrorReportApi
import com.drabenex.xmediator.core.infrastructure.errortracking.nativecrash.infrastructure.NativeCrashTracker
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.apiRequest
import com.drabenex.xmediator.core.utils.handleRequest
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * When appExitRepository is null, filterAndNotifyExits returns at once, so exit tracking is off
 * for this handler.
 */
class ErrorTrackingHandler(
    private val scope: CoroutineScope,
    private val crashRepository: CrashErrorStorage,
    private val nativeCrashSource: NativeCrashTracker,
    private val errorInfoProvider: ErrorReportSerializer,
    private val errorLogger: ErrorReportApi,
    private val coreSettings: AppDetails,
    private val userProperties: UserPropertiesManager,
    private val requestConfig: AdRequestParams,
    private val requestBuilder: AdRequestFactory,
    private val sessionTrackingEnabled: Boolean,
    private val crashTrackingEnabled: Boolean,
    private val consentStatus: ConsentSnapshotProvider,
    private val trackingInfo: AdTrackingService,
    private val appExitRepository: ApplicationExitRepository?,
) {

    /**
     * Native crashes are always uploaded, since reportEvent gets the crash flag set to true.
     */
    suspend fun collectNativeCrashes() {
        // reportEvent returns true whenever it returns normally, so every fetched crash reaches
        // markReported unless an exception escapes reportEvent.
        nativeCrashSource.fetchUnreported().mapNotNull {
            if (reportEvent(it, true)) { it } else { null }
        }.forEach {
            nativeCrashSource.markReported(it)
        }
    }

    suspend fun filterAndNotifyExits(
        preparedExits: List<ErrorReport>,
    ) {
        val repository = appExitRepository ?: return

        // Toggles are checked in order and the first enabled one wins, so with both the
        // all-reasons and crash toggles on, allReasons is used. With none on, primaryReasons is
        // the default, the same group the crash toggle picks.
        val exitReasonsToSend = when {
            XMediatorToggles.isApplicationExitTrackingAllReasonsEnabled -> AppExitReasonGroups.allReasons
            XMediatorToggles.isApplicationExitTrackingCrashReasonsEnabled -> AppExitReasonGroups.primaryReasons
            XMediatorToggles.isApplicationExitTrackingUserExitReasonsEnabled -> AppExitReasonGroups.secondaryReasons
            XMediatorToggles.isApplicationExitTrackingSystemExitReasonsEnabled -> AppExitReasonGroups.tertiaryReasons
            else -> AppExitReasonGroups.primaryReasons
        }
        // The repository decides which prepared exits match the chosen groups; a null or empty
        // result ends the method with nothing sent.
        val exitsToReport = repository.removeExitReasons(exitReasonsToSend, preparedExits)

        if (exitsToReport.isNullOrEmpty()) return

        for (appExit in exitsToReport) {
            // This toggle decides whether each exit is uploaded or only logged, and it is read
            // again on each pass.
            val shouldNotify = XMediatorToggles.isApplicationExitTrackingNotify
            reportEvent(appExit, shouldNotify)
            // The exit is saved whether or not it was uploaded.
            appExitRepository.saveExitInfo(appExit)
        }
    }

    private suspend fun reportEvent(
        errorReport: ErrorReport,
        isCrashReport: Boolean,
    ): Boolean {
        // The body is serialized once, so the logged text is exactly what gets uploaded.
        val requestBody = errorInfoProvider.serialize(errorReport)
        logEvent(errorReport.type, requestBody)

        if (isCrashReport) {
            handleRequest {
                // With these values a failed first try waits 100 ms, a failed second waits 200 ms,
                // and the third try is final.
                retryWithBackoff(
                    times = 3,
                    initialDelay = 100,
                    maxDelay = 1000,
                    factor = 2.0
                ) {
                    sendCrashReport(requestBody)
                }
            }
        }
        return true
    }

    // Retries with exponential backoff; the last attempt lets its exception propagate.
    private suspend fun <T> retryWithBackoff(
        times: Int,
        initialDelay: Long,
        maxDelay: Long,
        factor: Double,
        block: suspend () -> T,
    ): T {
        var currentDelay = initialDelay
        // Only times - 1 attempts are guarded; with times of 1 or less the loop is skipped and
        // block runs once, unguarded.
        repeat(times - 1) {
            try {
                // A success returns from retryWithBackoff itself, ending the loop early.
                return block()
            } catch (e: Exception) {
                XMediatorLogger.error(Category.apiRequest) {
                    "Error: $e"
                }
                XMediatorLogger.debug(Category.apiRequest) {
                    "Stacktrace: ${e.stackTrace.joinToString(separator = "\n")}"
                }
            }
            delay(currentDelay)
            // With factor 2.0 and maxDelay 1000, the delay goes 100, 200, 400, 800, then 1000 and
            // stays there.
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }
        // The final attempt sits outside any try, so its exception reaches the caller.
        return block()
    }

    private suspend fun sendCrashReport(
        requestBody: String,
    ) = errorLogger.sendEvent(coreSettings, userProperties.getUserProperties(), requestBody)

    private fun logEvent(
        type: String,
        errorMessage: String,
    ) {
        // Matching ignores case, so "EXIT" logs at info; any type other than exit or init logs as
        // an error.
        when {
            type.equals("exit", ignoreCase = true) -> {
                XMediatorLogger.info(ErrorTrackingLog.tag) {
                    errorMessage
                }
            }

            type.equals("init", ignoreCase = true) -> {
                XMediatorLogger.warning(ErrorTrackingLog.tag) {
                    errorMessage
                }
            }

            else -> {
                XMediatorLogger.error(ErrorTrackingLog.tag) {
                    errorMessage
                }
            }
        }
    }
}
