/*
 * Builds the JSON body of the initialization request from the domain InitializationRequest. The
 * fromDomain factory copies plain values across, delegates app, SDK, device, consent and timeframe
 * stats to their own mappers, and converts units and nested types along the way. Optional parts
 * such as lifetime stats, the CMP result and debugging become null when the domain request lacks
 * them.
 */
package com.drabenex.xmediator.core.infrastructure.dto

import com.drabenex.xmediator.core.domain.initialization.entities.InitializationRequest
import com.google.gson.annotations.SerializedName

/**
 * Fields are private vals that are only meant for serialization. Each SerializedName string is the
 * key the server receives, such as "lts" for lifetime stats and "tfs" for the timeframe series.
 */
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
    private val debugging: DebuggingDto?,
) {
    /**
     * The companion object has the name InitializationRequestFactory, so it can be reached either
     * through that name or as InitializationRequestDTO.fromDomain.
     */
    companion object InitializationRequestFactory {
        /**
         * The DeviceStateDto and UserAttributesDto arguments are positional, so they must stay in
         * their constructor order. The three purchase fields are each null when the user has no
         * purchase summary. Debugging, when present, keeps its excludeEps flag and maps each
         * targeted AB test to an id and group pair.
         */
        fun fromDomain(request: InitializationRequest): InitializationRequestDTO {
            // Units change here: a blank or whitespace-only user ID is sent as null, and the
            // install date goes from milliseconds to whole seconds by integer division (3999 ms
            // becomes 3 s). Lifetime activity times are also truncated to whole seconds. lts is
            // left out when the request has no lifetime stats.
            return InitializationRequestDTO(
                sessionId = request.sessionId,
                app = AppInfoMapper.fromDomain(request.appDetails),
                sdk = SdkInfoMapper.fromDomain(request.appDetails),
                test = request.test,
                verbose = request.verbose,
                device = DeviceDTO.from(request.device),
                appStatus = DeviceStateDto(
                    request.appStatus.visibility,
                    request.appStatus.readyPartners,
                    request.appStatus.memoryAppUsage,
                    request.appStatus.memoryAppFree,
                    request.appStatus.memoryAppThreshold
                ),
                userProperties = UserAttributesDto(
                    request.userProperties.userId?.takeIf { it.isNotBlank() },
                    request.userProperties.installDate?.time?.div(1000),
                    request.userProperties.purchaseSummary?.numberOfPurchases,
                    request.userProperties.purchaseSummary?.totalAmountSpent,
                    request.userProperties.purchaseSummary?.currencyCode,
                    request.userProperties.customProperties.all
                ),
                consentInformation = ConsentDTO.ConsentMapper.fromDomain(request.consent),
                lifeTimeScopeDto = request.globalStatsReport?.lifetimeStatsReport?.let { stats ->
                    FrequencyCappingDTO(
                        stats.timeSinceFirstActivity.inWholeSeconds,
                        stats.timeSinceLastActivity.inWholeSeconds,
                        stats.sessionCount,
                        stats.firstEcpms?.entries?.associateTo(LinkedHashMap()) {
                            // Each eCPM key is replaced by its value property, and a LinkedHashMap
                            // keeps the source's entry order. If two keys share the same value,
                            // the later entry overwrites the earlier one. A null firstEcpms stays
                            // null.
                            it.key.value to it.value
                        }
                    )
                },
                cmpAutomationResult = request.consent.cmpStatusEvent?.let {
                    // Arguments are positional, so their order must follow the ProviderInfoDto
                    // constructor: status code (the CMP status's ordinal), CMP name, version,
                    // whether ads may be requested. cmp_result is null when consent carries no
                    // CMP status.
                    ProviderInfoDto(
                        it.status.ordinal,
                        it.cmpName,
                        it.cmpVersion,
                        it.canRequestAds
                    )
                },
                behavioralStatsReportTimeSeries = TimeframeStatsDto.Mapper.fromDomain(
                    request.behavioralStatsReportTimeSeries
                ),
                debugging = request.debugging?.let { debugging ->
                    DebuggingDto(
                        debugging.targetedABs.map { TargetABDto(it.id, it.group) },
                        debugging.excludeEps
                    )
                }
            )
        }
    }
}
