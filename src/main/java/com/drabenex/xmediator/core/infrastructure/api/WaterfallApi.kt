/*
 * Retrofit declaration of the two waterfall calls; both send API version 3, name the placement and
 * ad type in headers, and return the raw Response so callers can read the status and headers.
 */
package com.drabenex.xmediator.core.infrastructure.api

import com.drabenex.xmediator.core.infrastructure.dto.WaterfallRequestDto
import com.drabenex.xmediator.core.infrastructure.dto.WaterfallResponseDto
import com.drabenex.xmediator.core.infrastructure.dto.WaterfallResultRequestDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface WaterfallApi {

    /**
     * First request for a placement; CachedWaterfallApi wraps this call and may answer it from its
     * cache.
     */
    @POST("xmediator/waterfall")
    @Headers("X-Api-Version: 3")
    suspend fun getWaterfall(
        @Body requestDTO: WaterfallRequestDto,
        @Header("x3m-placement-id") placementId: String,
        @Header("x3m-adtype") adType: String
    ): Response<WaterfallResponseDto>

    /**
     * Follow-up request that posts a WaterfallResultRequestDto to xmediator/waterfall/next.
     */
    @POST("xmediator/waterfall/next")
    @Headers("X-Api-Version: 3")
    suspend fun getNextWaterfall(
        @Body requestDTO: WaterfallResultRequestDto,
        @Header("x3m-placement-id") placementId: String,
        @Header("x3m-adtype") adType: String
    ): Response<WaterfallResponseDto>
}
