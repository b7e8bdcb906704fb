/*
 * Static pass-throughs for the user calls: each method hands its request body to the matching
 * service method and returns that Observable unchanged. Errors in a reply are not turned into
 * onError here, so callers check the reply themselves. Request bodies are typed Object and sent as
 * given.
 */
package com.galvibex.android.app.ui.activity;

import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.ApiClient2;
import com.galvibex.android.app.client.rpc.response.BaseRpcResponse;
import com.galvibex.android.app.client.rpc.response.GetAllGroupsRpcResponse;
import com.galvibex.android.app.client.rpc.response.GetSuggestedFriends2RpcResponse;
import com.galvibex.android.app.client.rpc.response.ProfileResponse2;

import io.reactivex.Observable;

/**
 * The user calls the legacy screens make without holding a service: each one goes through
 * ApiClient2, made by ApiClient on its current base URL at each call.
 */
public final class UserApi {

    /**
     * Only static calls are meant; nothing here holds state.
     */
    private UserApi() {
    }

    private static ApiClient2 service() {
        // No service is kept in a field, so every call below builds one first.
        return ApiClient.create(ApiClient2.class);
    }

    public static Observable<BaseRpcResponse> followUser(Object request) {
        return service().followUser(request);
    }

    public static Observable<BaseRpcResponse> unfollowUser(Object request) {
        return service().unfollowUser(request);
    }

    public static Observable<BaseRpcResponse> follow(Object request) {
        return service().follow(request);
    }

    public static Observable<BaseRpcResponse> unfollow(Object request) {
        return service().unfollow(request);
    }

    public static Observable<GetAllGroupsRpcResponse> getAllGroups(Object request) {
        return service().getAllGroups(request);
    }

    public static Observable<GetSuggestedFriends2RpcResponse> getSuggestedFriends(Object request) {
        return service().getSuggestedFriends(request);
    }

    public static Observable<ProfileResponse2> updateProfile(Object request) {
        return service().updateProfile(request);
    }
}
