/*
 * Shows a static no-ads information dialog from a view-binding layout; the only control it wires,
 * actionButton, dismisses it.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.galvibex.android.app.databinding.FragmentDialogNoAdsBinding

@StabilityInferred(parameters = 0)
class NoAdsInfoDialogFragment: BaseDialogFragment() {

    private lateinit var binding: FragmentDialogNoAdsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDialogNoAdsBinding.inflate(LayoutInflater.from(context))
        // dismissAllowingStateLoss lets the click close the dialog even after the host has saved
        // its state.
        binding.actionButton.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }

    /**
     * Returns Unit, so no work is done for this hook.
     */
    override fun onDismissRequested() = Unit

    companion object {
        val TAG = NoAdsInfoDialogFragment::class.java.simpleName
        fun newInstance(): NoAdsInfoDialogFragment {
            return NoAdsInfoDialogFragment()
        }
    }
}
