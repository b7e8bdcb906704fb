/*
 * Top-level JSON body sent for an error report, serialized by Gson using the SerializedName keys.
 * It bundles session, app, SDK, user, consent and device context around a single ErrorDetailsDto.
 * The app status, device, frequency-capping data and A/B tests may be null; every other reference
 * field is declared non-null. The constructor only assigns fields, so building a payload validates
 * nothing.
 */
package com.drabenex.xmediator.core.infrastructure.errortracking.infrastructure;

import com.drabenex.xmediator.core.infrastructure.dto.AppInfo;
import com.drabenex.xmediator.core.infrastructure.dto.ConsentDTO;
import com.drabenex.xmediator.core.infrastructure.dto.DeviceDTO;
import com.drabenex.xmediator.core.infrastructure.dto.DeviceStateDto;
import com.drabenex.xmediator.core.infrastructure.dto.FrequencyCappingDTO;
import com.drabenex.xmediator.core.infrastructure.dto.PlacementDTO;
import com.drabenex.xmediator.core.infrastructure.dto.SdkInfoDto;
import com.drabenex.xmediator.core.infrastructure.dto.UserAttributesDto;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ErrorReportPayload {
    /**
     * Written as "session_id" and declared non-null.
     */
    @SerializedName("session_id") @NotNull private final String sessionId;
    @SerializedName("app") @NotNull private final AppInfo app;
    @SerializedName("sdk") @NotNull private final SdkInfoDto sdk;
    @SerializedName("app_status") @Nullable private final DeviceStateDto appStatus;
    @SerializedName("user_properties") @NotNull private final UserAttributesDto userProperties;
    /**
     * Primitive flags, so they are always written as true or false and cannot be null.
     */
    @SerializedName("test") private final boolean test;
    @SerializedName("verbose") private final boolean verbose;
    @SerializedName("device") @Nullable private final DeviceDTO device;
    /**
     * The error itself, built from ErrorDetailsDto; all other fields give context around it.
     */
    @SerializedName("error_details") @NotNull private final ErrorDetailsDto errorDetails;
    @SerializedName("consent") @NotNull private final ConsentDTO consent;
    /**
     * Frequency-capping data, written under the short key "lts".
     */
    @SerializedName("lts") @Nullable private final FrequencyCappingDTO lts;
    /**
     * Holds PlacementDTO entries under "ab_tests", not ErrorReport's AbTest objects.
     */
    @SerializedName("ab_tests") @Nullable private final List<PlacementDTO> abTests;

    /**
     * The constructor requires an ArrayList for abTests even though the field is typed as List.
     */
    public ErrorReportPayload(@NotNull String sessionId, @NotNull AppInfo app,
                              @NotNull SdkInfoDto sdk, @Nullable DeviceStateDto appStatus,
                              @NotNull UserAttributesDto userProperties, boolean test,
                              boolean verbose, @Nullable DeviceDTO device,
                              @NotNull ErrorDetailsDto errorDetails, @NotNull ConsentDTO consent,
                              @Nullable FrequencyCappingDTO lts, @Nullable ArrayList<PlacementDTO> abTests) {
        this.sessionId = sessionId;
        this.app = app;
        this.sdk = sdk;
        this.appStatus = appStatus;
        this.userProperties = userProperties;
        this.test = test;
        this.verbose = verbose;
        this.device = device;
        this.errorDetails = errorDetails;
        this.consent = consent;
        this.lts = lts;
        this.abTests = abTests;
    }
}
