package com.drabenex.xmediator.core.infrastructure.dto;

import com.drabenex.xmediator.core.domain.core.AppDetails;

import org.jetbrains.annotations.NotNull;

/**
 * The clientVersion from AppDetails is sent as client_version. sdk_version is set inside SdkInfoDto.
 */
public final class SdkInfoMapper {
    @NotNull
    public static final SdkInfoDto fromDomain(@NotNull AppDetails appDetails) {
        final var sdkInfoDto = new SdkInfoDto(
                appDetails.clientVersion,
                appDetails.adapterVersions
        );
        return sdkInfoDto;
    }
}
