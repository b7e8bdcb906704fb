/*
 * Turns a domain NotificationPayload into the Gson-serialized body of a tracking notification,
 * with JSON keys set by the SerializedName annotations. The companion factory is the only builder
 * here. It reads most fields from the payload's loadResult and builds both the app and sdk
 * sections from the same appDetails. Nested pieces such as device, consent, properties and
 * instance lists are handed to their own mappers and toDto extensions.
 */
package com.drabenex.xmediator.core.infrastructure.dto

import com.drabenex.xmediator.core.domain.tracking.NotificationPayload
import com.google.gson.annotations.SerializedName

/**
 * Fields mirror the JSON object one to one. Only waterfallPosition and showDetails are nullable,
 * so from is expected to fill every other key.
 */
internal class NotificationPayloadDto(
    @SerializedName("session_id")
    val sessionId: String,
    @SerializedName("app")
    val appInfo: AppInfo,
    @SerializedName("sdk")
    val sdkInfo: SdkInfoDto,
    @SerializedName("placement_id")
    val placementId: String,
    @SerializedName("lifecycle_id")
    val lifecycleId: String,
    @SerializedName("waterfall_id")
    val waterfallId: String,
    @SerializedName("waterfall_result")
    val waterfall: List<InstanceResultDto>,
    @SerializedName("waterfall_position")
    val waterfallPosition: Int?,
    @SerializedName("custom_event_properties")
    val customEventProperties: Map<String, Any>,
    @SerializedName("user_properties")
    val userProperties: Map<String, Any>,
    @SerializedName("type")
    val type: String,
    @SerializedName("device")
    val device: DeviceDTO,
    @SerializedName("stats")
    val stats: Map<String, Any>,
    @SerializedName("notify_params")
    val notifyParams: Map<String, Any>,
    @SerializedName("show_details")
    val showDetails: ShowDetailsDto?,
    @SerializedName("extra_instances")
    val extraInstances: List<InstanceResultDto>,
    @SerializedName("extra_instances_type")
    val extraInstanceType: String,
    @SerializedName("instance_result_type")
    val waterfallResultType: String,
    @SerializedName("consent")
    val consentInformation: ConsentInformationDto
) {

    companion object {

        /**
         * Maps field by field with no validation. A null notifyParams becomes an empty map, so
         * notify_params is never null, while a missing showDetails stays null. The type,
         * extra_instances_type and instance_result_type strings come from the value property of
         * their domain types. waterfall_position is the winner instance's position and may be
         * null.
         */
        fun from(notificationPayload: NotificationPayload): NotificationPayloadDto =
            NotificationPayloadDto(
                sessionId = notificationPayload.sessionId,
                appInfo = AppInfoMapper.fromDomain(notificationPayload.appDetails),
                sdkInfo = SdkInfoMapper.fromDomain(notificationPayload.appDetails),
                placementId = notificationPayload.placementId,
                lifecycleId = notificationPayload.loadResult.lifecycleId,
                waterfallId = notificationPayload.loadResult.waterfallId,
                waterfall = notificationPayload.loadResult.instances.toDto(),
                waterfallPosition = notificationPayload.loadResult.winnerInstancePosition,
                customEventProperties = CustomEventPropertiesDto.from(notificationPayload.loadResult.customProperties),
                userProperties = UserPropertiesDto.from(notificationPayload.userProperties),
                type = notificationPayload.type.value,
                device = DeviceDTO.from(notificationPayload.device),
                stats = notificationPayload.loadResult.stats,
                notifyParams = notificationPayload.loadResult.notifyParams ?: mapOf(),
                showDetails = notificationPayload.showDetails?.toDto(),
                extraInstances = notificationPayload.loadResult.extraInstances.toDto(),
                extraInstanceType = notificationPayload.loadResult.extraInstanceType.value,
                waterfallResultType = notificationPayload.loadResult.waterfallType.value,
                consentInformation = ConsentInformationDto.from(notificationPayload.consent),
            )
    }
}
