/*
 * Defines the suspending operations of an ad repository data source. It requests ad providers for
 * a load request, returning Either an AdLoadSuccess or an AdLoadFailed. It also loads one provider
 * configuration and stores an encrypted key.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository

import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdLoadRequest
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdProviderConfig
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.waterfall.entities.result.AdLoadFailed
import com.drabenex.xmediator.core.domain.waterfall.entities.result.AdLoadSuccess

interface AdRepositoryDataSource {
    suspend fun requestAdProviders(adRequest: AdLoadRequest): Either<AdLoadSuccess, AdLoadFailed>
    suspend fun loadAdProvider(providerConfig: AdProviderConfig)
    suspend fun storeKey(encryptedKey: String)
}
