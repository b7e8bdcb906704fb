/*
 * Contract for looking up a cache status entity for a given ad source; implementations may return
 * null.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CacheStatusProvider {

    @Nullable
    AdEntity getCacheStatus(@NotNull String adSource);
}
