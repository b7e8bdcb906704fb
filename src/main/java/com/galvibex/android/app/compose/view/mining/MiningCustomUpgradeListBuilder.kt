/*
 * Builds the item content for a lazy list of custom upgrades, with one extra slot before the rows
 * and one after them, so n upgrades yield n + 2 items.
 */
package com.galvibex.android.app.compose.view.mining

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.galvibex.android.app.model.mining.Mining

/**
 * The list is read from upgradesState when the returned lambda runs, not when this function is
 * called. Rows are keyed by position, so a key follows the index and not the upgrade object. Both
 * mutable states are passed unchanged to every row, so all rows read and write the same selection
 * state.
 */
fun MiningCustomUpgradeListBuilder(
    upgradesState: State<List<MiningCustomUpgrade>>,
    mining: Mining,
    onUpgradeSelect: (MiningCustomUpgrade) -> Unit,
    onboardingStep: MiningOnboardingStep?,
    currentOnboardingStepIndex: Int,
    upgradesWithSelectedState: MutableState<List<Pair<MiningCustomUpgrade, Boolean>>?>,
    selectedUpgradeState: MutableState<MiningCustomUpgrade?>,
): LazyListScope.() -> Unit = {
    item { Spacer10() }
    itemsIndexed(
        items = upgradesState.value,
        key = { index, _ -> index },
    ) { index, upgrade ->
        MiningCustomUpgradeItem(
            index = index,
            upgrade = upgrade,
            mining = mining,
            onUpgradeSelect = onUpgradeSelect,
            onboardingStep = onboardingStep,
            currentOnboardingStepIndex = currentOnboardingStepIndex,
            upgradesWithSelectedState = upgradesWithSelectedState,
            selectedUpgradeState = selectedUpgradeState,
        )
    }
    item { Spacer24() }
}
