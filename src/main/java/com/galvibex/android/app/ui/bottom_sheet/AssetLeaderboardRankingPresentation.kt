package com.galvibex.android.app.ui.bottom_sheet

import com.galvibex.android.app.client.rpc.response.AssetLeaderboardRanking

/**
 * What AssetLeaderboardRankingViewModel.state hands the ranking sheet.
 */
sealed class AssetLeaderboardRankingPresentation {
    /** The players loaded so far, best rank first as the backend sends them. */
    class SetRanking(val rankings: ArrayList<AssetLeaderboardRanking>) : AssetLeaderboardRankingPresentation()
}

/** Hands a delivered state to the screen's handler; a cleared (null) state is skipped. */
fun <T : Any> handleActionState(state: T?, handler: (T) -> Unit) {
    if (state != null) {
        handler(state)
    }
}
