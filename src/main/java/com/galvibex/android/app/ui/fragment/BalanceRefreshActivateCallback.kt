/*
 * Reacts to a successful card activation by refreshing the shared balance bar, if one has been
 * set, and then reloading the inventory.
 */
package com.galvibex.android.app.ui.fragment

import androidx.compose.runtime.MutableState
import com.galvibex.android.app.view.UserBalanceActionBar
import com.galvibex.android.app.viewModel.CardsViewModel

class BalanceRefreshActivateCallback(
    private val viewModel: CardsViewModel,
    private val userBalanceActionBar: MutableState<UserBalanceActionBar?>
) : CardsViewModel.ActivateCallback {
    override fun onActivateSuccess() {
        // Refresh user balance after successful card activation
        userBalanceActionBar.value?.refresh()

        // Reload the inventory
        viewModel.loadInventory()
    }

    /**
     * Activation errors do nothing here, so the balance bar and the inventory keep their previous
     * state.
     */
    override fun onActivateError() = Unit
}
