package com.drabenex.xmediator.core.infrastructure.dto

import com.drabenex.xmediator.core.domain.initialization.entities.InitializationRequest
import com.google.gson.annotations.SerializedName

internal data class InitializationRequestDTO(
    @SerializedName("session_id")
    private val sessionId: String,
    @SerializedName("app")
    private val app: AppInfo,
    @SerializedName("sdk")
    private val sdk: SdkInfoDto,
    @SerializedName("test")
    private val test: Boolean,
    @SerializedName("verbose")
    private val verbose: Boolean,
    @SerializedName("device")
    private val device: DeviceDTO,
    @SerializedName("app_status")
    private val appStatus: DeviceStateDto,
    @SerializedName("user_properties")
    private val userProperties: UserAttributesDto,
    @SerializedName("consent")
    private val consentInformation: ConsentDTO,
    @SerializedName("lts")
    private val lifeTimeScopeDto: FrequencyCappingDTO?,
    @SerializedName("cmp_result")
    private val cmpAutomationResult: ProviderInfoDto?,
    @SerializedName("tfs")
    private val behavioralStatsReportTimeSeries: List<TimeframeStatsDto>?,
    @SerializedName("debugging")
    private val debugging: Debugging2?,
) {
    object InitializationRequestFactory {
        fun fromDomain(request: InitializationRequest): InitializationRequestDTO {
            // Units change here: a blank or whitespace-only user ID is sent as null, and the
            // install date goes from milliseconds to whole seconds by integer division (3999 ms
            // becomes 3 s). Lifetime activity times are also truncated to whole seconds. lts is
            // always filled, since its lambda never returns null.
            return InitializationRequestDTO(
                sessionId = request.sessionId,
                app = AppInfoMapper.fromDomain(request.appDetails),
                sdk = SdkInfoMapper.fromDomain(request.appDetails),
                test = request.test,
                verbose = request.verbose,
                device = DeviceDTO.fromDomain(request.device),
                appStatus = DeviceStateDto(
                    visibility = request.appStatus.visibility,
                    partners = request.appStatus.readyPartners,
                    appMemory = request.appStatus.memoryAppUsage,
                    appFreeMemory = request.appStatus.memoryAppFree,
                    appMemoryThreshold = request.appStatus.memoryAppThreshold
                ),
                userProperties = UserAttributesDto(
                    userId = request.userProperties.userId?.takeIf { it.isNotBlank() },
                    installDate = request.userProperties.installDate?.time?.div(1000),
                    numberOfPurchases = request.userProperties.purchaseSummary?.numberOfPurchases,
                    totalAmountSpent = request.userProperties.purchaseSummary?.totalAmountSpent,
                    currencyCode = request.userProperties.purchaseSummary?.currencyCode,
                    customProperties = request.userProperties.customProperties.all
                ),
                consentInformation = ConsentDTO.fromDomain(request.consent),
                lifeTimeScopeDto = request.globalStatsReport.lifetimeStatsReport.let { stats ->
                    FrequencyCappingDTO(
                        timeSinceFirstActivity = stats.timeSinceFirstActivity.inWholeSeconds,
                        timeSinceLastActivity = stats.timeSinceLastActivity.inWholeSeconds,
                        sessionCount = stats.sessionCount,
                        firstEcpms = stats.firstEcpms?.entries?.associate {
                            // Keys are unwrapped to their raw value. If two keys unwrap to the
                            // same value, associate keeps the later entry.
                            it.key.value to it.value
                        }
                    )
                },
                cmpAutomationResult = request.consent.cmpStatus?.let {
                    // Arguments are positional, so their order must follow the ProviderInfoDto
                    // constructor: status code, message, details, success flag. cmp_result is null
                    // when consent carries no CMP status.
                    ProviderInfoDto(
                        it.status.code,
                        it.message,
                        it.details,
                        it.isSuccessful
                    )
                },
                behavioralStatsReportTimeSeries = TimeframeStatsDto.Mapper.fromDomain(
                    request.behavioralStatsReportTimeSeries
                ),
                debugging = request.debugging?.let { debugging ->
                    Debugging2(
                        debugging.targetedABs.map { TargetABDto(it.id, it.group) },
                        debugging.excludeEps
                    )
                }
            )
        }
    }
}
