/*
 * Handles the sign-up dialog's buttons by action. Action 0 builds a Google credential request and
 * passes it to requestGoogleCredential in a main-thread coroutine. Action 1 tells the callback to
 * keep playing and dismisses, and 2 logs in with the fragment's idToken. Any other value swaps the
 * save-money panel for the lost-progress panel.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.view.View
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import com.galvibex.android.app.ui.activity.base.NetworkActivity
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SignUpClickListener(val fragment: SignUpDialogFragment, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.credentialManager = CredentialManager.create(fragment.requireContext())

                // Offers all Google accounts, not only ones already authorized, and asks for an ID
                // token issued for the given server client ID.
                val googleIdOption: GetGoogleIdOption = GetGoogleIdOption.Builder()
                    .setFilterByAuthorizedAccounts(false)
                    .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                    .build()

                val request: GetCredentialRequest = GetCredentialRequest.Builder()
                    .addCredentialOption(googleIdOption)
                    .build()

                CoroutineScope(Dispatchers.Main).launch {
                    fragment.requestGoogleCredential(request)
                }
            }
            1 -> {
                // If the callback is null, the dialog is still dismissed.
                fragment.callback?.keepPlaying()
                fragment.dismissAllowingStateLoss()
            }
            2 -> {
                // Clears both stored JWT tokens before logging in, so the login starts without the
                // old session's tokens.
                fragment.getPrefsHelper().setString("pref_jwt_refresh_auth_token", "")
                fragment.getPrefsHelper().setString("pref_jwt_auth_token", "")

                (fragment.activity as NetworkActivity)
                    .loginWithGoogle(fragment.idToken, fragment.mFacebookAndGoogleCallback)
            }
            else -> {
                fragment.binding.saveMoneyView.visibility = View.GONE
                fragment.binding.lostProgressDialog.visibility = View.VISIBLE
            }
        }
    }
}
