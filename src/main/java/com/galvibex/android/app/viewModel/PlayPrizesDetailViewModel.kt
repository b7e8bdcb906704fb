/*
 * Builds one batch of RPC requests for piggy bank info, promo events, the user, levels and tiers,
 * streak information, an optional last played game and trending games, then sends it through
 * ApiManager. The reply is a list that is walked item by item and dispatched on each item's
 * response id. Each handler either fills a field of this view model or writes shared state:
 * preferences, Profile.loggedInUser and Level. The loading flag is raised before the call and
 * dropped in both callback paths. The fragment hears loaded() only after a successful reply has
 * been fully processed.
 */
package com.galvibex.android.app.viewModel

import android.text.TextUtils
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.core.network.rpc.request.GetGameRpcRequest
import com.galvibex.android.app.client.rpc.request.GetGamesRpcRequest
import com.galvibex.android.app.client.rpc.request.GetLevelsAndTiersRpcRequest
import com.galvibex.android.app.client.rpc.request.GetPiggyBankInfoRpcRequest
import com.galvibex.android.app.client.rpc.request.GetPromoEventsRpcRequest
import com.galvibex.android.app.client.rpc.request.GetUserRpcRequest
import com.galvibex.android.app.client.rpc.request.GetUserStreakInformationRpcRequest
import com.galvibex.android.app.client.rpc.response.GetGameRpcResponse
import com.galvibex.android.app.client.rpc.response.GetGamesRpcResponse
import com.galvibex.android.app.client.rpc.response.GetLevelsAndTiersRpcResponse
import com.galvibex.android.app.client.rpc.response.GetPromoEventsRpcResponse
import com.galvibex.android.app.client.rpc.response.GetUserRpcResponse
import com.galvibex.android.app.client.rpc.response.GetUserStreakInformationRpcResponse
import com.galvibex.android.app.client.rpc.response.PiggyBankRpcResponse
import com.galvibex.android.app.common.Level
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.model.InGameReward
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.model.NewProfile
import com.galvibex.android.core.model.Pagination
import com.galvibex.android.app.model.PiggyBankSettings
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.PromoEvent
import com.galvibex.android.app.model.Reward
import com.galvibex.android.app.model.Streak
import com.galvibex.android.app.model.UnlockLevel
import com.galvibex.android.app.ui.fragment.PlayPrizesDetailFragment
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility
import javax.inject.Inject
import kotlin.math.min

/**
 * The fields are public and mutable so the fragment can read them after loaded(). makeApiCalls is
 * the only method here that writes them.
 */
class PlayPrizesDetailViewModel @Inject constructor() : BaseViewModel() {
    /**
     * Set to the entry from the levels reply whose levelNumber() equals the logged-in user's
     * level. It stays null when no entry matches or when no user is logged in.
     */
    var currentLevel: Level? = null
    var unlockLevel: UnlockLevel? = null
    val startPage = 1
    /**
     * Passed with startPage into the Pagination of the trending games request; nothing here
     * changes it.
     */
    var pageIndex = 0
    /**
     * Holds only trending games that have currentMiniMissions. It is emptied at the start of each
     * makeApiCalls and refilled in onNext.
     */
    val trendingGames = ArrayList<NewGame>()
    /**
     * Replaced only when the optional single-game request returns a game with mini missions;
     * otherwise it keeps its previous value.
     */
    var lastPlayedGame: NewGame? = null
    var fragment: PlayPrizesDetailFragment? = null
    /**
     * True from the start of makeApiCalls until onError or the end of onNext.
     */
    var loading = false
    /**
     * Stays null (or keeps an earlier value) unless a reply has the app piggy bank enabled.
     */
    var piggyBankSettings: PiggyBankSettings? = null
    /**
     * Never larger than piggyBankCapacity; see the clamp in the piggy bank handler.
     */
    var piggyBankTickets = 0
    /**
     * Replaced only when a streak reply carries a result. A null reward list in that result leaves
     * it empty.
     */
    val inGameRewards = ArrayList<InGameReward>()
    /**
     * Falls back to 0 when the user reply has no completedMissions value.
     */
    var completedMissions: Int = 0
    var streak: Streak? = null

