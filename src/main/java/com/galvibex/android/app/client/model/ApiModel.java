/*
 * Declares the app's HTTP calls as a Retrofit interface. Each method maps to one POST path, and
 * the RestAdapter implementing it sends the Body argument and converts the reply into the declared
 * response class. No method takes a Callback, so each call runs on the calling thread and blocks
 * until the reply arrives. A network or HTTP failure throws RetrofitError, and callers have to
 * stay off the Android main thread. Several paths are declared more than once, either as overloads
 * with and without a body or under names that differ only in the class the reply is parsed into.
 */
package com.galvibex.android.app.client.model;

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

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;

public interface ApiModel {

    /**
     * Every body is typed Object, so nothing about its fields is checked at compile time. Whatever
     * the caller passes is written through the adapter's converter, and a wrong shape only shows
     * up in the server's reply.
     */
    @POST("/check-user-availability")
    public CheckUserResponse checkUser(@Body Object body);

    @POST("/register-device")
    public RegisterDeviceResponse registerDevice(@Body Object body);

    @POST("/login")
    public LoginResponse login(@Body Object body);

    @POST("/login")
    public RegisterResponse register(@Body Object body);

    @POST("/log-ad-click")
    public LogAdClickActionResponse logAdClickAction(@Body Object body);

    @POST("/logout")
    public LogoutResponse logout(@Body Object body);

    /**
     * The no-argument getProfile and the overload below post to the same path. The first sends no
     * caller-supplied fields, while the second lets the caller add them; Java selects between them
     * by argument count.
     */
    @POST("/get-profile")
    public ProfileResponse getProfile();

    @POST("/get-profile")
    public ProfileResponse getProfile(@Body Object body);

    @POST("/update-user-story")
    public UpdateUserStoryResponse updateUserStory(@Body Object body);

    /**
     * Takes no argument, so the request carries nothing from the caller.
     */
    @POST("/get-profile-covers")
    public GetProfileCoversResponse getProfileCovers();

    @POST("/get-game")
    public GetGameResponse getGame(@Body Object body);

    @POST("/get-genres")
    public GetGenresResponse getGenres(@Body Object body);

    @POST("/get-developer")
    public GetDeveloperResponse getDeveloper(@Body Object body);

    @POST("/get-developers")
    public GetDevelopersResponse getDevelopers(@Body Object body);

    @POST("/find-games")
    public FindGamesResponse findGames(@Body Object body);

    /**
     * findGamesSpecial and findLatestGames post to the same path and differ only in whether the
     * reply is parsed as FindGamesSpecialResponse or FindLatestGamesResponse.
     */
    @POST("/get-games-special")
    public FindGamesSpecialResponse findGamesSpecial(@Body Object body);

    @POST("/get-games-special")
    public FindLatestGamesResponse findLatestGames(@Body Object body);

    @POST("/find-places")
    public FindPlacesResponse findPlaces(@Body Object body);

    /**
     * Same path as the getGenres above, but this no-argument overload parses the reply into
     * GenresResponse instead of GetGenresResponse. Java allows the pair only because the parameter
     * lists differ, since return type alone cannot tell overloads apart.
     */
    @POST("/get-genres")
    public GenresResponse getGenres();

    @POST("/follow-developer")
    public FollowDeveloperResponse followDeveloper(@Body Object body);

    @POST("/unfollow-developer")
    public UnfollowDeveloperResponse unfollowDeveloper(@Body Object body);

    @POST("/favour-game")
    public FavourGameResponse favourGame(@Body Object body);

    @POST("/disfavour-game")
    public DisfavourGameResponse disfavourGame(@Body Object body);

    @POST("/get-feed")
    public GetFeedResponse getFeed(@Body Object body);

    /**
     * Both getFeed overloads return GetFeedResponse from the same path; this one sends no
     * caller-supplied body.
     */
    @POST("/get-feed")
    public GetFeedResponse getFeed();

    /**
     * Returns the raw Retrofit Response, so the reply is not converted. The caller gets the
     * status, headers and a TypedInput body and has to parse that body itself.
     */
    @POST("/get-feed-v2")
    public Response getFeedV2(@Body Object body);

    @POST("/get-feed-v3")
    public Response getFeedV3(@Body Object body);

