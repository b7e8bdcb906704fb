/*
 * Hosts a Compose payment-method selection sheet inside a dialog fragment that uses a translucent
 * platform theme with no title bar. show() stores the callbacks on a new instance and shows it
 * under a fixed tag. onCreateView returns a ComposeView that renders
 * PaymentMethodSelectionBottomSheet inside AppTheme. Every action of the sheet dismisses the
 * fragment, and selecting a method also passes that method to onPaymentMethodSelected.
 */
package com.galvibex.android.app.ui.bottom_sheet

import com.galvibex.android.core.ui.theme.AppTheme
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.feature.withdraw.model.PaymentMethod
import com.galvibex.android.feature.withdraw.ui.payment.PaymentMethodSelectionBottomSheet

class PaymentMethodSelectionBottomSheetFragment : DialogFragment() {
    /**
     * These fields are set only by show(). On an instance created any other way they stay null,
     * and the ?.invoke calls below then do nothing.
     */
    @JvmField var onPaymentMethodSelected: ((PaymentMethod) -> Unit)? = null
    @JvmField var onShowUnavailableDialog: ((PaymentMethod) -> Unit)? = null
    @JvmField var onHowToWithdraw: (() -> Unit)? = null

    companion object {
        fun show(
            activity: FragmentActivity,
            onPaymentMethodSelected: (PaymentMethod) -> Unit,
            onShowUnavailableDialog: (PaymentMethod) -> Unit,
            onHowToWithdraw: () -> Unit
        ) {
            val fragment = PaymentMethodSelectionBottomSheetFragment()
            fragment.onPaymentMethodSelected = onPaymentMethodSelected
            fragment.onShowUnavailableDialog = onShowUnavailableDialog
            fragment.onHowToWithdraw = onHowToWithdraw
            // The fixed tag matches the class name, so the fragment manager can find this sheet by
            // that name.
            fragment.show(activity.supportFragmentManager, "PaymentMethodSelectionBottomSheetFragment")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The platform theme gives the dialog window a translucent background and no title bar.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, which
            // ties it to the fragment's view rather than to the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // dismiss() runs before each callback, so the sheet is already closing when the
            // caller's code runs.
            setContent {
                    AppTheme {
                        // The sheet's link asks for the withdraw tutorial.
                        PaymentMethodSelectionBottomSheet(
                            onSelect = {
                                dismiss()
                                onPaymentMethodSelected?.invoke(it)
                            },
                            onClose = { dismiss() },
                            onUnavailable = {
                                dismiss()
                                onHowToWithdraw?.invoke()
                            }
                        )
                    }
            }
        }
    }
}
