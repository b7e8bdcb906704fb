/*
 * Holds the state for a play screen and fills it from batched RPC calls to the server. Every
 * request goes through makeApiCalls, whose one callback walks the batch's responses, routes each
 * by its request id and overwrites the matching fields. The screen reads those fields through the
 * getters, and the fragment given to setFragment is told when a batch has been processed or a
 * level has been claimed. A Handler posts two delayed jobs: one that reloads mining once its claim
 * time has passed, and one that reacts when the next life is due. onCleared cancels every pending
 * job and stops the mining reload from being scheduled again.
 */
package com.galvibex.android.app.viewModel

import android.os.Handler
import android.text.TextUtils
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.BaseJsonRpcRequest
import com.galvibex.android.core.network.rpc.request.ClaimLevelRpcRequest
import com.galvibex.android.app.client.rpc.request.ClaimMiningRpcRequest
import com.galvibex.android.app.client.rpc.request.GetActivitiesRpcRequest
import com.galvibex.android.core.network.rpc.request.GetCurrentLevelMissionsRpcRequest
import com.galvibex.android.app.client.rpc.request.GetPiggyBankInfoRpcRequest
import com.galvibex.android.app.client.rpc.request.GetProfileCoversRpcRequest
import com.galvibex.android.app.client.rpc.request.GetPromoEventsRpcRequest
import com.galvibex.android.app.client.rpc.request.MiningGetAllRpcRequest
import com.galvibex.android.app.client.rpc.request.MiningGetUpgradesRpcRequest
import com.galvibex.android.app.client.rpc.request.PurchaseMiningBoostRpcRequest
import com.galvibex.android.app.client.rpc.request.RewardedProgressGetAllRpcRequest
import com.galvibex.android.app.client.rpc.request.StartMiningRpcRequest
import com.galvibex.android.app.client.rpc.response.ClaimLevelRpcResponse
import com.galvibex.android.app.client.rpc.response.GetActivitiesRpcResponse
import com.galvibex.android.app.client.rpc.response.GetCurrentLevelMissionsRpcResponse
import com.galvibex.android.app.client.rpc.response.GetMiningRpcResponse
import com.galvibex.android.app.client.rpc.response.GetProfileCoversRpcResponse
import com.galvibex.android.app.client.rpc.response.GetPromoEventsRpcResponse
import com.galvibex.android.app.client.rpc.response.MiningGetAllRpcResponse
import com.galvibex.android.app.client.rpc.response.MiningGetUpgradesResponse
import com.galvibex.android.app.client.rpc.response.PiggyBankRpcResponse
import com.galvibex.android.app.client.rpc.response.RewardedProgressGetAllRpcResponse
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.model.Activity
import com.galvibex.android.app.model.AssetPack
import com.galvibex.android.app.model.Avatar
import com.galvibex.android.app.model.DailyMissionReward
import com.galvibex.android.app.model.LevelMission
import com.galvibex.android.app.model.Lives
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.core.model.Pagination
import com.galvibex.android.app.model.PiggyBankSettings
import com.galvibex.android.app.model.PromoEvent
import com.galvibex.android.app.model.Streak
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.model.mining.Mining
import com.galvibex.android.app.model.mining.MiningUpgrade
import com.galvibex.android.app.model.rewardedProgress.RewardedProgress
import com.galvibex.android.app.ui.fragment.BasePlayFragment
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.utility.game.AdGameHelper
import javax.inject.Inject

