/*
 * Shows a full-screen dialog whose content is a Compose tree built by HowToComposeContent, which
 * is given this fragment. The chosen Type is held in a plain field set by newInstance, so an
 * instance recreated by the system falls back to HOW_WE_MAKE_CASH. show is the guarded entry point
 * that avoids stacking copies.
 */
package com.galvibex.android.app.ui.fragment.dialog

import unnamed.setWindowBackgroundColor
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.JvmStatic

class HowToDialogFragment : BaseDialogFragment() {

    var type: Type = Type.HOW_WE_MAKE_CASH

    enum class Type {
        HOW_WE_MAKE_CASH,
        HOW_TO_WITHDRAW_CASH
    }

    override fun onDismissRequested() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the dialog is created, which happens after onCreate, so that the
        // fullscreen no-title theme applies.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The dialog exists by this point, so its window background can be cleared behind the
        // Compose content.
        dialog?.window?.setWindowBackgroundColor(Color.TRANSPARENT)
        return ComposeView(requireContext()).apply {
            setContent { HowToComposeContent(this@HowToDialogFragment) }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Type = Type.HOW_WE_MAKE_CASH): HowToDialogFragment {
            return HowToDialogFragment().apply {
                this.type = type
            }
        }


        fun show(activity: FragmentActivity?, type: Type = Type.HOW_WE_MAKE_CASH) {
            val fm = activity?.supportFragmentManager ?: return
            // Any fragment already under this tag blocks a second one, whichever Type it shows.
            if (fm.findFragmentByTag("RewardsTutorialDialogFragment") != null) return

            newInstance(type).show(fm, "RewardsTutorialDialogFragment")
        }
    }
}
