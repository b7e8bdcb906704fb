/*
 * Declares the Retrofit calls that read the daily check-in state and claim today's reward, each
 * returning an RxJava Observable of its parsed reply.
 */
package com.galvibex.android.feature.daily_checkin.client

import com.galvibex.android.core.network.rpc.request.DailyCheckinClaimRpcRequest
import com.galvibex.android.core.network.rpc.request.DailyCheckinGetInformationRpcRequest
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface DailyCheckinApiService {
    /**
     * Both calls post to the same root path, so only the request body tells them apart.
     */
    @POST("/")
    fun getDailyCheckinInfo(@Body params: DailyCheckinGetInformationRpcRequest): Observable<DailyCheckinGetInformationRpcResponse>

    @POST("/")
    fun claimDailyCheckin(@Body params: DailyCheckinClaimRpcRequest): Observable<DailyCheckinClaimRpcResponse>
}
