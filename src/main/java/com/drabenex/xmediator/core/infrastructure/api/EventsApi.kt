package com.drabenex.xmediator.core.infrastructure.api

import com.drabenex.xmediator.core.infrastructure.dto.BatchRequestDTO
import com.drabenex.xmediator.core.infrastructure.dto.NotificationPayloadDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface EventsApi {

    @POST("xmediator/events")
    @Headers("X-Api-Version: 3")
    suspend fun postEvents(@Body batchRequestDTO: BatchRequestDTO): Response<Unit>

    /** One ad event (its name in X-Event) with its payload, as the notifier sends it. */
    @POST("xmediator/events")
    @Headers("X-Api-Version: 3")
    suspend fun notify(@Header("X-Event") event: String, @Body payload: NotificationPayloadDto): Response<Unit>
}
