/*
 * Shows a full-screen tutorial dialog whose Compose content is chosen by a Type value stored in
 * the fragment arguments. Callers go through the companion show function, which sets the type
 * before showing the dialog, and the content closes it by calling dismiss.
 */
package com.galvibex.android.feature.withdraw.ui.tutorial

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

class HowToDialogFragment : DialogFragment() {

    enum class Type {
        HOW_WE_MAKE_CASH,
        HOW_TO_WITHDRAW_CASH
    }

    // Kept in the arguments, so a dialog the system recreates shows the same tutorial.
    var type: Type
        get() = arguments?.getString("type")?.let { Type.valueOf(it) } ?: Type.HOW_WE_MAKE_CASH
        set(value) {
            // Replaces the whole arguments bundle, which drops any other keys. A missing bundle or
            // key reads back as HOW_WE_MAKE_CASH.
            arguments = Bundle().apply { putString("type", value.name) }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Colour 0 is fully transparent, so the window's own background does not show behind the
        // Compose content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))

        return ComposeView(requireContext()).apply {
            setContent {
                HowToDialogContent(type, onClose = { dismiss() })
            }
        }
    }

    companion object {
        private const val TAG = "WithdrawHowToDialogFragment"
        fun show(
            fragmentActivity: FragmentActivity?,
            type: Type = Type.HOW_WE_MAKE_CASH
        ) {
            fragmentActivity?.supportFragmentManager?.let { manager ->
                val previous = manager.findFragmentByTag(TAG)
                // If a dialog already exists under the same tag, no second one is added, so
                // repeated calls do not stack dialogs. A null activity does nothing.
                if (previous == null) {
                    HowToDialogFragment().apply {
                        this.type = type
                    }
                        .show(manager, TAG)
                }
            }
        }
    }
}
