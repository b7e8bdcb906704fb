/*
 * Shows a bottom-sheet dialog explaining mining as seven rows, each with a title, a description
 * and an illustration, and hides some rows based on the upgrade type of a Mining value supplied by
 * the caller. Callers use show, which builds the fragment through newInstance and shows it on the
 * activity's support fragment manager. The framework then calls onCreate to set the theme,
 * onCreateDialog to prepare the dialog, onCreateView to inflate the binding, and onViewCreated to
 * fill the rows and apply the upgrade-type rule.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.BottomSheetMiningWorksBinding
import com.galvibex.android.app.model.mining.Mining
import com.galvibex.android.app.model.mining.Mining.Companion.MiningUpgradeType
import unnamed.setWindowBackgroundColor

class HowMiningWorksBottomSheetFragment : BaseBottomSheetDialogFragment() {

    lateinit var binding: BottomSheetMiningWorksBinding
    /**
     * Set only by newInstance, before the fragment is shown. When it is null, the when below takes
     * the else branch and all rows stay visible.
     */
    var mining: Mining? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        setUpDialog(dialog)
        dialog.window?.setWindowBackgroundColor(Color.TRANSPARENT)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflater and container parameters are unused: the binding is inflated from the
        // fragment's context with no parent. It must be assigned here, because onViewCreated reads
        // it.
        binding = BottomSheetMiningWorksBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeBtn.setOnClickListener { dismiss() }
        binding.userBalanceBar.showCrossBtn(true, activity)

        // The view names do not match the texts they receive; for example, teamView shows the
        // mining-session text and speedView shows the mining-upgrade text.
        binding.teamView.setData(getString(R.string.text_mining_session), getString(R.string.description_mining_session), R.drawable.img_mining_session)
        binding.activeFriendsView.setData(getString(R.string.text_reward_claiming_eligibility), getString(R.string.description_reward_claiming_eligibility), R.drawable.img_reward_claiming_eligibility)
        binding.miningUpgradeView.setData(getString(R.string.text_build_huge_team), getString(R.string.description_build_huge_team), R.drawable.img_huge_team)

        binding.miningCapView.setData(getString(R.string.text_speed_up_the_mining), getString(R.string.description_speed_up_the_mining), R.drawable.img_mining_speed)
        binding.miningSessionView.setData(getString(R.string.text_keep_them_active), getString(R.string.description_keep_them_active), R.drawable.img_keep_them_active)
        binding.rewardView.setData(getString(R.string.text_mining_cap), getString(R.string.description_mining_cap), R.drawable.img_mining_cap)
        binding.speedView.setData(getString(R.string.text_mining_upgrade), getString(R.string.description_mining_upgrade), R.drawable.img_mining_upgrade)

        // Example: FRIENDS hides only speedView, the mining-upgrade row. CURRENCIES hides the
        // keep-them-active row (miningSessionView) and the build-huge-team row
        // (miningUpgradeView). Any other type hides nothing.
        when(mining?.getMiningUpgradeType()) {
            MiningUpgradeType.FRIENDS -> binding.speedView.visibility = View.GONE
            MiningUpgradeType.CURRENCIES -> {
                binding.miningSessionView.visibility = View.GONE
                binding.miningUpgradeView.visibility = View.GONE
            }
            else -> {
                // do nothing
            }
        }

    }

    companion object {
        /**
         * Nothing happens when activity is null. fragment.tag is read before the fragment is
         * added, so the tag passed to show is null.
         */
        fun show(activity: FragmentActivity?, mining: Mining?) {
            activity?.supportFragmentManager?.let {
                val fragment = newInstance(mining)
                fragment.show(it, fragment.tag)
            }
        }

        @JvmStatic
        private fun newInstance(mining: Mining?) = HowMiningWorksBottomSheetFragment().also {
            it.mining = mining
            it.dialog?.window?.run {
                setWindowBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

}
