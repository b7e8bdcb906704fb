/*
 * Shows a simple info dialog that borrows the locked-tournament layout and closes when its icon
 * image is tapped.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvibex.android.app.databinding.FragmentDialogLockedTournamentBinding
import com.galvibex.android.app.view.touch_listener.PressEffectListener

class WheelOfCashInfoDialogFragment : BaseDialogFragment() {

    lateinit var binding: FragmentDialogLockedTournamentBinding

    override fun onDismissRequested() {
        // not in use
    }

    /**
     * Only iconImage gets listeners, so a tap on it is the only way to close from inside the
     * layout; tapping it gives the solid-button press effect before dismissal.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDialogLockedTournamentBinding.inflate(LayoutInflater.from(context), null, false)


        binding.iconImage.setOnTouchListener(PressEffectListener(binding.iconImage, PressEffectListener.Type.BUTTON_SOLID))
        binding.iconImage.setOnClickListener {
            dismissAllowingStateLoss()
        }

        return binding.root
    }


    companion object {
        val TAG = "WheelOfCashInfoDialogFragment"

        /**
         * Takes no arguments and sets no callback, since the dialog holds no state and reports
         * nothing when it closes.
         */
        fun newInstance(): WheelOfCashInfoDialogFragment {
            return WheelOfCashInfoDialogFragment()
        }
    }
}
