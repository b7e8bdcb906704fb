/*
 * Loads the data for the reward-claiming screen and makes claims by sending batches of RPC
 * requests through one shared response handler. fetchAll and claimActivity only build request
 * lists. makeApiCalls sends each list as a single batch and routes every reply by its response id
 * to the branch that updates the matching field or LiveData. Lists live in plain fields that
 * callers read once loading turns false, while claim results, lotto results and draws are pushed
 * through LiveData. The daily check-in claim branch reads the banner state built by an earlier
 * check-in information reply, so that information must be fetched first.
 */
package com.galvibex.android.app.viewModel

import androidx.lifecycle.MutableLiveData
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.core.network.rpc.request.ClaimActivityRpcRequest
import com.galvibex.android.core.network.rpc.request.ClaimLottoRpcRequest
import com.galvibex.android.core.network.rpc.request.DailyCheckinClaimRpcRequest
import com.galvibex.android.core.network.rpc.request.DailyCheckinGetInformationRpcRequest
import com.galvibex.android.app.client.rpc.request.DrawGetWinnersRpcRequest
import com.galvibex.android.app.client.rpc.request.GetActivitiesRpcRequest
import com.galvibex.android.core.network.rpc.request.GetAllLottosRpcRequest
import com.galvibex.android.core.network.rpc.request.GetRafflesRpcRequest
import com.galvibex.android.app.client.rpc.response.ClaimActivitiesRpcResponse
import com.galvibex.android.app.client.rpc.response.ClaimLottoRpcResponse
import com.galvibex.android.app.client.rpc.response.DailyCheckinClaimRpcResponse
import com.galvibex.android.app.client.rpc.response.DailyCheckinGetInformationRpcResponse
import com.galvibex.android.app.client.rpc.response.GetActivitiesRpcResponse
import com.galvibex.android.app.client.rpc.response.GetAllLottosRpcResponse
import com.galvibex.android.app.client.rpc.response.GetDrawRpcResponse
import com.galvibex.android.app.client.rpc.response.GetRafflesRpcResponse
import com.galvibex.android.feature.daily_checkin.ui.DailyCheckinBannerState
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.model.Activity
import com.galvibex.android.app.model.ClaimedReward
import com.galvibex.android.core.model.DailyCheckinDay
import com.galvibex.android.app.model.Draw
import com.galvibex.android.app.model.Lotto
import com.galvibex.android.app.model.LottoClaimedReward
import com.galvibex.android.core.model.Pagination
import com.galvibex.android.app.model.Raffle
import com.galvibex.android.core.model.Token
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility
import javax.inject.Inject

/** View model that loads claimable lottos, raffles, activities and the daily check-in state, and claims rewards.
 *
 */
class ClaimingViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Reassigned, not mutated, when a GetAllLottos reply carries a result, so a reference taken
     * before a fetch keeps the old list. A reply without a result leaves the previous list in
     * place.
     */
    var toClaimLottos: ArrayList<Lotto> = ArrayList()
    /**
     * Follows the same replacement rule as toClaimLottos, fed by the GetRaffles reply.
     */
    var supportedRaffles: ArrayList<Raffle> = ArrayList()
    /**
     * One instance for the whole life of the view model: each activities reply empties and refills
     * it, and claimActivity shrinks it, so anything holding this reference sees the changes in
     * place.
     */
    val claimableActivities: ArrayList<Activity> = ArrayList()

    /**
     * Set only from a successful lotto claim reply, together with chosenBonusNumber and
     * lottoReward, before lottoResult is posted.
     */
    var chosenNumbers: ArrayList<Int> = ArrayList()
    var chosenBonusNumber: Int = 0

    /**
     * Each of these is posted from the callback with postValue, so if several posts happen before
     * the main thread runs, observers receive only the last value.
     */
    val lottoResult = MutableLiveData<Lotto>()
    val drawLiveData = MutableLiveData<Draw>()
    val claimedRewardLiveData = MutableLiveData<ClaimedReward>()

    /**
     * Holds one entry per pack unit rather than one per pack kind; see the activities branch.
     */
    val cardPacks: ArrayList<VirtualToken> = ArrayList()

    /**
     * Set from the banner state when a check-in claim reply arrives, and stays null if no banner
     * state was built before that reply.
     */
    var checkinDay: DailyCheckinDay? = null
    var lottoReward: LottoClaimedReward? = null
    var checkinBannerState: DailyCheckinBannerState? = null

    /**
     * Removes the activity from the local list before the request is sent, so the list shrinks at
     * once. After a network error the entry does not come back until the next fetchAll refills the
     * list.
     */
    fun claimActivity(activity: Activity) {
        claimableActivities.remove(activity)
        val requests = ArrayList<Any>()
        requests.add(ClaimActivityRpcRequest(activity.id))
        // A one-element batch still goes through the shared handler, which routes the reply to the
        // ClaimActivity branch.
        makeApiCalls(requests)
    }

    /**
     * Sets loading to true here; only makeApiCalls clears it, either on error or after every reply
     * in the batch has been handled.
     */
    fun fetchAll() {
        loading.postValue(true)
        val requests = ArrayList<Any>()
        requests.add(GetAllLottosRpcRequest())
        requests.add(GetRafflesRpcRequest())
        requests.add(DailyCheckinGetInformationRpcRequest())
        // Only this single page of activities is requested, and no further pages are fetched
        // afterwards.
        requests.add(GetActivitiesRpcRequest(Pagination(100, 0)))
        makeApiCalls(requests)
    }

    /**
     * Sends the requests as one batch and handles all replies in one callback. Replies are matched
     * by id, not by position, and any id without a branch is ignored.
     */
    fun makeApiCalls(requests: ArrayList<Any>) {
        ApiManager.makeApiCall(apiManager().batchDifferentRequest(requests), object : ApiManager.SimpleCallback<ArrayList<Any>>() {
            // A failed batch leaves every field as it was and only shows a generic network error.
            override fun onError(t: Throwable) {
                loading.postValue(false)
                MessageUtils.showError(Utility.getString(R.string.msg_network_error))
            }

            override fun onNext(responses: ArrayList<Any>) {
                // Branches run in the order the replies arrive, which matters wherever one branch
                // reads state that another sets, as the check-in claim branch does with
                // checkinBannerState.
                for (reply in responses) {
                    when (val id = ApiHelper.getResponseId(reply)) {
                        GetRafflesRpcRequest.REQUEST_ID -> {
                            val response = ApiHelper.getResponse(reply, GetRafflesRpcResponse::class.java)
                            response.result?.let { result ->
                                supportedRaffles = result.supportedToClaimReward
                            }
                        }
                        GetAllLottosRpcRequest.REQUEST_ID -> {
                            val response = ApiHelper.getResponse(reply, GetAllLottosRpcResponse::class.java)
                            response.result?.let { result ->
                                toClaimLottos = result.toClaimReward
                            }
                        }
                        DailyCheckinGetInformationRpcRequest.REQUEST_ID -> {
                            val response = ApiHelper.getResponse(reply, DailyCheckinGetInformationRpcResponse::class.java)

                            response.result?.let { result ->
                                val shouldShowOnboarding = PrefsUtils.shouldShowDailyCheckinOnboarding
                                val canClaimToday = !result.claimedToday && PrefsUtils.shouldShowDailyCheckinOnboarding

                                // The current day is the first entry whose id equals the streak
                                // count: with a streak of 3 it is the day with id 3, and it is
                                // null when no day matches.
                                val currentDay = result
                                        .dailyCheckinDays.firstOrNull {
                                            it.id == result.streak
                                        }

                                // The user counts as premium when the parsed timestamp is greater
                                // than zero.
                                val isPremium = DateUtils.parseMillis(response.user?.premiumUntilTimestamp) > 0

                                // Built only when the reply has a result, so a reply without one
                                // keeps the previous banner state.
                                checkinBannerState = DailyCheckinBannerState(
                                        shouldShowOnboarding,
                                        canClaimToday,
                                        currentDay,
                                        isPremium,
                                        result.nextClaimAvailableTimestamp
                                )
                            }
                        }
                        DailyCheckinClaimRpcRequest.REQUEST_ID -> {
                            val response = ApiHelper.getResponse(reply, DailyCheckinClaimRpcResponse::class.java)
                            // Depends on checkinBannerState from an earlier information reply. If
                            // none was built, checkinDay becomes null and the rewards are dropped.
                            checkinDay = checkinBannerState?.dailyCheckinDay
                            // Rewards are converted to the core module's VirtualToken, which is a
                            // different class from the app VirtualToken used elsewhere in this
                            // file.
                            checkinDay?.addRewardsToAssetPacks(response.result?.rewards?.mapTo(ArrayList()) {
                                com.galvibex.android.core.model.VirtualToken(it.currency, it.amountMicroToken, it.assetPackId)
                            })
                        }
                        GetActivitiesRpcRequest.REQUEST_ID -> {
                            val response  = ApiHelper.getResponse(reply, GetActivitiesRpcResponse::class.java)
                            // Both lists are cleared before the reply is checked for a user or a
                            // result, so a reply missing those leaves the lists empty rather than
                            // unchanged.
                            claimableActivities.clear()
                            cardPacks.clear()

                            response.user?.assets?.forEach {token ->
                                if (token.getType() == Token.Type.CARDS_PACK) {
                                    // repeat adds the same pack object tokenInt times. A token
                                    // whose tokenInt is 3 yields three identical entries, and a
                                    // value of zero or less adds none.
                                    val pack = VirtualToken(token.currency, token.amountMicroToken, token.assetPackId)
                                    repeat(pack.tokenInt) {
                                        cardPacks.add(pack)
                                    }
                                }
                            }

                            // Only unclaimed activities of the types checked below are kept; any
                            // other type, and anything already claimed, is dropped.
                            response.result?.activities?.forEach {
                                if (it.type == Activity.Companion.Type.MINING && !it.isClaimed) {
                                    claimableActivities.add(it)
                                }
                                if (it.type == Activity.Companion.Type.DRAW_WINNER && !it.isClaimed) {
                                    claimableActivities.add(it)
                                }
                                if (it.type == Activity.Companion.Type.DRAW_SECONDARY_WINNER && !it.isClaimed) {
                                    claimableActivities.add(it)
                                }
                                if (it.type == Activity.Companion.Type.DRAW_NO_WINNER && !it.isClaimed) {
                                    claimableActivities.add(it)
                                }
                                if (it.type == Activity.Companion.Type.LEADERBOARD_FINISHED && !it.isClaimed) {
                                    claimableActivities.add(it)
                                }
                                if (it.type == Activity.Companion.Type.REFERRAL && !it.isClaimed) {
                                    claimableActivities.add(it)
                                }
                                if (it.type == Activity.Companion.Type.TASK_PLAYED_GAMEPLAY && !it.isClaimed) {
                                    claimableActivities.add(it)
                                }
                                if (it.type == Activity.Companion.Type.TASK_WEB_VISIT && !it.isClaimed) {
                                    claimableActivities.add(it)
                                }
                                if (it.type == Activity.Companion.Type.TASK_INVITE_FRIENDS && !it.isClaimed) {
                                    claimableActivities.add(it)
                                }
                                if (it.type == Activity.Companion.Type.TASK_CODE_LOCKED && !it.isClaimed) {
                                    claimableActivities.add(it)
                                }
                                if (it.type == Activity.Companion.Type.TASK_WATCH_AD && !it.isClaimed){
                                    claimableActivities.add(it)
                                }
                                if (it.type == Activity.Companion.Type.TASK_GAMEE_COLLECT_CURRENCY && !it.isClaimed) {
                                    claimableActivities.add(it)
                                }
                                if (it.type == Activity.Companion.Type.TASK_GAMEE_STANDALONE_LEVEL && !it.isClaimed) {
                                    claimableActivities.add(it)
                                }
                                if (it.type == Activity.Companion.Type.TASK_GAMEE_MINING_UPGRADE_LEVEL && !it.isClaimed) {
                                    claimableActivities.add(it)
                                }
                            }
                        }
                        ClaimActivityRpcRequest.REQUEST_ID -> {
                            val response = ApiHelper.getResponse(reply, ClaimActivitiesRpcResponse::class.java)
                            // A ClaimedReward is posted for leaderboard, referral and task
                            // activities, while mining and draw activities are claimed without a
                            // post here. Each post pairs that activity's asset packs with the
                            // reply's overall rewards, and several posts from one reply may
                            // collapse into the last one.
                            response.result?.activities?.forEach {
                                if (it.type == Activity.Companion.Type.LEADERBOARD_FINISHED) {
                                    claimedRewardLiveData.postValue(ClaimedReward(it.rewards.assetPacks, response.result?.rewards))
                                }
                                if (it.type == Activity.Companion.Type.REFERRAL) {
                                    claimedRewardLiveData.postValue(ClaimedReward(it.rewards.assetPacks, response.result?.rewards))
                                }
                                if (it.type == Activity.Companion.Type.TASK_PLAYED_GAMEPLAY ||
                                        it.type == Activity.Companion.Type.TASK_WEB_VISIT ||
                                        it.type == Activity.Companion.Type.TASK_INVITE_FRIENDS ||
                                        it.type == Activity.Companion.Type.TASK_CODE_LOCKED ||
                                        it.type == Activity.Companion.Type.TASK_WATCH_AD ||
                                        it.type == Activity.Companion.Type.TASK_GAMEE_COLLECT_CURRENCY ||
                                        it.type == Activity.Companion.Type.TASK_GAMEE_STANDALONE_LEVEL ||
                                        it.type == Activity.Companion.Type.TASK_GAMEE_MINING_UPGRADE_LEVEL) {
                                    claimedRewardLiveData.postValue(ClaimedReward(it.rewards.assetPacks, response.result?.rewards))
                                }
                            }
                        }
                        ClaimLottoRpcRequest.REQUEST_ID -> {
                            val response = ApiHelper.getResponse(reply, ClaimLottoRpcResponse::class.java)
                            response.result?.let { result ->
                                loading.postValue(false)
                                // The chosen numbers and the reward are stored in fields before
                                // lottoResult is posted, so observers reacting to that post can
                                // read them.
                                chosenBonusNumber = result.chosenBonusNumber
                                chosenNumbers = result.chosenNumbers
                                lottoReward = result.reward
                                lottoResult.postValue(result.lotto)
                                // Requires the reply to carry a user with both tickets and money.
                                // If any of them is null, this throws after the lotto fields have
                                // already been set.
                                val user = response.user!!
                                // Tickets are cached as a whole-token count and money as cents,
                                // each under its own preference key.
                                sharedPrefsHelper().setInt(VirtualToken(user.tickets!!.currency, user.tickets!!.amountMicroToken).tokenInt, "pref_user_tickets")
                                sharedPrefsHelper().setInt(VirtualToken(user.money!!.currency, user.money!!.amountMicroToken).tokenCentsInt, "pref_user_usd_cents")
                            }
                        }
                        DrawGetWinnersRpcRequest.REQUEST_ID -> {
                            val response = ApiHelper.getResponse(reply, GetDrawRpcResponse::class.java)

                            response.result?.let { result ->
                                if (result.winners != null && result.winners!!.isNotEmpty()) {
                                    val draw = result.draw
                                    // The draw object from the reply is filled with the winners
                                    // and the user's ranking before it is posted.
                                    draw.winners = result.winners
                                    draw.myRanking = result.myRanking
                                    drawLiveData.postValue(result.draw)
                                }
                            }
                        }
                    }
                }
                // Runs once per batch after every reply has been handled, whether or not any
                // branch matched.
                loading.postValue(false)
            }
        })
    }
}
