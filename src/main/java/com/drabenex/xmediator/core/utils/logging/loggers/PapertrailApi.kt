/*
 * Retrofit endpoint that POSTs a request body to a full URL supplied per call, sending the auth
 * string as the Authorization header and returning the raw response.
 */
package com.drabenex.xmediator.core.utils.logging.loggers

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface PapertrailApi {
    @POST
    suspend fun postLogs(
        @Url url: String,
        @Header("Authorization") auth: String,
        @Body body: RequestBody
    ): Response<Unit>
}
