/*
 * Shows a bottom sheet where the user enters a code to unlock either a draw or a mining event.
 * newInstance stores the draw, mining and callback in plain fields. onViewCreated dismisses at
 * once if both are null; otherwise it wires the link row, the close button and the submit button
 * through UnlockEventClickListener with a per-action code, and it keeps submit enabled only while
 * the field has text. The success overrides forward the unlocked item to the caller's Callback.
 * failed switches the field and link row to an error look, which the next edit resets.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.BottomSheetUnlockDrawBinding
import com.galvibex.android.app.model.Draw
import com.galvibex.android.app.model.mining.Mining
import com.galvibex.android.app.view.button.ButtonView
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import com.galvibex.android.app.viewModel.UnlockEventViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.ComposeHelpers

class UnlockEventBottomSheetFragment : BottomSheetDialogFragment(),
        UnlockEventViewModel.Callback {

    companion object {
        const val INITIAL_STATE = 0
        val TAG: String = "UnlockEventBottomSheetFragment"

        /**
         * The call form of the draw sheet: event is the mining to unlock, draw the draw;
         * unlockState is the state the sheet opens in (its one state is INITIAL_STATE, the code
         * entry). Null when there is nothing to unlock.
         */
        @JvmStatic
        fun newInstance(
                event: Mining?,
                unlockState: Int,
                callback: Callback,
                draw: Draw?
        ): UnlockEventBottomSheetFragment? {
            // Returns null only when both draw and event are null; otherwise it delegates to the
            // overload below, which takes the draw first.
            if (draw == null && event == null) {
                return null
            }
            return newInstance(draw, event, callback)
        }

        @JvmStatic
        fun newInstance(
                contest: Draw?,
                mining: Mining?,
                callback: Callback
        ): UnlockEventBottomSheetFragment {
            val dialog = UnlockEventBottomSheetFragment()
            dialog.dialog?.window?.let { ComposeHelpers.setWindowBackgroundColor(it, Color.TRANSPARENT) }
            dialog.callback = callback
            // Plain fields, not arguments: a sheet recreated by the system has neither draw nor
            // mining and so dismisses itself in onViewCreated.
            dialog.draw = contest
            dialog.mining = mining
            return dialog
        }
    }


    lateinit var binding: BottomSheetUnlockDrawBinding
    var callback: Callback? = null
        private set
    lateinit var viewModel: UnlockEventViewModel
        private set
    var draw: Draw? = null
        private set
    var mining: Mining? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The fragment itself implements UnlockEventViewModel.Callback, supplying the success and
        // failed handlers.
        viewModel = ViewModelProvider(this)[UnlockEventViewModel::class.java]
        binding = BottomSheetUnlockDrawBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let { ComposeHelpers.setWindowBackgroundColor(it, Color.TRANSPARENT) }
        // State loss is allowed, so this dismissal still goes through if the state has already
        // been saved.
        if (draw == null && mining == null) {
            dismissAllowingStateLoss()
            return
        }

        binding.codeLayout.setOnTouchListener(PressEffectListener(binding.codeLayout,
                PressEffectListener.Type.BUTTON))
        // The second argument selects which click action the listener performs.
        draw?.run {
            // Example: a draw with an empty url hides the link row; a url that passes
            // URLUtil.isValidUrl gets action 0, and any other non-empty text gets action 1.
            if (TextUtils.isEmpty(url)) {
                binding.drawLink.visibility = View.GONE
            } else {
                binding.drawLink.visibility = View.VISIBLE
                if (URLUtil.isValidUrl(url)) {
                    binding.codeLayout.setOnClickListener(UnlockEventClickListener(this@UnlockEventBottomSheetFragment, 0))
                } else {
                    binding.codeLayout.setOnClickListener(UnlockEventClickListener(this@UnlockEventBottomSheetFragment, 1))
                }
            }
        }
        // Runs after the draw block, so when both are set the mining's codeInfo decides the link
        // row's visibility and its click action (2 or 3).
        mining?.run {
            if (TextUtils.isEmpty(codeInfo)) {
                binding.drawLink.visibility = View.GONE
            } else {
                binding.drawLink.visibility = View.VISIBLE
                if (URLUtil.isValidUrl(codeInfo)) {
                    binding.codeLayout.setOnClickListener(UnlockEventClickListener(this@UnlockEventBottomSheetFragment, 2))
                } else {
                    binding.codeLayout.setOnClickListener(UnlockEventClickListener(this@UnlockEventBottomSheetFragment, 3))
                }
            }
        }

        binding.closeBtn.setOnTouchListener(PressEffectListener(binding.closeBtn,
                PressEffectListener.Type.BUTTON))
        binding.closeBtn.setOnClickListener(UnlockEventClickListener(this, 4))

        binding.submitBtn.setOnTouchListener(PressEffectListener(binding.submitBtn,
                PressEffectListener.Type.BUTTON))
        binding.submitBtn.setOnClickListener(UnlockEventClickListener(this, 5))
        // Called once here so the submit button starts disabled for an empty field before any text
        // change reaches the watcher.
        updateButtonState()
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Any edit clears the error look set by failed: the backgrounds, link colours and
            // error text return to their normal state.
            override fun afterTextChanged(s: Editable) {
                updateButtonState()
                binding.codeDrawLayout.setBackgroundResource(com.galvibex.android.app.R.drawable.shape_stroke_outline_1_solid_main_bg_1_16dp)
                binding.codeLayout.setBackgroundResource(R.drawable.shape_stroke_outline_3_16dp)
                binding.linkText.setTextColor(ContextCompat.getColor(requireContext(), R.color.body_text_1))
                binding.linkImage.setColorFilter(ContextCompat.getColor(requireContext(),R.color.icon_2))
                binding.errorText.visibility = View.INVISIBLE
            }
        })
    }

    fun updateButtonState() {
        // Null text counts as empty, so the button is disabled in that case.
        if (binding.editText.text?.isNotEmpty() == true) {
            binding.submitBtn.changeState(ButtonView.State.DEFAULT)
        } else {
            binding.submitBtn.changeState(ButtonView.State.DISABLED)
        }
    }

    override fun success(draw: Draw) {
        // The sheet stays open here; only the mining case below also dismisses it.
        if (callback != null) callback!!.unlockedEvent(draw, null)
    }

    override fun success(mining: Mining) {
        if (callback != null) callback!!.unlockedEvent(null, mining)
        dismissAllowingStateLoss()
    }

    /**
     * Marks the entered code as wrong but keeps the text, so the user can edit it, which triggers
     * afterTextChanged and restores the normal look.
     */
    override fun failed() {
        binding.codeDrawLayout.setBackgroundResource(com.galvibex.android.app.R.drawable.shape_body_text_12_stroke_solid_main_bg_1_16dp)
        binding.codeLayout.setBackgroundResource(R.drawable.shape_stroke_outline_5_16dp)
        binding.linkText.setTextColor(ContextCompat.getColor(requireContext(), R.color.body_text_12))
        binding.linkImage.setColorFilter(ContextCompat.getColor(requireContext(), R.color.icon_3))
        binding.errorText.visibility = View.VISIBLE
    }

    /**
     * Each call passes exactly one non-null argument, matching whichever success overload ran.
     */
    interface Callback {
        fun unlockedEvent(draw: Draw?, mining: Mining?)
    }
}
