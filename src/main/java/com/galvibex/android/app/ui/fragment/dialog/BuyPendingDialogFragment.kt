/*
 * Inflates a static dialog layout whose only behaviour is closing. onCreateView builds the
 * binding, gives the close button a press-effect touch listener and a click listener, and returns
 * the root. Callers create it through newInstance and can use TAG.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.FragmentDialogBuyPendingBinding
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.touch_listener.PressEffectListener

/**
 * Dialog with one close button and no arguments; a dismiss request does nothing extra.
 */
class BuyPendingDialogFragment : BaseDialogFragment() {

    /**
     * Assigned in onCreateView, so reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDialogBuyPendingBinding

    override fun onDismissRequested() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflate layout via DataBinding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_dialog_buy_pending, null, false)

        // Add listeners.
        binding.closeButton.setOnTouchListener(PressEffectListener(binding.closeButton, PressEffectListener.Type.BUTTON_SOLID))
        binding.closeButton.setOnClickListener { dismiss() }

        // Return the view root.
        return binding.root
    }

    companion object {

        /**
         * Tag derived from the class, for showing or finding this dialog by tag.
         */
        val TAG = Utility.tag(BuyPendingDialogFragment::class.java)

        fun newInstance(): BuyPendingDialogFragment {
            return BuyPendingDialogFragment()
        }
    }
}
