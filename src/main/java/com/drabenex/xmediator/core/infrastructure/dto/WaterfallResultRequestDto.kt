/*
 * Models the JSON body reporting the outcome of a waterfall. It shares these keys with
 * WaterfallRequestDto: session_id, app, sdk, placement_id, lifecycle_id, type, test, verbose,
 * device, stats, consent, user_properties, custom_event_properties, lcs, lts, sns, cache and tfs.
 * It also adds waterfall_id, the same key that WaterfallResponseDto reads, along with the
 * per-instance results, the winner, the extra and discarded instances, and the waterfall info.
 * Gson writes each property under its SerializedName key.
 */
package com.drabenex.xmediator.core.infrastructure.dto

import com.drabenex.xmediator.core.infrastructure.dto.notification.SessionScope
import com.google.gson.annotations.SerializedName

/**
 * Some fields that are nullable elsewhere are required here. device is non-null, unlike in
 * WaterfallRequestDto. nextPhase is a non-null AdResultDTO, even though
 * WaterfallResponseDto.nextPhase is nullable and withInstances sets it to null. A caller building
 * this object from such a response must therefore supply a value for that case. winningInstance,
 * lifetimeScope, discardedBidInstances, sessionScope, cachesState, waterfallInfo and the time
 * series may be null.
 */
internal data class WaterfallResultRequestDto(
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("app") val appInfo: AppInfo,
    @SerializedName("sdk") val sdkInfo: SdkInfoDto,
    @SerializedName("placement_id") val placementId: String,
    @SerializedName("lifecycle_id") val lifecycleId: String,
    @SerializedName("waterfall_id") val waterfallId: String,
    @SerializedName("test") val test: Boolean,
    @SerializedName("verbose") val verbose: Boolean,
    @SerializedName("waterfall_result") val waterfall: List<AdResultDTO>,
    @SerializedName("winning_instance") val winningInstance: AdResultDTO?,
    @SerializedName("custom_event_properties") val customEventProperties: Map<String, @JvmSuppressWildcards Any>,
    @SerializedName("user_properties") val userProperties: UserAttributesDto,
    @SerializedName("type") val type: String,
    @SerializedName("device") val device: DeviceDTO,
    @SerializedName("stats") val stats: Map<String, @JvmSuppressWildcards Any>,
    @SerializedName("notify_params") val notifyParams: Map<String, @JvmSuppressWildcards Any>,
    @SerializedName("extra_instances") val extraInstances: List<AdResultDTO>,
    @SerializedName("extra_instances_type") val extraInstancesType: String,
    @SerializedName("instance_result_type") val instanceResultType: String,
    @SerializedName("consent") val consentInformation: ConsentDTO,
    @SerializedName("lcs") val lifecycleScope: ImpressionCountersDTO,
    @SerializedName("lts") val lifetimeScope: FrequencyCappingDTO?,
    @SerializedName("next_phase") val nextPhase: AdResultDTO,
    @SerializedName("discarded_bid_instances") val discardedBidInstances: List<CachedInstanceDto>?,
    @SerializedName("sns") val sessionScope: SessionScope?,
    @SerializedName("cache") val cachesState: CachesState?,
    @SerializedName("waterfall_info") val waterfallInfo: AdapterInfoDto?,
    @SerializedName("tfs") val behavioralStatsReportTimeSeries: List<TimeframeStatsDto>?,
) {

    // Concatenates one segment per property in declaration order. Three labels differ from the
    // properties they print: extraInstanceType for extraInstancesType, waterfallResultType for
    // instanceResultType, and discardedCachedInstances for discardedBidInstances.
    override fun toString(): String {
        return "WaterfallResultRequestDTO(" +
                "sessionId=$sessionId, " +
                "appInfo=$appInfo, " +
                "sdkInfo=$sdkInfo, " +
                "placementId=$placementId, " +
                "lifecycleId=$lifecycleId, " +
                "waterfallId=$waterfallId, " +
                "test=$test, " +
                "verbose=$verbose, " +
                "waterfall=$waterfall, " +
                "winningInstance=$winningInstance, " +
                "customEventProperties=$customEventProperties, " +
                "userProperties=$userProperties, " +
                "type=$type, " + "device=$device, " +
                "stats=$stats, " +
                "notifyParams=$notifyParams, " +
                "extraInstances=$extraInstances, " +
                "extraInstanceType=$extraInstancesType, " +
                "waterfallResultType=$instanceResultType, " +
                "consentInformation=$consentInformation, " +
                "lifecycleScope=$lifecycleScope, " +
                "lifetimeScope=$lifetimeScope, " +
                "nextPhase=$nextPhase, " +
                "discardedCachedInstances=$discardedBidInstances, " +
                "sessionScopeDto=$sessionScope, " +
                "cachesState=$cachesState, " +
                "waterfallInfo=$waterfallInfo, " +
                "behavioralStatsReportTimeSeries=$behavioralStatsReportTimeSeries" +
                ")"
    }

}
