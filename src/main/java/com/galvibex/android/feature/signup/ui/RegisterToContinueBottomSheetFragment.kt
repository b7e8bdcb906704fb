/*
 * Shows a full-window dialog that hosts the Compose register-to-continue sheet. The companion show
 * method builds the fragment, copies texts and callbacks straight into private fields, and shows
 * it under a fixed tag. The fields stay in memory only and are not saved into arguments. The
 * hosted content then reads them when it composes. Callers must use show rather than constructing
 * the fragment directly, or the texts stay empty and the buttons do nothing.
 */
package com.galvibex.android.feature.signup.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import unnamed.setWindowBackgroundColor

class RegisterToContinueBottomSheetFragment : DialogFragment() {
    
    companion object {
        const val TAG = "RegisterToContinueBottomSheetFragment"
        
        /**
         * Returns the new instance even when it was not shown, so a caller holding it may have a
         * fragment that never attaches.
         */
        fun show(
            activity: FragmentActivity,
            title: String,
            description: String,
            ctaText: String,
            onGoogleClick: () -> Unit,
            onSwitchAccounts: () -> Unit,
        ): RegisterToContinueBottomSheetFragment {
            val dialog = RegisterToContinueBottomSheetFragment()
            dialog.title = title
            dialog.description = description
            dialog.ctaText = ctaText
            dialog.onGoogleClick = onGoogleClick
            dialog.onSwitchAccounts = onSwitchAccounts
            
            val fragmentManager = activity.supportFragmentManager
            // A sheet already registered under this tag blocks a second one, which prevents
            // duplicate sheets from repeated taps.
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                dialog.show(fragmentManager, TAG)
            }
            
            return dialog
        }
    }
    
    private var title: String = ""
    private var description: String = ""
    private var ctaText: String = ""
    private var onGoogleClick: (() -> Unit)? = null
    private var onSwitchAccounts: (() -> Unit)? = null
    private val isLoading = mutableStateOf(false)
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The translucent no-title theme removes the default dialog frame, so only the Compose
        // sheet's own rounded background is visible.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
        // Texts and callbacks are held only in memory, so a sheet recreated by the system closes.
        if (savedInstanceState != null && onGoogleClick == null) {
            dismissAllowingStateLoss()
        }
    }
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setWindowBackgroundColor(0)
        return dialog
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, so it
            // does not outlive the view it draws into.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                RegisterToContinueContent()
            }
        }
    }
    
    @Composable
    private fun RegisterToContinueContent() {
        // The account-found flag is fixed to false, so this host always renders the Google sign-in
        // branch. Callbacks go through the nullable fields and do nothing when they were never
        // set. Closing uses dismissAllowingStateLoss, so a tap after state is saved does not
        // throw.
        RegisterToContinueSheet(
            title = title,
            description = description,
            ctaText = ctaText,
            accountFound = false,
            onClose = { dismissAllowingStateLoss() },
            onGoogleClick = {
                onGoogleClick?.invoke()
            },
            onSwitchAccounts = {
                onSwitchAccounts?.invoke()
            },
            onBackToRegistration = {
            },
        )
    }
}
