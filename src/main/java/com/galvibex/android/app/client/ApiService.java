/*
 * Declares the REST calls as a Retrofit interface: each method ties a path to a reply class, and
 * ApiClient's Gson converter writes the body object as JSON and reads the reply, with fields named
 * in lower_case_with_underscores both ways. Before parsing, the converter throws ApiException when
 * the reply holds an error object with a nonzero code. Through ApiClient.execute, a non-2xx reply
 * also becomes an ApiException; through ApiManager, the HttpException arrives unchanged. Where one
 * path is declared twice, only the chosen method decides the parse type.
 */
package com.galvibex.android.app.client;

import com.galvibex.android.app.client.response.BattleAvailableUsersResponse;
import com.galvibex.android.app.client.response.BattleDetailsResponse;
import com.galvibex.android.app.client.response.BattleGameResultsResponse;
import com.galvibex.android.app.client.response.BattleResultsResponse;
import com.galvibex.android.app.client.response.BattlesCountResponse;
import com.galvibex.android.app.client.response.ChallengeUsersResponse;
import com.galvibex.android.app.client.response.ChangePasswordResponse;
import com.galvibex.android.app.client.response.CheckDataResponse;
import com.galvibex.android.app.client.response.CheckGamesTiersResponse;
import com.galvibex.android.app.client.response.CheckUserResponse;
import com.galvibex.android.app.client.response.CreateBattleResponse;
import com.galvibex.android.app.client.response.DeleteCommentResponse;
import com.galvibex.android.app.client.response.DisconnectFacebookResponse;
import com.galvibex.android.app.client.response.DisfavourGameResponse;
import com.galvibex.android.app.client.response.FavourGameResponse;
import com.galvibex.android.app.client.response.FindGamesResponse;
import com.galvibex.android.app.client.response.FindGamesSpecialResponse;
import com.galvibex.android.app.client.response.FindLatestGamesResponse;
import com.galvibex.android.app.client.response.FindPlacesResponse;
import com.galvibex.android.app.client.response.FindUsersByPhoneResponse;
import com.galvibex.android.app.client.response.FindUsersResponse;
import com.galvibex.android.app.client.response.FollowDeveloperResponse;
import com.galvibex.android.app.client.response.FollowUserResponse;
import com.galvibex.android.app.client.response.GenresResponse;
import com.galvibex.android.app.client.response.GetAppConfigResponse;
import com.galvibex.android.app.client.response.GetBattlesResponse;
import com.galvibex.android.app.client.response.GetCommentsResponse;
import com.galvibex.android.app.client.response.GetDeveloperResponse;
import com.galvibex.android.app.client.response.GetDevelopersResponse;
import com.galvibex.android.app.client.response.GetFeedDefeatedPlayersResponse;
import com.galvibex.android.app.client.response.GetFeedEmotionsResponse;
import com.galvibex.android.app.client.response.GetFeedItemResponse;
import com.galvibex.android.app.client.response.GetFeedResponse;
import com.galvibex.android.app.client.response.GetFollowersResponse;
import com.galvibex.android.app.client.response.GetFollowingsResponse;
import com.galvibex.android.app.client.response.GetFriendsResponse;
import com.galvibex.android.app.client.response.GetGameActivitiesResponse;
import com.galvibex.android.app.client.response.GetGameDetailsResponse;
import com.galvibex.android.app.client.response.GetGameRankingsResponse;
import com.galvibex.android.app.client.response.GetGameResponse;
import com.galvibex.android.app.client.response.GetGenresResponse;
import com.galvibex.android.app.client.response.GetLevelsAndTiersResponse;
import com.galvibex.android.app.client.response.GetLikesResponse;
import com.galvibex.android.app.client.response.GetNotificationsResponse;
import com.galvibex.android.app.client.response.GetOldFeedItemResponse;
import com.galvibex.android.app.client.response.GetProfileCoversResponse;
import com.galvibex.android.app.client.response.GetRankingsResponse;
import com.galvibex.android.app.client.response.GetSharingTextsResponse;
import com.galvibex.android.app.client.response.GetSimilarGamesResponse;
import com.galvibex.android.app.client.response.GetSimilarGamesV2Response;
import com.galvibex.android.app.client.response.GetStoriesResponse;
import com.galvibex.android.app.client.response.GetUsersCompareResponse;
import com.galvibex.android.app.client.response.GetUsersToChallengeResponse;
import com.galvibex.android.app.client.response.InvitePlayersToBattleResponse;
import com.galvibex.android.app.client.response.InviteResponse;
import com.galvibex.android.app.client.response.JoinBattleResponse;
import com.galvibex.android.app.client.response.LikeFeedResponse;
import com.galvibex.android.app.client.response.LogAdClickActionResponse;
import com.galvibex.android.app.client.response.LogOpenPushNotificationResponse;
import com.galvibex.android.app.client.response.LogSearchActionResponse;
import com.galvibex.android.app.client.response.LoginResponse;
import com.galvibex.android.app.client.response.LogoutResponse;
import com.galvibex.android.app.client.response.ProfileResponse;
import com.galvibex.android.app.client.response.RegisterDeviceResponse;
import com.galvibex.android.app.client.response.RegisterResponse;
import com.galvibex.android.app.client.response.ResetImportFriendsFlagsResponse;
import com.galvibex.android.app.client.response.ResetPasswordResponse;
import com.galvibex.android.app.client.response.SearchResponse;
import com.galvibex.android.app.client.response.SendCommentResponse;
import com.galvibex.android.app.client.response.SendFeedbackResponse;
import com.galvibex.android.app.client.response.SetBattleResultsResponse;
import com.galvibex.android.app.client.response.SetBattleStoryResponse;
import com.galvibex.android.app.client.response.SetFeedEmotionResponse;
import com.galvibex.android.app.client.response.SetScoreV3Response;
import com.galvibex.android.app.client.response.TrackReferrerResponse;
import com.galvibex.android.app.client.response.UnfollowDeveloperResponse;
import com.galvibex.android.app.client.response.UnfollowUserResponse;
import com.galvibex.android.app.client.response.UnlikeFeedResponse;
import com.galvibex.android.app.client.response.UnreadNotificationsResponse;
import com.galvibex.android.app.client.response.UpdateProfileResponse;
import com.galvibex.android.app.client.response.UpdateUserStoryResponse;
import com.galvibex.android.app.client.response.UploadFileResponse;
import com.galvibex.android.app.client.response.UserPromoResponse;
import com.galvibex.android.app.client.response.VerifyEmailResponse;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The old REST endpoints of ApiModel on Retrofit 2 with RxJava: the same paths, bodies and reply
 * types, each call returned as an Observable that ApiClient runs off the main thread. Paths are
 * relative to the base URL ApiClient is set up with (the old API's ".../v1/"), so every call still
 * posts to "<base>/<kebab-name>". Build it with ApiClient.create(ApiService.class).
 */
public interface ApiService {

    /**
     * A relative path resolves against the base URL, which Retrofit requires to end in a slash.
     * With a base of .../v1/, this call goes to .../v1/check-user-availability, whereas a leading
     * slash, as in ApiClient2's "/", would drop the v1/ segment and hit the host root.
     */
    @POST("check-user-availability")
    Observable<CheckUserResponse> checkUser(@Body Object body);

    /**
     * The body goes through the same Gson, so a body field fooBar is sent as foo_bar. A field
     * annotated with SerializedName keeps the name it gives, and null fields are left out, since
     * this Gson is not set to serialize nulls.
     */
    @POST("register-device")
    Observable<RegisterDeviceResponse> registerDevice(@Body Object body);

    /**
     * /login backs both login and register. The two differ only in the body sent and the type the
     * reply is parsed into.
     */
    @POST("login")
    Observable<LoginResponse> login(@Body Object body);

    /**
     * Retrofit builds its call from each method separately, so login and register can share a
     * path; the reply becomes a RegisterResponse only because this method declares that type.
     */
    @POST("login")
    Observable<RegisterResponse> register(@Body Object body);

    /**
     * Error object example: a reply of {"error":{"code":401,"message":"m"}} throws
     * ApiException(401, "m") before any parsing. {"error":{"code":0}}, or an error member that is
     * null or not an object, parses into the reply type as usual.
     */
    @POST("log-ad-click")
    Observable<LogAdClickActionResponse> logAdClickAction(@Body Object body);

    /**
     * A reply body that is not JSON passes errorOf as no error, and then Gson's own parse fails.
     * ApiClient.execute hands that exception to onError unchanged, since it rewrites only
     * HttpException.
     */
    @POST("logout")
    Observable<LogoutResponse> logout(@Body Object body);

    /**
     * Two overloads post to /get-profile, one with no body and one with a body.
     */
    @POST("get-profile")
    Observable<ProfileResponse> getProfile();

    @POST("get-profile")
    Observable<ProfileResponse> getProfile(@Body Object body);

    /**
     * Gson fills only the fields present in the reply; a field the reply leaves out keeps the
     * value it had after construction, commonly null, 0 or false.
     */
    @POST("update-user-story")
    Observable<UpdateUserStoryResponse> updateUserStory(@Body Object body);

    /**
     * Like every method here, the Observable from Retrofit's Rx adapter emits the parsed reply
     * once and then completes.
     */
    @POST("get-profile-covers")
    Observable<GetProfileCoversResponse> getProfileCovers();

    /**
     * Non-2xx example through ApiClient.execute: status 500 with body
     * {"error":{"code":42,"message":"m"}} arrives as ApiException(42, "m"). With an unreadable or
     * error-free body, it arrives as ApiException(500, status message).
     */
    @POST("get-game")
    Observable<GetGameResponse> getGame(@Body Object body);

    /**
     * This overload parses into GetGenresResponse; Java picks between it and the no-argument
     * getGenres below by the argument list alone.
     */
    @POST("get-genres")
    Observable<GetGenresResponse> getGenres(@Body Object body);

    @POST("get-developer")
    Observable<GetDeveloperResponse> getDeveloper(@Body Object body);

    /**
     * Disposing the Disposable handed to onSubscribe cancels the underlying HTTP call, as with
     * every call here.
     */
    @POST("get-developers")
    Observable<GetDevelopersResponse> getDevelopers(@Body Object body);

    /**
     * findGames and getGames parse into the same FindGamesResponse from different paths
     * (find-games here, get-games below), so the client reads both replies with one class.
     */
    @POST("find-games")
    Observable<FindGamesResponse> findGames(@Body Object body);

    /**
     * /get-games-special is mapped twice, to FindGamesSpecialResponse and to
     * FindLatestGamesResponse. The body decides what is requested; the choice of method decides
     * only the parse type.
     */
    @POST("get-games-special")
    Observable<FindGamesSpecialResponse> findGamesSpecial(@Body Object body);

    // The games whose name holds a phrase (the post's game picker's search)
    @POST("get-games")
    Observable<FindGamesResponse> getGames(@Body Object body);

    /**
     * Gson ignores JSON members that have no matching field and leaves missing fields unset.
     * Picking the other method of this pair therefore yields an object with unset fields, not an
     * exception.
     */
    @POST("get-games-special")
    Observable<FindLatestGamesResponse> findLatestGames(@Body Object body);

    /**
     * When started through ApiClient.execute or ApiManager, the request runs on Schedulers.io and
     * the callback runs on the main thread.
     */
    @POST("find-places")
    Observable<FindPlacesResponse> findPlaces(@Body Object body);

    /**
     * This uses the same path as getGenres(Object) but a different response type, GenresResponse
     * rather than GetGenresResponse. Picking the other overload parses the reply into the other
     * shape.
     */
    @POST("get-genres")
    Observable<GenresResponse> getGenres();

    @POST("follow-developer")
    Observable<FollowDeveloperResponse> followDeveloper(@Body Object body);

    @POST("unfollow-developer")
    Observable<UnfollowDeveloperResponse> unfollowDeveloper(@Body Object body);

    @POST("favour-game")
    Observable<FavourGameResponse> favourGame(@Body Object body);

    @POST("disfavour-game")
    Observable<DisfavourGameResponse> disfavourGame(@Body Object body);

    /**
     * Two overloads post to /get-feed, with and without a body.
     */
    @POST("get-feed")
    Observable<GetFeedResponse> getFeed(@Body Object body);

    /**
     * A page read here is a GetFeedResponse built whole by Gson. With getFeedV3 below,
     * ApiClient.readFeed types the rows one by one from their type member instead.
     */
    @POST("get-feed")
    Observable<GetFeedResponse> getFeed();

    /**
     * V2 and V3 return the raw body, so no converter runs on the reply. The caller must read and
     * parse the body itself.
     */
    @POST("get-feed-v2")
    Observable<ResponseBody> getFeedV2(@Body Object body);

    /**
     * ApiClient.loadFeed posts offset, limit and refresh here, with limit set to FEED_PAGE_SIZE
     * (20). readFeed then runs the error-object check itself, because the converter's check was
     * skipped, and keeps only rows whose type FEED_TYPES knows.
     */
    @POST("get-feed-v3")
    Observable<ResponseBody> getFeedV3(@Body Object body);

    @POST("set-feed-emotion")
    Observable<SetFeedEmotionResponse> setFeedEmotion(@Body Object body);

    @POST("get-feed-emotions")
    Observable<GetFeedEmotionsResponse> getFeedEmotions(@Body Object body);

    /**
     * likeFeed and unlikeFeed parse into their own reply classes. Run by ApiManager.makeApiCall
     * with a null callback, both the result and any error are dropped.
     */
    @POST("like-feed")
    Observable<LikeFeedResponse> likeFeed(@Body Object body);

    @POST("unlike-feed")
    Observable<UnlikeFeedResponse> unlikeFeed(@Body Object body);

    @POST("get-feed-likes")
    Observable<GetLikesResponse> getLikes(@Body Object body);

    @POST("get-feed-defeated-players")
    Observable<GetFeedDefeatedPlayersResponse> getDefeatedPlayers(@Body Object body);

    @POST("comment-feed")
    Observable<SendCommentResponse> sendComment(@Body Object body);

    /**
     * This deleteComment posts to delete-feed-comment on the REST base. ApiClient2 declares its
     * own deleteComment, which posts to the RPC root with a BaseRpcResponse reply.
     */
    @POST("delete-feed-comment")
    Observable<DeleteCommentResponse> deleteComment(@Body Object body);

    @POST("get-feed-comments")
    Observable<GetCommentsResponse> getComments(@Body Object body);

    /**
     * /get-feed-item is mapped twice, parsing into either GetOldFeedItemResponse or
     * GetFeedItemResponse.
     */
    @POST("get-feed-item")
    Observable<GetOldFeedItemResponse> getOldFeedItem(@Body Object body);

    @POST("get-feed-item")
    Observable<GetFeedItemResponse> getFeedItem(@Body Object body);

    /**
     * Paths here need not match method names: getFriends posts to get-my-friends, and
     * updateProfile below posts to save-my-profile.
     */
    @POST("get-my-friends")
    Observable<GetFriendsResponse> getFriends(@Body Object body);

    @POST("get-levels-tiers")
    Observable<GetLevelsAndTiersResponse> getLevelsAndTiers();

    /**
     * updateProfile also exists in ApiClient2 as an RPC call parsing into ProfileResponse2; this
     * one posts to save-my-profile and parses an UpdateProfileResponse.
     */
    @POST("save-my-profile")
    Observable<UpdateProfileResponse> updateProfile(@Body Object body);

    @POST("change-password")
    Observable<ChangePasswordResponse> changePassword(@Body Object body);

    /**
     * The body is sent as JSON like every other call here; this interface declares no multipart or
     * form encoding for it.
     */
    @POST("upload-file")
    Observable<UploadFileResponse> uploadFile(@Body Object body);

    @POST("send-verify-email")
    Observable<VerifyEmailResponse> verifyEmail();

    @POST("find-users")
    Observable<FindUsersResponse> findUsers(@Body Object body);

    @POST("invite-user")
    Observable<InviteResponse> inviteUser(@Body Object body);

    /**
     * Even a logging call parses a reply class, so an error object in its reply throws an
     * ApiException like any other.
     */
    @POST("log-search-action")
    Observable<LogSearchActionResponse> logSearchAction(@Body Object body);

    @POST("game-feedback")
    Observable<SendFeedbackResponse> sendFeedback(@Body Object body);

    /**
     * Followers and followings share /get-followers-and-following. The two methods differ only in
     * the body sent and the parse type.
     */
    @POST("get-followers-and-following")
    Observable<GetFollowersResponse> getFollowers(@Body Object body);

    @POST("get-followers-and-following")
    Observable<GetFollowingsResponse> getFollowings(@Body Object body);

    /**
     * /get-rankings is mapped twice, to GetGameRankingsResponse and to GetRankingsResponse, with
     * the same split as above.
     */
    @POST("get-rankings")
    Observable<GetGameRankingsResponse> getGameRankings(@Body Object body);

    @POST("get-rankings")
    Observable<GetRankingsResponse> getRankings(@Body Object body);

    @POST("get-sharing-texts")
    Observable<GetSharingTextsResponse> getSharingTexts(@Body Object body);

    /**
     * followUser and unfollowUser also exist in ApiClient2 as RPC calls with BaseRpcResponse
     * replies; the two sets differ in path and reply class.
     */
    @POST("follow-user")
    Observable<FollowUserResponse> followUser(@Body Object body);

    @POST("unfollow-user")
    Observable<UnfollowUserResponse> unfollowUser(@Body Object body);

    @POST("get-similar-games")
    Observable<GetSimilarGamesResponse> getSimilarGames(@Body Object body);

    @POST("get-similar-games-v2")
    Observable<GetSimilarGamesV2Response> getSimilarGamesV2(@Body Object body);

    @POST("reset-password")
    Observable<ResetPasswordResponse> resetPassword(@Body Object body);

    /**
     * checkReleases posts to /check-data; the method name and the path differ.
     */
    @POST("check-data")
    Observable<CheckDataResponse> checkReleases(@Body Object body);

    @POST("get-notifications")
    Observable<GetNotificationsResponse> getNotifications(@Body Object body);

    @POST("count-unread-notifications")
    Observable<UnreadNotificationsResponse> getUnreadNotifications();

    /**
     * logOpenPushNotificationAction posts to /set-push-notification-read.
     */
    @POST("set-push-notification-read")
    Observable<LogOpenPushNotificationResponse> logOpenPushNotificationAction(@Body Object body);

    @POST("track-app-installation")
    Observable<TrackReferrerResponse> trackAppInstallation(@Body Object body);

    @POST("search")
    Observable<SearchResponse> search(@Body Object body);

    @POST("get-game-play-details")
    Observable<GetGameDetailsResponse> getGameDetails(@Body Object body);

    @POST("compare-users")
    Observable<GetUsersCompareResponse> getUsersCompare(@Body Object body);

    /**
     * /get-game-activities is shared by getGameActivities and getStories, parsed into different
     * types.
     */
    @POST("get-game-activities")
    Observable<GetGameActivitiesResponse> getGameActivities(@Body Object body);

    @POST("get-game-activities")
    Observable<GetStoriesResponse> getStories(@Body Object body);

    /**
     * Posts to set-score-v3 and parses a SetScoreV3Response. The list-valued setScores at the end
     * of this interface posts to set-scores and parses the V2 reply class instead.
     */
    @POST("set-score-v3")
    Observable<SetScoreV3Response> setScoreV3(@Body Object body);

    /**
     * There is no body, yet the app config reply still goes through the error-object check before
     * GetAppConfigResponse is filled.
     */
    @POST("app-config")
    Observable<GetAppConfigResponse> getAppConfig();

    @POST("user-promo")
    Observable<UserPromoResponse> sendUserPromo(@Body Object body);

    @POST("set-battle-story")
    Observable<SetBattleStoryResponse> setBattleStory(@Body Object body);

    /**
     * getBattles returns a GetBattlesResponse from the REST base, while
     * ApiClient2.getAvailableBattles reaches open battles through the RPC root and parses a
     * GetBattlesRpcResponse.
     */
    @POST("get-battles")
    Observable<GetBattlesResponse> getBattles(@Body Object body);

    @POST("join-battle")
    Observable<JoinBattleResponse> joinBattle(@Body Object body);

    @POST("get-battle-details")
    Observable<BattleDetailsResponse> getBattleDetails(@Body Object body);

    @POST("get-battle-game-results")
    Observable<BattleGameResultsResponse> getBattleGameResults(@Body Object body);

    @POST("set-battle-results")
    Observable<SetBattleResultsResponse> setBattleResults(@Body Object body);

    @POST("get-battle-results")
    Observable<BattleResultsResponse> getBattleResults(@Body Object body);

    @POST("get-battle-available-users")
    Observable<BattleAvailableUsersResponse> getBattleAvailableUsers(@Body Object body);

    /**
     * createBattle also has an RPC form in ApiClient2 that returns a BattleResponse; this one
     * posts to create-battle and parses a CreateBattleResponse.
     */
    @POST("create-battle")
    Observable<CreateBattleResponse> createBattle(@Body Object body);

    @POST("invite-players-to-battle")
    Observable<InvitePlayersToBattleResponse> invitePlayersToBattle(@Body Object body);

    @POST("get-battles-count")
    Observable<BattlesCountResponse> getBattlesCount(@Body Object body);

    @POST("find-users-to-challenge")
    Observable<GetUsersToChallengeResponse> getUsersToChallenge(@Body Object body);

    @POST("challenge-users")
    Observable<ChallengeUsersResponse> challengeUsers(@Body Object body);

    @POST("check-games-tiers")
    Observable<CheckGamesTiersResponse> checkGamesTiers(@Body Object body);

    @POST("disconnect-facebook")
    Observable<DisconnectFacebookResponse> disconnectFacebook();

    @POST("find-users-by-phone")
    Observable<FindUsersByPhoneResponse> findUserByPhone(@Body Object body);

    /**
     * searchSuggestions sends no body and parses into the same SearchResponse as search, though it
     * posts to its own path.
     */
    @POST("search-suggestions")
    Observable<SearchResponse> searchSuggestions();

    /**
     * Like every call before it, the returned Observable sends nothing until it is subscribed, and
     * each subscription sends the request again.
     */
    @POST("reset-import-friends-flags")
    Observable<ResetImportFriendsFlagsResponse> resetImportFriendsFlags(@Body Object body);

    /**
     * Downloads a game's package from its full URL (not relative to the base URL), streamed rather
     * than held in memory.
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadGame(@Url String url);

    // The scores kept while offline, sent together (ScoreSenderService)
    @POST("set-scores")
    Observable<com.galvibex.android.app.client.response.SetScoreV2Response> setScores(@Body Object body);
}
