/*
 * Runs one pass over the stored error files in a single coroutine of the errorSender scope.
 * execute lists the files, read parses each into an ErrorReport, payload gathers the current app,
 * device, user and consent state around it, and send posts it and tells execute whether the file
 * may go. Files are handled one after another, so each report's payload is built just before its
 * own request.
 */
package com.drabenex.xmediator.core.infrastructure.errortracking.domain.action

import com.drabenex.xmediator.core.domain.consent.CMPEnrichedConsentRepository
import com.drabenex.xmediator.core.domain.core.AppDetails
import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesService
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdRequestFactory
import com.drabenex.xmediator.core.domain.waterfall.entities.request.DeviceProvider
import com.drabenex.xmediator.core.infrastructure.dto.AppInfoMapper
import com.drabenex.xmediator.core.infrastructure.dto.ConsentDTO
import com.drabenex.xmediator.core.infrastructure.dto.DeviceDTO
import com.drabenex.xmediator.core.infrastructure.dto.DeviceStateDto
import com.drabenex.xmediator.core.infrastructure.dto.PlacementDTO
import com.drabenex.xmediator.core.infrastructure.dto.SdkInfoMapper
import com.drabenex.xmediator.core.infrastructure.dto.UserAttributesDto
import com.drabenex.xmediator.core.infrastructure.errortracking.common.ErrorMessageBuilder
import com.drabenex.xmediator.core.infrastructure.errortracking.crash.infrastructure.CrashErrorStorage
import com.drabenex.xmediator.core.infrastructure.errortracking.crash.infrastructure.ErrorJsonMapper
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.model.ErrorReport
import com.drabenex.xmediator.core.infrastructure.errortracking.infrastructure.ErrorReportApi
import com.drabenex.xmediator.core.infrastructure.errortracking.infrastructure.ErrorReportPayload
import com.drabenex.xmediator.core.domain.initialization.SessionParamsRepository
import com.drabenex.xmediator.core.utils.apiRequest
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File

/**
 * Sends the error reports stored by the crash and ANR handlers to the error server, each with the
 * app, SDK, device, user and consent details of the moment of sending. A report's file is deleted
 * once the server took it, so each report is sent once; a failed send leaves it for the next run.
 */
internal class SendErrors(
    private val errorSender: CoroutineScope,
    private val rulesRepository: CrashErrorStorage,
    private val errorMessageBuilder: ErrorMessageBuilder,
    private val errorReportsApi: ErrorReportApi,
    private val appDetails: AppDetails,
    private val userPropertiesService: UserPropertiesService,
    private val sessionParamsRepository: SessionParamsRepository,
    private val deviceProvider: DeviceProvider,
    private val appStatusProvider: AdRequestFactory,
    private val isDebuggerEnabled: Boolean,
    private val isVerbose: Boolean,
    private val localCMPEnrichedConsentRepository: CMPEnrichedConsentRepository,
) {

    /**
     * The returned Job lets the caller wait for or cancel the pass; a report that fails to send
     * does not stop the ones after it.
     */
    fun execute(): Job = errorSender.launch {
        rulesRepository.listErrorFiles().forEach { file ->
            val report = read(file) ?: return@forEach
            // Only a true from send removes the file; a thrown exception and a non-success answer
            // both give false and keep it.
            if (send(report)) file.delete()
        }
    }

    private fun read(file: File): ErrorReport? =
        try {
            // The second argument is the current time in whole seconds, so 1_234_567 ms gives
            // 1234.
            ErrorJsonMapper.fromJson(JSONObject(file.readText()), System.currentTimeMillis() / 1000)
        } catch (e: Exception) {
            // A file that can't be read as a report would fail on every run: it goes.
            file.delete()
            // Null makes execute skip this file, which has already been deleted here.
            null
        }

    private suspend fun send(report: ErrorReport): Boolean =
        try {
            // The payload is built inside the try, so a failure while reading user properties, app
            // status or consent also counts as a failed send.
            val response = errorReportsApi.sendErrorReport(payload(report))
            XMediatorLogger.debug(Category.apiRequest) { "Error report ${report.id} sent: ${response.code()}" }
            // isSuccessful is true for a 2xx code; any other code leaves the file for the next
            // run.
            response.isSuccessful
        } catch (e: Exception) {
            XMediatorLogger.warning(Category.apiRequest) { "Error report ${report.id} not sent: $e" }
            false
        }

    /**
     * Each value is read fresh for every report, so a report written earlier is sent with the
     * state at the moment of sending, not the state at the time of the error.
     */
    private suspend fun payload(report: ErrorReport): ErrorReportPayload {
        val userProperties = userPropertiesService.getAllProperties()
        val appStatus = appStatusProvider.get()
        val consent = localCMPEnrichedConsentRepository.get()
        // A blank user id is sent as null and the install date goes as seconds, so 90_500 ms
        // becomes 90; abTests, when present, are copied into an ArrayList of PlacementDTO with id,
        // type, name and group.
        return ErrorReportPayload(
            sessionParamsRepository.getSessionId(),
            AppInfoMapper.fromDomain(appDetails),
            SdkInfoMapper.fromDomain(appDetails),
            DeviceStateDto(
                appStatus.visibility,
                appStatus.readyPartners,
                appStatus.memoryAppUsage,
                appStatus.memoryAppFree,
                appStatus.memoryAppThreshold
            ),
            UserAttributesDto(
                userProperties.userId?.takeIf { it.isNotBlank() },
                userProperties.installDate?.time?.div(1000),
                userProperties.purchaseSummary?.numberOfPurchases,
                userProperties.purchaseSummary?.totalAmountSpent,
                userProperties.purchaseSummary?.currencyCode,
                userProperties.customProperties.all
            ),
            isDebuggerEnabled,
            isVerbose,
            DeviceDTO.from(deviceProvider.get()),
            errorMessageBuilder.build(report),
            consent.consentInformation.let {
                // The third and seventh arguments stay null here; the rest come from the enriched
                // consent and its consent information.
                ConsentDTO(
                    it.hasUserConsent,
                    it.doNotSell,
                    null,
                    consent.consentString,
                    consent.usPrivacyString,
                    it.isChildDirected,
                    null
                )
            },
            null,
            report.abTests?.mapTo(ArrayList()) { PlacementDTO(it.id, it.type, it.name, it.group) }
        )
    }
}
