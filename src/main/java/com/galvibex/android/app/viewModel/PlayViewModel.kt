/*
 * Play-screen view model that holds level missions, lives, streak, piggy bank, mining, upgrade and
 * avatar state, all filled from batched RPC responses. Each public action (refresh, startGame,
 * endGame, onGameOver) builds a request list and hands it to makeApiCalls, which sends one batch
 * and routes every response item by its request id into the fields the getters expose. Some
 * responses start a follow-up batch of their own, such as the mining list starting a session or
 * fetching upgrades. Handler timers post the next-life and mining-claim runnables, and onCleared
 * removes them. The fragment set through setFragment is told when a level is claimed and when each
 * batch has been handled.
 */
package com.galvibex.android.app.viewModel

import android.os.Handler
import android.text.TextUtils
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.core.network.rpc.request.ClaimLevelRpcRequest
import com.galvibex.android.app.client.rpc.request.ClaimMiningRpcRequest
import com.galvibex.android.core.network.rpc.request.GetCurrentLevelMissionsRpcRequest
import com.galvibex.android.app.client.rpc.request.GetPiggyBankInfoRpcRequest
import com.galvibex.android.app.client.rpc.request.GetProfileCoversRpcRequest
import com.galvibex.android.app.client.rpc.request.GetPromoEventsRpcRequest
import com.galvibex.android.app.client.rpc.request.MiningGetAllRpcRequest
import com.galvibex.android.app.client.rpc.request.MiningGetUpgradesRpcRequest
import com.galvibex.android.app.client.rpc.request.PurchaseMiningBoostRpcRequest
import com.galvibex.android.app.client.rpc.request.StartMiningRpcRequest
import com.galvibex.android.app.client.rpc.response.ClaimLevelRpcResponse
import com.galvibex.android.app.client.rpc.response.GetCurrentLevelMissionsRpcResponse
import com.galvibex.android.app.client.rpc.response.GetMiningRpcResponse
import com.galvibex.android.app.client.rpc.response.GetProfileCoversRpcResponse
import com.galvibex.android.app.client.rpc.response.GetPromoEventsRpcResponse
import com.galvibex.android.app.client.rpc.response.MiningGetAllRpcResponse
import com.galvibex.android.app.client.rpc.response.MiningGetUpgradesResponse
import com.galvibex.android.app.client.rpc.response.PiggyBankRpcResponse
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.model.AssetPack
import com.galvibex.android.app.model.Avatar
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
import com.galvibex.android.app.ui.fragment.BasePlayFragment
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.utility.game.AdGameHelper
import javax.inject.Inject

/**
 * Injected with no constructor arguments; the fragment must be attached through setFragment before
 * its callbacks can reach it, and every field stays null or empty until the first batch returns.
 */
class PlayViewModel @Inject constructor(): BasePlayViewModel() {

    var game: NewGame? = null
    /**
     * Copied from the level missions response and returned by isInGame.
     */
    var levelClaimAvailable: Boolean = false
    private var fragment: BasePlayFragment<*, *>? = null
    private var assetPack: AssetPack? = null
    private var virtualTokens: ArrayList<VirtualToken>? = null
    private var lives: Lives? = null
    var streak: Streak? = null
    var piggyBankSettings: PiggyBankSettings? = null
    /**
     * Ticket count from the piggy bank response, capped at the bank capacity before being stored
     * here and on the settings.
     */
    var piggyBankTickets: Int = 0
    private var mining: Mining? = null
    /**
     * Replaced as a whole by each upgrades response; the previous list is read first to fill
     * oldUpgradeLevel on the new entries.
     */
    private var miningUpgrades: ArrayList<MiningUpgrade> = ArrayList()
    /**
     * Count of supported upgrades in the latest upgrades response whose canUpgrade holds,
     * recounted from zero on every such response.
     */
    var upgradableCount: Int = 0

    /**
     * Server missions sorted by missionOrder, with a reward entry appended as the last item.
     */
    private var levelMissions = ArrayList<LevelMission>()
    private val adGameHelper = AdGameHelper()
    private val avatars = ArrayList<Avatar>()
    /**
     * Supported events from the latest mining list response; the main mining object is picked from
     * here.
     */
    private val miningEvents = ArrayList<Mining>()
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the view model.
     */
    private val handler = Handler()
    // Mode 1: runs when the current mining session can be claimed
    private val miningClaimRunnable = PlayRunnable(this, 1)
    // Mode 0: runs when the next life is added
    private val nextLifeRunnable = PlayRunnable(this, 0)
    /**
     * Set in onCleared so a batch finishing afterwards does not post a new mining-claim timer.
     */
    private var cleared = false

