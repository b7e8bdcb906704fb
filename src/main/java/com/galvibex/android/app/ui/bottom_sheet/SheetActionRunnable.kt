/*
 * Runs one deferred step chosen by caseIndex against target, whose type depends on the index: a
 * leaderboard list fragment, a draws fragment, a custom mining fragment, or a Profile for any
 * other index. The leaderboard case hides the loader and wires the close button. It then shows
 * either a Compose empty state with an action button or the recycler view filled with leaderboard
 * rows.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.view.View
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.view_type.ViewType
import com.galvibex.android.app.adapter.view_type.common.SpaceViewType
import com.galvibex.android.app.adapter.view_type.common.TitleMiddleHeadline2ViewType
import com.galvibex.android.app.adapter.view_type.leaderboard.LeaderboardViewType
import com.galvibex.android.app.model.Profile
import java.util.ArrayList

class SheetActionRunnable(
    private val target: Any,
    private val caseIndex: Int
) : Runnable {
    override fun run() {
        when (caseIndex) {
            0 -> {
                val fragment = target as AssetLeaderboardListBottomSheetFragment
                fragment.binding.loader.visibility = View.GONE
                fragment.binding.closeButton.setOnClickListener(SheetClickListener(fragment, 0))
                // An empty leaderboards list swaps the recycler for the empty container and
                // Compose view. Both branches set all three visibilities, so whatever state was
                // shown before is overwritten.
                if (fragment.leaderboards.isEmpty()) {
                    fragment.binding.emptyComposeView.visibility = View.VISIBLE
                    fragment.binding.emptyContainer.visibility = View.VISIBLE
                    fragment.binding.recyclerView.visibility = View.GONE
                    fragment.binding.emptyComposeView.setContent {
                        AssetLeaderboardListEmptyState()
                    }
                    fragment.binding.emptyActionButton.setOnClickListener(SheetClickListener(fragment, 1))
                } else {
                    fragment.binding.emptyComposeView.visibility = View.GONE
                    fragment.binding.emptyContainer.visibility = View.GONE
                    fragment.binding.recyclerView.visibility = View.VISIBLE
                    val adapter = fragment.adapter
                    // The list holds a title and a 24 spacer, then each leaderboard followed by a
                    // 16 spacer, so two leaderboards give six items.
                    val list = ArrayList<ViewType>()
                    list.add(TitleMiddleHeadline2ViewType(fragment.getString(R.string.title_leaderboard)))
                    list.add(SpaceViewType(24))
                    for (leaderboard in fragment.leaderboards) {
                        list.add(LeaderboardViewType(leaderboard, fragment))
                        list.add(SpaceViewType(16))
                    }
                    adapter.setItems(list)
                }
            }
            1 -> {
                (target as DrawsBottomSheetFragment).dismissAllowingStateLoss()
            }
            2 -> {
                (target as MiningCustomBottomSheetFragment).viewModel.loadData(false)
            }
            else -> {
                // Here target is the Profile itself, passed to a function called on the fragment
                // class rather than on an instance.
                WithdrawSignUpBottomSheetFragment.onAuthProfileLoaded(target as Profile)
            }
        }
    }
}
