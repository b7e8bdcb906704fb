/*
 * Shows the first welcome dialog, where the user opens a reward box and watches the stored ticket
 * count fly into their balance. The balance view starts at the negated stored count, and the box
 * is restarted 500 ms after the view is built. A tap on collect starts the box animation, and the
 * box then calls startTicketsAnimation, which runs the Lottie flight, credits the same count and
 * moves the box to its final state 3.5 seconds later. The play button closes the dialog only once
 * the box is OPENED, and any dismissal is reported through Callback.dismissedWelcomeDialog.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.FragmentDialogWelcomeToTropicalCrushBinding
import com.galvibex.android.app.lottie.LottieHelper
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.view.RewardBoxView
import com.galvibex.android.app.view.touch_listener.PressEffectListener

class WelcomeToTropicalCrushDialogFragment: BaseDialogFragment(), RewardBoxView.Callback {

    lateinit var binding: FragmentDialogWelcomeToTropicalCrushBinding

    var callback: Callback? = null

    override fun onDismissRequested() {
        callback?.dismissedWelcomeDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDialogWelcomeToTropicalCrushBinding.inflate(LayoutInflater.from(context), null, false)
        binding.dialogTitle.setTitle(getString(R.string.welcome_to_x, getString(R.string.app_name)))
        // Passes the negated stored ticket count; startTicketsAnimation later passes the same
        // count to increaseTicket, so the credit is shown as it arrives.
        binding.userBalanceView.editTickets(PrefsUtils.getInt2("pref_user_tickets") * -1)
        binding.rewardBox.setData(this, PrefsUtils.getInt2("pref_user_tickets"), 0, false, 0.0, 0.0, true)

        binding.collectTicketsBtn.setOnTouchListener(PressEffectListener(binding.collectTicketsBtn, PressEffectListener.Type.BUTTON_SOLID))
        binding.collectTicketsBtn.setOnClickListener {
            binding.rewardBox.startAnimation()
        }

        binding.letsPlayBtn.setOnTouchListener(PressEffectListener(binding.letsPlayBtn, PressEffectListener.Type.BUTTON_SOLID))
        binding.letsPlayBtn.setOnClickListener {
            // Taps before the box reaches OPENED are ignored, so the reward must be collected
            // before leaving.
            if (binding.rewardBox.state == RewardBoxView.State.OPENED) {
                dismissAllowingStateLoss()
            }
        }

        // The Handler is bound to the thread running onCreateView, so restart runs there half a
        // second later.
        Handler().postDelayed({ binding.rewardBox.restart() }, 500)

        return binding.root
    }


    /**
     * Called by RewardBoxView with the screen location the ticket animation starts from.
     */
    override fun startTicketsAnimation(location: IntArray) {
        LottieHelper.startAnimation(location, binding.userBalanceView.ticketImage, binding.lottieView, context, PrefsUtils.getInt2("pref_user_tickets"))
        binding.userBalanceView.increaseTicket(PrefsUtils.getInt2("pref_user_tickets"))
        // Waits 3500 ms so the flight and credit can play before the box shows its final state.
        Handler().postDelayed({ binding.rewardBox.goToFinal() }, 3500)
    }

    override fun startCashAnimation(location: IntArray) {
        // not in use
    }

    override fun rewardAnimationEnd() {
        // not in use
    }

    interface Callback {

        fun dismissedWelcomeDialog()
    }

    companion object {
        val TAG = "WelcomeToTropicalCrushDialogFragment"

        fun newInstance(callback: Callback): WelcomeToTropicalCrushDialogFragment {
            val fragment = WelcomeToTropicalCrushDialogFragment()
            fragment.callback = callback
            return fragment
        }
    }

}
