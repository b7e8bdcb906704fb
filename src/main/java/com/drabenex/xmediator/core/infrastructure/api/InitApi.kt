/*
 * Retrofit declaration of the init request, posted to xmediator/init with API version 3.
 */
package com.drabenex.xmediator.core.infrastructure.api

import com.drabenex.xmediator.core.infrastructure.dto.InitResponseDTO
import com.drabenex.xmediator.core.infrastructure.dto.InitializationRequestDTO
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface InitApi {

    /**
     * Returns the body directly, so Retrofit throws on a non-2xx status instead of handing back a
     * Response.
     */
    @POST("xmediator/init")
    @Headers("X-Api-Version: 3")
    suspend fun find(@Body requestDTO: InitializationRequestDTO): InitResponseDTO
}
