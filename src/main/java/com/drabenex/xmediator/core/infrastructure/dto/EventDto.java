/*
 * Describes one event for Gson serialization: its id, name, elapsed time and session, plus the
 * user properties, device and consent payloads and two optional extra blocks. The constructor
 * stores each argument unchanged, and nothing is derived here.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.drabenex.xmediator.core.infrastructure.dto.notification.SessionScope;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EventDto {
    @SerializedName(value = "id")
    @NotNull
    private final String id;
    @SerializedName(value = "name")
    @NotNull
    private final String name;
    /**
     * This is a primitive long, so "elapsed_ms" is always written; the value is passed in as is,
     * with no unit conversion here.
     */
    @SerializedName(value = "elapsed_ms")
    private final long elapsedMs;
    @SerializedName(value = "session_id")
    @NotNull
    private final String sessionId;
    @SerializedName(value = "user_properties")
    @NotNull
    private final UserAttributesDto userProperties;
    @SerializedName(value = "device")
    @NotNull
    private final DeviceDTO device;
    @SerializedName(value = "consent")
    @NotNull
    private final ConsentDTO consent;
    /**
     * Unlike the payloads above, the last two fields may be null, and the constructor supplies no
     * default for them.
     */
    @SerializedName(value = "lts")
    @Nullable
    private final FrequencyCappingDTO timingStats;
    @SerializedName(value = "sns")
    @Nullable
    private final SessionScope notificationInfo;

    public EventDto(
            @NotNull String id,
            @NotNull String name,
            long elapsedMs,
            @NotNull String sessionId,
            @NotNull UserAttributesDto userProperties,
            @NotNull DeviceDTO device,
            @NotNull ConsentDTO consent,
            @Nullable FrequencyCappingDTO timingStats,
            @Nullable SessionScope notificationInfo) {
        this.id = id;
        this.name = name;
        this.elapsedMs = elapsedMs;
        this.sessionId = sessionId;
        this.userProperties = userProperties;
        this.device = device;
        this.consent = consent;
        this.timingStats = timingStats;
        this.notificationInfo = notificationInfo;
    }
}
