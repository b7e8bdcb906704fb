/*
 * Asks for a code that unlocks a LuckyGame in a bottom sheet and reacts to the outcome through the
 * UnlockLuckyGameViewModel.Callback methods. show() calls newInstance, sets the dismiss callback
 * and then shows the fragment. onCreateView creates the view model and binding, and onViewCreated
 * fills the title, password hint and submit button from the game. A text watcher keeps the submit
 * button enabled only while text is entered. success() closes the sheet, while failed() marks the
 * field as wrong until the next edit.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.BottomSheetUnlockLuckyGameBinding
import com.galvibex.android.app.model.luckyGame.LuckyGame
import com.galvibex.android.app.model.luckyGame.LuckyGameUser
import com.galvibex.android.app.view.button.ButtonView
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import com.galvibex.android.app.viewModel.UnlockLuckyGameViewModel
import unnamed.ComposeHelpers

class UnlockLuckyGameBottomSheetFragment : BaseBottomSheetDialogFragment(), UnlockLuckyGameViewModel.Callback {
    /**
     * Set in onCreateView; updateButtonState and failed read it, so they must not run before the
     * view exists.
     */
    lateinit var binding: BottomSheetUnlockLuckyGameBinding
    lateinit var viewModel: UnlockLuckyGameViewModel
    /**
     * Only set by newInstance; when it is null, onViewCreated dismisses the sheet before wiring
     * anything.
     */
    var luckyGame: LuckyGame? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // ViewModelProvider(this) scopes the view model to this fragment rather than to the
        // activity.
        viewModel = ViewModelProvider(this).get(UnlockLuckyGameViewModel::class.java)

        binding = BottomSheetUnlockLuckyGameBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dialog already exists by onViewCreated; a transparent window background leaves only
        // the inflated layout visible.
        dialog?.window?.let {
            ComposeHelpers.setWindowBackgroundColor(it, Color.TRANSPARENT)
        }

        if (luckyGame == null) {
            dismissAllowingStateLoss()
            return
        }

        binding.deleteBtn.setOnTouchListener(
            PressEffectListener(
                binding.deleteBtn,
                PressEffectListener.Type.BUTTON
            )
        )
        // Each control gets its own UnlockLuckyGameClickListener built with this fragment and a
        // distinct int; the listener does the click handling.
        binding.deleteBtn.setOnClickListener(UnlockLuckyGameClickListener(this, 0))

        if (luckyGame != null) {

            // Only WHEEL_OF_FORTUNE gets the spin title; UNDEFINED and SCRATCHER share the event
            // title. The when is exhaustive, so a new Type must be added here to compile.
            binding.title.text = getString(
                when (luckyGame!!.type) {
                    LuckyGame.Type.UNDEFINED -> R.string.text_unlock_event
                    LuckyGame.Type.WHEEL_OF_FORTUNE -> R.string.text_unlock_spin
                    LuckyGame.Type.SCRATCHER -> R.string.text_unlock_event
                }
            )

            // TextUtils.isEmpty is true for both null and "", so a missing passwordInfo hides the
            // description entirely.
            if (TextUtils.isEmpty(luckyGame?.passwordInfo)) {
                binding.passwordDescription.visibility = View.GONE
            } else {
                binding.passwordDescription.visibility = View.VISIBLE
                // The shown text is a fixed string resource parsed as HTML; passwordInfo itself
                // only decides which listener the description gets.
                binding.passwordDescription.setText(
                    Html.fromHtml(
                        requireContext().getString(R.string.text_lucky_game_unlock)
                    )
                )

                // URLUtil.isValidUrl decides between listener 1 (passwordInfo is a valid URL) and
                // listener 2 (anything else).
                if (URLUtil.isValidUrl(luckyGame?.passwordInfo)) {
                    binding.passwordDescription.setOnClickListener(UnlockLuckyGameClickListener(this, 1))
                } else {
                    binding.passwordDescription.setOnClickListener(UnlockLuckyGameClickListener(this, 2))
                }
            }

            // The entry type sets the button's look. AD makes it gold, and NULL makes it gold and
            // clears the right icon with 0. CURRENCY makes it gold and shows the token only when
            // one exists. AD_CURRENCY keeps the default type and only sets the token.
            when (luckyGame!!.user.getEntryType()) {
                LuckyGameUser.EntryType.AD -> {
                    binding.submitBtn.changeType(ButtonView.Type.GOLD)
                }
                LuckyGameUser.EntryType.CURRENCY -> {
                    if (luckyGame!!.user.entryVirtualToken != null) {
                        binding.submitBtn.changeType(ButtonView.Type.GOLD)
                        binding.submitBtn.setCurrency(luckyGame!!.user.entryVirtualToken!!)
                    }
                }
                LuckyGameUser.EntryType.AD_CURRENCY -> {
                    if (luckyGame!!.user.entryVirtualToken != null) {
                        binding.submitBtn.setCurrency(luckyGame!!.user.entryVirtualToken!!)
                    }
                }
                LuckyGameUser.EntryType.NULL -> {
                    binding.submitBtn.changeType(ButtonView.Type.GOLD)
                    binding.submitBtn.setIconRight(0)
                }
            }
        }

        binding.closeBtn.setOnTouchListener(PressEffectListener(binding.closeBtn,
            PressEffectListener.Type.BUTTON))
        binding.closeBtn.setOnClickListener(UnlockLuckyGameClickListener(this, 3))
        binding.submitBtn.setOnClickListener(UnlockLuckyGameClickListener(this, 4))

        // Sets the starting state before any typing; a new sheet with an empty field starts
        // DISABLED.
        updateButtonState()

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            // Runs after every edit. It recomputes the button state and undoes the error outline
            // and message that failed() set.
            override fun afterTextChanged(editable: Editable) {
                updateButtonState()
                binding.codeLayout.setBackgroundResource(R.drawable.shape_stroke_outline_1_solid_main_bg_1_16dp)
                binding.errorText.visibility = View.INVISIBLE
            }
        })

    }

    fun updateButtonState() {
        // "" gives DISABLED and "a" gives DEFAULT; a lone space also counts as non-empty and
        // enables the button.
        if (binding.editText.text != null && binding.editText.text.toString().isNotEmpty()) {
            binding.submitBtn.changeState(ButtonView.State.DEFAULT)
        } else {
            binding.submitBtn.changeState(ButtonView.State.DISABLED)
        }
    }

    /** The code opened the game: the sheet closes, and its dismiss callback takes the game on. */
    override fun success() {
        dismissAllowingStateLoss()
    }

    override fun failed() {
        // The error look stays until the next text change, when afterTextChanged restores the
        // normal outline and hides errorText.
        binding.codeLayout.setBackgroundResource(R.drawable.shape_body_text_12_stroke_solid_main_bg_1_16dp)
        binding.errorText.visibility = View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun newInstance(luckyGame: LuckyGame): UnlockLuckyGameBottomSheetFragment {
            val fragment = UnlockLuckyGameBottomSheetFragment()

            fragment.dialog?.window?.let {
                ComposeHelpers.setWindowBackgroundColor(it, Color.TRANSPARENT)
            }

            fragment.luckyGame = luckyGame
            return fragment
        }

        fun show(
            luckyGame: LuckyGame,
            activity: FragmentActivity?,
            dismissCallback: BaseBottomSheetDialogFragment.DismissCallback
        ) {
            val argumentsFragment = newInstance(luckyGame)
            // Assigned before show() so it is in place for any dismissal, including the one
            // success() triggers.
            argumentsFragment.dismissCallback = dismissCallback
            // With a null activity nothing is shown. The tag of a fragment not yet added is null,
            // so it is shown without a tag.
            activity?.supportFragmentManager?.let {
                argumentsFragment.show(it, argumentsFragment.tag)
            }
        }
    }

}