    @POST("/set-feed-emotion")
    public SetFeedEmotionResponse setFeedEmotion(@Body Object body);

    @POST("/get-feed-emotions")
    public GetFeedEmotionsResponse getFeedEmotions(@Body Object body);

    /**
     * likeFeed and unlikeFeed post to separate paths. Nothing here tracks current state, so
     * calling one twice sends two requests.
     */
    @POST("/like-feed")
    public LikeFeedResponse likeFeed(@Body Object body);

    @POST("/unlike-feed")
    public UnlikeFeedResponse unlikeFeed(@Body Object body);

    @POST("/get-feed-likes")
    public GetLikesResponse getLikes(@Body Object body);

    @POST("/get-feed-defeated-players")
    public GetFeedDefeatedPlayersResponse getDefeatedPlayers(@Body Object body);

    @POST("/comment-feed")
    public SendCommentResponse sendComment(@Body Object body);

    @POST("/delete-feed-comment")
    public DeleteCommentResponse deleteComment(@Body Object body);

    @POST("/get-feed-comments")
    public GetCommentsResponse getComments(@Body Object body);

    /**
     * getOldFeedItem and getFeedItem share a path and differ only in the response class the reply
     * is parsed into.
     */
    @POST("/get-feed-item")
    public GetOldFeedItemResponse getOldFeedItem(@Body Object body);

    @POST("/get-feed-item")
    public GetFeedItemResponse getFeedItem(@Body Object body);

    @POST("/get-my-friends")
    public GetFriendsResponse getFriends(@Body Object body);

    /**
     * Takes no argument, so the request carries nothing from the caller.
     */
    @POST("/get-levels-tiers")
    public GetLevelsAndTiersResponse getLevelsAndTiers();

    @POST("/save-my-profile")
    public UpdateProfileResponse updateProfile(@Body Object body);

    @POST("/change-password")
    public ChangePasswordResponse changePassword(@Body Object body);

    /**
     * In Retrofit a TypedOutput body, such as a TypedFile, is written as-is, while any other
     * object goes through the converter like the other calls here.
     */
    @POST("/upload-file")
    public UploadFileResponse uploadFile(@Body Object body);

    /**
     * Takes no argument, so whichever address it acts on is not given by the caller.
     */
    @POST("/send-verify-email")
    public VerifyEmailResponse verifyEmail();

    @POST("/find-users")
    public FindUsersResponse findUsers(@Body Object body);

    @POST("/invite-user")
    public InviteResponse inviteUser(@Body Object body);

    @POST("/log-search-action")
    public LogSearchActionResponse logSearchAction(@Body Object body);

    @POST("/game-feedback")
    public SendFeedbackResponse sendFeedback(@Body Object body);

    /**
     * getFollowers and getFollowings post to the same path and differ only in the response class
     * used for the reply.
     */
    @POST("/get-followers-and-following")
    public GetFollowersResponse getFollowers(@Body Object body);

    @POST("/get-followers-and-following")
    public GetFollowingsResponse getFollowings(@Body Object body);

    /**
     * getGameRankings and getRankings post to the same path and parse the reply into
     * GetGameRankingsResponse and GetRankingsResponse respectively.
     */
    @POST("/get-rankings")
    public GetGameRankingsResponse getGameRankings(@Body Object body);

    @POST("/get-rankings")
    public GetRankingsResponse getRankings(@Body Object body);

    @POST("/get-sharing-texts")
    public GetSharingTextsResponse getSharingTexts(@Body Object body);

    @POST("/follow-user")
    public FollowUserResponse followUser(@Body Object body);

    @POST("/unfollow-user")
    public UnfollowUserResponse unfollowUser(@Body Object body);

    @POST("/get-similar-games")
    public GetSimilarGamesResponse getSimilarGames(@Body Object body);

    @POST("/get-similar-games-v2")
    public GetSimilarGamesV2Response getSimilarGamesV2(@Body Object body);

    @POST("/reset-password")
    public ResetPasswordResponse resetPassword(@Body Object body);

    /**
     * The method is named checkReleases, but it posts to /check-data and parses the reply as
     * CheckDataResponse.
     */
    @POST("/check-data")
    public CheckDataResponse checkReleases(@Body Object body);

    @POST("/get-notifications")
    public GetNotificationsResponse getNotifications(@Body Object body);

