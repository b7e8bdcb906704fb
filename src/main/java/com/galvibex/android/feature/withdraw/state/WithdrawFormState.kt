/*
 * Immutable snapshot of the withdrawal form: six text inputs, an error flag for each and a
 * confirmation flag. Being a data class, a changed state is made with copy. The companion builds
 * the starting state from a PayPal profile.
 */
package com.galvibex.android.feature.withdraw.state

import com.galvibex.android.feature.withdraw.model.PayPalUserInfo

data class WithdrawFormState(
    val fullName: String,
    val street: String,
    val city: String,
    val zipCode: String,
    val country: String,
    val paypalEmail: String,
    val fullNameError: Boolean,
    val streetError: Boolean,
    val cityError: Boolean,
    val zipCodeError: Boolean,
    val countryError: Boolean,
    val paypalEmailError: Boolean,
    val confirmed: Boolean
) {
    companion object {
        /**
         * A null info gives all empty fields. Every error flag and confirmed start false. The full
         * name joins the first and last names with a space and trims only the ends. For example, a
         * null first name and "Doe" give " Doe", which becomes "Doe", and two nulls give "".
         */
        fun fromPayPalUserInfo(info: PayPalUserInfo?): WithdrawFormState =
            WithdrawFormState(
                fullName = "${info?.firstname ?: ""} ${info?.lastname ?: ""}".trim(),
                street = info?.street ?: "",
                city = info?.city ?: "",
                zipCode = info?.zipCode ?: "",
                country = info?.country ?: "",
                paypalEmail = info?.accountName ?: "",
                fullNameError = false,
                streetError = false,
                cityError = false,
                zipCodeError = false,
                countryError = false,
                paypalEmailError = false,
                confirmed = false
            )
    }
}
