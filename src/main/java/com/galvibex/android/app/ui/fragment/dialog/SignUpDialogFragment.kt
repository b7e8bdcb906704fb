/*
 * Shows a registration prompt to guest users and signs them in with Google through Credential
 * Manager. newInstance sets the prompt type and callback, and onCreateView uses the type to pick
 * the title and texts. requestGoogleCredential needs credentialManager to be set first; it fetches
 * a credential and passes it to handleCredentialResponse. That method parses the Google ID token
 * and calls the hosting NetworkActivity's loginWithGoogle with mFacebookAndGoogleCallback. On
 * success, the callback stores the session tokens and profile values, logs analytics and opens
 * HomeActivity.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.os.Bundle
import android.os.Handler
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
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.core.network.rpc.response.LoginRpcResponse
import com.galvibex.android.app.databinding.FragmentDialogSignUpBinding
import com.galvibex.android.core.network.exception.RpcClientException
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.activity.base.NetworkActivity
import com.galvibex.android.core.utils.AppsFlyerUtils
import com.galvibex.android.core.utils.FirebaseAnalyticsUtils
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.UnchangingPrefsUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.utility.saveReferral
import com.galvibex.android.app.view.button.ButtonView
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import com.google.android.gms.common.api.ApiException
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

/**
 * A dialog that asks a guest user to register. Instances are created via [Companion.newInstance].
 */
class SignUpDialogFragment : BaseDialogFragment() {
    /**
     * Assigned in onCreateView, and every view access here goes through it, including the one in
     * the login callback's onError.
     */
    lateinit var binding: FragmentDialogSignUpBinding

    /**
     * The caller must set this before calling requestGoogleCredential, which dereferences it with
     * !! and throws if it is still null.
     */
    var credentialManager: CredentialManager? = null
    var callback: Callback? = null
    /**
     * This default only holds if the instance is built without newInstance, because newInstance
     * maps a null type to DEFAULT instead.
     */
    private var type: Type = Type.DAILY_REWARD
    /**
     * Stays empty until a Google credential is parsed and the host is a NetworkActivity; after
     * that it holds the last token sent to loginWithGoogle.
     */
    var idToken = ""


    companion object {
        val TAG: String = SignUpDialogFragment::class.java.simpleName

        /**
         * A null type becomes DEFAULT, which keeps the texts from the layout. The callback is
         * stored as given and may be null.
         */
        fun newInstance(type: Type?, callback: Callback?): SignUpDialogFragment {
            val fragment = SignUpDialogFragment()
            fragment.type = type ?: Type.DEFAULT
            fragment.callback = callback
            return fragment
        }

        enum class Type {
            DEFAULT, DAILY_REWARD, PURCHASE, UNLOCK_SECTION, SAVE_MONEY
        }
    }

    /**
     * Handles the server reply to the Google login started in handleCredentialResponse. It is a
     * field, so every login request from this dialog shares the same instance.
     */
    val mFacebookAndGoogleCallback: ApiManager.SimpleCallback<LoginRpcResponse> = object : ApiManager.SimpleCallback<LoginRpcResponse>() {
        override fun onError(t: Throwable) {
            Timber.e("Unable to make register request")
            if (t is RpcClientException) {
                // When the client error code is 1000, the dialog swaps its own views and shows no
                // error message. Every other failure, including non-RPC failures, shows the
                // generic network error.
                if (t.code == 1000) {
                    binding.saveMoneyView.visibility = View.VISIBLE
                    binding.lostProgressDialog.visibility = View.GONE
                } else
                    MessageUtils.showErrorMessage(Utility.getString(R.string.msg_network_error))
            } else {
                MessageUtils.showErrorMessage(Utility.getString(R.string.msg_network_error))
            }
        }

        override fun onNext(response: LoginRpcResponse) {
            // Replies that arrive after the fragment is detached are dropped, so requireContext
            // below cannot fail on a missing context.
            if (isAdded) {
                Timber.d("Register via Facebook was successful")
                // The !! chain throws if result, user or about is absent in the reply.
                UnchangingPrefsUtils.setSignedUp(response.result!!.user!!.about!!.isNewRegistration)

                val profile = Profile(response.result!!.user!!)
                // Handler() binds to the current thread's Looper, so the logged-in profile is set
                // on a later turn of that loop, after this method returns.
                Handler().post { Profile.loggedInUser = profile }

                context?.let { applicationContext ->
                    FirebaseAnalyticsUtils.logEvent(applicationContext, "registration_completed", Bundle())
                }

                // The level, experience and both JWT tokens are saved before navigation, so
                // HomeActivity can read them when it starts.
                getPrefsHelper().setInt(profile.level, "pref_user_level")
                getPrefsHelper().setInt(profile.experience, "pref_user_exp")
                getPrefsHelper().putString("pref_jwt_refresh_auth_token", response.result!!.tokens!!.refresh)
                getPrefsHelper().putString("pref_jwt_auth_token", response.result!!.tokens!!.authenticate)
                // A new account saves the referral and records a sign-up. An existing account
                // records a login. Both branches open HomeActivity, passing true for a new
                // registration and false otherwise.
                if (profile.isNewRegistration) {
                    saveReferral(getPrefsHelper(), response.result!!.referral, false)
                    AppsFlyerUtils.trackSignUpComplete(requireContext(), AppsFlyerUtils.SIGN_UP_GOOGLE)
                    HomeActivity.navigateTo(requireContext(), true)
                } else {
                    // An existing account was used, so this is a login
                    AppsFlyerUtils.trackLogin(requireContext())
                    HomeActivity.navigateTo(requireContext(), false)
                }
                // Finishes the host activity, so HomeActivity replaces it.
                activity?.finish()
            }
        }
    }

