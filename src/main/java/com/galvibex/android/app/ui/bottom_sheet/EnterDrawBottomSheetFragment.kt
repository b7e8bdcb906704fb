/*
 * Shows a bottom-sheet dialog where the user picks how many tokens to put into a draw, capped at
 * their stored balance, and reports the amount through a callback on submit. The draw and the
 * callback are set by newInstance and must be present before the view is built. Each input path
 * (quick-add buttons, clear button, typed text) changes enteredTokens, then calls
 * syncEnteredTokens to cap and mirror it into the field, then updateViewStates to refresh warnings
 * and enabled states.
 */
package com.galvibex.android.app.ui.bottom_sheet

import unnamed.setWindowBackgroundColor
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment

import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.BottomSheetEnterDrawBinding
import com.galvibex.android.app.model.Draw
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.view.touch_listener.PressEffectListener

import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 0)
class EnterDrawBottomSheetFragment : BaseBottomSheetDialogFragment() {

    /**
     * Set only by newInstance; when it is null, submitting just dismisses the dialog.
     */
    private  var callback: Callback? = null

    private var userBalance: VirtualToken? = null
    /**
     * The amount the user is entering, in whole tokens; every change passes through
     * syncEnteredTokens, which keeps it at or below the balance.
     */
    private var enteredTokens = 0

    /**
     * Set only through newInstance, so a fragment built any other way has no draw and dismisses
     * itself in onViewCreated.
     */
    lateinit var contest: Draw

    lateinit var binding: BottomSheetEnterDrawBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.setOnShowListener(BottomSheetShowListener(1))
        dialog.window?.setWindowBackgroundColor(Color.TRANSPARENT)

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetEnterDrawBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the system re-creates the fragment with its no-argument constructor, contest is unset
        // and every later step would throw, so the sheet closes at once.
        if(!this::contest.isInitialized) {
            dismissAllowingStateLoss()
            return
        }

        // Starts preselected at the entry fee; the sync below then lowers it to the balance. For
        // example, a fee of 100 with a balance of 60 starts at 60 and shows the minimum-amount
        // warning.
        enteredTokens = contest.entryFeeVirtualToken.tokenInt
        // Balance of the entry fee currency as stored in the preferences
        userBalance = VirtualToken(
                contest.entryFeeVirtualToken.currency,
                PrefsUtils.getLong("pref_user_currency_" + contest.entryFeeVirtualToken.currency.tickerText)
        )

        binding.closeBtn.setOnTouchListener(PressEffectListener(binding.closeBtn , PressEffectListener.Type.BUTTON))
        binding.closeBtn.setOnClickListener {
            dismiss()
        }
        binding.deleteBtn.setOnTouchListener(PressEffectListener( binding.deleteBtn,PressEffectListener.Type.BUTTON))
        binding.deleteBtn.setOnClickListener {
            enteredTokens = 0

            syncEnteredTokens()
            updateViewStates()
        }
        binding.submitBtn.setOnTouchListener(PressEffectListener( binding.submitBtn,PressEffectListener.Type.BUTTON))
        binding.submitBtn.setOnClickListener {
             // The submit button is enabled only when updateViewStates accepts the amount, so this
             // passes the capped value.
             callback?.enterLotto(enteredTokens)
            dismiss()
        }
        binding.button1.setOnTouchListener(PressEffectListener( binding.button1,PressEffectListener.Type.BUTTON))
        binding.button1.setOnClickListener {
            // Increments can overshoot the balance. With a balance of 250, taps of 100 give 100,
            // 200, then 300, which the sync caps to 250.
            enteredTokens+=10
            syncEnteredTokens()
            updateViewStates()
        }
        binding.button2.setOnTouchListener(PressEffectListener( binding.button2,PressEffectListener.Type.BUTTON))
        binding.button2.setOnClickListener {
            enteredTokens+=50
            syncEnteredTokens()
            updateViewStates()
        }
        binding.button3.setOnTouchListener(PressEffectListener( binding.button3,PressEffectListener.Type.BUTTON))
        binding.button3.setOnClickListener {
            enteredTokens+=100
            syncEnteredTokens()
            updateViewStates()
        }

        // This first sync runs before the TextWatcher is attached, so its setText does not trigger
        // afterTextChanged.
        syncEnteredTokens()

