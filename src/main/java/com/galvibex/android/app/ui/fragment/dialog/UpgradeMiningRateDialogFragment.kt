/*
 * Shows the current mining rate and how it is made up, with an action that either invites friends
 * or pays for a speed upgrade. newInstance assigns the Mining and an optional Callback straight
 * onto the fragment, and onCreateView reads them. onCreateView then picks one of three layouts
 * from the upgrade type and fills in the rate figures and icons. It also sets a one-time
 * onboarding flag. Button clicks are handed to UpgradeMiningRateClickListener together with this
 * fragment and an integer code.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.FragmentDialogUpgradeMiningRateBinding
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.model.mining.Mining
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.utility.UnchangingPrefsUtils
import com.galvibex.android.app.view.button.ButtonView
import com.galvibex.android.app.view.touch_listener.PressEffectListener

class UpgradeMiningRateDialogFragment : BaseDialogFragment() {

    companion object {
        val TAG: String = "UpgradeMiningRateDialogFragment"

        /**
         * mining and callback are set as plain properties, not through arguments, so only an
         * instance created here has them; onCreateView checks for this before using mining.
         */
        fun newInstance(item: Mining, callback: Callback?): UpgradeMiningRateDialogFragment {
            return UpgradeMiningRateDialogFragment().also { fragment ->
                fragment.mining = item
                fragment.callback = callback
            }
        }
    }

    lateinit var binding: FragmentDialogUpgradeMiningRateBinding
    lateinit var mining: Mining
    var callback: Callback? = null

    override fun onDismissRequested() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDialogUpgradeMiningRateBinding.inflate(LayoutInflater.from(context))
        // If mining was never assigned, the dialog dismisses itself and returns the bare inflated
        // view, skipping all setup below; the state-loss variant lets the dismiss go through even
        // after state has been saved.
        if (!::mining.isInitialized) {
            dismissAllowingStateLoss()
            return binding.root
        }
        // The listener codes passed here are 0 for close, 1 for the friends-mode upgrade button, 2
        // for share and 3 for the currency-mode upgrade button.
        binding.closeButton.setOnClickListener(UpgradeMiningRateClickListener(this, 0))
        when (mining.getMiningUpgradeType()) {
            // Friends mode turns the upgrade button into a blue invite button, hides the price and
            // upgrade-rate rows, and shows the share button.
            Mining.Companion.MiningUpgradeType.FRIENDS -> {
                binding.upgradeButton.changeType(ButtonView.Type.BLUE)
                binding.upgradeButton.setIcon(R.drawable.ic_referral)
                binding.upgradeButton.setButtonText(R.string.text_invite_friends)
                binding.inviteFriendsLayout.isVisible = true
                binding.titleText.text = getString(R.string.text_invite_friends_and_mine)
                binding.upgradeRateLayout.isVisible = false
                binding.friendsRateLayout.isVisible = true
                binding.upgradeButton.setOnClickListener(UpgradeMiningRateClickListener(this, 1))
                binding.upgradePriceLayout.isVisible = false

                binding.shareButton.isVisible = true
                binding.shareButton.setOnTouchListener(PressEffectListener(binding.shareButton, PressEffectListener.Type.BUTTON_SOLID))
                binding.shareButton.setOnClickListener(UpgradeMiningRateClickListener(this, 2))
            }

            Mining.Companion.MiningUpgradeType.CURRENCIES -> {
                binding.balanceHeaderView.showSecondRow(true)

                // Pairs the speed's cost currency with the next upgrade price; haveEnough on this
                // token decides whether the button is enabled.
                val currencyTop = VirtualToken(mining.speed.costCurrency!!, mining.getNextSpeedUpgradePrice())
                // Reaching the max rate takes priority over affordability: the price is hidden and
                // the button disabled whatever the balance.
                when {
                    mining.isMaxRateSpeedReached() -> {
                        binding.upgradePriceLayout.isVisible = false
                        binding.upgradeButton.changeState(ButtonView.State.DISABLED)
                    }
                    else -> {
                        binding.upgradePriceLayout.isVisible = true
                        if (currencyTop.haveEnough()) {
                            binding.upgradeButton.changeState(ButtonView.State.DEFAULT)
                        } else {
                            binding.upgradeButton.changeState(ButtonView.State.DISABLED)
                        }
                    }
                }
                binding.titleText.text = getString(R.string.text_increase_your_mining_rate)
                binding.inviteFriendsLayout.isVisible = false
                binding.upgradeRateLayout.isVisible = true
                binding.friendsRateLayout.isVisible = false
                binding.upgradeButton.setOnClickListener(UpgradeMiningRateClickListener(this, 3))
                if (mining.speed.costCurrency != null) {
                    binding.upgradeButton.setCurrency(currencyTop)
                }
                binding.shareButton.isVisible = false
            }
            // None mode hides only these layouts and the share button; the title and upgrade
            // button keep whatever state the layout gives them.
            Mining.Companion.MiningUpgradeType.NONE -> {
                binding.inviteFriendsLayout.isVisible = false
                binding.upgradeRateLayout.isVisible = false
                binding.friendsRateLayout.isVisible = false
                binding.shareButton.isVisible = false
            }
        }

        // All six icons show the same mining currency icon.
        ImageUtils.loadImage(context, binding.totalRateIcon, mining.currency.icon)
        ImageUtils.loadImage(context, binding.basicRateIcon, mining.currency.icon)
        ImageUtils.loadImage(context, binding.speedImprovementsIcon, mining.currency.icon)
        ImageUtils.loadImage(context, binding.activeMinersIcon, mining.currency.icon)
        ImageUtils.loadImage(context, binding.boostCurrencyIcon, mining.currency.icon)
        ImageUtils.loadImage(context, binding.upgradeIncreaseIcon, mining.currency.icon)

        // A null miningUser shows 0 for both counts.
        binding.speedImprovementsText.text = (mining.miningUser?.countOfSpeedImprovements ?: 0).toString()
        binding.activeMinersText.text = (mining.miningUser?.activeMinersCount ?: 0).toString()
        binding.speedCapText.text = "/" + mining.speed.capCount
        binding.upgradeSpeedCapText.text = "/" + mining.getUpgradeSpeedCapCount()
        binding.totalRateText.text = "+" + mining.getMiningRateString()
        binding.basicRateText.text = "+" + VirtualToken.getNumberAsAcronym(mining.speed.basicSpeedMicroToken)
        // The upgrades total is the per-upgrade increase times the improvement count, e.g. an
        // increase of 500 with 3 improvements gives 1500 before acronym formatting; the friends
        // row on the next line shows the same value.
        binding.upgradesRateText.text = "+" + VirtualToken.getNumberAsAcronym(mining.speed.upgradeIncreaseMicroToken * (mining.miningUser?.countOfSpeedImprovements ?: 0))
        binding.friendsUpgradesRateText.text = "+" + VirtualToken.getNumberAsAcronym(mining.speed.upgradeIncreaseMicroToken * (mining.miningUser?.countOfSpeedImprovements ?: 0))
        // With no active boost the multiplier reads "1×" and the boost row and icon are hidden
        // below.
        binding.boostMultiplierText.text = (mining.getActiveBoost()?.multiplier?.toString() ?: "1") + "×"
        binding.upgradeIncreaseText.text = "+" + VirtualToken.getNumberAsAcronym(mining.speed.upgradeIncreaseMicroToken)
        if (mining.getActiveBoost() == null) {
            binding.boostLayout.isVisible = false
            binding.boostIcon.isVisible = false
        } else {
            binding.boostLayout.isVisible = true
            binding.boostIcon.isVisible = true
        }

        if (mining.isMaxRateSpeedReached()) {
            binding.maxRateReachedText.isVisible = true
        } else {
            binding.maxRateReachedText.isVisible = false
        }

        // Pulse the onboarding hint once, the first time the upgrade button is enabled
        if (!UnchangingPrefsUtils.getBoolean("show_mining_dialog_onboarding", false)) {
            // The flag is written only when the button is enabled, so a user who first opens the
            // dialog with a disabled button still sees the pulse on a later opening when the
            // button is enabled.
            if (binding.upgradeButton.state == ButtonView.State.DEFAULT) {
                UnchangingPrefsUtils.putBoolean("show_mining_dialog_onboarding", true)
                binding.onboardingPulseView.isVisible = true
                binding.onboardingPulseView.startPulseAnimation()
            }
        }

        // Runs after the currency branch may have turned on the header's second row, so the
        // refresh covers that change.
        binding.balanceHeaderView.showProfile(false)
        binding.balanceHeaderView.refresh()

        return binding.root
    }

    /**
     * Takes the Mining to be upgraded; the fragment keeps an implementation in the nullable
     * callback property.
     */
    interface Callback {
        fun upgrade(item: Mining)
    }
}
