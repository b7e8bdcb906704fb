package com.galvibex.android.app.viewModel

import com.galvibex.android.core.model.DailyCheckinDay
import com.galvibex.android.app.ui.bottom_sheet.StreakBottomSheetFragment
import javax.inject.Inject

/**
 * Plain fields filled by StreakApiCallback, which then calls dataLoaded on bottomSheet if one is
 * set.
 */
class StreakViewModel @Inject constructor() : BaseViewModel() {

    var days = arrayListOf<DailyCheckinDay>()
    /**
     * StreakApiCallback treats this value as a day id when finding the day being claimed.
     */
    var streak: Int = 0
    var claimedToday: Boolean = false
    var nextClaimTimestamp: String? = null
    var premiumUntil: String? = null
    var premium: Boolean = false
    var currentDay: DailyCheckinDay? = null
    var bottomSheet: StreakBottomSheetFragment? = null

    interface Callback {
        fun dataLoaded()
    }

}
