/*
 * Retrofit contract for two sign-up calls, Google login and anonymous registration, each returning
 * a single login response.
 */
package com.galvibex.android.feature.signup.client

import com.galvibex.android.core.network.rpc.request.LoginUsingGoogleRpcRequest
import com.galvibex.android.core.network.rpc.request.RegisterAnonymousUserRpcRequest
import com.galvibex.android.core.network.rpc.response.LoginRpcResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface SignupApiService {
    /**
     * Both calls post to the root path, so only the request body tells the server which operation
     * is meant.
     */
    @POST("/")
    fun loginUsingGoogle(@Body jsonRpcRequest: LoginUsingGoogleRpcRequest): Single<LoginRpcResponse>

    @POST("/")
    fun registerAnonymous(@Body jsonRpcRequest: RegisterAnonymousUserRpcRequest): Single<LoginRpcResponse>
}
