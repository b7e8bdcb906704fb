/*
 * Wraps WaterfallApi with a per-placement cache: getWaterfall answers from responseCache while it
 * holds a fresh body, otherwise calls the network, passes the x3m-cache-ttl header to ttlCache and
 * stores a mediation-only copy of the body. getNextWaterfall always calls the network, and
 * onNewSession empties responseCache only.
 */
package com.drabenex.xmediator.core.infrastructure.api.cache

import com.drabenex.xmediator.core.domain.initialization.SessionManager
import com.drabenex.xmediator.core.domain.initialization.WaterfallCacheObserver
import com.drabenex.xmediator.core.infrastructure.api.WaterfallApi
import com.drabenex.xmediator.core.infrastructure.dto.WaterfallRequestDto
import com.drabenex.xmediator.core.infrastructure.dto.WaterfallResponseDto
import com.drabenex.xmediator.core.infrastructure.dto.WaterfallResultRequestDto
import retrofit2.Response

internal class CachedWaterfallApi(
    private val api: WaterfallApi,
    private val responseCache: ResponseCache,
    private val ttlCache: ResponseCache,
    sessionManager: SessionManager
) : WaterfallApi, WaterfallCacheObserver {

    init {
        // Registers with the session manager so that a new session clears this cache.
        sessionManager.listeners.add(this)
    }

    override suspend fun getWaterfall(
        waterfallRequestDTO: WaterfallRequestDto,
        placementId: String,
        adType: String
    ): Response<WaterfallResponseDto> {
        // A hit skips the network and wraps the body in a new success Response, which carries none
        // of the server's headers.
        responseCache.get(placementId)?.let {
            return Response.success(it)
        } ?: run {
            val response = api.getWaterfall(waterfallRequestDTO, placementId, adType)
            if (response.isSuccessful) {
                // A missing header yields null, which drops any TTL and entry for the placement; a
                // non-numeric value makes toLong throw.
                ttlCache.setTtl(placementId, response.headers()["x3m-cache-ttl"]?.toLong())
                response.body()?.let { waterfallResponse ->
                    // Only mediation instances are kept in the cached response
                    val onlyMediation = waterfallResponse.instances.filter {
                        // Case is ignored; this first caller still gets every instance, while
                        // later cache hits see only the filtered list.
                        it.type.equals("MEDIATION", true)
                    }
                    responseCache.put(
                        placementId,
                        WaterfallResponseDto.withInstances(waterfallResponse, onlyMediation)
                    )
                }
                return response
            }
            // Failed responses are returned uncached and leave the TTL as it was.
            return response
        }
    }

    override suspend fun getNextWaterfall(
        waterfallResultRequestDTO: WaterfallResultRequestDto,
        placementId: String,
        adType: String
    ): Response<WaterfallResponseDto> = api.getNextWaterfall(waterfallResultRequestDTO, placementId, adType)

    override fun onNewSession() {
        responseCache.clear()
    }
}
