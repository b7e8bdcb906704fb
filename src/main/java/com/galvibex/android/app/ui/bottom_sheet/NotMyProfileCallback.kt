package com.galvibex.android.app.ui.bottom_sheet

import android.view.View
import com.galvibex.android.app.model.Profile

class NotMyProfileCallback(
    private val fragment: NotMyProfileBottomSheetFragment,
    private val caseIndex: Int
) : (Any?) -> Unit {
    /**
     * caseIndex 0 expects a Profile. Any other index expects an ArrayList of high scores.
     */
    override fun invoke(param1: Any?) {
        when (caseIndex) {
            0 -> {
                val profile = param1 as Profile
                fragment.binding.loader.visibility = View.GONE
                fragment.binding.contentLayout.visibility = View.VISIBLE
                fragment.binding.profileHeader.setData(profile, false, null)
                fragment.binding.profileDetails.setData(profile)
            }
            else -> {
                val highScores = param1 as ArrayList<*>
                val adapter = fragment.adapter
                // Clearing and notifying before adding replaces the earlier scores instead of
                // appending to them.
                adapter.items.clear()
                adapter.notifyDataSetChanged()
                fragment.adapter.addItems(highScores)
                // The games section is only shown when there are scores
                if (highScores.size > 0) {
                    fragment.binding.gamesRecyclerView.visibility = View.VISIBLE
                    fragment.binding.gamesHeader.visibility = View.VISIBLE
                } else {
                    fragment.binding.gamesRecyclerView.visibility = View.GONE
                    fragment.binding.gamesHeader.visibility = View.GONE
                }
            }
        }
    }
}
