/*
 * Shows a withdraw form in a bottom sheet. Each of six text inputs gets a label, error text, input
 * type and a non-empty check. Tapping the content layout copies their text into
 * WithdrawFormViewModel and calls submit. When the view is created, the sheet sets the activity
 * result to cancelled and observes the view model's finished, accountError and loading LiveData.
 * It then sets loading and sends a batched request whose callback receives the view model. The
 * loading value both swaps the button for a progress loader and blocks further submits.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.app.Activity
import com.galvibex.android.app.util.Toaster
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.exceptions.fadeIn
import com.galvibex.android.app.exceptions.fadeOut
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.viewModel.WithdrawFormLoadDataCallback
import com.galvibex.android.feature.withdraw.client.LastWithdrawInfoRpcRequest
import com.galvibex.android.app.databinding.BottomSheetWithdrawFormBinding
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import com.galvibex.android.app.viewModel.WithdrawFormViewModel
import unnamed.setWindowBackgroundColor

class WithdrawFormBottomSheetFragment : BaseBottomSheetDialogFragment() {

    /**
     * Both lateinit properties are assigned in onCreateView, so touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BottomSheetWithdrawFormBinding
    lateinit var viewModel: WithdrawFormViewModel
    /**
     * Scroll offset in pixels past which the compact title is shown. For example, scrollY 250
     * shows it, while 200 clears it.
     */
    val scrollThreshold = 200

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        configureDialog(dialog)
        // The window background is cleared after the shared configuration has been applied.
        dialog.window?.setWindowBackgroundColor(Color.TRANSPARENT)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Scoped to this fragment, so the same instance is kept across configuration changes of
        // this fragment.
        viewModel = ViewModelProvider(this)[WithdrawFormViewModel::class.java]
        binding = BottomSheetWithdrawFormBinding.inflate(LayoutInflater.from(context), null, false)
        // Both objects are handed to the layout so its data-binding expressions can reach them.
        binding.fragment = this
        binding.viewModel = this.viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each lambda is the validity check for its field. It returns false for empty text and
        // true otherwise, so "" fails and "a" passes. The InputType argument sets the keyboard for
        // the field.
        binding.amountInput.setData(getString(R.string.text_full_name), getString(R.string.text_field_cannot_be_empty), InputType.TYPE_TEXT_FLAG_CAP_SENTENCES) {
            if (TextUtils.isEmpty(it)) {
                false
            } else {
                true
            }
        }

        binding.nameInput.setData(getString(R.string.text_street), getString(R.string.text_field_cannot_be_empty), InputType.TYPE_TEXT_FLAG_CAP_SENTENCES) {
            if (TextUtils.isEmpty(it)) {
                false
            } else {
                true
            }
        }

        binding.emailInput.setData(getString(R.string.text_city), getString(R.string.text_field_cannot_be_empty), InputType.TYPE_TEXT_FLAG_CAP_SENTENCES) {
            if (TextUtils.isEmpty(it)) {
                false
            } else {
                true
            }
        }

        binding.phoneInput.setData(getString(R.string.text_zip_code), getString(R.string.text_incorect_zip_code), InputType.TYPE_CLASS_NUMBER) {
            if (TextUtils.isEmpty(it)) {
                false
            } else {
                true
            }
        }

        binding.passwordInput.setData(getString(R.string.text_country), getString(R.string.text_field_cannot_be_empty), InputType.TYPE_TEXT_FLAG_CAP_SENTENCES) {
            if (TextUtils.isEmpty(it)) {
                false
            } else {
                true
            }
        }

        // The email keyboard variation is requested here, but the check is still only for
        // non-empty text.
        binding.addressInput.setData(getString(R.string.text_paypal_account), getString(R.string.text_enter_valid_email_address), InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
            if (TextUtils.isEmpty(it)) {
                false
            } else {
                true
            }
        }

        binding.contentLayout.setOnTouchListener(PressEffectListener(binding.contentLayout, PressEffectListener.Type.BUTTON))
        binding.contentLayout.setOnClickListener {
            // The form is submitted only when loading is exactly false. A null value, before
            // anything is posted, blocks it just as true does.
            if (binding.viewModel?.loading?.value == false) {
                submitForm()
            }
        }

        binding.backIcon.setOnTouchListener(PressEffectListener(binding.backIcon, PressEffectListener.Type.BUTTON))
        binding.backIcon.setOnClickListener {
            dismiss()
        }

        // titleText gets the press effect but no click listener.
        binding.titleText.setOnTouchListener(PressEffectListener(binding.titleText, PressEffectListener.Type.BUTTON))

        // The view tree observer fires on scroll changes and reads scrollView.scrollY each time,
        // copying the title into the wrapper or clearing it.
        binding.scrollView.viewTreeObserver?.addOnScrollChangedListener {
            if (binding.scrollView.scrollY > scrollThreshold) {
                binding.titleTextWrapper.text = binding.titleText.text as Spanned
            } else {
                binding.titleTextWrapper.text = null
            }
        }

        // Cancelled is the default result, so leaving without finishing reports RESULT_CANCELED.
        // The finished observer replaces it with RESULT_OK.
        requireActivity().setResult(Activity.RESULT_CANCELED)

        viewModel.finished.observe(viewLifecycleOwner, Observer {
            // The view model starts with false; only true is the finished event.
            if (!it) return@Observer
            activity?.setResult(Activity.RESULT_OK, Intent())
            Toaster.success(getString(R.string.text_withdraw_order_placed))
            dismissAllowingStateLoss()
        })

        // Any emission resets the result to cancelled, whatever value it carries.
        viewModel.accountError.observe(viewLifecycleOwner, Observer {
            activity?.setResult(Activity.RESULT_CANCELED)
        })

        viewModel.loading.observe(viewLifecycleOwner, Observer {
            // The button is disabled at once, but its visibility only swaps when the fade ends, so
            // it cannot be tapped during the animation.
            if (it) {
                binding.btnProcess.isEnabled = false
                binding.progressLoader.fadeIn(withEndAction = Runnable {
                    binding.progressLoader.isInvisible = false
                    binding.btnProcess.isInvisible = true
                })
            } else {
                binding.btnProcess.isEnabled = true
                binding.progressLoader.fadeOut(withEndAction = Runnable {
                    binding.btnProcess.isInvisible = false
                    binding.progressLoader.isInvisible = true
                })
            }
        })

        // postValue delivers on the main thread later. By then the observers above are attached,
        // so the loader state is applied through them.
        viewModel.loading.postValue(true)
        // The batch holds a single LastWithdrawInfoRpcRequest. The response goes to
        // WithdrawFormLoadDataCallback, which is given this view model.
        val actions = arrayListOf<Any>().also {
            it.add(LastWithdrawInfoRpcRequest())
        }
        ApiManager.makeApiCall(viewModel.api().batchDifferentRequest(actions), WithdrawFormLoadDataCallback(viewModel))
    }

    private fun submitForm() {
        val amount = binding.amountInput.text
        val name = binding.nameInput.text
        val email = binding.emailInput.text
        val phone = binding.phoneInput.text
        val password = binding.passwordInput.text
        val address = binding.addressInput.text

        // If any field is empty, nothing is posted and submit is not called.
        if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(name) || TextUtils.isEmpty(email) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(password) || TextUtils.isEmpty(address)) {
            // Setting a field's text runs its check, which shows the error of an empty field.
            binding.amountInput.text = amount
            binding.nameInput.text = name
            binding.emailInput.text = email
            binding.phoneInput.text = phone
            binding.passwordInput.text = password
            binding.addressInput.text = address
            return
        }
        // Each input's text goes to the view model field it is paired with here. The keyboard is
        // then hidden and submit runs.
        viewModel.fullName.postValue(amount)
        viewModel.street.postValue(name)
        viewModel.city.postValue(email)
        viewModel.zipCode.postValue(phone)
        viewModel.country.postValue(password)
        viewModel.paypal.postValue(address)
        Utility.hideKeyboard(context, binding.root)
        viewModel.submit()
    }

    companion object {

        @JvmStatic
        private fun newInstance() = WithdrawFormBottomSheetFragment().apply {
            dialog?.window?.let {
                it.setWindowBackgroundColor(Color.TRANSPARENT)
            }
        }

        /**
         * The dismiss callback is required here. The sheet is shown only when the activity and its
         * fragment manager are non-null.
         */
        fun show(activity: FragmentActivity?, dismissCallback: DismissCallback) {
            val bottomSheet = newInstance().apply {
                this.dismissCallback = dismissCallback
            }
            activity?.supportFragmentManager?.let { fm ->
                bottomSheet.show(fm, bottomSheet.tag)
            }
        }

        val TAG = WithdrawFormBottomSheetFragment::class.java.simpleName
    }
}
