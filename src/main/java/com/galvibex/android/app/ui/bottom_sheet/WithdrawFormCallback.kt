/*
 * Turns each Boolean value it receives into a UI reaction on a withdraw bottom sheet, and the mode
 * fixed at construction picks which reaction runs. Because the class is itself a (Boolean) ->
 * Unit, it can be passed anywhere such a function is expected. Each call reads the fragment's
 * binding, view model and activity at that moment, so the fragment should still be attached and
 * its binding still live when a value arrives.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.view.View
import com.galvibex.android.app.ui.fragment.dialog.UnsupportedCountryDialogFragment

// Observer callback for the withdraw form:
// mode 0 shows the unsupported country dialog, mode 1 toggles the loading state
// and fills the form from the PayPal user info, any other mode closes the screen.
class WithdrawFormCallback(
    val fragment: WithdrawFormBottomSheetFragment,
    val mode: Int
) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        when (mode) {

            0 -> {
                fragment.run {
                    val countryApproved = loading

                    // Only true shows the dialog, and false leaves the sheet as it is; each true
                    // value opens a new dialog instance.
                    if(countryApproved){

                        val dialog = UnsupportedCountryDialogFragment.newInstance()
                        // requireActivity throws if the fragment is detached, so a true value that
                        // arrives after detach fails here.
                        dialog.show(
                            requireActivity().supportFragmentManager,
                            UnsupportedCountryDialogFragment.TAG
                        )
                    }
                }
            }

            1 -> {

                fragment.run {
                    loading.run {
                        with(binding) {
                            // this@run is the Boolean receiver of loading.run, not the binding
                            // from with, so this test checks the loading value.
                            if (this@run) {
                                loadingView.visibility = View.VISIBLE
                                scrollView.visibility = View.GONE
                            } else {
                                loadingView.visibility = View.GONE
                                scrollView.visibility = View.VISIBLE

                                // Missing user info is written as empty text
                                val userInfo = viewModel.paypalUserInfo
                                // If both name parts are missing the template gives " ", which
                                // trim turns into empty text; if only the first name is null and
                                // the last name is X, the result is X with no leading space.
                                amountInput.text = "${userInfo?.firstname ?: ""} ${userInfo?.lastname ?: ""}".trim()
                                nameInput.text = "${userInfo?.street ?: ""}"
                                emailInput.text = "${userInfo?.city ?: ""}"
                                passwordInput.text = "${userInfo?.country ?: ""}"
                                addressInput.text = "${userInfo?.accountName ?: ""}"
                                phoneInput.text = "${userInfo?.zipCode ?: ""}"
                            }
                        }
                    }
                }
            }

            else -> {

                fragment.run {
                    loading.run {
                        if (this@run) {
                            // activity is null-checked, so a detached fragment ignores a true
                            // value, and a false value never closes the screen.
                            fragment.activity?.onBackPressed()
                        }
                    }
                }
            }
        }
    }

}
