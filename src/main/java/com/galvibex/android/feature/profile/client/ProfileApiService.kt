/*
 * Retrofit interface in which every call POSTs a JSON-RPC request body to the same root path "/",
 * so the endpoints differ only by the body they send. Each call returns an RxJava Observable. Only
 * getUser and getProfileCovers map a typed result; the update, logout and delete calls read just
 * the base response.
 */
package com.galvibex.android.feature.profile.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface ProfileApiService {

    @POST("/")
    fun getUser(@Body params: GetUserRequest): Observable<GetUserResponse>

    @POST("/")
    fun updatePushNotifications(@Body params: UpdatePushNotificationsRequest): Observable<BaseJsonRpcResponse>

    @POST("/")
    fun updateNickname(@Body params: UpdateNicknameRequest): Observable<BaseJsonRpcResponse>

    @POST("/")
    fun updatePhotoBase64(@Body params: UpdatePhotoBase64Request): Observable<BaseJsonRpcResponse>

    @POST("/")
    fun updateCoverUrl(@Body params: UpdateCoverUrlRequest): Observable<BaseJsonRpcResponse>

    @POST("/")
    fun logout(@Body params: LogoutRequest): Observable<BaseJsonRpcResponse>

    @POST("/")
    fun deleteAccount(@Body params: DeleteAccountRequest): Observable<BaseJsonRpcResponse>

    @POST("/")
    fun getProfileCovers(@Body params: GetProfileCoversRequest): Observable<GetCoversResponse>
}
