/*
 * Shows the "more games" list as a RecyclerView inside a NestedScrollableHost, with a centred
 * ProgressBar laid over it while the loading flow is true. The list is rebuilt only when the
 * refresh trigger changes. The rebuilt list has a titled games section from the view model, then a
 * locked-games section for the nearest higher level that unlocks games. The AndroidView factory
 * creates the adapter and host and stores the host in hostRef. The effect reaches the adapter only
 * through that host, so if the host does not exist yet, the list stays unchanged until the trigger
 * changes again.
 */
package com.galvibex.android.app.compose.view.play

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.galvibex.android.app.adapter.ViewTypeAdapter
import com.galvibex.android.app.adapter.pager.NestedScrollableHost
import com.galvibex.android.app.adapter.view_type.ViewType
import com.galvibex.android.app.adapter.view_type.common.SpaceViewType
import com.galvibex.android.app.adapter.view_type.common.TitleViewType
import com.galvibex.android.app.adapter.view_type.common.TitleWithSubtitleViewType
import com.galvibex.android.app.adapter.view_type.game.GameMiniMissionsViewType
import com.galvibex.android.app.adapter.view_type.game.LockedGamesViewType
import com.galvibex.android.app.common.Level
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.viewModel.PlayPrizesSecondViewModel
import com.galvibex.android.core.ui.R

import kotlinx.coroutines.flow.StateFlow

@Composable
fun PlayScreenMoreGames(
    viewModel: PlayPrizesSecondViewModel,
    refreshPlayScreenFlow: StateFlow<Int>,
    isLoadingFlow: StateFlow<Boolean>,
    parentPager: () -> ViewPager2?,
    activity: FragmentActivity?,
    onOpenGame: GameMiniMissionsViewType.Callback?,
) {
    // Each distinct trigger value restarts the LaunchedEffect below, which is what rebuilds the
    // list.
    val triggerValue by refreshPlayScreenFlow.collectAsState()
    val isLoading = isLoadingFlow.collectAsState()

    // Written by the AndroidView factory and read by the effect; remember keeps it across
    // recompositions.
    var hostRef by remember { mutableStateOf<NestedScrollableHost?>(null) }

    LaunchedEffect(triggerValue) {
        // A trigger of 0 builds and pushes nothing.
        if (triggerValue == 0) return@LaunchedEffect
        // The adapter is found through the view tree: host, then its first child (the recycler
        // added in the factory), then that child's adapter; any missing link ends the effect with
        // the list unchanged.
        val nsh = hostRef ?: return@LaunchedEffect
        val recyclerView = nsh.getChildAt(0) as? RecyclerView ?: return@LaunchedEffect
        @Suppress("UNCHECKED_CAST")
        val typedAdapter = recyclerView.adapter as? ViewTypeAdapter ?: return@LaunchedEffect
        val items = ArrayList<ViewType<*>>()
        // Each game is followed by a 16 spacer, so three games give 2 + 3 × 2 = 8 items in this
        // section.
        if (viewModel.games.isNotEmpty()) {
            items.add(TitleViewType(Utility.getString(R.string.text_games)))
            items.add(SpaceViewType(24))
            viewModel.games.forEach {
                items.add(GameMiniMissionsViewType(it, onOpenGame))
                items.add(SpaceViewType(16))
            }
        }

        // A null result skips the locked section entirely, leaving only the games section.
        val levelThresholds = Level.Companion.getLevels()
        if (levelThresholds != null) {
            // A missing preference counts as level 1.
            val userLevel = PrefsUtils.getInt("pref_user_level", 1)
            var nextLevelData: Level? = null

            // Lowest level above the user's one that unlocks games; levels from 1000 up are never picked
            for (lev in levelThresholds) {
                // Example: user level 3, with levels 2, 5 and 4 all unlocking games. Level 2 is
                // skipped, 5 replaces the 1000 start, and 4 < 5 then replaces it, so level 4 is
                // shown. With two entries of equal level, the first one found is kept.
                if (lev.level > userLevel && (lev.games?.size ?: 0) > 0) {
                    val nextLevelNumber = nextLevelData?.level ?: 1000
                    val newLevelNumber = lev.level

                    if (nextLevelNumber > newLevelNumber) {
                        nextLevelData = lev
                    }
                }
            }

            // The section is added only when a qualifying level was found.
            if (nextLevelData != null && !nextLevelData.games.isNullOrEmpty()) {
                // Add divider
                items.add(SpaceViewType(32))
                // Add Extra Games title
                items.add(
                    TitleWithSubtitleViewType(
                        Utility.getString(R.string.text_extra_games),
                        Utility.getString(R.string.text_reach_level_x_and_play_more_games, nextLevelData.level)
                    )
                )
                items.add(SpaceViewType(24))
                // Add Games List
                items.add(LockedGamesViewType(nextLevelData, activity))
            }
        }

        // This list becomes the adapter's items, which the scroll listener measures against to
        // detect the last row.
        typedAdapter.updateItems(items)
    }

    // Later children draw above earlier ones, so the loading overlay covers the list.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        AndroidView(
            factory = { context ->
                val typedAdapter = ViewTypeAdapter()
                val recycler = RecyclerView(context).apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = typedAdapter
                    // The listener shares this adapter and the view model, so paging reads the
                    // same item count and flags that the effect and API callbacks use.
                    addOnScrollListener(PlayScreenMoreGamesScrollListener(parentPager, typedAdapter, viewModel))
                }
                NestedScrollableHost(context).apply {
                    addView(recycler)
                    // Publishes the host so the refresh effect can reach the recycler and its
                    // adapter.
                    hostRef = this
                }
            },
            modifier = Modifier.fillMaxSize()
        )
        // When loading turns false, the overlay leaves composition and its view is dropped.
        if (isLoading.value) {
            AndroidView(
                factory = { context ->
                    FrameLayout(context).apply {
                        addView(
                            ProgressBar(context),
                            FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                Gravity.CENTER
                            )
                        )
                    }
                },
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
