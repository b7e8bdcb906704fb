/*
 * Declares how other features ask for a register-to-continue prompt, passing its texts and an
 * optional result listener.
 */
package com.galvibex.android.feature.signup.api

import androidx.fragment.app.FragmentActivity
import com.galvibex.android.feature.withdraw.ui.SignUpResultListener

interface SignUpBindings {
    fun showRegisterToContinue(
        activity: FragmentActivity,
        title: String,
        description: String,
        ctaText: String,
        listener: SignUpResultListener?
    )
}
