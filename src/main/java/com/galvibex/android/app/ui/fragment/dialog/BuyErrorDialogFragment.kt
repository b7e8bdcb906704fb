/*
 * Error dialog whose only control is a close button with a solid press effect that dismisses it.
 * The back key adds nothing here because onDismissRequested is empty, and the base dialog's cancel
 * handling still closes it and notifies the callback.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvibex.android.app.databinding.FragmentDialogBuyErrorBinding
import com.galvibex.android.app.view.touch_listener.PressEffectListener

class BuyErrorDialogFragment : BaseDialogFragment() {

    private lateinit var binding: FragmentDialogBuyErrorBinding

    override fun onDismissRequested() {
        // Do nothing
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated from the fragment's context instead of the inflater passed in,
        // and without a parent.
        val inflater = LayoutInflater.from(context)
        binding = FragmentDialogBuyErrorBinding.inflate(inflater)

        binding.closeBtn.apply {
            setOnTouchListener(PressEffectListener(this, PressEffectListener.Type.BUTTON_SOLID))
            setOnClickListener { dismiss() }
        }

        return binding.root
    }

    companion object {
        val TAG: String = BuyErrorDialogFragment::class.java.simpleName

        fun newInstance(): BuyErrorDialogFragment {
            return BuyErrorDialogFragment()
        }
    }
}
