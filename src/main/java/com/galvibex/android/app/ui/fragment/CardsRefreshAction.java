/*
 * Pull-to-refresh handler for the cards screen. It sets the shared refreshing flag to true, then
 * reloads data for the tab held in the selected-tab state. Tab 0 reloads the inventory, tab 1
 * refreshes the selected rarity, and any other tab only raises the flag.
 */
package com.galvibex.android.app.ui.fragment;

import androidx.compose.runtime.MutableState;

import com.galvibex.android.app.viewModel.CardsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CardsRefreshAction implements Function0 {
    public final CardsViewModel $viewModel;
    public final MutableState $isRefreshing$delegate;
    public final MutableState $selectedTab$delegate;

    public CardsRefreshAction(CardsViewModel cardsViewModel, MutableState mutableState, MutableState mutableState2) {
        this.$viewModel = cardsViewModel;
        this.$isRefreshing$delegate = mutableState;
        this.$selectedTab$delegate = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.$isRefreshing$delegate.setValue(Boolean.TRUE);
        // The tab is read at call time, so one remembered instance follows tab switches.
        int intValue = ((Number) this.$selectedTab$delegate.getValue()).intValue();
        if (intValue != 0) {
            if (intValue == 1) {
                this.$viewModel.refreshSelectedRarity();
            }
        } else {
            this.$viewModel.loadInventory();
        }
        return Unit.INSTANCE;
    }
}
