/*
 * Retrofit interface for the season progress calls: each posts its request body to the same root
 * path, so the body type alone tells them apart.
 */
package com.galvibex.android.feature.seasonprogress.client

import com.galvibex.android.core.network.rpc.request.RewardedProgressGetAllRpcRequest
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface SeasonProgressApiService {

    @POST("/")
    fun getAll(@Body params: RewardedProgressGetAllRpcRequest): Observable<SeasonProgressGetAllRpcResponse>

    @POST("/")
    fun get(@Body params: SeasonProgressGetRpcRequest): Observable<SeasonProgressGetRpcResponse>

    @POST("/")
    fun claim(@Body params: SeasonProgressClaimRpcRequest): Observable<SeasonProgressClaimRpcResponse>

    /**
     * claimAll reuses the single-claim response type, a list of rewards.
     */
    @POST("/")
    fun claimAll(@Body params: SeasonProgressClaimAllRpcRequest): Observable<SeasonProgressClaimRpcResponse>
}
