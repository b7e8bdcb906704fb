/*
 * Shows a dialog telling the player they lack a given token, naming that token in both the title
 * and the description. The token is set by newInstance before the dialog is shown and read only
 * once, in onCreateView. A null token makes the name format argument null. Tapping the image or
 * the button only closes the dialog.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.FragmentDialogNotEnoughCurrencyBinding
import com.galvibex.android.app.model.VirtualToken

class NotEnoughCurrencyDialogFragment : BaseDialogFragment() {

    var currency: VirtualToken? = null
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDialogNotEnoughCurrencyBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDialogNotEnoughCurrencyBinding.inflate(LayoutInflater.from(context))
        binding.dialogTitle.setTitle(getString(R.string.text_not_enough_x, currency?.currency?.nameText))
        binding.descriptionText.text = getString(R.string.text_try_to_get_more_x, currency?.currency?.nameText)
        // The state-loss-tolerant dismiss lets a tap that arrives after the host saved its state
        // close the dialog without throwing.
        binding.itemImage.setOnClickListener { dismissAllowingStateLoss() }
        binding.submitButton.setOnClickListener { dismissAllowingStateLoss() }

        return binding.root
    }

    /**
     * Overridden as a no-op, so a dismiss request routed here by the base class leaves this dialog
     * open.
     */
    override fun onDismissRequested() {
        // no-op
    }

    companion object {
        /**
         * Simple class name, used as the fragment tag when the dialog is shown.
         */
        val TAG = NotEnoughCurrencyDialogFragment::class.java.simpleName

        fun newInstance(currency: VirtualToken?) = NotEnoughCurrencyDialogFragment().apply {
            this.currency = currency
        }
    }
}
