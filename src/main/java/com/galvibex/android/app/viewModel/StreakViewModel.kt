package com.galvibex.android.app.viewModel

import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.bottom_sheet.HowStreakWorksBottomSheetFragment
import com.galvibex.android.core.model.DailyCheckinDay
import com.galvibex.android.app.ui.bottom_sheet.StreakBottomSheetFragment
import com.galvibex.android.core.network.rpc.request.DailyCheckinClaimRpcRequest
import javax.inject.Inject

/**
 * Plain fields filled by StreakApiCallback, which then calls dataLoaded on bottomSheet if one is
 * set.
 */
class StreakViewModel @Inject constructor() : BaseViewModel() {

    var days = arrayListOf<DailyCheckinDay>()
    /**
     * StreakApiCallback finds the day being claimed from this value's day in the cycle, as
     * cycleId and claimedDays count it.
     */
    var streak: Int = 0
    var claimedToday: Boolean = false
    var nextClaimTimestamp: String? = null
    var premiumUntil: String? = null
    var premium: Boolean = false
    var currentDay: DailyCheckinDay? = null
    var bottomSheet: StreakBottomSheetFragment? = null

    /** The check-in cycle the days belong to: it starts again once all its days are claimed. */
    val cycleId: Int
        get() = if (days.isEmpty()) 0 else (streak - 1).coerceAtLeast(0) / days.size

    /** The days' rewards, in day order, as the overview shows them. */
    val dailyRewards: List<DailyCheckinDay>
        get() = days

    /** Days of the current cycle already claimed (today's included once claimed). */
    fun claimedDays(): Int {
        if (days.isEmpty()) return 0
        val inCycle = if (claimedToday) (streak - 1) % days.size + 1 else (streak - 1).coerceAtLeast(0) % days.size
        return inCycle
    }

    /** Claims today's reward; the answer fills the model again and the sheet shows it. */
    fun performCheckin() {
        val requests = arrayListOf<Any>(DailyCheckinClaimRpcRequest())
        ApiManager.makeApiCall(api().batchDifferentRequest(requests), StreakApiCallback(this))
    }

    /** Sends the requests as one batch; the answers fill the model and the sheet shows it. */
    fun makeApiCalls(requests: ArrayList<Any>) {
        ApiManager.makeApiCall(api().batchDifferentRequest(requests), StreakApiCallback(this))
    }

    /** Premium doubles the daily rewards: it is bought in the shop. */
    fun purchasePremium() {
        (bottomSheet?.activity as? HomeActivity)?.openShop()
    }

    /** The check-in's rules. */
    fun openCheckinRules() {
        HowStreakWorksBottomSheetFragment.show(bottomSheet?.activity)
    }

    interface Callback {
        fun dataLoaded()
    }

}
