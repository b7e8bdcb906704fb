/*
 * Shows a promo event whose content view is built by the PromoEvent itself inside contentLayout,
 * with the optional callback passed through to it. The companion show is the entry point: it
 * filters out weekly-draw events unless the onboarding preference allows them, then creates the
 * dialog and shows it under TAG. Tapping anywhere on the root closes the dialog, and
 * onDismissRequested also closes it.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.databinding.FragmentDialogPromoEventBinding
import com.galvibex.android.app.model.PromoEvent
import com.galvibex.android.app.utility.PrefsUtils

class PromoEventDialogFragment : BaseDialogFragment() {

    lateinit var data: PromoEvent
    var callback: PromoEvent.Callback? = null
    lateinit var binding: FragmentDialogPromoEventBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDialogPromoEventBinding.inflate(LayoutInflater.from(context))
        // With no data set, the dialog closes itself and returns an empty layout.
        if (!::data.isInitialized) {
            dismissAllowingStateLoss()
        } else {
            binding.rootLayout.setOnClickListener { dismissAllowingStateLoss() }
            // The event fills contentLayout and wires its own controls to callback.
            data.getDialogView(requireContext(), binding.contentLayout, callback, 0)
        }

        return binding.root
    }

    /**
     * Unlike the no-op versions in the other dialogs here, a dismiss request from the base class
     * actually closes this one.
     */
    override fun onDismissRequested() {
        dismissAllowingStateLoss()
    }

    companion object {
        val TAG = PromoEventDialogFragment::class.java.simpleName

        fun show(data: PromoEvent, callback: PromoEvent.Callback?, activity: FragmentActivity) {
            // Example: an OPEN_WEEKLY_DRAW event while the preference is false returns without
            // showing anything. Any other action, or the same action with the preference true, is
            // shown.
            if (data.getAction() == PromoEvent.Action.OPEN_WEEKLY_DRAW && !PrefsUtils.isShouldShowDrawOnboardingByDefault) {
                return
            }

            val dialog = PromoEventDialogFragment().apply {
                this.data = data
                this.callback = callback
            }
            // Shown through the activity's supportFragmentManager with TAG as the fragment tag.
            dialog.show(activity.supportFragmentManager, TAG)
        }
    }
}
