package com.galvibex.android.app.client

import com.galvibex.android.app.client.rpc.response.BaseJsonRpcResponse
import com.galvibex.android.app.client.rpc.response.CheckDataRpcResponse
import com.galvibex.android.app.client.rpc.response.CheckEmailAvailabilityRpcResponse
import com.galvibex.android.app.client.rpc.response.ClaimRaffleRpcResponse
import com.galvibex.android.app.client.rpc.response.DailyTicketsLeaderboardClaimRpcResponse
import com.galvibex.android.app.client.rpc.response.GeoBlockStatusRpcResponse
import com.galvibex.android.app.client.rpc.response.GetActiveMissionsRpcResponse
import com.galvibex.android.app.client.rpc.response.GetCurrentLevelMissionsRpcResponse
import com.galvibex.android.app.client.rpc.response.GetGameRpcResponse
import com.galvibex.android.app.client.rpc.response.GetLevelsAndTiersRpcResponse
import com.galvibex.android.app.client.rpc.response.GetQuestSlotsRpcResponse
import com.galvibex.android.app.client.rpc.response.GetReplayRpcResponse
import com.galvibex.android.core.network.rpc.response.GetSaveStateRpcResponse
import com.galvibex.android.app.client.rpc.response.GetUserRpcResponse
import com.galvibex.android.core.network.rpc.BatchApiService
import com.galvibex.android.core.network.rpc.response.LoginRpcResponse
import com.galvibex.android.core.network.rpc.response.RefreshTokenRpcResponse
import com.galvibex.android.app.client.rpc.response.RewardedProgressClaimRpcResponse
import com.galvibex.android.app.client.rpc.response.RewardedProgressGetAllRpcResponse
import com.galvibex.android.app.client.rpc.response.RewardedProgressGetRpcResponse
import com.galvibex.android.core.network.rpc.response.SaveGameplayRpcResponse
import com.galvibex.android.app.client.rpc.response.TelegramCheckTaskRpcResponse
import com.galvibex.android.app.client.rpc.response.TelegramGetAllTasksRpcResponse
import com.galvibex.android.app.client.rpc.response.UpdateProfileRpcResponse
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * RPC route for requests and responses
 */
@JvmSuppressWildcards
interface ApiNewService : BatchApiService {
    /**
     * exceptional case
     * some requests return an array of mixed values
     */
    @POST("/")
    fun batchDifferentRequest(@Body params: Any): Observable<ArrayList<Any>>

    /**
     * Every call posts to the root path. The RPC method is named inside params, so the function
     * name only picks the class the reply is decoded into. params is Any and is serialised by the
     * Retrofit instance's converter.
     */
    @POST("/")
    fun baseRequest(@Body params: Any): Observable<BaseJsonRpcResponse>

    /**
     * Decoded as CheckEmailAvailabilityRpcResponse, so changing that class also changes how this
     * reply is parsed.
     */
    @POST("/")
    fun checkNicknameAvailability(@Body params: Any): Observable<CheckEmailAvailabilityRpcResponse>

    // The older sign-up's e-mail check (user.checkEmailAvailability)
    @POST("/")
    fun checkEmailAvailability(@Body params: Any): Observable<CheckEmailAvailabilityRpcResponse>

    @POST("/")
    fun login(@Body params: Any): Observable<LoginRpcResponse>

    /**
     * Shares LoginRpcResponse with login. Both replies are decoded the same way.
     */
    @POST("/")
    fun registerUser(@Body params: Any): Observable<LoginRpcResponse>

    @POST("/")
    fun getUser(@Body params: Any): Observable<GetUserRpcResponse>

    @POST("/")
    fun updateProfile(@Body params: Any): Observable<UpdateProfileRpcResponse>

    @POST("/")
    fun logGameEvent(@Body params: Any): Observable<BaseJsonRpcResponse>

    /**
     * Returns a Call rather than an Observable, so it can run synchronously with execute() outside
     * an Rx chain.
     */
    @POST("/")
    fun refreshToken(@Body params: Any): Call<RefreshTokenRpcResponse>

    @POST("/")
    fun deleteAccount(@Body params: Any): Observable<BaseJsonRpcResponse>

    @POST("/")
    fun logout(@Body params: Any): Observable<BaseJsonRpcResponse>

    @POST("/")
    fun getGame(@Body params: Any): Observable<GetGameRpcResponse>

    // The games sheet's list (game.getAll)
    @POST("/")
    fun getGames(@Body params: Any): Observable<com.galvibex.android.app.client.rpc.response.GetGamesRpcResponse>

