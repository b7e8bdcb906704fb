package com.galvibex.android.feature.withdraw.ui

/**
 * Told when the register-to-continue prompt ends with the user signed up (or switched to an
 * account that exists), so the screen that asked can go on.
 */
fun interface SignUpResultListener {
    fun onSignUpSuccess()
}
