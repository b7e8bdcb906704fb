/*
 * Builds the app information the debugging report shows, as a cold Flow that emits one AppInfoUI
 * each time it is collected. Stored app details come from the DebuggingSuiteRepository. The
 * advertising id, XIfa, user id, consent and test-device flag are read from their own
 * collaborators when the flow is collected, so each collection sees their current values.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.domain.action

import android.content.Context
import com.drabenex.xmediator.core.domain.consent.ConsentEventSink
import com.drabenex.xmediator.core.domain.tracking.DebuggerSettings
import com.drabenex.xmediator.core.domain.tracking.XIfaProvider
import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesService
import com.drabenex.xmediator.core.utils.AdvertisingIdRetriever
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.appinfo.presentation.AppInfoUI
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.DebuggingSuiteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The advertising id retriever has a default but the parameters after it do not, so a caller that
 * leaves it out must pass the rest by name.
 */
internal class GetAppInfo(
    private val context: Context,
    private val debuggingSuiteRepository: DebuggingSuiteRepository,
    private val xIfaProvider: XIfaProvider,
    private val advertisingIdRetriever: AdvertisingIdRetriever = AdvertisingIdRetriever(),
    private val consentRepository: ConsentEventSink,
    private val testDeviceSettingsRepository: DebuggerSettings,
    private val userPropertiesService: UserPropertiesService,
) {

    fun execute(): Flow<AppInfoUI> = flow {
        // The app's details are those the SDK start recorded; before it, only the placeholder.
        val appDetails = debuggingSuiteRepository.getAppDetails()
        if (appDetails == null) {
            emit(AppInfoUI.noData())
            // Returning right after the placeholder means the other collaborators are never
            // queried when no details exist.
            return@flow
        }
        // A null user id shows as N/D, and the debug setting is a label such as Test Device: true.
        emit(
            AppInfoUI(
                appKey = appDetails.appKey,
                sdkVersion = appDetails.xMediatorVersion,
                bundleId = appDetails.bundleId,
                appVersion = appDetails.appVersion,
                unityPackageVersion = null,
                ifa = advertisingIdRetriever.retrieveAdvertisingId(context),
                xIfa = xIfaProvider.getXIfa(),
                userId = userPropertiesService.getAllProperties().userId ?: "N/D",
                consentInformation = consentRepository.getCachedConsentInformation(),
                debugSetting = "Test Device: ${testDeviceSettingsRepository.isTestDevice()}"
            )
        )
    }
}