class CashLessPlayViewModel @Inject constructor()
    : BasePlayViewModel() {

    /**
     * Gets levelClaimed() and loaded() callbacks from the response handler; while null, batches
     * still update state but nobody is notified.
     */
    private var fragment: BasePlayFragment<*, *>? = null

    /**
     * Replaced by each level-missions response. livesRunnable reads it when it fires, so it sees
     * the latest value, not the one it was scheduled with.
     */
    private var lives: Lives? = null

    private var virtualTokens: ArrayList<VirtualToken>? = null

    /**
     * The one main, supported mining event with CUSTOM upgrades picked from the last get-all
     * response. Start-mining and boost-purchase responses replace it. Its id is sent by endGame
     * and refresh, with 0 used when it is null.
     */
    private var mining: Mining? = null

    var streak: Streak? = null
    @JvmField
    var rewardedProgress: RewardedProgress? = null
    @JvmField
    var dailyMissionReward: DailyMissionReward? = null

    private var assetPack: AssetPack? = null
    /**
     * Replaced as a whole by each upgrades response. The previous list is kept until then so that
     * each new entry can record its earlier level.
     */
    private var miningUpgrades: ArrayList<MiningUpgrade> = ArrayList()
    private val adGameHelper: AdGameHelper = AdGameHelper()

    /**
     * Its id is the one sent by startGame to claim the level, or 0 when no level-missions response
     * has set it.
     */
    private var game: NewGame? = null
    /**
     * Sorted by missionOrder and always ending with the added reward entry, once a level-missions
     * response has arrived.
     */
    private var levelMissions: ArrayList<LevelMission> = ArrayList()

    private val avatars: ArrayList<Avatar> = ArrayList()
    /**
     * Only the supported events from the latest get-all response; the list is cleared before each
     * refill.
     */
    private val miningEvents: ArrayList<Mining> = ArrayList()
    private val activities: ArrayList<Activity> = ArrayList()

    /**
     * Set only when the response reports the piggy bank as enabled. A later disabled or failed
     * response leaves the earlier settings in place.
     */
    private var piggyBankSettings: PiggyBankSettings? = null
    private var levelClaimAvailable: Boolean = false
    /**
     * Number of supported upgrades that can be upgraded, counted again from zero for each upgrades
     * response.
     */
    var upgradableCount: Int = 0

    /**
     * Posts both runnables. It is created with no Looper argument, so it runs them on the thread
     * that built this view model.
     */
    private val handler: Handler = Handler()
    private val refreshRunnable: CashLessPlayRunnable = CashLessPlayRunnable()
    private val livesRunnable: CashLessPlayRunnable = CashLessPlayRunnable(1)
    /**
     * Set by onCleared. Once it is true, responses that are still arriving no longer post the
     * mining reload.
     */
    private var cleared: Boolean = false

    /**
     * The loading flag blocks a second claim while any batch is running. The result arrives in the
     * ClaimLevel branch of makeApiCalls.
     */
    override fun startGame() {
        if (loading.value == true) {
            return
        }

        loading.value = true

        val requests = arrayListOf<Any>()
        requests.add(ClaimLevelRpcRequest(game?.id ?: 0))
        makeApiCalls(requests)
    }

    override fun getNewGame() = game

    override fun getAdGameHelper(): AdGameHelper = adGameHelper

    /**
     * Returns the first unfinished entry in sorted order, or null when every entry is finished or
     * no missions have loaded yet.
     */
    override fun getCurrentLevelMission(): LevelMission? {
        for (mission in levelMissions) {
            if (!mission.finished) {
                return mission
            }
        }

        return null
    }

    /**
     * Claims the current mining session and starts a new one in a single batch. When both results
     * come back, the start-mining response replaces mining.
     */
    override fun endGame() {
        val requests = arrayListOf<Any>()
        requests.add(ClaimMiningRpcRequest(mining?.id ?: 0))
        requests.add(StartMiningRpcRequest(mining?.id ?: 0))
        makeApiCalls(requests)
    }

    override fun getAvatars(): ArrayList<Avatar> = avatars

    override fun getLives(): Lives? = lives

    override fun getVirtualTokens(): ArrayList<VirtualToken>? = virtualTokens

    override fun getMining(): Mining? = mining

    override fun getAssetPack(): AssetPack? = assetPack

    override fun getMiningUpgrades(): ArrayList<MiningUpgrade> = miningUpgrades

    override fun getLevelMissions(): ArrayList<LevelMission> = levelMissions

    override fun isInGame(): Boolean = levelClaimAvailable

    override fun isPlayable(): Boolean = loading.value == true

    /**
     * Reloads the profile covers, which rebuild avatars from scratch.
     */
    override fun onGameOver() {
        val requests = arrayListOf<Any>()
        requests.add(GetProfileCoversRpcRequest())
        makeApiCalls(requests)
    }

    /**
     * Unlike startGame, this sets loading without checking it first. Page sizes are 10
     * rewarded-progress entries, 100 activities and 100 mining events. Mining events are requested
     * only while the onboarding preference is set; otherwise mining comes from start-mining or
     * boost responses.
     */
    override fun refresh() {
        loading.value = true
        val requests = arrayListOf<Any>()
        requests.add(GetPiggyBankInfoRpcRequest())
        requests.add(GetPromoEventsRpcRequest())
        requests.add(GetCurrentLevelMissionsRpcRequest())
        requests.add(RewardedProgressGetAllRpcRequest(Pagination(10, 0)))
        requests.add(GetActivitiesRpcRequest(Pagination(100, 0)))
        if (PrefsUtils.isShouldShowMiningOnboarding) {
            requests.add(MiningGetAllRpcRequest(Pagination(100, 0)))
        }

        // Upgrades can be requested only once a mining event is known, because the request needs
        // its id.
        if (mining != null) {
            requests.add(MiningGetUpgradesRpcRequest(mining?.id!!))
        }

        makeApiCalls(requests)
    }

    override fun setFragment(fragment: BasePlayFragment<*, *>?) {
        this.fragment = fragment
    }

    /**
     * Passing null removes every pending post on this handler, so both runnables are cancelled.
     */
    override fun onCleared() {
        cleared = true
        handler.removeCallbacksAndMessages(null)
        super.onCleared()
    }

    /**
     * Sends every request in the list as one batch. On failure the user sees a network error and
     * loading is reset, but fragment.loaded() is not called. On success, the responses are handled
     * in the order the list returns them, and ids with no matching branch are ignored.
     */
    fun makeApiCalls(requests: ArrayList<Any>) {
        ApiManager.makeApiCall(api().batchDifferentRequest(requests), object : ApiManager.SimpleCallback<ArrayList<Any>>() {
            override fun onError(t: Throwable) {
                MessageUtils.showMessage(Utility.getString(R.string.msg_network_error))
                loading.value = false
            }

            override fun onNext(response: ArrayList<Any>) {
                for (currentResponse in response) {
                    val requestId = ApiHelper.getResponseId(currentResponse!!)
                    if (requestId == GetPiggyBankInfoRpcRequest.REQUEST_ID) {
                        val piggyBankInfoResponse = ApiHelper.getResponse(currentResponse, PiggyBankRpcResponse::class.java)
                        // All three conditions must hold before anything is stored: no error, a
                        // result, and the piggy bank enabled.
                        if (piggyBankInfoResponse.error == null && piggyBankInfoResponse.result != null
                                && piggyBankInfoResponse.result!!.settings.appPiggyBankEnabled) {
                            piggyBankSettings = piggyBankInfoResponse.result!!.settings
                            // Caps the stored tickets at the capacity, e.g. 12 tickets with a
                            // capacity of 10 are stored as 10.
                            piggyBankSettings?.piggyBankTickets = minOf(piggyBankInfoResponse.result!!.piggyBankTickets, piggyBankSettings?.piggyBankCapacity!!)
                        }
                    } else if (requestId == GetPromoEventsRpcRequest.REQUEST_ID) {
                        val promoEventsResponse = ApiHelper.getResponse(currentResponse, GetPromoEventsRpcResponse::class.java)
                        // When the list is empty, the promo messages stored earlier are left as
                        // they are.
                        if (!promoEventsResponse.promoEvents.isEmpty()) {
                            val promoEvents = promoEventsResponse.promoEvents
                            // All six keys are blanked first, so a type missing from this response
                            // does not keep an old message.
                            PrefsUtils.setString("promo_event_wof", "")
                            PrefsUtils.setString("promo_event_referral", "")
                            PrefsUtils.setString("promo_event_RAFFLES", "")
                            PrefsUtils.setString("promo_event_lotto", "")
                            PrefsUtils.setString("promo_event_weekly_draw", "")
                            PrefsUtils.setString("promo_event_daily_leaderboard", "")
                            // Events with an empty message are skipped. When two events share a
                            // type, the later one's message wins.
                            for (promoEvent in promoEvents) {
                                if (!TextUtils.isEmpty(promoEvent.promoMessage)) {
                                    when (promoEvent.getType()) {
                                        PromoEvent.Type.WHEEL_OF_FORTUNE -> {
                                            PrefsUtils.setString("promo_event_wof", promoEvent.promoMessage)
                                        }

                                        PromoEvent.Type.REFERRAL -> PrefsUtils.setString("promo_event_referral", promoEvent.promoMessage)

                                        PromoEvent.Type.LUCKY_GAMES -> PrefsUtils.setString("promo_event_RAFFLES", promoEvent.promoMessage)

                                        PromoEvent.Type.LOTTO -> PrefsUtils.setString("promo_event_lotto", promoEvent.promoMessage)

                                        PromoEvent.Type.WEEKLY_CONTEST_DRAW -> PrefsUtils.setString("promo_event_weekly_draw", promoEvent.promoMessage)

                                        PromoEvent.Type.DAILY_LEADERBOARD -> PrefsUtils.setString("promo_event_daily_leaderboard", promoEvent.promoMessage)

                                        else -> {}
                                    }
                                }
                            }
                        }
                    } else if (requestId == GetCurrentLevelMissionsRpcRequest.REQUEST_ID) {
                        val currentLevelMissionsResponse = ApiHelper.getResponse(currentResponse, GetCurrentLevelMissionsRpcResponse::class.java)
                        // This value is written even when the result is null, in which case it is
                        // stored as null.
                        val unlimitedLivesTimeStamp = currentLevelMissionsResponse.result?.lives?.unlimitedLivesUntilTimestamp
                        PrefsUtils.setString("pref_user_unlimited_lives_timestamp", unlimitedLivesTimeStamp)

                        if (currentLevelMissionsResponse.result != null) {
                            game = currentLevelMissionsResponse.result!!.game
                            levelMissions = currentLevelMissionsResponse.result!!.levelMissions
                            // Missions are sorted by missionOrder only. With zero or one entry
                            // there is nothing to sort.
                            if (levelMissions.size > 1) {
                                levelMissions.sortWith(LevelMissionOrderComparator())
                            }

                            // Reward entry shown after the last mission of the level
                            val lastLevel = LevelMission()
                            lastLevel.setIsReward()
                            // The reward entry goes one past the count, e.g. 4 missions give order
                            // 5.
                            lastLevel.missionOrder = levelMissions.size + 1
                            // The reward entry's overall order follows the last mission's, e.g.
                            // last overall order 7 gives 8. It is set only when the list has a
                            // mission.
                            if (levelMissions.isNotEmpty()) {
                                lastLevel.overallMissionOrder = levelMissions[levelMissions.size - 1].overallMissionOrder + 1
                            }
                            levelMissions.add(lastLevel)

                            // These fields are overwritten only when this response has a result,
                            // so a failed response keeps the previous level's data.
                            levelClaimAvailable = currentLevelMissionsResponse.result!!.levelClaimAvailable
                            assetPack = currentLevelMissionsResponse.result!!.levelReward.assetPack
                            virtualTokens = currentLevelMissionsResponse.result!!.levelReward.virtualtokens
                            lives = currentLevelMissionsResponse.result!!.lives
                            streak = currentLevelMissionsResponse.result!!.streak
                            dailyMissionReward = currentLevelMissionsResponse.result!!.dailyMissionReward

                            if (lives != null) {
                                if (!TextUtils.isEmpty(lives!!.nextLiveAddedTimestamp)) {
                                    // A schedule is set only when the next life is still in the
                                    // future; a past or empty timestamp schedules nothing.
                                    if (DateUtils.millisUntil(lives!!.nextLiveAddedTimestamp) > 0L) {
                                        // Fires 5000 ms after the next life is due, e.g. 30000 ms
                                        // away gives 35000 ms. A pending callback from an earlier
                                        // response is replaced.
                                        handler.removeCallbacks(livesRunnable)
                                        handler.postDelayed(livesRunnable, DateUtils.millisUntil(lives!!.nextLiveAddedTimestamp) + 5000)
                                    }
                                }

                                // Stores -1 while unlimited lives are active and the actual count
                                // otherwise. The preference is written only when lives is
                                // non-null.
                                sharedPrefsHelper().setInt(if (lives == null || !lives!!.unlimitedLivesActive) lives!!.numberOfLives else -1, "pref_user_lives")
                            }
                        }
                    } else if (requestId == ClaimLevelRpcRequest.REQUEST_ID) {
                        val claimLevelResponse = ApiHelper.getResponse(currentResponse, ClaimLevelRpcResponse::class.java)
                        if (claimLevelResponse.result != null) {
                            // Passes the reward's virtual tokens to the fragment; a response
                            // without a result notifies nobody.
                            fragment?.levelClaimed(claimLevelResponse.result!!.reward.rewardVirtualTokens)
                        }
                    } else if (requestId == MiningGetAllRpcRequest.REQUEST_ID) {
                        val miningGetAllRpcResponse = ApiHelper.getResponse(currentResponse, MiningGetAllRpcResponse::class.java)
                        if (miningGetAllRpcResponse.result != null) {
                            miningEvents.clear()
                            val miningEventsList = miningGetAllRpcResponse.result!!.miningEventsList
                            for (mining in miningEventsList) {
                                if (mining.isSupported()) {
                                    miningEvents.add(mining)
                                }
                            }

                            // Clears the earlier choice so that a get-all response with no match
                            // leaves mining empty.
                            mining = null

                            // Exactly one qualifying event must exist. If two events are both
                            // main, supported and CUSTOM, the second one resets mining to null and
                            // stops the search.
                            for (mining in miningEvents) {
                                if (mining.main && mining.isSupported() && mining.getUpgradeType() == Mining.Companion.UpgradeType.CUSTOM) {
                                    if (this@CashLessPlayViewModel.mining == null) {
                                        this@CashLessPlayViewModel.mining = mining
                                    } else {
                                        this@CashLessPlayViewModel.mining = null
                                        break
                                    }
                                }
                            }

                            val requests = ArrayList<Any>()
                            // The first session is started automatically only when the event has a
                            // basic speed above zero.
                            if (mining?.getState() == Mining.Companion.State.BEFORE_FIRST_MINING_SESSION && mining!!.speed.basicSpeedMicroToken > 0) {
                                requests.add(StartMiningRpcRequest(mining?.id ?: 0))
                            }

                            // Upgrades are fetched here only once, while the stored list is still
                            // empty.
                            if (mining != null && mining!!.hasVillage() && miningUpgrades.isEmpty()) {
                                requests.add(MiningGetUpgradesRpcRequest(mining!!.id))
                            }

                            if (!requests.isEmpty()) {
                                // These follow-up calls form a new batch. When it finishes, its
                                // own callback runs loaded() and clears loading a second time.
                                makeApiCalls(requests)
                            }
                        }
                    } else if (requestId == GetProfileCoversRpcRequest.REQUEST_ID) {
                        val response = ApiHelper.getResponse(currentResponse, GetProfileCoversRpcResponse::class.java)
                        // The list is cleared before the result is checked, so a missing result
                        // leaves avatars empty.
                        avatars.clear()
                        if (response.result != null && response.result?.profileCovers != null) {
                            for (profileCover in response.result?.profileCovers!!) {
                                avatars.add(Avatar(profileCover.picture))
                            }
                        }
                    } else if (requestId == PurchaseMiningBoostRpcRequest.REQUEST_ID) {
                        val miningGetAllRpcResponse = ApiHelper.getResponse(currentResponse, GetMiningRpcResponse::class.java)
                        if (miningGetAllRpcResponse.result != null && miningGetAllRpcResponse.result?.miningEvent != null) {
                            mining = miningGetAllRpcResponse.result?.miningEvent
                        }
                    } else if (requestId == MiningGetUpgradesRpcRequest.REQUEST_ID) {
                        val upgradesRpcResponse = ApiHelper.getResponse(currentResponse, MiningGetUpgradesResponse::class.java)
                        // Saved under the mining id as it is at this point in the loop, which can
                        // be null.
                        upgradesRpcResponse.saveUpgrades(mining?.id)
                        var upgrades = upgradesRpcResponse.result?.miningEventUpgrades
                        if (upgrades == null) {
                            upgrades = ArrayList()
                        }

                        upgradableCount = 0

                        for (upgrade in upgrades) {
                            // -1 marks an upgrade that was not in the previous list. A match by id
                            // copies that entry's earlier level, e.g. id 3 previously at level 2
                            // gets oldUpgradeLevel 2.
                            upgrade.oldUpgradeLevel = -1

                            if (upgrade.isSupported() && upgrade.canUpgrade()) {
                                upgradableCount++
                            }

                            for (oldUpgrade in miningUpgrades) {
                                if (oldUpgrade.id == upgrade.id) {
                                    upgrade.oldUpgradeLevel = oldUpgrade.currentUpgradeLevel
                                }
                            }
                        }

                        // A missing list in the response becomes an empty list, so both the stored
                        // upgrades and upgradableCount end up empty.
                        miningUpgrades = upgrades
                    } else if (requestId == StartMiningRpcRequest.REQUEST_ID) {
                        val miningGetAllRpcResponse = ApiHelper.getResponse(currentResponse, GetMiningRpcResponse::class.java)
                        if (miningGetAllRpcResponse.result != null && miningGetAllRpcResponse.result?.miningEvent != null) {
                            mining = miningGetAllRpcResponse.result?.miningEvent
                        }
                    } else if (requestId == "RewardedProgressGetAllRpcRequest") {
                        val rewardedProgressGetAllRpcResponse = ApiHelper.getResponse(currentResponse, RewardedProgressGetAllRpcResponse::class.java)
                        if (rewardedProgressGetAllRpcResponse.result != null) {
                            var rewardedProgressList: ArrayList<RewardedProgress>? = rewardedProgressGetAllRpcResponse.result?.rewardedProgress
                            if (rewardedProgressList == null) {
                                rewardedProgressList = ArrayList()
                            }

                            // Takes the first entry that is both main and active, or null when
                            // none is.
                            rewardedProgress = rewardedProgressList.firstOrNull { it.main && it.isActive }

                            var premiumTimeStamp: String? = null
                            if (rewardedProgressGetAllRpcResponse.user != null) {
                                premiumTimeStamp = rewardedProgressGetAllRpcResponse.user?.premiumUntilTimestamp
                            }

                            // The premium timestamp is stored only when the response includes one;
                            // otherwise the earlier value stays.
                            if (premiumTimeStamp != null) {
                                PrefsUtils.setString("pref_user_premium_timestamp", premiumTimeStamp)
                            }
                        }
                    } else if (requestId == GetActivitiesRpcRequest.REQUEST_ID) {
                        val activitiesResponse = ApiHelper.getResponse(currentResponse, GetActivitiesRpcResponse::class.java)
                        if (activitiesResponse.result != null) {
                            activities.clear()
                            activities.addAll(activitiesResponse.result!!.activities)
                        }
                    }
                }

                // The pending reload is always removed, so at most one is queued, and it is posted
                // again only while a session is running.
                handler.removeCallbacks(refreshRunnable)

                if (!cleared && mining?.getState() == Mining.Companion.State.DURING_MINING_SESSION && (mining?.getTimeToClaim() ?: 0L) > 0L) {
                    // The reload fires 2000 ms after the claim time, e.g. 60000 ms to claim gives
                    // 62000 ms. Its get-all response can schedule the next reload in turn.
                    handler.postDelayed(refreshRunnable, mining!!.getTimeToClaim() + 2000)
                }

                // Runs after every successful batch, including the follow-up batches.
                fragment?.loaded()
                loading.value = false
            }
        })
    }

    // Type 0 reloads mining once the claim time has passed, type 1 runs when the next life is added
    private inner class CashLessPlayRunnable @JvmOverloads constructor(private val type: Int = 0) : Runnable {
        override fun run() {
            when (type) {
                // Requests only the mining events. The get-all branch may then start a session or
                // fetch upgrades and schedule the next reload.
                0 -> {
                    val requests = arrayListOf<Any>()
                    requests.add(MiningGetAllRpcRequest(Pagination(100, 0)))
                    makeApiCalls(requests)
                }
                // Stores the next-life timestamp that was current when the job ran and shows the
                // life-added message; nothing happens when there is no timestamp.
                1 -> if (lives != null && lives!!.nextLiveAddedTimestamp != null) {
                    sharedPrefsHelper().setString(lives!!.nextLiveAddedTimestamp!!, "pref_lives_next_life_timestamp")
                    MessageUtils.showMessage(Utility.getString(R.string.msg_live_added))
                }
            }
        }
    }

    /**
     * Orders missions by ascending missionOrder. sortWith is stable, so missions with equal order
     * keep the order the response gave them.
     */
    private class LevelMissionOrderComparator : Comparator<LevelMission> {
        override fun compare(v1: LevelMission, v2: LevelMission): Int {
            return compareValues(v1.missionOrder, v2.missionOrder)
        }
    }
}
