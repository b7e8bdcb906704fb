/*
 * Suspending storage contract: store an ad provider config, and remove entries by key.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository

import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdProviderConfig

interface AdStorage {
    suspend fun store(adProviderConfig: AdProviderConfig)
    suspend fun remove(key: String)
    suspend fun removeAsync(key: String)
}
