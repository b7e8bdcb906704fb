/*
 * Shows a dialog with a Google sign-in button and three other tappable views, each wired to
 * RegistrationViaSocialsClickListener with index 0 to 3. The Google flow runs through setGoogle,
 * which asks CredentialManager for a credential and hands it to handleCredentialResponse. That
 * method accepts only a Google ID token credential and parses it. googleCallback is bound to this
 * fragment and reads binding and the prefs helper from it. binding exists only after onCreateView,
 * and credentialManager must be assigned before setGoogle runs.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialCancellationException
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.FragmentDialogRegistrationViaSocialsBinding
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.button.ButtonView
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import kotlin.coroutines.cancellation.CancellationException

class RegistrationViaSocialsDialogFragment : BaseDialogFragment() {

    override fun onDismissRequested() {
    }

    /**
     * The callback is created with the fragment itself. binding must be initialized by
     * onCreateView before any error reaches it, since its onError reads binding.
     */
    val googleCallback = GoogleRegistrationCallback(this)


    /**
     * Null until assigned; setGoogle dereferences it with !!, so assignment must come first.
     */
    var credentialManager : CredentialManager? = null

    lateinit var binding: FragmentDialogRegistrationViaSocialsBinding
    val socialToken = ""

    fun handleCredentialResponse(response: GetCredentialResponse) {
        // The Google ID token arrives as a CustomCredential, so any other credential class is only
        // logged.
        when (val credential = response.credential) {
            //GoogleIdTokenCredential case
            is CustomCredential -> {
                // A custom credential of any other type is logged and ignored.
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        // createFrom throws GoogleIdTokenParsingException when the credential data
                        // is malformed, which the catch below logs.
                        val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)

                    } catch (e: GoogleIdTokenParsingException) {
                        Log.e(LOG_TAG, "Received an invalid google id token response", e)
                    }
                } else {
                    // Catch any unrecognized custom credential type here.
                    Log.e(LOG_TAG, "Unexpected type of credential")
                }
            }
            else -> {
                // Catch any unrecognized credential type here.
                Log.e(LOG_TAG, "Unexpected type of credential")
            }
        }
    }

    /**
     * Must run inside a coroutine. credentialManager has to be assigned first. Any failure,
     * including a user cancel, a missing credential or a null manager, ends in the catch, so the
     * caller gets no result; all but a user cancel show an error message.
     */
    suspend fun setGoogle(request: GetCredentialRequest) {
        try {
            val context = requireContext()
            // Suspends until the user picks a credential or the request fails.
            val result = credentialManager!!.getCredential(context, request)
            handleCredentialResponse(result)
        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation propagating; otherwise the catch of
            // Exception would swallow it.
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (e !is GetCredentialCancellationException) MessageUtils.showErrorMessage(Utility.getString(R.string.msg_network_error))
        }
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // No parent ViewGroup is passed, so the container's layout params are not applied to the
        // root.
        binding = FragmentDialogRegistrationViaSocialsBinding.inflate(LayoutInflater.from(context))

        // Styles the Google button background as a white, default-size button in its default
        // state.
        binding.googleBackground.setData(ButtonView.Type.WHITE, ButtonView.Size.DEFAULT, ButtonView.State.DEFAULT)


        // Unlike the other three views, the Google button gets no PressEffectListener.
        binding.googleLogin.setOnClickListener(RegistrationViaSocialsClickListener(this, 0))
        binding.continueBtn.setOnTouchListener(PressEffectListener(binding.continueBtn, PressEffectListener.Type.BUTTON_SOLID))
        binding.continueBtn.setOnClickListener(RegistrationViaSocialsClickListener(this, 1))
        binding.titleText.setOnTouchListener(PressEffectListener(binding.titleText, PressEffectListener.Type.BUTTON_SOLID))
        binding.titleText.setOnClickListener(RegistrationViaSocialsClickListener(this, 2))
        binding.dialogTitleText.setOnTouchListener(
            PressEffectListener(
                binding.dialogTitleText,
                PressEffectListener.Type.BUTTON_SOLID,
            )
        )
        binding.dialogTitleText.setOnClickListener(RegistrationViaSocialsClickListener(this, 3))


        return binding.root
    }



    companion object {
        private val LOG_TAG = RegistrationViaSocialsDialogFragment::class.java.simpleName

        /**
         * TAG exposes the same simple class name that is used privately for logging.
         */
        val TAG = LOG_TAG

        /**
         * Takes no arguments and sets no Bundle.
         */
        fun newInstance() : RegistrationViaSocialsDialogFragment {
            return RegistrationViaSocialsDialogFragment()
        }
    }

}
