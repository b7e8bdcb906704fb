/*
 * Shows a Compose bottom sheet telling the user a payment method cannot be used. The companion
 * show builds the fragment, puts the method's enum name in the arguments and keeps the callback in
 * a plain field. onCreate turns the name back into a PaymentMethod, and onCreateView hands it, a
 * remote config value and two actions to PaymentMethodUnavailableBottomSheet. Both actions dismiss
 * the sheet, but only onUnavailable also runs the callback.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.core.utils.RemoteConfig
import com.galvibex.android.feature.withdraw.model.PaymentMethod
import com.galvibex.android.feature.withdraw.ui.payment.PaymentMethodUnavailableBottomSheet

/**
 * Bottom sheet that shows when a payment method is unavailable.
 */
class PaymentMethodUnavailableBottomSheetFragment : BaseBottomSheetDialogFragment() {

    private var paymentMethod: PaymentMethod? = null
    /**
     * Held only on this instance and not in the arguments, so an instance the fragment manager
     * builds anew starts with it null; the ?. call in onUnavailable then only dismisses.
     */
    @JvmField var onWithdrawWithPayPal: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)

        // Retrieve arguments
        arguments?.let { args ->
            args.getString(ARG_PAYMENT_METHOD)?.let {
                // valueOf throws IllegalArgumentException for a name that is not a PaymentMethod
                // constant. show writes paymentMethod.name, so the names it writes always parse.
                // Without arguments or this key, the method stays null and the sheet receives
                // null.
                paymentMethod = PaymentMethod.valueOf(it)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(BottomSheetShowListener(1))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, which here is
            // the fragment's view lifecycle rather than the fragment's own.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // isLocalPaymentAvailable gets the raw int from the remote config key
                // app_withdrawal_local_payment, with 0 passed as the fallback argument.
                PaymentMethodUnavailableBottomSheet(
                    method = paymentMethod,
                    isLocalPaymentAvailable = RemoteConfig.getIntValue("app_withdrawal_local_payment", 0),
                    onClose = { dismiss() },
                    onUnavailable = {
                        onWithdrawWithPayPal?.invoke()
                        dismiss()
                    }
                )
            }
        }
    }

    companion object {

        private const val ARG_PAYMENT_METHOD = "payment_method"

        /**
         * Shows the payment method unavailable bottom sheet dialog.
         *
         * @param activity Activity to show the dialog from
         * @param paymentMethod The payment method that is unavailable
         * @param onWithdrawWithPayPal Callback when user chooses to withdraw with PayPal
         */
        fun show(
            activity: FragmentActivity,
            paymentMethod: PaymentMethod,
            onWithdrawWithPayPal: () -> Unit
        ) {
            val fragment = PaymentMethodUnavailableBottomSheetFragment().apply {
                this.onWithdrawWithPayPal = onWithdrawWithPayPal
                arguments = Bundle().apply {
                    putString(ARG_PAYMENT_METHOD, paymentMethod.name)
                }
            }

            fragment.show(
                activity.supportFragmentManager,
                "PaymentMethodUnavailableBottomSheetFragment"
            )
        }
    }
}
