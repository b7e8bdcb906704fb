/*
 * Renders the lazy list item at a given index as a RewardItemView and passes the click callback
 * through.
 */
package com.galvibex.android.feature.shop.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class RewardItemContent(
    private val items: List<Any?>,
    private val callback: Function1<RewardItem, Unit>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws ClassCastException for any item that is not a RewardItem, so the list
        // may hold only rewards.
        val reward = items[index] as RewardItem
        RewardItemView(reward, callback)
    }
}
