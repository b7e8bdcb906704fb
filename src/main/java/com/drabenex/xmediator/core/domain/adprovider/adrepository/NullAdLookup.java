/*
 * A shared singleton cache status provider that reports no entity for any id and returns null from
 * getCacheStatus whatever uniqueId is given.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdEntity;

import org.jetbrains.annotations.NotNull;

public final class NullAdLookup implements CacheStatusProvider {

    @NotNull
    public static final NullAdLookup INSTANCE = new NullAdLookup();

    @Override
    public AdEntity getCacheStatus(String uniqueId) {
        return null;
    }
}
