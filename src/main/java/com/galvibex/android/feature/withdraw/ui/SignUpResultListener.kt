package com.galvibex.android.feature.withdraw.ui

/**
 * Told when the register-to-continue prompt ends in a sign-up (Google, or switching to the account
 * found), so the guarded action can go on.
 */
fun interface SignUpResultListener {
    fun onSignUpSuccess()
}