    /**
     * Walks the list in stored order, so after a response it returns the unfinished mission with
     * the lowest missionOrder; returns null when the list is empty or every entry is finished.
     */
    override fun getCurrentLevelMission(): LevelMission? {
        levelMissions.forEach {
            if (!it.finished) {
                return it
            }
        }

        return null
    }

    override fun getAdGameHelper(): AdGameHelper {
        return adGameHelper
    }

    override fun getAvatars(): ArrayList<Avatar> {
        return avatars
    }

    override fun getNewGame(): NewGame? {
        return game
    }

    override fun isInGame(): Boolean {
        return levelClaimAvailable
    }

    override fun getAssetPack(): AssetPack? {
        return assetPack
    }

    override fun getVirtualTokens(): ArrayList<VirtualToken>? {
        return virtualTokens
    }

    override fun getLives(): Lives? {
        return lives
    }

    override fun isPlayable(): Boolean {
        return loading.value == true
    }

    override fun getLevelMissions(): ArrayList<LevelMission> {
        return levelMissions
    }

    /**
     * Returns early while any batch is in flight, so a repeated tap sends no second claim; loading
     * is cleared again in onNext or onError.
     */
    override fun startGame() {
        if (loading.value == true) {
            return
        }
        loading.value = true
        val rpcJsonRequests = ArrayList<Any>()

        // Falls back to id 0 when no game has been loaded yet; a successful claim reaches the
        // fragment through levelClaimed.
        rpcJsonRequests.add(ClaimLevelRpcRequest(game?.id ?: 0))

        makeApiCalls(rpcJsonRequests)
    }

    /**
     * Claim and start are sent in one batch in this order, both with the current mining id or 0;
     * unlike startGame this does not touch loading first.
     */
    override fun endGame() {
        val rpcJsonRequests = ArrayList<Any>()

        rpcJsonRequests.add(ClaimMiningRpcRequest(mining?.id ?: 0))
        rpcJsonRequests.add(StartMiningRpcRequest(mining?.id ?: 0))

        makeApiCalls(rpcJsonRequests)
    }

    override fun onGameOver() {

        val rpcJsonRequests = ArrayList<Any>()

        // The response replaces the avatars list.
        rpcJsonRequests.add(GetProfileCoversRpcRequest())

        makeApiCalls(rpcJsonRequests)
    }

    override fun getMining(): Mining? {
        return mining
    }

    override fun getMiningUpgrades(): ArrayList<MiningUpgrade> {
        return miningUpgrades
    }

    /**
     * Sets loading before sending, which makes startGame ignore taps until the batch finishes.
     */
    override fun refresh() {
        loading.value = true
        val rpcJsonRequests = ArrayList<Any>()

        rpcJsonRequests.add(GetPiggyBankInfoRpcRequest())

        // For promo event
        rpcJsonRequests.add(GetPromoEventsRpcRequest())

        // Get main level info
        rpcJsonRequests.add(GetCurrentLevelMissionsRpcRequest())

        // For mining
        if (PrefsUtils.isShouldShowMiningOnboarding) {
            val pagination = Pagination(100, 0)
            rpcJsonRequests.add(MiningGetAllRpcRequest(pagination))
        }

        // Upgrades are asked for here only once a mining object is already known from an earlier
        // response, so the first refresh relies on the mining list handler to request them.
        mining?.let {
            rpcJsonRequests.add(MiningGetUpgradesRpcRequest(it.id))
        }

        makeApiCalls(rpcJsonRequests)
    }

    override fun setFragment(fragment: BasePlayFragment<*, *>?) {
        this.fragment = fragment
    }

    /**
     * Removes both pending runnables before the base class clears the view model.
     */
    override fun onCleared() {
        cleared = true
        handler.removeCallbacksAndMessages(null)
        super.onCleared()
    }

