/*
 * Warns the user that a withdrawal is above a remotely configured limit in cents, and offers a
 * continue button and a close button.
 */
package com.galvibex.android.app.ui.fragment.dialog

import com.galvibex.android.core.utils.formatCents
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.FragmentDialogHighAmountWithdrawalBinding
import com.galvibex.android.core.utils.RemoteConfig
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.touch_listener.PressEffectListener

class HighAmountWithdrawalDialogFragment : BaseDialogFragment() {

    private lateinit var binding: FragmentDialogHighAmountWithdrawalBinding

    var callback: Callback? = null

    interface Callback {
        fun continueWithdraw()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDialogHighAmountWithdrawalBinding.inflate(LayoutInflater.from(context))
        // Index 0 goes to the continue button and 1 to the close button. No code in this class
        // calls callback; it is held for outside code to call continueWithdraw.
        binding.continueButton.setOnClickListener(HighAmountWithdrawalClickListener(this, 0))
        binding.closeButton.apply {
            setOnTouchListener(PressEffectListener(this, PressEffectListener.Type.BUTTON_SOLID))
            setOnClickListener(HighAmountWithdrawalClickListener(this@HighAmountWithdrawalDialogFragment, 1))
        }

        // The default passed to RemoteConfig is 9_999_999 cents, which is 99,999.99 in whole
        // units, and formatCents renders the value into the title.
        val maxAmount = RemoteConfig.getIntValue("high_Tax_Amount_Cents", 9_999_999)
        binding.titleView.text = requireContext().getString(R.string.title_you_withdrawal_is_over_x_uds, formatCents(maxAmount))

        return binding.root
    }

    /**
     * Allowing state loss lets the dialog close even after the host has saved its state.
     */
    override fun onDismissRequested() {
        dismissAllowingStateLoss()
    }

    companion object {
        val TAG: String = "HighAmountWithdrawalDialogFragment"

        fun newInstance(callback: Callback): HighAmountWithdrawalDialogFragment {
            val dialogFragment = HighAmountWithdrawalDialogFragment()
            dialogFragment.callback = callback

            return dialogFragment
        }
    }
}
