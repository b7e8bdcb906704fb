/*
 * Shows two fragments in a full-screen ViewPager2 inside Compose and places a second Android view
 * over its top edge. The fragment list is remembered for each pair of fragments, and the pager's
 * adapter reads from it. The pager is passed to the caller through onPagerCreated after its
 * adapter is set. The overlay view comes from the caller's own factory.
 */
package com.galvibex.android.app.compose.view.play

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.galvibex.android.app.ui.fragment.PlayPrizesDetailFragment
import com.galvibex.android.app.ui.fragment.PlayPrizesSecondFragment

@Composable
fun PlayScreenHost(
    fragment: PlayPrizesDetailFragment,
    secondFragment: PlayPrizesSecondFragment,
    manager: FragmentManager,
    lifecycle: Lifecycle,
    onPagerCreated: (ViewPager2) -> Unit,
    secondFragmentFactory: (Context) -> View,
) {
    // Remembered so that recompositions with the same two fragments keep the same list. The pager
    // factory runs only when its view is created, so the adapter holds the list from that
    // composition.
    val fragments = remember(fragment, secondFragment) { arrayListOf<Fragment>(fragment, secondFragment) }
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        AndroidView(
            factory = { context ->
                // Pages both fragments through the given manager and lifecycle
                ViewPager2(context).apply {
                    adapter = object : FragmentStateAdapter(manager, lifecycle) {
                        // The page count follows the list, which always holds these two fragments.
                        override fun getItemCount(): Int = fragments.size

                        // Returns the stored instances: position 0 is fragment and position 1 is
                        // secondFragment.
                        override fun createFragment(position: Int): Fragment = fragments[position]
                    }
                    // Called after the adapter is assigned, so the callback gets a pager that
                    // already has its pages.
                    onPagerCreated(this)
                }
            },
            modifier = Modifier.fillMaxSize(),
        )
        // Declared after the pager in the Box, so it is drawn on top of it. It is pinned to the
        // top centre and is only as tall as its content.
        AndroidView(
            factory = secondFragmentFactory,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.TopCenter),
        )
    }
}
