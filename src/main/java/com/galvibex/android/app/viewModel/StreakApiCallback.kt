/*
 * Applies a batched daily check-in answer to a StreakViewModel, handling an information response
 * and a claim response by their ids. The information response replaces the model's days, streak,
 * claim state and premium data. The claim response picks the claimed day, adds its rewards and
 * advances the streak locally. After all responses, the model's bottom sheet is told the data has
 * loaded, so it reads the model only then.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.core.network.rpc.request.DailyCheckinClaimRpcRequest
import com.galvibex.android.core.network.rpc.request.DailyCheckinGetInformationRpcRequest
import com.galvibex.android.feature.daily_checkin.client.DailyCheckinClaimRpcResponse
import com.galvibex.android.app.client.rpc.response.DailyCheckinGetInformationRpcResponse
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.core.model.DailyCheckinDay
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility

class StreakApiCallback constructor(private val model: StreakViewModel) : ApiManager.SimpleCallback<ArrayList<Any>>() {
    /**
     * dataLoaded is not called on failure, so the sheet is not told to refresh.
     */
    override fun onError(t: Throwable) {
        MessageUtils.showMessage(Utility.getString(R.string.msg_network_error))
    }

    override fun onNext(t: ArrayList<Any>) {
        for (response in t) {
            val id: String? = ApiHelper.getResponseId(response)
            if (id == DailyCheckinGetInformationRpcRequest.REQUEST_ID) {
                val baseJsonRpcResponse = ApiHelper.getResponse(response, DailyCheckinGetInformationRpcResponse::class.java)
                val data = baseJsonRpcResponse.result
                // A response without a result leaves every model field unchanged.
                if (data != null) {
                    model.days = data.dailyCheckinDays
                    model.streak = data.streak
                    model.claimedToday = data.claimedToday
                    model.nextClaimTimestamp = data.nextClaimAvailableTimestamp
                    // Premium holds only while DateUtils.millisUntil gives a positive count for
                    // the premium-until timestamp.
                    model.premium = DateUtils.millisUntil(baseJsonRpcResponse.user?.premiumUntilTimestamp) > 0L
                    model.premiumUntil = baseJsonRpcResponse.user?.premiumUntilTimestamp
                    if (model.days.size > 1) {
                        // Days are kept in ascending id order, which the overview list reads
                        // through dailyRewards.
                        model.days.sortWith(compareBy<DailyCheckinDay> { it.id })
                    }

                    if (model.claimedToday) {
                        // The next claim time is stored only when today is already claimed.
                        PrefsUtils.setString("daily_checkin_claim_timestamp", model.nextClaimTimestamp)
                    }
                }
            } else if (id == DailyCheckinClaimRpcRequest.REQUEST_ID) {
                // With no days loaded, find never runs its predicate, so the modulo by days.size
                // cannot divide by zero.
                val baseJsonRpcResponse = ApiHelper.getResponse(response, DailyCheckinClaimRpcResponse::class.java)
                // Finds today's day of the cycle from the current streak, before the increment
                // below, counted as the model counts its cycle: streak 2 selects day id 2, streak 0
                // day id 1, and with seven days streak 9 selects day id 2. Then streak becomes one
                // more. With no match, currentDay becomes null and no rewards are added.
                model.days.find { it.id == (model.streak - 1).coerceAtLeast(0) % model.days.size + 1 }.also { day ->
                    model.currentDay = day
                    day?.addRewardsToAssetPacks(baseJsonRpcResponse.result?.rewards)
                }
                // State is updated locally without a refetch, so claimedDays and cycleId read the
                // new streak at once.
                model.claimedToday = true
                model.streak++
            }
        }
        model.bottomSheet?.dataLoaded()
    }
}
