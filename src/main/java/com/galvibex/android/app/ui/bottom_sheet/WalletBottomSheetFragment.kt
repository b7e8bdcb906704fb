/*
 * Shows the withdraw screen inside a bottom sheet dialog. The sheet inflates a layout that holds a
 * fragment container. On first creation it places a withdraw host fragment, flagged as embedded,
 * into that container through the child fragment manager. The theme is set in onCreate, before the
 * base class builds the dialog that configureDialog then adjusts. The companion show attaches an
 * optional dismiss callback and shows the sheet only while the activity is alive.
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
import com.galvibex.android.app.databinding.BottomSheetWalletBinding
import com.galvibex.android.feature.withdraw.ui.WithdrawHostFragment as WithdrawFragment
import unnamed.setWindowBackgroundColor

class WalletBottomSheetFragment : BaseBottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateDialog, so setting the style here makes the dialog get
        // built with this theme.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Applies the base class's shared dialog setup before the dialog is handed back to the
        // framework.
        configureDialog(dialog)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = BottomSheetWalletBinding.inflate(LayoutInflater.from(context), null, false)
        val view = binding.root

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child fragment manager restores the existing child itself, so
        // replacing again would throw that restored instance away and build a new one.
        if (savedInstanceState == null) {
            val transaction = childFragmentManager.beginTransaction()

            val fragment = WithdrawFragment()
            // The flag is set on the new instance before the transaction is committed, so it is in
            // place by the time the child is attached.
            fragment.embedded = true
            transaction.replace(R.id.fragmentContainer, fragment)
            transaction.commit()
        }
    }

    companion object {

        @JvmStatic
        fun newInstance() = WalletBottomSheetFragment().apply {
            dialog?.window?.let {
                it.setWindowBackgroundColor(Color.TRANSPARENT)
            }
        }

        fun show(activity: FragmentActivity?, dismissCallback: DismissCallback? = null) {
            val bottomSheet = newInstance()
            bottomSheet.dismissCallback = dismissCallback
            activity?.supportFragmentManager?.let {
                // Nothing happens when the activity is null, finishing or destroyed; otherwise the
                // sheet is shown on its support fragment manager.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    bottomSheet.show(it, bottomSheet.tag)
                }
            }
        }
    }
}