        updateViewStates()

        binding.balanceText.text = userBalance?.getValue()
        ImageUtils.loadImage(context, binding.balanceIcon, userBalance?.currency?.icon)

        binding.tokensInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Empty text counts as 0, and a digit string beyond Int range counts as
                // Int.MAX_VALUE so that the sync below caps it to the balance.
                enteredTokens = if (TextUtils.isEmpty(s.toString())) 0 else (s.toString().toIntOrNull() ?: if (s.all { it.isDigit() }) Int.MAX_VALUE else 0)

                // Calling setText inside the sync fires this watcher again. The equality check in
                // syncEnteredTokens stops the loop, because the second pass finds the text already
                // matching.
                syncEnteredTokens()
                updateViewStates()
            }
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        })

        binding.descriptionText.text = getString(R.string.description_enter_draw_new, contest.entryFeeVirtualToken.currency.nameText, contest.name)
    }

    // Caps the entered amount at the balance and mirrors it into the input field
    private fun syncEnteredTokens() {
        // A null balance counts as 0, which forces the amount to 0.
        if (enteredTokens > userBalance?.tokenInt ?: 0) {
            enteredTokens = userBalance?.tokenInt ?: 0
        }

        // Text is rewritten only when it differs, which normalises input such as "007" to "7" and
        // ends the watcher recursion.
        if (!TextUtils.equals(binding.tokensInput.text.toString(), enteredTokens.toString())) {
            binding.tokensInput.setText(enteredTokens.toString())
            // Puts the cursor at the end, so that typing continues after the rewritten digits.
            binding.tokensInput.setSelection(binding.tokensInput.length())
        }
    }

    private fun updateViewStates() {
        // Accepts any positive amount once the user already has tokens in this draw; otherwise the
        // amount must reach the entry fee. With a fee of 100 and no prior input, 50 is rejected
        // and 100 is accepted.
        if ((enteredTokens > 0) && ((enteredTokens >= contest.entryFeeVirtualToken.tokenInt || contest.myInputVirtualToken.amountMicroToken > 0))) {
            binding.minimumAmountText.visibility = View.GONE
            binding.insufficientBalanceText.visibility = View.GONE

            binding.submitBtn.isEnabled = true
        } else {
            // A zero amount only disables submit; the warnings appear only for a positive amount
            // below the minimum.
            if(enteredTokens > 0) {
                binding.minimumAmountText.visibility = View.VISIBLE
                binding.insufficientBalanceText.visibility = View.VISIBLE

                binding.minimumAmountText.text  = getString(R.string.text_the_minimum_amount_of_x_is_x, contest.entryFeeVirtualToken.currency.nameText, contest.entryFeeVirtualToken.getValue())
                binding.insufficientBalanceText.text  = getString(R.string.text_insufficient_balance)
            } else {
                binding.minimumAmountText.visibility = View.GONE
                binding.insufficientBalanceText.visibility = View.GONE
            }

            binding.submitBtn.isEnabled = false
        }

        // The quick-add buttons and their labels turn off once the amount equals the balance,
        // because further taps would be capped back to the same value.
        binding.button1.isEnabled = enteredTokens < (userBalance?.tokenInt ?: 0)
        binding.button2.isEnabled = enteredTokens < (userBalance?.tokenInt ?: 0)
        binding.button3.isEnabled = enteredTokens < (userBalance?.tokenInt ?: 0)

        binding.button1Text.isEnabled = enteredTokens < (userBalance?.tokenInt ?: 0)
        binding.button2Text.isEnabled = enteredTokens < (userBalance?.tokenInt ?: 0)
        binding.button3Text.isEnabled = enteredTokens < (userBalance?.tokenInt ?: 0)
    }

    companion object {

        @JvmStatic
        fun newInstance(contest: Draw, callback: Callback): EnterDrawBottomSheetFragment {
            val fragment = EnterDrawBottomSheetFragment()

            fragment.dialog?.window?.setWindowBackgroundColor(Color.TRANSPARENT)
            fragment.callback = callback

            fragment.contest = contest
            return fragment
        }
    }

    /**
     * Receives the final token count when the user submits.
     */
    fun interface Callback {
        fun enterLotto(tokensCount: Int)
    }
}
