/*
 * Shows a dialog telling the user their country is not supported, and its only control is a close
 * button. newInstance takes no arguments, so every instance looks and behaves the same.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvibex.android.app.databinding.FragmentDialogUnsupportedCountryBinding
import com.galvibex.android.app.view.touch_listener.PressEffectListener

/**
 * A dialog informing the user that their country is not supported. Instances are created via
 * [Companion.newInstance].
 */
class UnsupportedCountryDialogFragment : BaseDialogFragment() {
    private lateinit var binding: FragmentDialogUnsupportedCountryBinding

    companion object {
        val TAG: String = UnsupportedCountryDialogFragment::class.java.simpleName

        fun newInstance(): UnsupportedCountryDialogFragment {
            return UnsupportedCountryDialogFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDialogUnsupportedCountryBinding.inflate(LayoutInflater.from(context))

        // The close button gets a press-effect touch listener and a DialogButtonClickListener
        // built with this fragment and the code 8.
        with(binding.closeBtn) {
            setOnTouchListener(PressEffectListener(this, PressEffectListener.Type.BUTTON_SOLID))
            setOnClickListener(DialogButtonClickListener(this@UnsupportedCountryDialogFragment, 8))
        }

        return binding.root
    }

    /**
     * Left empty, so a dismissal request does no extra work here.
     */
    override fun onDismissRequested() {
    }

}
