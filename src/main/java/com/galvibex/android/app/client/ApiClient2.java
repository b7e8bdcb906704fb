package com.galvibex.android.app.client;

import com.galvibex.android.app.client.rpc.response.BaseRpcResponse;
import com.galvibex.android.app.client.rpc.response.BattleResponse;
import com.galvibex.android.app.client.rpc.response.CheckEmailResponse;
import com.galvibex.android.app.client.rpc.response.DeletePostResponse;
import com.galvibex.android.app.client.rpc.response.GetAllGroupsRpcResponse;
import com.galvibex.android.app.client.rpc.response.GetSuggestedFriends2RpcResponse;
import com.galvibex.android.app.client.rpc.response.ProfileResponse2;
import com.galvibex.android.app.client.rpc.response.RandomBattleNameResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The older RPC calls of the legacy screens. Every call posts its request object to the server
 * root, where the RPC method is named inside the request; the method here picks only the class the
 * reply is parsed into. Build it with ApiClient.create(ApiClient2.class) and run the calls with
 * ApiClient.execute, which turns an error reply into an ApiException.
 */
public interface ApiClient2 {

    @POST("/")
    Observable<BaseRpcResponse> saveAdAction(@Body Object params);

    @POST("/")
    Observable<BaseRpcResponse> unlockGame(@Body Object params);

    @POST("/")
    Observable<com.galvibex.android.app.client.rpc.response.BuyItemResponse> buyItem(@Body Object params);

    @POST("/")
    Observable<BattleResponse> createBattle(@Body Object params);

    @POST("/")
    Observable<RandomBattleNameResponse> getRandomBattleName(@Body Object params);

    @POST("/")
    Observable<BaseRpcResponse> dismissNotification(@Body Object params);

    @POST("/")
    Observable<BaseRpcResponse> followUser(@Body Object params);

    @POST("/")
    Observable<BaseRpcResponse> unfollowUser(@Body Object params);

    @POST("/")
    Observable<BaseRpcResponse> follow(@Body Object params);

    @POST("/")
    Observable<BaseRpcResponse> unfollow(@Body Object params);

    @POST("/")
    Observable<GetAllGroupsRpcResponse> getAllGroups(@Body Object params);

    @POST("/")
    Observable<GetSuggestedFriends2RpcResponse> getSuggestedFriends(@Body Object params);

    @POST("/")
    Observable<ProfileResponse2> updateProfile(@Body Object params);

    @POST("/")
    Observable<BaseRpcResponse> deleteComment(@Body Object params);

    @POST("/")
    Observable<DeletePostResponse> deletePost(@Body Object params);

    @POST("/")
    Observable<BaseRpcResponse> report(@Body Object params);

    @POST("/")
    Observable<CheckEmailResponse> checkEmail(@Body Object params);

    // The feed's quest row (open and locked quests) and its battles row (battles open to join).
    @POST("/")
    Observable<com.galvibex.android.app.client.rpc.response.QuestsResponse> getQuests(@Body Object params);

    @POST("/")
    Observable<com.galvibex.android.app.client.rpc.response.GetBattlesRpcResponse> getAvailableBattles(@Body Object params);
}
