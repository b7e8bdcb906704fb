/*
 * Drives two Compose state flags owned by the caller as a burn ends. Both outcomes clear the busy
 * flag, and only success refreshes the balance and starts the burn animation.
 */
package com.galvibex.android.feature.cards.ui

import androidx.compose.runtime.MutableState

class CardsScreenBurnCallback(
    private val navigationCallbacks: CardsFragment.NavigationCallbacks?,
    private val isBurningCard: MutableState<Boolean>,
    private val showBurnCardAnimation: MutableState<Boolean>
) : CardsViewModel.BurnCallback {

    override fun onBurnSuccess() {
        navigationCallbacks?.onRefreshBalance()
        isBurningCard.value = false
        showBurnCardAnimation.value = true
    }

    override fun onBurnError() {
        isBurningCard.value = false
    }
}
