/*
 * Holds paging state and the growing game list for a paged games screen;
 * PlayPrizesSecondViewModelCallback fills it, and pageSize decides when paging ends.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.ui.fragment.PlayPrizesSecondFragment
import javax.inject.Inject

class PlayPrizesSecondViewModel @Inject constructor() : BaseViewModel() {

    var gamesLoaded = 0
    var allLoaded = false
    var loading = false
    var fragment: PlayPrizesSecondFragment? = null
    val pageSize = 20
    val games = ArrayList<NewGame>()

    interface Callback {
        fun loaded()
    }

}
