/*
 * Lists trending games and a teaser for the next level that unlocks more games, as a page inside
 * the parent PlayPrizesFragment's view pager. onResume resets paging and requests the first page
 * through ApiManager, with a MakeApiCallsCallback wrapping the view model. The view model, which
 * holds this fragment as its Callback, then leads to loaded, which rebuilds the adapter list from
 * viewModel.games and Level.levels. Scrolling to the last row asks for the next page while the
 * view model reports neither last page nor a load in progress.
 */
package com.galvibex.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.ViewTypeAdapter
import com.galvibex.android.app.adapter.view_type.ViewType
import com.galvibex.android.app.adapter.view_type.common.SpaceViewType
import com.galvibex.android.app.adapter.view_type.common.TitleViewType
import com.galvibex.android.app.adapter.view_type.common.TitleWithSubtitleViewType
import com.galvibex.android.app.adapter.view_type.game.GameMiniMissionsViewType
import com.galvibex.android.app.adapter.view_type.game.LockedGamesViewType
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.GetGamesRpcRequest
import com.galvibex.android.app.common.Level
import com.galvibex.android.app.databinding.FragmentPlayPrizesSecondBinding
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.core.model.Pagination
import com.galvibex.android.app.model.ScreenName
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.activity.NewGameActivity
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.viewModel.MakeApiCallsCallback
import com.galvibex.android.app.viewModel.PlayPrizesSecondViewModel
import kotlin.LazyThreadSafetyMode

class PlayPrizesSecondFragment : Fragment(), PlayPrizesSecondViewModel.Callback, GameMiniMissionsViewType.Callback {

    private lateinit var viewModel: PlayPrizesSecondViewModel
    private lateinit var binding: FragmentPlayPrizesSecondBinding
    /**
     * NONE mode skips synchronization, so the adapter must only be touched from one thread.
     */
    private val adapter by lazy(mode = LazyThreadSafetyMode.NONE) { ViewTypeAdapter() }

    /**
     * Only newInstance sets this; the scroll listener uses it to switch the parent's pager swiping
     * and does nothing while it is null.
     */
    private var parentFragment: PlayPrizesFragment? = null

    override fun loaded() {
        // 8 is View.GONE; the loading view is hidden before the isAdded check, so it also
        // disappears when the fragment is detached.
        binding.loadingView.visibility = 8

        if (!isAdded)
            return

        val list = mutableListOf<ViewType>()
        // The games title appears only when at least one game is loaded, and each game row is
        // followed by its own spacer.
        if (viewModel.games.isNotEmpty()) {
            list.add(TitleViewType(getString(R.string.text_games)))
            list.add(SpaceViewType(24))
            for (game in viewModel.games) {
                list.add(GameMiniMissionsViewType(game, this))
                list.add(SpaceViewType(16))
            }
        }

        Level.levels?.let { levels ->
            val userLevel = PrefsUtils.getInt("pref_user_level", 1)

            // lowest level above the user's one that unlocks at least one game
            var lockedLevel: Level? = null
            // Keeps the lowest level above the user's that unlocks at least one game; while none
            // is chosen the comparison uses 1000, so any lower level qualifies. Example: user
            // level 3 with levels 4 (no games), 7 (one game) and 5 (two games) ends with 5.
            for (level in levels) {
                if (level.level > userLevel) {
                    if ((level.unlockedGames?.size ?: 0) > 0 && (lockedLevel?.level ?: 1000) > level.level) {
                        lockedLevel = level
                    }
                }
            }

            // Without such a level the list ends after the games.
            if (lockedLevel != null && lockedLevel.unlockedGames?.isNotEmpty() == true) {
                list.add(SpaceViewType(32))
                list.add(TitleWithSubtitleViewType(getString(R.string.text_extra_games), getString(R.string.text_reach_level_x_and_play_more_games, lockedLevel.level)))
                list.add(SpaceViewType(24))
                list.add(LockedGamesViewType(lockedLevel, activity))
            }
        }

        // The complete list is rebuilt and submitted on every call.
        adapter.submitList(list)
    }

    companion object {

        fun newInstance(parent: PlayPrizesFragment) = PlayPrizesSecondFragment().apply {
            parentFragment = parent
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<FragmentPlayPrizesSecondBinding>(inflater, R.layout.fragment_play_prizes_second, container, false).apply {
            binding = this
            viewModel = ViewModelProviders.of(this@PlayPrizesSecondFragment).get(PlayPrizesSecondViewModel::class.java)

            context ?: return@apply

            viewModel.fragment = this@PlayPrizesSecondFragment

            ViewCompat.setNestedScrollingEnabled(list, false)

            val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            list.layoutManager = linearLayoutManager
            list.adapter = adapter

            list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The pager can be swiped only while the first row is fully visible and dy is
                    // zero or negative; any other position locks swiping.
                    if ((list.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 0) {
                        parentFragment?.binding?.viewPager?.isUserInputEnabled = dy <= 0
                    } else {
                        parentFragment?.binding?.viewPager?.isUserInputEnabled = false
                    }

                    val layoutManager = list.layoutManager as LinearLayoutManager

                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                    // isLoading is set before the request, so further scroll events at the end
                    // cannot send a second request for the same page.
                    if (lastVisibleItemPosition == adapter.items.size - 1) {
                        if (!viewModel.isLastPage && !viewModel.isLoading) {
                            viewModel.isLoading = true
                            ApiManager.makeApiCall(
                                viewModel.api.batchDifferentRequest(arrayListOf(GetGamesRpcRequest(Pagination(viewModel.limit, viewModel.offset), null, GetGamesRpcRequest.TRENDING, null, true))),
                                MakeApiCallsCallback(viewModel)
                            )
                        }
                    }

                }
            })

            (activity as HomeActivity).setupScrollHelper()
        }.root

    override fun onResume() {
        super.onResume()
        // Every resume starts again from offset 0 with an empty game list, so coming back reloads
        // the first page instead of appending to the old list.
        viewModel.offset = 0
        PrefsUtils.getInt("pref_user_level", 1)
        viewModel.games.clear()
        viewModel.isLoading = true
        ApiManager.makeApiCall(
            viewModel.api.batchDifferentRequest(arrayListOf(GetGamesRpcRequest(Pagination(viewModel.limit, viewModel.offset), null, GetGamesRpcRequest.TRENDING, null, true))),
            MakeApiCallsCallback(viewModel)
        )
    }

    override fun openGame(game: NewGame) {
        // The offset is reset before leaving, and onResume resets it again on return.
        viewModel.offset = 0
        NewGameActivity.navigateTo(requireContext(), game, null, ScreenName("dashboard", "games for you", null), null, (activity as HomeActivity).screenNameHelper)
    }
}