    /**
     * Sends all requests as a single batch; the response items are handled in the order returned,
     * and items whose id matches no branch are ignored.
     */
    private fun makeApiCalls(rpcJsonRequests: ArrayList<Any>) {
        val apiCall = apiService().batchDifferentRequest(rpcJsonRequests)

        ApiManager.makeApiCall(apiCall, object: ApiManager.SimpleCallback<ArrayList<Any>>() {
            override fun onNext(response: ArrayList<Any>) {

                response.forEach { item ->
                    val requestId = ApiHelper.getResponseId(item)

                    when {
                        requestId == GetPiggyBankInfoRpcRequest.REQUEST_ID -> {
                            val piggyBankRpcResponse = ApiHelper.getResponse(item, PiggyBankRpcResponse::class.java)
                            // Settings are kept only when there is no error, a result is present
                            // and the piggy bank is enabled; otherwise the earlier settings and
                            // tickets stay as they were.
                            if (piggyBankRpcResponse.error == null && piggyBankRpcResponse.result != null &&
                                piggyBankRpcResponse.result!!.settings.appPiggyBankEnabled) {
                                piggyBankSettings = piggyBankRpcResponse.result!!.settings
                                // The count is capped at capacity, so 12 tickets with a capacity
                                // of 10 are stored as 10.
                                piggyBankTickets = piggyBankRpcResponse.result!!.piggyBankTickets.coerceAtMost(piggyBankSettings!!.piggyBankCapacity)
                                piggyBankSettings?.piggyBankTickets = piggyBankTickets
                            }
                        }
                        requestId == GetPromoEventsRpcRequest.REQUEST_ID -> {

                            val promoEventsRpcResponse = ApiHelper.getResponse(item, GetPromoEventsRpcResponse::class.java)
                            // Save promo messages in shared preference
                            if (promoEventsRpcResponse.promoEvents.isNotEmpty()) {
                                val promoEvents = promoEventsRpcResponse.promoEvents

                                // Reset promo data
                                PrefsUtils.setString("promo_event_wof", "")
                                PrefsUtils.setString("promo_event_referral", "")
                                PrefsUtils.setString("promo_event_RAFFLES", "")
                                PrefsUtils.setString("promo_event_lotto", "")
                                PrefsUtils.setString("promo_event_weekly_draw", "")
                                PrefsUtils.setString("promo_event_daily_leaderboard", "")

                                for (promoEvent in promoEvents) {
                                    // Events with an empty message are skipped, and when two
                                    // events share a type the later one in the list overwrites the
                                    // earlier.
                                    if (TextUtils.isEmpty(promoEvent.promoMessage)) {
                                        continue
                                    }

                                    when (promoEvent.getType()) {
                                        PromoEvent.Type.WHEEL_OF_FORTUNE -> {
                                            PrefsUtils.setString("promo_event_wof", promoEvent.promoMessage)
                                        }
                                        PromoEvent.Type.REFERRAL -> {
                                            PrefsUtils.setString("promo_event_referral", promoEvent.promoMessage)
                                        }
                                        PromoEvent.Type.LUCKY_GAMES -> {
                                            PrefsUtils.setString("promo_event_RAFFLES", promoEvent.promoMessage)
                                        }
                                        PromoEvent.Type.LOTTO -> {
                                            PrefsUtils.setString("promo_event_lotto", promoEvent.promoMessage)
                                        }
                                        PromoEvent.Type.WEEKLY_CONTEST_DRAW -> {
                                            PrefsUtils.setString("promo_event_weekly_draw", promoEvent.promoMessage)
                                        }
                                        PromoEvent.Type.DAILY_LEADERBOARD -> {
                                            PrefsUtils.setString("promo_event_daily_leaderboard", promoEvent.promoMessage)
                                        }
                                        else -> {
                                        }
                                    }
                                }
                            }
                        }
                        requestId == GetCurrentLevelMissionsRpcRequest.REQUEST_ID -> {

                            val levelEventRpcResponse = ApiHelper.getResponse(item, GetCurrentLevelMissionsRpcResponse::class.java)

                            // Written on every response of this kind, passed as null when the
                            // result, its lives or the timestamp is missing.
                            var timeStamp: String? = null
                            if (levelEventRpcResponse.result?.lives?.unlimitedLivesUntilTimestamp != null) {
                                timeStamp = levelEventRpcResponse.result!!.lives!!.unlimitedLivesUntilTimestamp
                            }
                            PrefsUtils.setString("pref_user_unlimited_lives_timestamp", timeStamp)

                            // With a null result the game, missions, lives and streak all keep
                            // their earlier values.
                            if (levelEventRpcResponse.result != null) {
                                // Save new game object
                                game = levelEventRpcResponse.result!!.game

                                // Save level missions
                                levelMissions = levelEventRpcResponse.result!!.levelMissions
                                // Sort level missions by their mission order if there are more than one level missions
                                if (levelMissions.size > 1) {
                                    // sortBy is stable, so missions sharing a missionOrder keep
                                    // their server order.
                                    levelMissions.sortBy { it.missionOrder }
                                }

                                // Add level reward item in the list of missions
                                val levelRewardMission = LevelMission()
                                // The reward entry's missionOrder is one past the count, so three
                                // missions give it 4.
                                levelRewardMission.setIsReward()
                                levelRewardMission.missionOrder = levelMissions.size + 1
                                // The overall order is set only when the list has a mission. The reward entry
                                // follows the last sorted mission: with three missions whose last
                                // overall order is 12, it gets missionOrder 4 and
                                // overallMissionOrder 13.
                                if (levelMissions.isNotEmpty()) {
                                    levelRewardMission.overallMissionOrder = levelMissions.last().overallMissionOrder + 1
                                }
                                levelMissions.add(levelRewardMission)

                                // Check if level reward can be claimed
                                levelClaimAvailable = levelEventRpcResponse.result!!.levelClaimAvailable

                                // Save level reward (asset and virtual token)
                                assetPack = levelEventRpcResponse.result!!.levelReward.assetPack
                                virtualTokens = levelEventRpcResponse.result!!.levelReward.virtualtokens

                                // Lives
                                lives = levelEventRpcResponse.result!!.lives

                                // Streak
                                streak = levelEventRpcResponse.result!!.streak

                                // The timer is posted only for a non-empty timestamp that is still
                                // in the future, and fires 5000 ms after it; a timestamp 60000 ms
                                // away gives a 65000 ms delay.
                                lives?.let {
                                    if (!TextUtils.isEmpty(it.nextLiveAddedTimestamp)) {
                                        if (DateUtils.millisUntil(it.nextLiveAddedTimestamp) > 0) {
                                            // A pending callback from an earlier response is
                                            // replaced.
                                            handler.removeCallbacks(nextLifeRunnable)
                                            handler.postDelayed(nextLifeRunnable,
                                                DateUtils.millisUntil(it.nextLiveAddedTimestamp) + 5000)
                                        }
                                    }
                                    // Save lives
                                    sharedPrefsHelper().setInt(
                                        if (it.unlimitedLivesActive) -1 else it.numberOfLives,
                                        "pref_user_lives"
                                    )
                                }
                            }
                        }
                        requestId == ClaimLevelRpcRequest.REQUEST_ID -> {
                            val response = ApiHelper.getResponse(item, ClaimLevelRpcResponse::class.java)

                            // Without a result nothing is sent to the fragment.
                            response.result?.let {
                                fragment?.levelClaimed(it.reward.rewardVirtualTokens)
                            }
                        }
                        requestId == MiningGetAllRpcRequest.REQUEST_ID -> {
                            val miningGetAllRpcResponse = ApiHelper.getResponse(item, MiningGetAllRpcResponse::class.java)

                            // A missing result leaves the event list and mining object as they
                            // were.
                            if (miningGetAllRpcResponse.result != null) {
                                miningEvents.clear()
                                for (miningEvent in miningGetAllRpcResponse.result!!.miningEventsList) {
                                    if (miningEvent.isSupported()) {
                                        miningEvents.add(miningEvent)
                                    }
                                }

                                // Find the single main custom mining object
                                mining = null

                                for (miningItem in miningEvents) {
                                    if (miningItem.main && miningItem.isSupported() && miningItem.getUpgradeType() == Mining.Companion.UpgradeType.CUSTOM) {
                                        if (mining == null) {
                                            mining = miningItem
                                        } else {
                                            // Found two main defined mining objects
                                            mining = null
                                            break
                                        }
                                    }
                                }

                                // The follow-up batch starts a session when the first one has not
                                // begun and the basic speed is above zero, and asks for upgrades
                                // when the event has a village and none are loaded yet.
                                val rpcJsonRequests = ArrayList<Any>()
                                mining?.let {
                                    if (it.getState() == Mining.Companion.State.BEFORE_FIRST_MINING_SESSION && it.speed.basicSpeedMicroToken > 0L) {
                                        rpcJsonRequests.add(StartMiningRpcRequest(it.id))
                                    }

                                    if (it.hasVillage() && miningUpgrades.isEmpty()) {
                                        rpcJsonRequests.add(MiningGetUpgradesRpcRequest(it.id))
                                    }
                                }
                                // Sent only when something was added; its own onNext runs later
                                // and calls loaded again.
                                if (rpcJsonRequests.isNotEmpty()) {
                                    makeApiCalls(rpcJsonRequests)
                                }
                            }
                        }
                        requestId == GetProfileCoversRpcRequest.REQUEST_ID -> {
                            val getProfileCoversResponse = ApiHelper.getResponse(item, GetProfileCoversRpcResponse::class.java)

                            // Cleared before refilling, so a response without covers leaves the
                            // list empty.
                            avatars.clear()

                            getProfileCoversResponse.result?.profileCovers?.forEach {
                                avatars.add(Avatar(it.picture))
                            }

                        }
                        requestId == PurchaseMiningBoostRpcRequest.REQUEST_ID -> {

                            val miningGetAllRpcResponse = ApiHelper.getResponse(item, GetMiningRpcResponse::class.java)

                            // A purchase response replaces the mining object only when it carries
                            // an event.
                            if (miningGetAllRpcResponse.result?.miningEvent != null) {
                                mining = miningGetAllRpcResponse.result!!.miningEvent
                            }
                        }
                        requestId == MiningGetUpgradesRpcRequest.REQUEST_ID -> {
                            val response = ApiHelper.getResponse(item, MiningGetUpgradesResponse::class.java)
                            response.saveUpgrades(mining?.id)

                            val list = response.result?.miningEventUpgrades ?: ArrayList()

                            // On the first load, oldUpgradeLevel equals the new current level;
                            // later it is -1 unless an entry with the same id existed before. An
                            // upgrade that was at level 2 and is now at 3 gets oldUpgradeLevel 2,
                            // and a new id gets -1.
                            upgradableCount = 0
                            list.forEach { upgrade ->
                                upgrade.oldUpgradeLevel = if (miningUpgrades.isEmpty()) {
                                    upgrade.currentUpgradeLevel
                                } else -1
                                if (upgrade.isSupported() && upgrade.canUpgrade()) {
                                    upgradableCount++
                                }
                                miningUpgrades.forEach {
                                    if (it.id == upgrade.id) {
                                        upgrade.oldUpgradeLevel = it.currentUpgradeLevel
                                    }
                                }
                            }

                            // Assigned after the loop because the loop reads the previous list.
                            miningUpgrades = list
                        }
                        requestId == StartMiningRpcRequest.REQUEST_ID -> {

                            val response = ApiHelper.getResponse(item, GetMiningRpcResponse::class.java)

                            // A response without an event keeps the current mining object.
                            if (response.result?.miningEvent != null) {
                                mining = response.result!!.miningEvent
                            }
                        }
                    }
                }

                // Any earlier claim timer is removed first so at most one stays pending; this runs
                // after every successful batch, even one with no mining items.
                handler.removeCallbacks(miningClaimRunnable)
                if (!cleared && mining?.getState() == Mining.Companion.State.DURING_MINING_SESSION) {
                    val timeToClaim = mining?.getTimeToClaim() ?: 0L
                    // Posted 2000 ms after the claim time, so 30000 ms left gives a 32000 ms
                    // delay; a zero or negative time posts nothing.
                    if (timeToClaim > 0L) {
                        handler.postDelayed(miningClaimRunnable, timeToClaim + 2000)
                    }
                }

                // Called once per successful batch, after all items have been applied.
                fragment?.loaded()
                loading.value = false
            }

            // A failed batch leaves every field unchanged and clears loading so startGame and
            // refresh can run again.
            override fun onError(t: Throwable) {
                MessageUtils.show(Utility.getString(R.string.msg_network_error))
                loading.value = false
            }
        })
    }
}
