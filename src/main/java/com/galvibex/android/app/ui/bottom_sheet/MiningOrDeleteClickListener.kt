/*
 * Handles clicks for two sheets, chosen by kind: kinds 0 and 1 step the mining sheet from its
 * stats to its boost and then its upgrade hints, and any other kind confirms account deletion from
 * the profile sheet. The meaning of target and extra depends on kind: a binding and a Mining for
 * the mining steps, an EditText and an AlertDialog for deletion. Each mining step swaps the
 * visible layouts, starts a pulse animation, rebinds the action container's click listener to the
 * next step and posts a follow-up task four seconds later.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.os.Handler
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.BottomSheetMiningBinding
import com.galvibex.android.app.model.mining.Mining

class MiningOrDeleteClickListener : View.OnClickListener {

    private val kind: Int

    private val fragment: DialogFragment

    private val target: Any?
    private val extra: Any?

    constructor(fragment: MiningBottomSheetFragment, binding: BottomSheetMiningBinding, mining: Mining?) {
        this.kind = 1
        this.fragment = fragment
        this.target = binding
        this.extra = mining
    }

    constructor(target: Any?, fragment: DialogFragment, extra: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.fragment = fragment
        this.extra = extra
    }

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val binding = target as BottomSheetMiningBinding
                val miningFragment = fragment as MiningBottomSheetFragment
                val mining = extra as Mining?
                binding.miningStatsLayout.visibility = View.GONE
                binding.miningBoostLayout.visibility = View.VISIBLE
                binding.secondFingerAnimation.startPulseAnimation()
                // The task runs 4000 ms later on the looper of the thread that created the
                // Handler.
                Handler().postDelayed(MiningSheetClickTask(binding, 1), 4000L)

                // Rebinding makes the next tap on the action container run step 1 with the same
                // Mining.
                binding.actionContainer.setOnClickListener(MiningOrDeleteClickListener(miningFragment, binding, mining))
            }

            1 -> {
                val miningFragment = fragment as MiningBottomSheetFragment
                val binding = target as BottomSheetMiningBinding
                // Nothing runs once the sheet is no longer added, since getString and the views
                // need an attached fragment.
                if (miningFragment.isAdded) {
                    val mining = extra as Mining
                    val touchOverlay = binding.touchOverlay
                    val fingerAnimation = binding.fingerAnimation
                    touchOverlay.performClick()
                    binding.miningStatsLayout.visibility = View.GONE
                    binding.miningBoostLayout.visibility = View.GONE
                    binding.miningUpgradeLayout.visibility = View.VISIBLE
                    // CURRENCIES upgrades show the invest-tickets hint; any other upgrade type
                    // shows the invite-friends hint.
                    binding.miningUpgradeText.text =
                            if (mining.miningUpgradeType == Mining.Companion.MiningUpgradeType.CURRENCIES)
                                miningFragment.getString(R.string.text_invest_tickets_to_mine_faster)
                            else
                                miningFragment.getString(R.string.text_invite_friends_to_mine_faster)
                    fingerAnimation.visibility = View.VISIBLE
                    fingerAnimation.startPulseAnimation()
                    binding.actionContainer.setOnClickListener(MiningActionClickListener(binding, 1))
                    Handler().postDelayed(MiningHintTask(miningFragment, binding, 1), 4000L)
                }
            }

            else -> {
                val deleteConfirmEditText = target as EditText
                val profileFragment = fragment as ProfileBottomSheetFragment
                val deleteDialog = extra as AlertDialog
                // The comparison is exact and case-sensitive, so "delete" or " DELETE" does
                // nothing and the dialog stays open.
                if (deleteConfirmEditText.text.toString() == "DELETE") {
                    profileFragment.viewModel.deleteAccount(profileFragment.logoutCallback)
                    deleteDialog.dismiss()
                }
            }
        }
    }
}
