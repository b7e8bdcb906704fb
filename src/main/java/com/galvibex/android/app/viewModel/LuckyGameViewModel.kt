package com.galvibex.android.app.viewModel

import com.galvibex.android.app.model.Raffle
import com.galvibex.android.app.model.RaffleReward
import com.galvibex.android.app.ui.fragment.LuckyGameFragment
import javax.inject.Inject

/**
 * stamp and reward hold the last claimed stamp result, and raffle holds the last raffle fetched.
 */
class LuckyGameViewModel @Inject constructor() : BaseViewModel() {

    var stamp: Int? = null
    var reward: RaffleReward? = null

    var raffle: Raffle? = null
    var raffles = arrayListOf<Raffle>()

    var fragment: LuckyGameFragment? = null

    /**
     * Implemented by the screen that reports a claimed stamp or asks for sign-up.
     */
    interface Callback {
        fun claimedStamp(stamp: Int, reward: RaffleReward?, raffle: Raffle?)

        fun showSignUpDialog()
    }
}
