/*
 * Handles the combined response to a daily-checkin claim request. It scans every item of the
 * multicall result, takes the claim's rewards from one item and the refreshed calendar and streak
 * from the other, and then reports the day whose id equals the streak. A network failure shows a
 * message and calls errorCallback. A response with no matching day also ends in errorCallback.
 */
package com.galvibex.android.app.ui.bottom_sheet

import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.core.model.DailyCheckinDay
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.ui.R
import com.galvibex.android.feature.daily_checkin.client.DailyCheckinClaimRpcResponse
import com.galvibex.android.feature.daily_checkin.client.DailyCheckinGetInformationRpcResponse

/**
 * Extracts claim result and updated calendar data from a single multicall response.
 */
class DailyCheckinClaimCallback(
    private val successCallback: (claimedDay: DailyCheckinDay) -> Unit,
    private val errorCallback: () -> Unit
) : ApiManager.SimpleCallback<ArrayList<Any>>() {

    override fun onError(error: Throwable) {
        MessageUtils.showMessage(Utility.getString(R.string.msg_network_error))
        errorCallback.invoke()
    }

    override fun onNext(response: ArrayList<Any>) {
        // These stay null until their item is seen. Items may come in any order, so the claimed
        // day is resolved only after the loop.
        var claimedDays: List<DailyCheckinDay>? = null
        var streak: Int? = null
        var claimedRewards: ArrayList<VirtualToken>? = null

        for (responseItem in response) {
            when (ApiHelper.getResponseId(responseItem)) {
                "dailyCheckin.claim" -> {
                    val claimResponse = ApiHelper.getResponse(
                        responseItem,
                        DailyCheckinClaimRpcResponse::class.java
                    )
                    // A null result leaves claimedRewards null, and it is passed to
                    // addRewardsToAssetPacks that way.
                    claimedRewards = claimResponse.result?.rewards
                }

                "dailyCheckin.getInformation" -> {
                    val getInformationResponse = ApiHelper.getResponse(
                        responseItem,
                        DailyCheckinGetInformationRpcResponse::class.java
                    )
                    getInformationResponse.result?.let {
                        val dailyCheckinDays = it.dailyCheckinDays
                        if (dailyCheckinDays.size > 1) {
                            // Sorts the list in place by ascending id.
                            dailyCheckinDays.sortWith(DailyCheckinClaimDayComparator())
                        }
                        claimedDays = dailyCheckinDays
                        streak = it.streak
                        // Stores the next claim time only once today's claim is recorded.
                        // DailyCheckinInfoCallback writes the same key.
                        if (it.claimedToday) {
                            PrefsUtils.setString(
                                "daily_checkin_claim_timestamp",
                                it.nextClaimAvailableTimestamp
                            )
                        }
                    }
                }
            }
        }

        // The streak is taken as the id of the day just claimed: a streak of 3 selects the day
        // with id 3. If either item was missing or no id matches, claimedDay is null and
        // errorCallback runs instead.
        val claimedDay = claimedDays?.firstOrNull { day -> day.id == streak }
        claimedDay?.addRewardsToAssetPacks(claimedRewards)

        if (claimedDay != null) {
            successCallback.invoke(claimedDay)
        } else {
            errorCallback.invoke()
        }
    }
}
