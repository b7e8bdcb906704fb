/*
 * Carries two boolean switches read from the JSON keys swap_rew and swap_itt and maps them into a
 * FullscreenToggle, with the rewarded flag first and the interstitial flag second. Equality,
 * hashing and toString all depend on these two flags alone.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdRepositoryConfiguration;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// JSON
public final class AdRepoGenericConfigDTO {

    @SerializedName("swap_rew")
    private boolean swapRewarded;

    @SerializedName("swap_itt")
    private boolean swapInterstitial;

    @NotNull
    public final AdRepositoryConfiguration.FullscreenToggle toDomain() {
        return new AdRepositoryConfiguration.FullscreenToggle(swapRewarded, swapInterstitial);
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof AdRepoGenericConfigDTO)) return false;

        AdRepoGenericConfigDTO that = (AdRepoGenericConfigDTO) o;

        if (swapRewarded != that.swapRewarded) return false;
        return swapInterstitial == that.swapInterstitial;
    }

    @Override
    public final int hashCode() {
        // Combines the flag hashes as 31*h(rewarded)+h(interstitial), with Boolean.hashCode giving
        // 1231 for true and 1237 for false. So (true,false) gives 39398 and (false,true) gives
        // 39578, which keeps the two orders apart.
        int result = Boolean.hashCode(swapRewarded);
        result = 31 * result + Boolean.hashCode(swapInterstitial);
        return result;
    }

    @NotNull
    @Override
    public final String toString() {
        return new StringBuilder("AdRepoGenericConfigDTO(swapRewarded=").append(swapRewarded).append(", swapInterstitial=").append(swapInterstitial).append(')').toString();
    }
}
