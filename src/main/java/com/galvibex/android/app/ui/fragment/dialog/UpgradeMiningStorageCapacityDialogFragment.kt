/*
 * Shows a dialog that offers to raise a mining item's storage capacity, with its progress, current
 * and maximum capacity, and the price of the next upgrade. newInstance sets the Mining item and
 * callback as plain fields, then onCreateView inflates the layout and calls setupViews, which
 * fills every view from that item. The screen has two branches: at maximum capacity the upgrade
 * button only closes the dialog, and otherwise it shows the next price and is disabled when the
 * balance is short. Tapping upgrade passes the item to Callback.upgrade only while capacity is
 * below the maximum, and always dismisses.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.FragmentDialogUpgradeMiningStorageCapacityBinding
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.model.mining.Mining
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.view.button.ButtonView

class UpgradeMiningStorageCapacityDialogFragment : BaseDialogFragment() {

    lateinit var binding: FragmentDialogUpgradeMiningStorageCapacityBinding

    /**
     * Set only by newInstance and may be null, in which case an upgrade tap just closes the
     * dialog.
     */
    var callback: Callback? = null

    /**
     * Assigned only by newInstance, not saved in arguments, so a fragment made without it, as when
     * the system recreates it, reaches setupViews uninitialized.
     */
    lateinit var mining: Mining

    fun setupViews() {
        // Without a mining item there is nothing to show
        if (!::mining.isInitialized) {
            dismissAllowingStateLoss()
            return
        }

        // Resets the button to DEFAULT before the branches below, so only the not-enough-balance
        // case leaves it DISABLED.
        binding.upgradeButton.changeState(ButtonView.State.DEFAULT)

        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.upgradeButton.setOnClickListener {
            // The same max-capacity check decides the screen below, so at the limit this button
            // acts only as a close button.
            if (!mining.isMaxStorageCapacityReached()) callback?.upgrade(mining)

            dismissAllowingStateLoss()
        }

        val miningUser = mining.miningUser

        // Percent of allowed improvements already bought, with no mining user counting as 0; for
        // example 3 improvements of a capCount of 10 gives 30.
        binding.storageProgressBar.progress = ((miningUser?.countOfStorageImprovements ?: 0).toFloat() / mining.storage.capCount * 100).toInt()

        binding.maxCapacityText.text = VirtualToken.getNumberAsAcronym(mining.getMaxMiningCapacity())

        // A user who has not started mining has no session value yet, so the storage's basic
        // capacity is shown instead.
        val currentStorage = if (miningUser != null) {
            miningUser.currentSessionMicroToken
        } else {
            mining.storage.basicCapacityMicroToken
        }

        binding.currentCapacityText.text = VirtualToken.getNumberAsAcronym(currentStorage)

        val icon = mining.currency.icon

        ImageUtils.loadImage(context, binding.currencyIcon, icon)
        ImageUtils.loadImage(context, binding.leftIcon, mining.currency.icon)
        ImageUtils.loadImage(context, binding.rightIcon, mining.currency.icon)

        binding.currencyNameText.text = mining.currency.nameText

        if (mining.isMaxStorageCapacityReached()) {
            binding.descriptionText.text = getString(R.string.text_max_capacity_reached)
            binding.rightIcon.visibility = View.GONE
            binding.currencyNameText.visibility = View.GONE
            binding.upgradeButton.setButtonText(R.string.text_close)
            // Passes 0 so the button shows no price while it reads as close.
            binding.upgradeButton.setCurrency(0)
        } else {
            val currentStorage: Long = miningUser?.currentSessionMicroToken ?: mining.storage.basicCapacityMicroToken
            // The offered value is the current capacity plus one fixed upgrade step; for example
            // 1000 current and a 500 step shows 1500.
            binding.descriptionText.text = getString(R.string.text_upgrade_to_x, VirtualToken.getNumberAsAcronym(currentStorage + mining.storage.upgradeIncreaseMicroToken))

            // Priced in the storage's cost currency, so haveEnough compares against that
            // currency's balance.
            val price = VirtualToken(mining.storage.costCurrency, mining.getNextStorageUpgradePrice())

            binding.upgradeButton.setCurrency(price)

            if (price.haveEnough()) {
                binding.upgradeButton.changeState(ButtonView.State.DEFAULT)
            } else {
                binding.upgradeButton.changeState(ButtonView.State.DISABLED)
            }
        }

        binding.balanceView.refresh()
    }

    override fun onDismissRequested() {}

    /**
     * setupViews needs binding set first, since it writes to binding's views and may dismiss at
     * once.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDialogUpgradeMiningStorageCapacityBinding.inflate(LayoutInflater.from(context), null, false)

        setupViews()

        return binding.root
    }

    companion object {

        val TAG = "UpgradeMiningStorageCapacityDialogFragment"

        fun newInstance(item: Mining, callback: Callback?): UpgradeMiningStorageCapacityDialogFragment {
            val fragment = UpgradeMiningStorageCapacityDialogFragment()
            fragment.mining = item
            fragment.callback = callback
            return fragment
        }
    }

    interface Callback {

        fun upgrade(item: Mining)
    }

}
