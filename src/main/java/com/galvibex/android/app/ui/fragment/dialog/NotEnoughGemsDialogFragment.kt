/*
 * Tells the player they lack gems and offers to buy more. The submit button hands the purchase to
 * the caller's Callback and then closes the dialog, while the image only closes it. The callback
 * is supplied through newInstance and may be null.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvibex.android.app.databinding.FragmentDialogNotEnoughGemsBinding

class NotEnoughGemsDialogFragment : BaseDialogFragment() {

    var callback: Callback? = null
    lateinit var binding: FragmentDialogNotEnoughGemsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDialogNotEnoughGemsBinding.inflate(LayoutInflater.from(context))
        binding.itemImage.setOnClickListener { dismissAllowingStateLoss() }
        // The callback runs before the dismiss, while the fragment is still attached. With a null
        // callback the purchase step is skipped and the dialog still closes.
        binding.submitButton.setOnClickListener {
            callback?.buyMoreGems()
            dismissAllowingStateLoss()
        }

        return binding.root
    }

    override fun onDismissRequested() {
        // no-op
    }

    /**
     * Implemented by the host to start a gem purchase flow.
     */
    interface Callback {
        fun buyMoreGems()
    }

    companion object {
        val TAG = NotEnoughGemsDialogFragment::class.java.simpleName

        fun newInstance(callback: Callback?) = NotEnoughGemsDialogFragment().apply {
            this.callback = callback
        }
    }
}
