/*
 * Shows an amount won in cents and how many more cents are needed before withdrawing. newInstance
 * puts the amount in both the field and the arguments, and onCreate reads it back from the
 * arguments. onCreateView then formats both texts and makes the button dismiss the dialog. The
 * remaining amount is the remote minimum withdrawal limit, read in whole units with a default of
 * 10, times 100, minus cents.
 */
package com.galvibex.android.app.ui.fragment.dialog

import com.galvibex.android.core.utils.formatCents
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.FragmentDialogFirstCashBinding
import com.galvibex.android.core.utils.RemoteConfig
import com.galvibex.android.app.utility.Utility

class FirstCashDialogFragment : BaseDialogFragment() {

    lateinit var binding : FragmentDialogFirstCashBinding
    /**
     * Amount won in cents, set through newInstance's arguments, which a fragment recreated by the
     * system gets back. Without arguments this falls back to 100.
     */
    var cents = 100

    override fun onDismissRequested() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The current value serves as the default, so a missing key leaves cents as newInstance or
        // the initializer set it.
        arguments?.let { cents = it.getInt("cents", cents) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflate layout via DataBinding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_dialog_first_cash, null, false)

        // Add listeners.
        binding.keepPlayingButton.setOnClickListener { dismiss() }

        binding.title.text = getString(R.string.text_congratulations_you_won_x, formatCents(cents))
        // Example: a limit of 10 and cents of 250 give 1000 - 250 = 750 cents. Nothing clamps the
        // result, so cents above the limit produce a negative amount.
        binding.description.text = getString(R.string.text_collect_x_more_before_withdrawing, formatCents(RemoteConfig.getIntValue(RemoteConfig.KEY_WALLET_MIN_WITHDRAWAL_LIMIT, 10)*100 - cents))

        // Return the view root.
        return binding.root
    }

    companion object {

        val TAG = Utility.tag(FirstCashDialogFragment::class.java)

        fun newInstance(centsToAdd: Int): FirstCashDialogFragment {
            val firstCashDialogFragment = FirstCashDialogFragment()
            firstCashDialogFragment.cents = centsToAdd
            firstCashDialogFragment.arguments = Bundle().apply { putInt("cents", centsToAdd) }
            return firstCashDialogFragment
        }
    }
}
