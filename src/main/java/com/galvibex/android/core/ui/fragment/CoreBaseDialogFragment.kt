package com.galvibex.android.core.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.fragment.app.DialogFragment
import com.galvibex.android.core.ui.R

/**
 * Full-screen dialog base of the core screens. Back asks the subclass to close through
 * dismissDialog, which decides how (e.g. after reporting its result).
 */
abstract class CoreBaseDialogFragment : DialogFragment() {

    protected abstract fun dismissDialog()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ThemeDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        ComponentDialog(requireContext(), theme).apply {
            onBackPressedDispatcher.addCallback { dismissDialog() }
        }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }
}
