/*
 * Binds one mining upgrade row from a MiningUpgrade and passes its two button taps to an optional
 * Callback. The data class holds the upgrade and the callback, bind reads only the upgrade's
 * fields, and data returns the upgrade to the list.
 */
package com.galvibex.android.app.adapter.view_type.mining

import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.view_type.ViewType
import com.galvibex.android.app.databinding.LayoutMiningUpgradeRowBinding
import com.galvibex.android.app.model.mining.MiningUpgrade

/**
 * One upgrade of a custom mining: the row binding shows its image and name; here its level, lock and
 * price, with the info and upgrade buttons calling back.
 */
data class MiningUpgradeViewType(
    val upgrade: MiningUpgrade,
    val callback: Callback?,
) : ViewType<MiningUpgrade> {

    interface Callback {
        fun buyUpgrade(upgrade: MiningUpgrade)
        fun showInfo(upgrade: MiningUpgrade)
    }

    override fun getLayoutRes() = R.layout.layout_mining_upgrade_row

    override fun bind(binding: ViewDataBinding) {
        binding as LayoutMiningUpgradeRowBinding
        // Reaching or passing the cap counts as maxed: with level 5 and cap 5 the row shows 5/5,
        // shows the max-level layout and hides the upgrade button.
        val maxLevel = upgrade.currentUpgradeLevel >= upgrade.upgradeLevelCap
        binding.level.text = "${upgrade.currentUpgradeLevel}/${upgrade.upgradeLevelCap}"
        // The lock shows only when a condition exists and reports unlocked as false; a null
        // condition leaves it hidden.
        binding.locked.isVisible = upgrade.unlockCondition?.unlocked == false
        binding.maxLevelLayout.isVisible = maxLevel
        binding.upgradeBtn.isVisible = !maxLevel
        // With no price the button keeps the text the layout or an earlier bind left on it.
        upgrade.price?.let { binding.upgradeBtn.setText(it.getValue()) }
        // With a null callback both taps do nothing.
        binding.infoBtn.setOnClickListener { callback?.showInfo(upgrade) }
        binding.upgradeBtn.setOnClickListener { callback?.buyUpgrade(upgrade) }
    }

    override fun data() = upgrade
}
