/*
 * Shows details of one MiningUpgrade in a bottom sheet through a data-bound layout. The caller
 * passes the upgrade to newInstance, which stores it in a lateinit field without saving it to
 * arguments, so an instance recreated by the system has no upgrade and dismisses itself in
 * onCreateView. onCreateDialog makes the window background transparent, and tapping the upgrade
 * icon closes the sheet with a press effect.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.BottomSheetMiningUpgradeInfoBinding
import com.galvibex.android.app.model.mining.MiningUpgrade
import com.galvibex.android.app.view.touch_listener.PressEffectListener

class MiningCustomUpgradeInfoBottomSheetFragment : BaseBottomSheetDialogFragment() {

    /**
     * This must be set before onCreateView, and it is not restored after the fragment is
     * recreated.
     */
    lateinit var upgrade: MiningUpgrade
    lateinit var binding: BottomSheetMiningUpgradeInfoBinding

    companion object {

        val TAG = "MiningCustomUpgradeInfoBottomSheetFragment"

        @JvmStatic
        fun newInstance(upgrade: MiningUpgrade): MiningCustomUpgradeInfoBottomSheetFragment {

            val bottomSheet = MiningCustomUpgradeInfoBottomSheetFragment()
            bottomSheet.upgrade = upgrade
            bottomSheet.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            return bottomSheet
        }

        /**
         * A null activity shows nothing.
         */
        fun show(
            upgrade: MiningUpgrade,
            activity: FragmentActivity?,
            dismissCallback: DismissCallback?
        ) {
            val bottomSheet = newInstance(upgrade).apply {
                this.dismissCallback = dismissCallback
            }

            activity?.apply {
                val fm = activity.supportFragmentManager
                bottomSheet.show(fm, bottomSheet.tag)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The transparent window background leaves only the inflated layout visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // The layout is inflated with no parent and without attaching it, because the dialog
        // attaches the returned root itself.
        binding =
            BottomSheetMiningUpgradeInfoBinding.inflate(LayoutInflater.from(context), null, false)

        // The fragment was recreated without its upgrade, nothing to show
        if (!::upgrade.isInitialized) {
            dismissAllowingStateLoss()
            return binding.root
        }

        // The layout's binding expressions read the upgrade from this variable.
        binding.miningUpgrade = upgrade

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The touch listener adds the press effect, while the click listener closes the sheet.
        binding.upgradeIcon.setOnTouchListener(PressEffectListener(binding.upgradeIcon, PressEffectListener.Type.BUTTON_SOLID))
        binding.upgradeIcon.setOnClickListener { dismiss() }
    }
}