    /**
     * Decoded with the same GetGameRpcResponse as getGame.
     */
    @POST("/")
    fun search(@Body params: Any): Observable<GetGameRpcResponse>

    @POST("/")
    fun getQuestSlots(@Body params: Any): Observable<GetQuestSlotsRpcResponse>

    @POST("/")
    fun getActiveMissions(@Body params: Any): Observable<GetActiveMissionsRpcResponse>

    @POST("/")
    fun linkReferral(@Body params: Any): Observable<BaseJsonRpcResponse>

    @POST("/")
    fun buyExtraQuestsUsingGems(@Body params: Any): Observable<BaseJsonRpcResponse>

    @POST("/")
    fun checkData(@Body params: Any): Observable<CheckDataRpcResponse>

    @POST("/")
    fun saveGameplay(@Body params: Any): Observable<SaveGameplayRpcResponse>

    @POST("/")
    fun buyUsingGems(@Body params: Any): Observable<BaseJsonRpcResponse>

    @POST("/")
    fun getSaveState(@Body params: Any): Observable<GetSaveStateRpcResponse>

    @POST("/")
    fun getLevelsAndTiers(@Body params: Any): Observable<GetLevelsAndTiersRpcResponse>

    @POST("/")
    fun getCurrentLevelMissions(@Body params: Any): Observable<GetCurrentLevelMissionsRpcResponse>

    @POST("/")
    fun getGeoBlockStatus(@Body params: Any): Observable<GeoBlockStatusRpcResponse>

    @POST("/")
    fun getReplay(@Body params: Any): Observable<GetReplayRpcResponse>

    @POST("/")
    fun claimDailyLeaderboard(@Body params: Any): Observable<DailyTicketsLeaderboardClaimRpcResponse>

    @POST("/")
    fun telegramGetAllTasks(@Body params: Any): Observable<TelegramGetAllTasksRpcResponse>

    @POST("/")
    fun telegramCheckTask(@Body params: Any): Observable<TelegramCheckTaskRpcResponse>

    @POST("/")
    fun claimRaffle(@Body params: Any): Observable<ClaimRaffleRpcResponse>

    @POST("/")
    fun rewardedProgressGet(@Body params: Any): Observable<RewardedProgressGetRpcResponse>

    @POST("/")
    fun rewardedProgressGetAll(@Body params: Any): Observable<RewardedProgressGetAllRpcResponse>

    @POST("/")
    fun rewardedProgressClaim(@Body params: Any): Observable<RewardedProgressClaimRpcResponse>

    /** The search screen's log of what the user picked (LogSearchActionIntentService). */
    @POST("/")
    fun logSearchAction(@Body params: Any): Observable<BaseJsonRpcResponse>

    // The inbox screen (ActivityActivity): a page of the user's notifications, following or
    // unfollowing a user from a row, claiming the rewards of all ended battles.
    @POST("/")
    fun getNotifications(@Body params: Any): Observable<com.galvibex.android.app.client.rpc.response.NotificationsResponse>

    @POST("/")
    fun followUser(@Body params: Any): Observable<com.galvibex.android.app.client.rpc.response.BaseRpcResponse>

    @POST("/")
    fun unfollowUser(@Body params: Any): Observable<com.galvibex.android.app.client.rpc.response.BaseRpcResponse>

    @POST("/")
    fun claimAll(@Body params: Any): Observable<com.galvibex.android.app.client.rpc.response.ClaimAllRpcResponse>

    @Streaming
    @GET
    fun downloadFile(@Url url: String): Observable<ResponseBody>

    // The battle results screen's ranking tabs (battle.getRankings, battle.getUsersForInvitation) and the
    // signed-in user's profile they load when none is cached (user.get)
    @POST("/")
    fun getBattleRankings(@Body params: Any): Observable<com.galvibex.android.app.client.rpc.response.BattleRankingsResponse>

    @POST("/")
    fun getBattleInvites(@Body params: Any): Observable<com.galvibex.android.app.client.rpc.response.BattleInvitesResponse>

    @POST("/")
    fun getProfile(@Body params: Any): Observable<com.galvibex.android.app.client.response.ProfileResponse>

    // Posting to the feed from the game screen and the share screens (feed.shareGameStory,
    // feed.shareBattle, feed.share)
    @POST("/")
    fun shareGameStory(@Body params: Any): Observable<com.galvibex.android.app.client.rpc.response.ShareGameStoryResponse>

    @POST("/")
    fun shareBattle(@Body params: Any): Observable<com.galvibex.android.app.client.rpc.response.ShareBattleResponse>

    @POST("/")
    fun shareToFeed(@Body params: Any): Observable<com.galvibex.android.app.client.rpc.response.ShareFeedResponse>

