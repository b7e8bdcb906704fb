/*
 * Reads the daily-checkin information item out of a multicall response and passes the sorted
 * calendar, streak and claim state to the caller's callback. Claiming is allowed only while the
 * user's premium end time is still ahead. Other items in the response are ignored. On a network
 * failure only a message is shown, and callback is not called.
 */
package com.galvibex.android.app.ui.bottom_sheet

import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.core.model.DailyCheckinDay
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.feature.daily_checkin.client.DailyCheckinGetInformationRpcResponse

/**
 * Passes the daily checkin information from a multicall response to [callback].
 */
class DailyCheckinInfoCallback(
    private val callback: (
        dailyCheckinDays: List<DailyCheckinDay>,
        streak: Int,
        claimedToday: Boolean,
        allowClaim: Boolean,
        nextClaimTimestamp: String,
        premiumUntilTimestamp: String?
    ) -> Unit
) : ApiManager.SimpleCallback<ArrayList<Any>>() {
    override fun onError(error: Throwable) {
        MessageUtils.showMessage(Utility.getString(R.string.msg_network_error))
    }

    /**
     * callback runs once for each matching item. With no getInformation item in the response, it
     * is never called.
     */
    override fun onNext(response: ArrayList<Any>) {
        for (responseItem in response) {
            val responseId = ApiHelper.getResponseId(responseItem)
            if (responseId == "dailyCheckin.getInformation") {
                val getInformationResponse = ApiHelper.getResponse(
                    responseItem,
                    DailyCheckinGetInformationRpcResponse::class.java
                )
                getInformationResponse.result?.let {
                    val premiumUntilTimestamp = getInformationResponse.user?.premiumUntilTimestamp
                    // allowClaim is true only when millisUntil returns more than zero. For
                    // example, a premium end five minutes ahead gives about 300000 and allows
                    // claiming, while a past time does not.
                    val allowClaim = DateUtils.millisUntil(premiumUntilTimestamp) > 0L
                    val dailyCheckinDays = it.dailyCheckinDays
                    if (dailyCheckinDays.size > 1) {
                        // Sorts in place by ascending id, so callback receives the days in id
                        // order.
                        dailyCheckinDays.sortWith(DailyCheckinInfoDayComparator())
                    }
                    // DailyCheckinClaimCallback writes the same key, so either path records the
                    // next claim time once today's claim is done.
                    if (it.claimedToday) {
                        PrefsUtils.setString(
                            "daily_checkin_claim_timestamp",
                            it.nextClaimAvailableTimestamp
                        )
                    }
                    callback.invoke(
                        dailyCheckinDays,
                        it.streak,
                        it.claimedToday,
                        allowClaim,
                        it.nextClaimAvailableTimestamp,
                        premiumUntilTimestamp
                    )
                }
            }
        }
    }
}
