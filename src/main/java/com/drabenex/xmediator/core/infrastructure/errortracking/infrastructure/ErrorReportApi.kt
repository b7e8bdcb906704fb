/*
 * Retrofit endpoint that POSTs an error report payload and returns the raw response for status
 * checks.
 */
package com.drabenex.xmediator.core.infrastructure.errortracking.infrastructure

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

internal interface ErrorReportApi {

    @POST("xmediator/error")
    suspend fun sendErrorReport(@Body errorReport: ErrorReportPayload): Response<Unit>
}