    /**
     * Every call starts a new batch request. Results arrive asynchronously through the anonymous
     * callback below.
     */
    fun makeApiCalls() {
        loading = true
        // Games are only appended in onNext, so clearing here keeps a reload from stacking the
        // previous page's games on top of the new ones.
        trendingGames.clear()
        val requests = mutableListOf(
            GetPiggyBankInfoRpcRequest(),
            GetPromoEventsRpcRequest(),
            GetUserRpcRequest(),
            GetLevelsAndTiersRpcRequest(),
            GetUserStreakInformationRpcRequest(),
        )
        // Reads the stored value as text and parses it. For example, "42" gives 42 and adds a
        // request for game 42, while a missing or non-numeric value gives -1 and no request.
        val lastPlayedGameId = prefsUtils().prefs.all["pref_last_played_game"]?.toString()?.toIntOrNull() ?: -1
        if (lastPlayedGameId >= 0) {
            requests += GetGameRpcRequest(lastPlayedGameId)
        }
        // The trending games request is always added, last in the batch, after the optional last
        // played game request.
        requests += GetGamesRpcRequest(
            Pagination(startPage, pageIndex),
            null,
            GetGamesRpcRequest.TRENDING,
            null,
            true
        )
        // All requests go out as one batch. A single onNext then receives every response together
        // as one list.
        ApiManager.makeApiCall(
            apiManager().batchDifferentRequest(requests),
            object : ApiManager.SimpleCallback<ArrayList<Any?>>() {
                // On failure, a network error message is shown and loading is reset, but the
                // fragment is not notified, so no field changes.
                override fun onError(t: Throwable) {
                    MessageUtils.showError(Utility.getString(R.string.msg_network_error))
                    loading = false
                }

                override fun onNext(response: ArrayList<Any?>) {
                    // Items whose response id matches none of the branches below are skipped.
                    response.forEach {
                        when (ApiHelper.getResponseId(it)) {
                            GetPiggyBankInfoRpcRequest.REQUEST_ID -> {
                                val resp = ApiHelper.getResponse(
                                    it,
                                    PiggyBankRpcResponse::class.java
                                )
                                // Settings are stored only when there is no error, a result exists
                                // and the app piggy bank is enabled. Otherwise the earlier values
                                // stay.
                                if (resp.error == null && resp.result != null && resp.result.settings.appPiggyBankEnabled) {
                                    piggyBankSettings = resp.result.settings
                                    // For example, 120 tickets against a capacity of 100 stores
                                    // 100, while 30 tickets stays 30.
                                    piggyBankTickets = min(
                                        resp.result.piggyBankTickets,
                                        piggyBankSettings!!.piggyBankCapacity
                                    )
                                    // Writes the clamped count back into the settings object, so
                                    // readers of the settings see the same number as
                                    // piggyBankTickets.
                                    piggyBankSettings?.piggyBankTickets = piggyBankTickets
                                }
                            }

                            GetPromoEventsRpcRequest.REQUEST_ID -> {
                                val resp = ApiHelper.getResponse(
                                    it,
                                    GetPromoEventsRpcResponse::class.java
                                )
                                // An empty event list skips the whole block, so the stored promo
                                // messages from an earlier reply stay as they were.
                                if (resp.promoEvents.isNotEmpty()) {
                                    val promoEvents = resp.promoEvents

                                    // All six promo keys are reset before writing, so a type
                                    // missing from this reply does not keep a message from an
                                    // earlier one.
                                    PrefsUtils.setString(
                                        "promo_event_wof",
                                        ""
                                    )
                                    PrefsUtils.setString(
                                        "promo_event_referral",
                                        ""
                                    )
                                    PrefsUtils.setString(
                                        "promo_event_RAFFLES",
                                        ""
                                    )
                                    PrefsUtils.setString(
                                        "promo_event_lotto",
                                        ""
                                    )
                                    PrefsUtils.setString(
                                        "promo_event_weekly_draw",
                                        ""
                                    )
                                    PrefsUtils.setString(
                                        "promo_event_daily_leaderboard",
                                        ""
                                    )
                                    // Events with an empty or null message are skipped, and types
                                    // without a branch are ignored. If two events share a type,
                                    // the later one's message wins.
                                    promoEvents.forEach { promoEvent ->
                                        if (!TextUtils.isEmpty(promoEvent.promoMessage)) {
                                            when (promoEvent.type) {
                                                PromoEvent.Type.WHEEL_OF_FORTUNE -> PrefsUtils.setString(
                                                    "promo_event_wof",
                                                    promoEvent.promoMessage
                                                )

                                                PromoEvent.Type.REFERRAL -> PrefsUtils.setString(
                                                    "promo_event_referral",
                                                    promoEvent.promoMessage
                                                )

                                                PromoEvent.Type.LUCKY_GAMES -> {
                                                    PrefsUtils.setString(
                                                        "promo_event_RAFFLES",
                                                        promoEvent.promoMessage
                                                    )

                                                }

                                                PromoEvent.Type.LOTTO -> {
                                                    PrefsUtils.setString(
                                                        "promo_event_lotto",
                                                        promoEvent.promoMessage
                                                    )

                                                }

                                                PromoEvent.Type.WEEKLY_CONTEST_DRAW -> {
                                                    PrefsUtils.setString(
                                                        "promo_event_weekly_draw",
                                                        promoEvent.promoMessage
                                                    )

                                                }

                                                PromoEvent.Type.DAILY_LEADERBOARD -> {
                                                    PrefsUtils.setString(
                                                        "promo_event_daily_leaderboard",
                                                        promoEvent.promoMessage
                                                    )
                                                }

                                                else -> {}
                                            }
                                        }
                                    }
                                }
                            }

                            GetLevelsAndTiersRpcRequest.REQUEST_ID -> {
                                val resp = ApiHelper.getResponse(
                                    it,
                                    GetLevelsAndTiersRpcResponse::class.java
                                )
                                if (resp.result != null) {
                                    unlockLevel = resp.result.unlockLevel
                                    // Matches against Profile.loggedInUser as it stands when this
                                    // item is handled. The user item in the same batch replaces
                                    // that profile, so the match uses the fresh profile only if
                                    // that item comes earlier in the response list.
                                    currentLevel =
                                        resp.result.levels?.firstOrNull { allLevel ->
                                            val loggedInUser: Profile? = Profile.loggedInUser
                                            loggedInUser != null && allLevel.levelNumber() == loggedInUser.level
                                        }
                                    // The same level list is handed to Level twice, once on its
                                    // own and once with prefsUtils(), and then the unlock level is
                                    // handed over as well.
                                    Level.setLevels(resp.result.levels)
                                    Level.setLevels(resp.result.levels, prefsUtils())
                                    Level.setUnlockLevels(unlockLevel)
                                }
                            }

                            GetGamesRpcRequest.REQUEST_ID -> {
                                val resp = ApiHelper.getResponse(it, GetGamesRpcResponse::class.java)
                                // Games without currentMiniMissions are dropped, so trendingGames
                                // can end up shorter than the page returned.
                                if (resp.result != null &&
                                    resp.result.games.isNotEmpty()
                                ) {
                                    resp.result.games.forEach { game ->
                                        if (game.currentMiniMissions != null) {
                                            trendingGames.add(game)
                                        }
                                    }
                                }
                            }

                            "GET_GAME" -> {
                                val resp = ApiHelper.getResponse(it, GetGameRpcResponse::class.java)
                                // The safe-call chain means a missing result, a missing game or
                                // missing missions all leave lastPlayedGame unchanged.
                                if (resp.result?.game?.currentMiniMissions != null) {
                                    lastPlayedGame = resp.result.game
                                }
                            }

                            "GET_USER" -> {
                                val resp = ApiHelper.getResponse(it, GetUserRpcResponse::class.java)
                                if (resp.result != null) {
                                    // Wraps the raw result in NewProfile. Its level and experience
                                    // are saved to preferences, and it becomes the shared
                                    // logged-in user.
                                    val profile: Profile = NewProfile(resp.result)
                                    completedMissions = resp.result?.gamee?.completedMissions?: 0
                                    prefsUtils().setInt(profile.level, "pref_user_level")
                                    prefsUtils().setInt(profile.experience, "pref_user_exp")
                                    Profile.loggedInUser = profile
                                }
                            }

                            "GET_USER_STREAK_INFORMATION" -> {
                                val resp = ApiHelper.getResponse(
                                    it,
                                    GetUserStreakInformationRpcResponse::class.java
                                )
                                // items is the same list object as inGameRewards, so clearing and
                                // adding here changes the field directly.
                                val items = inGameRewards
                                if (resp.result != null) {
                                    streak = resp.result.streak
                                    items.clear()
                                    if (resp.result.inGameRewards != null) {
                                        items.addAll(resp.result.inGameRewards)
                                    }
                                }
                            }
                        }
                    }
                    // Called once, after every item has been handled, so the fragment sees all
                    // fields from this batch together.
                    fragment?.loaded()
                    loading = false
                }
            })
    }

    /**
     * Declares the single loaded() notification; this view model calls loaded() on its fragment
     * after a successful batch.
     */
    interface PlayCallback {
        fun loaded()
    }

    init {
        // Instances created during construction but never stored
        ArrayList<NewGame>()
        Reward()
    }
}
