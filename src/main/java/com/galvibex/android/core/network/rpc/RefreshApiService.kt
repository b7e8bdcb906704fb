/*
 * Posts a token-refresh JSON-RPC request to the root path and returns a Retrofit Call, which the
 * caller executes or enqueues itself.
 */
package com.galvibex.android.core.network.rpc

import com.galvibex.android.core.network.rpc.request.RefreshTokenRpcRequest
import com.galvibex.android.core.network.rpc.response.RefreshTokenRpcResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface RefreshApiService {
    @POST("/")
    fun refreshToken(@Body params: RefreshTokenRpcRequest): Call<RefreshTokenRpcResponse>
}