    /**
     * Takes no argument and parses the reply into UnreadNotificationsResponse.
     */
    @POST("/count-unread-notifications")
    public UnreadNotificationsResponse getUnreadNotifications();

    /**
     * Posts to /set-push-notification-read, a path whose name differs from the method's.
     */
    @POST("/set-push-notification-read")
    public LogOpenPushNotificationResponse logOpenPushNotificationAction(@Body Object body);

    @POST("/track-app-installation")
    public TrackReferrerResponse trackAppInstallation(@Body Object body);

    /**
     * search and searchSuggestions parse into the same SearchResponse class but post to different
     * paths, and only search takes a body.
     */
    @POST("/search")
    public SearchResponse search(@Body Object body);

    @POST("/get-game-play-details")
    public GetGameDetailsResponse getGameDetails(@Body Object body);

    @POST("/compare-users")
    public GetUsersCompareResponse getUsersCompare(@Body Object body);

    /**
     * getGameActivities and getStories share a path and differ only in the class the reply is
     * parsed into.
     */
    @POST("/get-game-activities")
    public GetGameActivitiesResponse getGameActivities(@Body Object body);

    @POST("/get-game-activities")
    public GetStoriesResponse getStories(@Body Object body);

    @POST("/set-score-v3")
    public SetScoreV3Response setScoreV3(@Body Object body);

    /**
     * Takes no argument, so the request carries nothing from the caller; the reply is parsed into
     * GetAppConfigResponse.
     */
    @POST("/app-config")
    public GetAppConfigResponse getAppConfig();

    @POST("/user-promo")
    public UserPromoResponse sendUserPromo(@Body Object body);

    @POST("/set-battle-story")
    public SetBattleStoryResponse setBattleStory(@Body Object body);

    @POST("/get-battles")
    public GetBattlesResponse getBattles(@Body Object body);

    @POST("/join-battle")
    public JoinBattleResponse joinBattle(@Body Object body);

    /**
     * The battle detail, game-result and result calls hit three separate paths, each with its own
     * response class.
     */
    @POST("/get-battle-details")
    public BattleDetailsResponse getBattleDetails(@Body Object body);

    @POST("/get-battle-game-results")
    public BattleGameResultsResponse getBattleGameResults(@Body Object body);

    @POST("/set-battle-results")
    public SetBattleResultsResponse setBattleResults(@Body Object body);

    @POST("/get-battle-results")
    public BattleResultsResponse getBattleResults(@Body Object body);

    @POST("/get-battle-available-users")
    public BattleAvailableUsersResponse getBattleAvailableUsers(@Body Object body);

    /**
     * createBattle and invitePlayersToBattle are separate requests, each with its own body and
     * response class.
     */
    @POST("/create-battle")
    public CreateBattleResponse createBattle(@Body Object body);

    @POST("/invite-players-to-battle")
    public InvitePlayersToBattleResponse invitePlayersToBattle(@Body Object body);

    @POST("/get-battles-count")
    public BattlesCountResponse getBattlesCount(@Body Object body);

    @POST("/find-users-to-challenge")
    public GetUsersToChallengeResponse getUsersToChallenge(@Body Object body);

    @POST("/challenge-users")
    public ChallengeUsersResponse challengeUsers(@Body Object body);

    @POST("/check-games-tiers")
    public CheckGamesTiersResponse checkGamesTiers(@Body Object body);

    /**
     * Takes no argument, so the request carries nothing from the caller.
     */
    @POST("/disconnect-facebook")
    public DisconnectFacebookResponse disconnectFacebook();

    /**
     * The method name is singular, but it posts to /find-users-by-phone and returns
     * FindUsersByPhoneResponse.
     */
    @POST("/find-users-by-phone")
    public FindUsersByPhoneResponse findUserByPhone(@Body Object body);

    /**
     * Takes no argument, so the request carries nothing from the caller, and the reply is read
     * with the same SearchResponse class as search.
     */
    @POST("/search-suggestions")
    public SearchResponse searchSuggestions();

    /**
     * Takes a body like most calls here, and its reply is parsed into
     * ResetImportFriendsFlagsResponse.
     */
    @POST("/reset-import-friends-flags")
    public ResetImportFriendsFlagsResponse resetImportFriendsFlags(@Body Object body);
}
