/*
 * Holds quest-slot data that MissionsApiCallback fills in, plus the bottom sheet that the callback
 * notifies once the data has arrived.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.model.Quest
import com.galvibex.android.app.ui.bottom_sheet.MissionsBottomSheetFragment
import javax.inject.Inject

class MissionsViewModel @Inject constructor() : BaseViewModel() {

    var questSlots = ArrayList<Quest>()
    var ticketReward = 0
    var extraQuestsAvailable = false

    var bottomSheet: MissionsBottomSheetFragment? = null

    interface Callback {
        fun loaded()
    }

}
