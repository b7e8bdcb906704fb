/*
 * Models the JSON body of a waterfall request for one placement. Gson writes each property under
 * the key in its SerializedName annotation, so renaming a Kotlin property leaves the wire format
 * alone, but editing an annotation changes it. Nested values are written through their own DTO
 * types. Under Gson's default settings, a null in any nullable property leaves that key out of the
 * output.
 */
package com.drabenex.xmediator.core.infrastructure.dto

import com.drabenex.xmediator.core.infrastructure.dto.notification.SessionScope
import com.google.gson.annotations.SerializedName

/**
 * The stats and custom event maps hold Any under JvmSuppressWildcards, so their JVM signature is
 * Map<String, Object> rather than a wildcard type. Gson serializes each value, including nested
 * maps or lists, from its runtime class.
 */
internal data class WaterfallRequestDto(
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("app") val appInfo: AppInfo,
    @SerializedName("sdk") val sdkInfo: SdkInfoDto,
    @SerializedName("placement_id") val placementId: String,
    @SerializedName("lifecycle_id") val lifecycleId: String,
    @SerializedName("type") val type: String,
    @SerializedName("test") val test: Boolean,
    @SerializedName("verbose") val verbose: Boolean,
    @SerializedName("stats") val stats: Map<String, @JvmSuppressWildcards Any>,
    @SerializedName("prebids") val prebids: List<PrebidDTO>,
    @SerializedName("device") val device: DeviceDTO?,
    @SerializedName("app_status") val appStatus: DeviceStateDto?,
    @SerializedName("placement_size") val placementSize: PlacementSizeDTO?,
    @SerializedName("user_properties") val userProperties: UserAttributesDto,
    @SerializedName("custom_event_properties") val customEventProperties: Map<String, @JvmSuppressWildcards Any>,
    @SerializedName("consent") val consentInformation: ConsentDTO,
    @SerializedName("lts") val lifetimeScope: FrequencyCappingDTO?,
    @SerializedName("lcs") val lifecycleScope: ImpressionCountersDTO,
    @SerializedName("sns") val sessionScope: SessionScope?,
    @SerializedName("cache") val cachesState: CachesState?,
    @SerializedName("tfs") val behavioralStatsReportTimeSeries: List<TimeframeStatsDto>?,
    @SerializedName("debugging") val debugging: DebuggingDto?,
) {
    /**
     * Replaces the generated data class text with a fixed layout. Some labels differ from the
     * property names they print, such as customProperties for customEventProperties and
     * lifetimeScopeDto for lifetimeScope.
     */
    override fun toString(): String {
        return "WaterfallRequestDTO(sessionId=$sessionId, app=$appInfo, sdk=$sdkInfo, placementId=$placementId, lifecycleId=$lifecycleId, type=$type, test=$test, verbose=$verbose, stats=$stats, prebids=$prebids, device=$device, appStatus=$appStatus, placementSize=$placementSize, userProperties=$userProperties, customProperties=$customEventProperties, consentInformation=$consentInformation, lifetimeScopeDto=$lifetimeScope, lifecycleScopeDto=$lifecycleScope, sessionScopeDto=$sessionScope, cachesState=$cachesState, behavioralStatsReportTimeSeries=$behavioralStatsReportTimeSeries, debugging=$debugging)"
    }
}
