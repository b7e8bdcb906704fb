/*
 * Shows a bottom sheet that describes a mining booster and lets the user trigger its upgrade. The
 * companion's show builds the fragment through newInstance, which stores the Mining and Callback
 * in fields. onViewCreated later reads those fields to fill in the boosted rate, currency icon,
 * duration and upgrade button. The button setup depends on the booster type: ad boosters get an ad
 * icon, currency boosters show their cost and are disabled when the user lacks enough, and any
 * other or missing type dismisses the sheet. Tapping upgrade reports through Callback and then
 * closes the sheet.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.BottomSheetMiningBoosterBinding
import com.galvibex.android.app.model.mining.Mining
import com.galvibex.android.app.model.mining.MiningBooster
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.button.ButtonView
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import unnamed.setWindowBackgroundColor

class MiningBoosterBottomSheetFragment : BaseBottomSheetDialogFragment() {

    /**
     * Set only by newInstance and not stored in any Bundle; when it is null, every display step
     * falls back to defaults and the sheet dismisses itself at the end of onViewCreated.
     */
    private var mining: Mining? = null
    private lateinit var binding: BottomSheetMiningBoosterBinding
    private var callback: Callback? = null

    /*
     ********************************************************************************************
     *
     * Setup
     *
     ********************************************************************************************
     */

    companion object {
        val TAG = Utility.tag(MiningBoosterBottomSheetFragment::class.java)

        @JvmStatic
        private fun newInstance(mining: Mining, callback: Callback): MiningBoosterBottomSheetFragment {
            val instance = MiningBoosterBottomSheetFragment()
            instance.mining = mining
            instance.callback = callback
            val dialog = instance.dialog
            val window = dialog?.window
            if (window != null) {
                setWindowBackgroundColor(window, Color.TRANSPARENT)
            }
            return instance
        }

        /**
         * Does nothing when activity is null; otherwise it builds the sheet and shows it on the
         * activity's support fragment manager.
         */
        fun show(activity: FragmentActivity?, mining: Mining, callback: Callback) {
            if (activity == null) return
            val ft = activity.supportFragmentManager ?: return
            val instance = newInstance(mining, callback)
            instance.show(ft, instance.tag)
        }
    }

    interface Callback {
        fun onMiningBoosterUpgradeClicked()
    }

    /*
     ********************************************************************************************
     *
     * FRAGMENT METHODS
     *
     ********************************************************************************************
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the style in onCreate, before the dialog is built, lets the bottom-sheet theme
        // apply to it.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; binding is lateinit and is first assigned here, so nothing
        // may touch it before onCreateView.
        binding = BottomSheetMiningBoosterBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dialog exists by this point, so its window can be made transparent.
        dialog?.window?.let { setWindowBackgroundColor(it, Color.TRANSPARENT) }

        /*
         * Close button
         */

        binding.closeBtn2.setOnTouchListener(PressEffectListener(binding.closeBtn2, PressEffectListener.Type.BUTTON_SOLID))
        binding.closeBtn2.setOnClickListener { dismiss() }

        /*
         * Boost values
         */

        binding.boostedRate.text = (mining?.booster?.multiplier ?: 1).toString() + "×"
        ImageUtils.loadImage(
            context,
            binding.boostedRateIcon,
            mining?.currency?.icon
        )

        // Missing values show defaults: no booster gives "1×" and "0 min", while a booster with
        // multiplier 2 and 30 minutes gives "2×" and "30 min".
        binding.boostedRateDuration.text = (mining?.booster?.durationMinutes ?: 0).toString() + " min"

        /*
         * Boost button
         */

        run {
            // A null type, coming from a missing mining or booster, falls into the else branch.
            when (mining?.booster?.type) {
                MiningBooster.Type.ADS -> {
                    binding.upgradeBtn.setButtonText(R.string.text_boost_for)
                    binding.upgradeBtn.setIconRight(R.drawable.ic_rewarded_ad)
                }
                MiningBooster.Type.CURRENCY -> {
                    val virtualToken = mining?.booster?.costVirtualToken
                    if (virtualToken != null) {
                        binding.upgradeBtn.setButtonText(R.string.text_boost_for)
                        binding.upgradeBtn.setCurrency(virtualToken)
                        if (!virtualToken.haveEnough()) {
                            binding.upgradeBtn.changeState(ButtonView.State.DISABLED)
                        }
                    } else {
                        // Dismissing with state loss allowed avoids an exception if the fragment's
                        // state has already been saved.
                        dismissAllowingStateLoss()
                        // No cost to pay with, so the button gets no click listener
                        return@run
                    }
                }
                else -> {
                    dismissAllowingStateLoss()
                }
            }
            // Reached for ADS, for CURRENCY with a cost, and after the else branch's dismissal;
            // the callback fires before the sheet closes.
            binding.upgradeBtn.setOnClickListener {
                callback?.onMiningBoosterUpgradeClicked()
                dismiss()
            }
        }

        if (mining == null) {
            dismiss()
        }
    }
}
