package com.galvibex.android.app.ui.activity

import com.galvibex.android.app.AppController
import com.galvibex.android.app.client.ApiNewService
import com.galvibex.android.app.client.rpc.request.BaseJsonRpcRequest
import com.galvibex.android.app.client.rpc.request.LoginUsingPasswordRpcRequest
import com.galvibex.android.core.network.exception.RpcClientException
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.galvibex.android.core.network.rpc.response.LoginRpcResponse
import io.reactivex.Observable

/**
 * Builds the older screens' RPC calls on the app's API service. A reply that carries an error
 * object reaches the caller's onError as an RpcClientException with the backend's code, as the
 * screens' error branches read it.
 */
object RpcRequestFactory {

    private val service: ApiNewService
        get() = AppController.instance.appComponent.newApiService

    @JvmStatic
    fun create(request: LoginUsingPasswordRpcRequest): Observable<LoginRpcResponse> =
        service.login(request).flatMap { raiseError(it) }

    /** A registration (anonymous, or with e-mail and password): the reply signs the new user in. */
    @JvmStatic
    fun register(request: Any): Observable<LoginRpcResponse> =
        service.registerUser(request).flatMap { raiseError(it) }

    /** A call whose reply carries nothing the screen reads beyond success or the error. */
    @JvmStatic
    fun create(request: BaseJsonRpcRequest): Observable<com.galvibex.android.app.client.rpc.response.BaseJsonRpcResponse> =
        service.baseRequest(request).flatMap { raiseError(it) }

    // A profile update; the reply carries the updated user and its new tokens.
    @JvmStatic
    fun create(request: com.galvibex.android.app.client.rpc.request.UpdateProfileRpcRequest): Observable<com.galvibex.android.app.client.rpc.response.UpdateProfileRpcResponse> =
        service.updateProfile(request).flatMap { raiseError(it) }

    private fun <T : BaseJsonRpcResponse> raiseError(response: T): Observable<T> =
        if (response.hasError()) Observable.error(RpcClientException(response.errorCode)) else Observable.just(response)

    // The battle ranking tabs' calls; a reply with an error object reaches onError as an RpcClientException
    @JvmStatic
    fun getBattleRankings(request: com.galvibex.android.app.client.rpc.request.BattleRankingsRequest): Observable<com.galvibex.android.app.client.rpc.response.BattleRankingsResponse> =
        service.getBattleRankings(request).flatMap { raiseRpcError(it, it.error) }

    @JvmStatic
    fun getBattleInvites(request: com.galvibex.android.app.client.rpc.request.GetUsersForInvitationRpcRequest): Observable<com.galvibex.android.app.client.rpc.response.BattleInvitesResponse> =
        service.getBattleInvites(request).flatMap { raiseRpcError(it, it.error) }

    /** The signed-in user's profile (user.get). */
    @JvmStatic
    fun getProfile(): Observable<com.galvibex.android.app.client.response.ProfileResponse> =
        service.getProfile(com.galvibex.android.app.client.rpc.request.GetUserRpcRequest())

    private fun <T : Any> raiseRpcError(response: T, error: com.galvibex.android.app.model.ServerError?): Observable<T> =
        if (error != null && error.code != 0) Observable.error(RpcClientException(error.code)) else Observable.just(response)

    // The search screen's searches (search.global: everything, or its people only)
    @JvmStatic
    fun create(request: com.galvibex.android.app.client.rpc.request.SearchGlobalRpcRequest): Observable<com.galvibex.android.app.client.rpc.response.SearchGlobalRpcResponse> =
        service.searchGlobal(request).flatMap { raiseError(it) }

    @JvmStatic
    fun create(request: com.galvibex.android.app.client.rpc.request.SearchUserRpcRequest): Observable<com.galvibex.android.app.client.rpc.response.SearchGlobalRpcResponse> =
        service.searchGlobal(request).flatMap { raiseError(it) }

    // The onboarding's followings (user.getFollowingOrFollowedUsers, answered as search.global's users)
    // and its upload of the contacts' hashed numbers (user.findFriendsByPhone)
    @JvmStatic
    fun getFollowingOrFollowedUsers(request: com.galvibex.android.app.client.rpc.request.GetFollowingOrFollowedUsersRpcRequest): Observable<com.galvibex.android.app.client.rpc.response.SearchGlobalRpcResponse> =
        service.searchGlobal(request).flatMap { raiseError(it) }

    @JvmStatic
    fun findFriendsByPhone(request: com.galvibex.android.app.client.rpc.request.FindFriendsByPhoneRpcRequest): Observable<com.galvibex.android.app.client.rpc.response.FindFriendsByPhoneRpcResponse> =
        service.findFriendsByPhone(request).flatMap { raiseError(it) }
}
