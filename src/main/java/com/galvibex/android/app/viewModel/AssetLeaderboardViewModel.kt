package com.galvibex.android.app.viewModel

import com.galvibex.android.app.client.rpc.response.AssetLeaderboardRanking
import javax.inject.Inject

class AssetLeaderboardViewModel @Inject constructor() : BaseViewModel() {

    val pageSize = 10
    /**
     * Replaced as a whole by AssetLeaderboardViewModelApiCallback rather than appended to.
     */
    var rankings = ArrayList<AssetLeaderboardRanking>()
}
