package com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.domain.action

import android.content.Context
import com.drabenex.xmediator.core.domain.consent.ConsentEventSink
import com.drabenex.xmediator.core.domain.initialization.InitConfig
import com.drabenex.xmediator.core.domain.tracking.DebuggerSettings
import com.drabenex.xmediator.core.domain.tracking.TrackingInfoSource
import com.drabenex.xmediator.core.utils.AdvertisingIdLogger
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.appinfo.presentation.AppInfoUI
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.repository.DebuggingSuiteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

internal class GetAppInfo(
    private val context: Context,
    private val debuggingSuiteRepository: DebuggingSuiteRepository,
    private val xIfaProvider: TrackingInfoSource,
    private val advertisingIdRetriever: AdvertisingIdLogger = AdvertisingIdLogger(),
    private val consentRepository: ConsentEventSink,
    private val testDeviceSettingsRepository: DebuggerSettings,
    private val sessionParamsRepositoryDefault: InitConfig,
) {

    fun execute(): Flow<AppInfoUI> {

        // Settings are read on each call, so the text reflects their state when the value is
        // emitted.
        suspend fun debugSetting() : String {

            val testMode = sessionParamsRepositoryDefault.getSettings().test
            val verbose = sessionParamsRepositoryDefault.getSettings().verbose
            val isTestDevice = testDeviceSettingsRepository.isTestDevice()
            return "Test Mode: $testMode | Verbose: $verbose | Test Device: $isTestDevice"
        }

        // flatMapLatest cancels the running user ID flow whenever new app details arrive, so only
        // the latest details are used.
        return debuggingSuiteRepository.getAppDetails().flatMapLatest { appDetails ->
            if (appDetails == null) {
                // Null details emit a single noData value, and the user ID flow is never collected
                // for them.
                return@flatMapLatest flowOf(AppInfoUI.noData())
            }

            // Every user ID emission rebuilds the whole AppInfoUI, so the ad ID, consent and debug
            // settings are read again each time.
            debuggingSuiteRepository.getUserId().map { userId ->
                AppInfoUI(
                    gaid = withContext(Dispatchers.IO) {
                        advertisingIdRetriever.getAdvertisingId(context)
                    },
                    xIFA = xIfaProvider.getXIfa(),
                    appKey = appDetails.appKey,
                    mediatorVersion = "1.139.0",
                    bundleId = appDetails.bundleId,
                    version = appDetails.appVersion,
                    unityPackageVersion = debuggingSuiteRepository.getUnityPackageManager(context),
                    userId = userId ?: "N/D",
                    consentInfo = consentRepository.getConsentInformation(),
                    debugSettings = debugSetting()
                )
            }
        }
    }

}
