/*
 * Applies loaded data to another user's profile sheet, and caseIndex decides how the argument is
 * read: index 0 takes a Profile, and any other index takes an ArrayList of GameHighScore. The
 * profile case swaps the loading view for the scroll view and fills the header and multiply views.
 * The other case refills the games adapter.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.view.View
import com.galvibex.android.app.model.GameHighScore
import com.galvibex.android.app.model.Profile

class NotMyProfileCallback(
    private val fragment: NotMyProfileBottomSheetFragment,
    private val caseIndex: Int
) : (Any?) -> Unit {
    override fun invoke(param1: Any?) {
        when (caseIndex) {
            0 -> {
                val profile = param1 as Profile
                fragment.binding.loadingView.visibility = View.GONE
                fragment.binding.nestedScrollView.visibility = View.VISIBLE
                fragment.binding.header.setData(profile, false, null)
                fragment.binding.multiplyView.setData(profile)
            }
            else -> {
                val highScores = param1 as ArrayList<*>
                val adapter = fragment.adapter
                // The adapter gets an empty list before the scores are added, so it ends up with
                // this call's scores rather than adding them to earlier ones.
                adapter.setItems(ArrayList())
                fragment.adapter.addItems(highScores as ArrayList<GameHighScore>)
                // The games section is only shown when there are scores
                if (highScores.size > 0) {
                    fragment.binding.gamesList.visibility = View.VISIBLE
                    fragment.binding.showUserHighscoresBtn.visibility = View.VISIBLE
                } else {
                    fragment.binding.gamesList.visibility = View.GONE
                    fragment.binding.showUserHighscoresBtn.visibility = View.GONE
                }
            }
        }
    }
}
