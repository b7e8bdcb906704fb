/*
 * Reads a single size value from JSON and turns it into a CacheConfig, with equality, hashing and
 * toString based on that size.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.drabenex.xmediator.core.domain.cache.CacheConfig;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// JSON
public final class InstanceCachingServiceConfigDTO {

    @SerializedName("size")
    private int size;

    @NotNull
    public final CacheConfig toDomain() {
        return new CacheConfig(size);
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof InstanceCachingServiceConfigDTO)) return false;

        InstanceCachingServiceConfigDTO that = (InstanceCachingServiceConfigDTO) o;

        return size == that.size;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so a size of 8 hashes to 8.
        return Integer.hashCode(size);
    }

    @NotNull
    @Override
    public final String toString() {
        return new StringBuilder("InstanceCachingServiceConfigDTO(size=").append(size).append(')').toString();
    }
}