    // The search screen (search.global)
    @POST("/")
    fun searchGlobal(@Body params: Any): Observable<com.galvibex.android.app.client.rpc.response.SearchGlobalRpcResponse>

    // The share screen's calls: its two lists in one batch (group.getGroups, search.global),
    // and a share sent into a chat (group.sendMessage) or to all followers (battle.inviteAllFollowers)
    @POST("/")
    fun sendRpcBatch(@Body params: Any): Observable<ArrayList<Any>>

    @POST("/")
    fun sendRpc(@Body params: Any): Observable<com.galvibex.android.app.client.rpc.response.MessageRpcResponse>

    // The chat group lists (group.getAll)
    @POST("/")
    fun getAllGroups(@Body params: Any): Observable<com.galvibex.android.app.client.rpc.response.GetAllGroupsRpcResponse>

    // A group's admins (group.updateAdmins)
    @POST("/")
    fun updateGroupAdmins(@Body params: Any): Observable<com.galvibex.android.app.client.rpc.response.BaseRpcResponse>

    // A group with the user's membership (group.get), its messages (group.getMessages), a message sent
    // (group.sendMessage) and its members' rankings (group.getRankings)
    @POST("/")
    fun getGroupInfo(@Body params: Any): Observable<com.galvibex.android.app.client.rpc.response.CreateGroupRpcResponse>

    @POST("/")
    fun getMessages(@Body params: Any): Observable<com.galvibex.android.app.client.rpc.response.GetMessagesRpcResponse>

    @POST("/")
    fun sendMessage(@Body params: Any): Observable<com.galvibex.android.app.client.rpc.response.MessageRpcResponse>

    // A new group (group.create), players invited to it (group.addMember, one a request, in one batch); the
    // players to pick come from searchGlobal (search.global) above
    @POST("/")
    fun createGroup(@Body params: Any): Observable<com.galvibex.android.app.client.rpc.response.CreateGroupRpcResponse>

    @POST("/")
    fun addGroupMembers(@Body params: Any): Observable<ArrayList<com.galvibex.android.app.client.rpc.response.BaseRpcResponse>>

    // A group's members (group.getUsers) and what its owner and admins do to one (group.removeMember: ban,
    // group.deleteMessages, group.removeAdmin), a member reported (user.report)
    @POST("/")
    fun getGroupUsers(@Body params: Any): Observable<com.galvibex.android.app.client.rpc.response.GroupUsersResponse>

    @POST("/")
    fun removeMember(@Body params: Any): Observable<com.galvibex.android.app.client.rpc.response.BaseRpcResponse>

    @POST("/")
    fun deleteMessages(@Body params: Any): Observable<com.galvibex.android.app.client.rpc.response.BaseRpcResponse>

    @POST("/")
    fun removeAdmin(@Body params: Any): Observable<com.galvibex.android.app.client.rpc.response.BaseRpcResponse>

    @POST("/")
    fun reportUser(@Body params: Any): Observable<com.galvibex.android.app.client.rpc.response.BaseRpcResponse>

    @POST("/")
    fun getGroupRankings(@Body params: Any): Observable<com.galvibex.android.app.client.rpc.response.GroupRankingsResponse>
    // The players the user can add to a group (group.getUsersForInvitation)
    @POST("/")
    fun searchUsersForGroup(@Body params: Any): Observable<com.galvibex.android.app.client.rpc.response.UsersRpcResponse>

    // A group's details changed by its owner (group.update) and a banned user let back in (group.unbanUser)
    @POST("/")
    fun updateGroup(@Body params: Any): Observable<com.galvibex.android.app.client.rpc.response.UpdateGroupResponse>

    @POST("/")
    fun unbanUser(@Body params: Any): Observable<com.galvibex.android.app.client.rpc.response.BaseRpcResponse>

    // The battle lists (battle.getAvailable, by kind) and one battle again after its game (battle.get)
    @POST("/")
    fun getAvailableBattles(@Body params: Any): Observable<com.galvibex.android.app.client.rpc.response.GetBattlesRpcResponse>

    @POST("/")
    fun getBattleDetails(@Body params: Any): Observable<com.galvibex.android.app.client.rpc.response.BattleDetailsResponse>

    // The battle game picker's search (game.search)
    @POST("/")
    fun searchGames(@Body params: Any): Observable<com.galvibex.android.app.client.rpc.response.GamesSearchResponse>

    // The onboarding's contacts upload (user.findFriendsByPhone)
    @POST("/")
    fun findFriendsByPhone(@Body params: Any): Observable<com.galvibex.android.app.client.rpc.response.FindFriendsByPhoneRpcResponse>
}
