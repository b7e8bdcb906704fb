/*
 * Shows a bottom-sheet dialog about the raffle whose layout is fixed in the inflated binding; no
 * data is passed in. show creates the fragment through newInstance when an activity is available.
 * The framework then calls onCreate for the theme, onCreateDialog for the dialog setup, and
 * onCreateView and onViewCreated to inflate the layout and wire the balance bar and close button.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.BottomSheetHowRaffleWorksBinding
import unnamed.setWindowBackgroundColor

class HowRaffleWorksBottomSheetFragment : BaseBottomSheetDialogFragment() {

    lateinit var binding: BottomSheetHowRaffleWorksBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        setUpDialog(dialog)
        dialog.window?.setWindowBackgroundColor(Color.TRANSPARENT)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated from the fragment's context with no parent, and the inflater
        // argument is not used.
        binding = BottomSheetHowRaffleWorksBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding.userBalanceBar.showCrossBtn(true, activity)
        // The balance bar shows its cross button, and its second row is hidden here.
        binding.userBalanceBar.showSecondRow(false)
        binding.closeButton.setOnClickListener { dismiss() }

    }

    companion object {
        fun show(activity: FragmentActivity?) {
            // Nothing happens when activity is null. The tag read here is still null because the
            // fragment has not been added yet.
            activity?.supportFragmentManager?.let {
                val fragment = newInstance()
                fragment.show(it, fragment.tag)
            }
        }

        @JvmStatic
        private fun newInstance() = HowRaffleWorksBottomSheetFragment().also {
            it.dialog?.window?.run {
                setWindowBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

}
