/*
 * On a successful activation, asks the navigation callbacks for a balance refresh; errors and null
 * callbacks do nothing.
 */
package com.galvibex.android.feature.cards.ui

class CardsScreenActivateCallback(
    private val navigationCallbacks: CardsFragment.NavigationCallbacks?
) : CardsViewModel.ActivateCallback {

    override fun onActivateSuccess() {
        navigationCallbacks?.onRefreshBalance()
    }

    override fun onActivateError() = Unit
}
