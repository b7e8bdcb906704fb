/*
 * Declares the Retrofit endpoint that posts a purchase, wrapped as an InitRequest, and returns the
 * raw HTTP response so callers can check its status code.
 */
package com.drabenex.xmediator.core.domain.segmentation.purchases.repository.api

import com.drabenex.xmediator.core.infrastructure.dto.InitRequest
import com.drabenex.xmediator.core.infrastructure.dto.PurchaseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

internal interface PurchaseApi {

    @POST("xmediator/purchase")
    suspend fun postPurchase(@Body purchaseRequest: InitRequest): Response<PurchaseResponse>
}
