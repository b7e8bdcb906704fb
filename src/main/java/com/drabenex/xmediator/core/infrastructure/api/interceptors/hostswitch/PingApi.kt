/*
 * Retrofit call for the ping endpoint: a GET sent with an X-Api-Version: 3 header, whose body, if
 * any, is read as ResponseHeaderDTO.
 */
package com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch

import com.drabenex.xmediator.core.infrastructure.dto.ResponseHeaderDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers

interface PingApi {

    @GET("/xmediator/ping")
    @Headers("X-Api-Version: 3")
    suspend fun ping(): Response<ResponseHeaderDTO?>
}