    /**
     * A listener for keep playing option.
     */
    interface Callback {
        fun keepPlaying()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDialogSignUpBinding.inflate(LayoutInflater.from(context))
        binding.googleBackground.setData(ButtonView.Type.WHITE, ButtonView.Size.DEFAULT, ButtonView.State.DEFAULT)


        // DEFAULT keeps the layout's texts. Only SAVE_MONEY also changes the continue button text
        // and shows the bezel image and divider.
        when (type) {
            Type.DEFAULT -> {
            }

            Type.PURCHASE -> {
                binding.goBackBtnText.text = requireContext().getString(R.string.text_as_a_guest_you_could_lose_your_purchase)
                binding.dialogTitle.setTitle(requireContext().getString(R.string.text_register_your_account))
            }

            Type.DAILY_REWARD -> {
                binding.goBackBtnText.text = requireContext().getString(R.string.text_don_t_lose_your_money_register_now)
                binding.dialogTitle.setTitle(requireContext().getString(R.string.text_save_your_money))
            }

            Type.UNLOCK_SECTION -> {
                binding.goBackBtnText.text = requireContext().getString(R.string.text_register_to_win_real_cash)
                binding.dialogTitle.setTitle(requireContext().getString(R.string.text_unlock_section))
            }

            Type.SAVE_MONEY -> {
                binding.goBackBtnText.text = requireContext().getString(R.string.text_don_t_lose_your_money)
                binding.continueBtnText.text = requireContext().getString(R.string.text_register_now)
                binding.dialogTitle.setTitle(requireContext().getString(R.string.text_registration))
                binding.saveMoneyBezelImage.visibility = View.VISIBLE
                binding.divider.visibility = View.VISIBLE
            }
        }

        // Each clickable view gets a SignUpClickListener with its own integer code from 0 to 3.
        // The Google button is the only one without a press-effect touch listener.
        with(binding.saveMoneyImage) {
            setOnTouchListener(PressEffectListener(this, PressEffectListener.Type.BUTTON_SOLID))
            setOnClickListener(SignUpClickListener(this@SignUpDialogFragment, 1))
        }

        with(binding.googleLogin) {
            setOnClickListener(SignUpClickListener(this@SignUpDialogFragment, 0))
        }
        with(binding.titleText) {
            setOnTouchListener(PressEffectListener(this, PressEffectListener.Type.BUTTON_SOLID))
            setOnClickListener(SignUpClickListener(this@SignUpDialogFragment, 2))
        }

        with(binding.subtitleText) {
            setOnTouchListener(PressEffectListener(this, PressEffectListener.Type.BUTTON_SOLID))
            setOnClickListener(SignUpClickListener(this@SignUpDialogFragment, 3))
        }

        return binding.root
    }

    /**
     * Left empty, so no extra work runs when dismissal is requested.
     */
    override fun onDismissRequested() {
    }

    /**
     * Extracts the Google ID token from the [GetCredentialResponse] and logs in with it through
     * the hosting [NetworkActivity].
     */
    fun handleCredentialResponse(resp: GetCredentialResponse) {
        // Only a CustomCredential of the Google ID token type leads to a login. Any other
        // credential is logged and ignored, so the login callback never runs and the user sees
        // nothing.
        when (val credential = resp.credential) {
            is CustomCredential -> {
                // If GoogleIdToken is available, extract the token and query the backend
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        val googleIdTokenCredential = GoogleIdTokenCredential
                                .createFrom(credential.data)

                        try {
                            // If the host is not a NetworkActivity, the token is neither stored
                            // nor sent, and the call ends silently.
                            if (activity is NetworkActivity) {
                                idToken = googleIdTokenCredential.idToken
                                (activity as NetworkActivity).loginWithGoogle(idToken, mFacebookAndGoogleCallback)
                            }
                        } catch (e: ApiException) {
                            // The ApiException status code indicates the detailed failure reason.
                            e.printStackTrace()
                        }
                    } catch (e: GoogleIdTokenParsingException) {
                        // A malformed token payload is only logged. The user gets no message.
                        Log.d("pikaboo", "Received an invalid google id token response", e)
                    }
                } else {
                    // Catch any unrecognized custom credential type here.
                    Log.e(TAG, "Unexpected type of credential")
                }
            }

            else -> {
                // Catch any unrecognized credential type here.
                Log.e(TAG, "Unexpected type of credential")
            }
        }
    }

    /**
     * Coroutine cancellation is rethrown. Any other exception from getCredential is printed and,
     * unless the user dismissed the picker, shown as an error message; handleCredentialResponse
     * never runs for it.
     */
    suspend fun requestGoogleCredential(request: GetCredentialRequest) {
        try {
            // Suspends until the user picks an account or dismisses the picker. It throws on
            // failure, so handleCredentialResponse runs only on success.
            val result = credentialManager!!.getCredential(
                    context = requireContext(),
                    request = request
            )
            handleCredentialResponse(result)
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation spreads to the caller, instead of being
            // caught below as an ordinary failure.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            // GetCredentialCancellationException is raised when the user dismisses the picker, so
            // that case stays silent while other failures show the network error.
            if (e !is GetCredentialCancellationException) MessageUtils.showErrorMessage(Utility.getString(R.string.msg_network_error))
        }
    }
}
