/*
 * Handles the social sign-in dialog's buttons by action. Action 0 builds a Google credential
 * request and runs fragment.setGoogle in a Main-dispatcher coroutine. Action 1 logs in with the
 * fragment's socialToken, 2 swaps the or-layout for the lost-progress panel, and any other value
 * logs out. Action 1 and the logout cast the host activity to NetworkActivity, which throws if the
 * host is of another type.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.view.View
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import com.galvibex.android.app.persistence.event.LogoutEvent
import com.galvibex.android.app.ui.activity.base.NetworkActivity
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RegistrationViaSocialsClickListener(val fragment: RegistrationViaSocialsDialogFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.credentialManager = CredentialManager.create(fragment.requireContext())
                // Offers every Google account, not only ones already authorized, and lets
                // auto-select sign in without a picker when one account fits.
                val googleIdOption: GetGoogleIdOption = GetGoogleIdOption.Builder()
                    .setFilterByAuthorizedAccounts(false)
                    .setAutoSelectEnabled(true)
                    .build()

                val request: GetCredentialRequest = GetCredentialRequest.Builder()
                    .addCredentialOption(googleIdOption)
                    .build()

                CoroutineScope(Dispatchers.Main).launch {
                    fragment.setGoogle(request)
                }
            }

            1 -> {
                // Both stored JWT tokens are blanked before the Google login, so the login starts
                // without the old session's tokens.
                fragment.getPrefsHelper().setString("pref_jwt_refresh_auth_token", "")
                fragment.getPrefsHelper().setString("pref_jwt_auth_token", "")

                (fragment.activity as NetworkActivity)
                    .loginWithGoogle(fragment.socialToken, fragment.googleCallback)
            }

            2 -> {
                fragment.binding.orLayout.visibility = View.GONE
                fragment.binding.lostProgressDialog.visibility = View.VISIBLE
            }

            else -> {
                (fragment.activity as NetworkActivity).logout(LogoutEvent())
            }
        }
    }
}
