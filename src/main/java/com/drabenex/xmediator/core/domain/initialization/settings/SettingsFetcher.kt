/*
 * Fetches initialization settings by building a config request from SettingsParams and posting it
 * through the SettingsApi data source. fetchOnce maps the app config, tracking service data and
 * user properties into DTOs, posts the request and converts the response with toSettings.
 * fetchWithRetry wraps fetchOnce in up to three attempts and returns the first success.
 */
package com.drabenex.xmediator.core.domain.initialization.settings

import com.drabenex.xmediator.core.domain.initialization.utils.InitLogTags
import com.drabenex.xmediator.core.infrastructure.dto.AppInfoMapper
import com.drabenex.xmediator.core.infrastructure.dto.ConfigRequestDto
import com.drabenex.xmediator.core.infrastructure.dto.DeviceDto
import com.drabenex.xmediator.core.infrastructure.dto.SdkInfoMapper
import com.drabenex.xmediator.core.infrastructure.dto.UserAttributesDto
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

internal class SettingsFetcher(
    private val dataSource: SettingsApi
) {

    // Two attempts whose failures are only logged, then a last one whose failure propagates.
    suspend fun fetchWithRetry(params: SettingsParams): InitSettingsDto? {
        repeat(2) { retry ->
            try {
                // The return leaves fetchWithRetry directly from inside the repeat lambda, so a
                // success skips the remaining attempts.
                return fetchOnce(params)
            } catch (exception: Exception) {
                XMediatorLogger.error(InitLogTags.SETTINGS) {
                    "Attempt #${retry + 1} failed. Error fetching settings: ${exception.message}"
                }
            }
        }
        return fetchOnce(params)
    }

    suspend fun fetchOnce(params: SettingsParams): InitSettingsDto? {
        val appInfo = AppInfoMapper.fromDomain(params.appConfig)
        val sdkInfo = SdkInfoMapper.fromDomain(params.appConfig)
        val firstSession = params.isFirstSession
        val deviceInfo = DeviceDto.fromDomain(params.trackingService)
        val testMode = params.isDebugMode
        val userAttributesDto = params.userProperties.let {
            // A blank user id is sent as null; the install date's time is integer-divided by 1000,
            // so 5500 becomes 5; and all three purchase fields are null when there is no purchase
            // summary.
            UserAttributesDto(
                appUserID = it.userId?.takeUnless(String::isBlank),
                createdAt = it.installDate?.time?.div(1000),
                iapCount = it.purchaseSummary?.numberOfPurchases,
                iapSpend = it.purchaseSummary?.totalAmountSpent,
                iapCurrency = it.purchaseSummary?.currencyCode,
                custom = it.customProperties.all
            )
        }

        val requestDto = ConfigRequestDto(
            appInfo = appInfo,
            sdkInfo = sdkInfo,
            firstSession = firstSession,
            testMode = testMode,
            deviceInfo = deviceInfo,
            userAttributes = userAttributesDto
        )

        // Nothing here catches exceptions from the post or the conversion, so fetchWithRetry sees
        // each failure.
        return dataSource.postSettings(requestDto).toSettings()
    }
}
