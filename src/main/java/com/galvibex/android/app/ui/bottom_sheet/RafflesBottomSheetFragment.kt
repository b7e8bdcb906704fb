/*
 * Shows a bottom sheet dialog whose only content is a LuckyGameFragment placed in the inflated
 * layout's container. The static show() builds the sheet, stores the optional dismiss callback on
 * it, and displays it only while the activity is alive. onCreate sets the theme before the dialog
 * exists, and onCreateDialog then gives the dialog window a transparent background. onViewCreated
 * adds the child game fragment only on first creation.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.drawable.toDrawable
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.BottomSheetLuckyGameBinding
import com.galvibex.android.app.ui.fragment.LuckyGameFragment
import kotlin.jvm.JvmStatic

class RafflesBottomSheetFragment : BaseBottomSheetDialogFragment() {
    
    companion object {
        @JvmStatic
        fun newInstance(): RafflesBottomSheetFragment {
            val fragment = RafflesBottomSheetFragment()
            // Make dialog background transparent by default.
            fragment.dialog?.window?.setBackgroundDrawable(
                androidx.compose.ui.graphics.Color.Transparent.toArgb().toDrawable()
            )
            return fragment
        }

        fun show(activity: FragmentActivity?,
                 dismissCallback: DismissCallback? = null) {
            val fragment = newInstance()
            fragment.dismissCallback = dismissCallback
            activity?.supportFragmentManager?.also {
                // Skips the transaction when the activity is finishing or destroyed, so nothing is
                // shown for a screen that is going away.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    // The fragment is not added yet, so its tag is still null and the sheet is
                    // shown without a tag.
                    fragment.show(it, fragment.tag)
                }
            }
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // The style has to be set here because the dialog, which reads it, is created later in
        // onCreateDialog.
        super.onCreate(savedInstanceState)
        // Define explicitamente o estilo do bottom sheet de modo consistente
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        configureDialog(dialog)
        // A transparent window background means only the inflated layout is drawn.
        dialog.window?.setBackgroundDrawable(androidx.compose.ui.graphics.Color.Transparent.toArgb().toDrawable())
        return dialog
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the data-binding layout without a parent
        val binding = BottomSheetLuckyGameBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Only add the fragment if we're not restoring from a saved state
        if (savedInstanceState == null) {
            val transaction = childFragmentManager.beginTransaction()
            val fragment = LuckyGameFragment()
            fragment.visibleHintPending = true
            transaction.replace(R.id.fragmentContainer, fragment)
            transaction.commit()
        }
    }
}
