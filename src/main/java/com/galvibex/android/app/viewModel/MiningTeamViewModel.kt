package com.galvibex.android.app.viewModel

import com.galvibex.android.app.model.mining.MiningFriend
import javax.inject.Inject

class MiningTeamViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Replaced wholesale by MiningTeamLoadCallback; empty until a reply arrives.
     */
    var friends = ArrayList<MiningFriend>()

}
