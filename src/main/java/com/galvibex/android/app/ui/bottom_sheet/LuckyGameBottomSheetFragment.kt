/*
 * Hosts a WofFragment inside a bottom sheet. onCreateDialog runs the base class's configureDialog
 * and clears the window background. onCreateView inflates a layout that holds fragmentContainer.
 * onViewCreated places a WofFragment flagged fromBottomSheet into that container through the child
 * fragment manager, and does this only on first creation. show attaches an optional dismiss
 * callback and adds the sheet only while the activity is alive.
 */
package com.galvibex.android.app.ui.bottom_sheet

import unnamed.setWindowBackgroundColor
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.BottomSheetLuckyGameBinding
import com.galvibex.android.app.ui.fragment.WofFragment

class LuckyGameBottomSheetFragment : BaseBottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        configureDialog(dialog)
        // The window can be null, in which case the theme's background stays.
        dialog.window?.let { window ->
            setWindowBackgroundColor(window, Color.TRANSPARENT)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and attachToRoot false; the dialog fragment attaches the root
        // itself.
        val binding = DataBindingUtil.inflate<BottomSheetLuckyGameBinding>(
            LayoutInflater.from(context),
            R.layout.bottom_sheet_lucky_game,
            null,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On recreation the child fragment manager restores the existing WofFragment, so replacing
        // it again would discard that restored instance and its state.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().apply {
                replace(
                    R.id.fragmentContainer,
                    WofFragment().apply {
                        // The flag is set before the transaction is committed, so WofFragment
                        // already has it when it is created.
                        fromBottomSheet = true
                    }
                )
            }.commit()
        }
    }


    companion object {
        @JvmStatic fun newInstance(): LuckyGameBottomSheetFragment {
            return LuckyGameBottomSheetFragment().also {
                it.dialog?.window?.let { window->
                    setWindowBackgroundColor(window, Color.TRANSPARENT)
                }
            }
        }

        /**
         * The dismiss callback, which can be null, is stored on the sheet before it is shown.
         */
        fun show(
            activity: FragmentActivity?,
            dismissCallback: BaseBottomSheetDialogFragment.DismissCallback? = null
        ) {
            // The sheet is built even when the activity is null, but it is shown only when a
            // fragment manager exists and the activity is neither finishing nor destroyed.
            val bottomSheet = newInstance().apply {
                this.dismissCallback = dismissCallback
            }
            activity?.supportFragmentManager?.let { fragmentManager ->
                if (!activity.isFinishing && !activity.isDestroyed) {
                    bottomSheet.show(fragmentManager,bottomSheet.tag)
                }
            }
        }
    }
}
