/*
 * Signs a user in with an email-or-nickname and password, either typed or filled from credentials
 * returned by Google's credential APIs through AccountHelper. onCreate wires the listeners,
 * connects the Google client and asks it for stored credentials. After that, text changes drive
 * the login button's enabled state, and a click or the keyboard's done action runs attemptLogin.
 * attemptLogin shows progress and sends one RPC. Success stores the profile, level, experience and
 * both tokens, saves the credentials back through the same Google client and opens HomeActivity;
 * failure hides progress and maps RPC error codes to field errors, messages or a dialog that
 * retries.
 */
package com.galvibex.android.app.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.LoginUsingPasswordRpcRequest
import com.galvibex.android.core.network.rpc.response.LoginRpcResponse
import com.galvibex.android.core.network.exception.RpcClientException
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.base.NetworkActivity
import com.galvibex.android.app.ui.fragment.dialog.LostGuestAccountProgressDialogFragment
import com.galvibex.android.app.util.AccountHelper
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.core.utils.AppsFlyerUtils
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_login.*
import timber.log.Timber

class LoginActivity : NetworkActivity(), GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {

    /**
     * Receives a credential found by AccountHelper.requestCredentials; the implementation in
     * onCreate fills the fields without submitting them.
     */
    interface CredentialCallback {
        fun onCredentialRetrieved(credential: Credential)
    }

    companion object CREATOR {
        /**
         * Starts the screen with a plain intent carrying no extras.
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_login

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Listeners are attached before credentials are requested, so text set by fillCredentials
        // passes through textWatcher and updates the login button.
        setupListeners()

        // The returned client replaces googleApiClient and is the one later passed to requestCredentials
        // below and to saveCredentials after a successful login.
        googleApiClient = AccountHelper.connectGoogleApiClient(this, googleApiClient)
        // Credentials from this request are filled with automaticLogin false, so the user still
        // submits; credentials that arrive through onActivityResult log in at once.
        AccountHelper.requestCredentials(this, googleApiClient!!, object : CredentialCallback {
            override fun onCredentialRetrieved(credential: Credential) {
                fillCredentials(credential, false)
            }

        })
    }

    /**
     * Created with the activity instance, before onCreate, and shared by both fields, so any edit
     * to either reruns updateLoginButtonState.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(source: Editable) = updateLoginButtonState()
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
    }

    /**
     * Sets up all click listeners and watchers in this activity.
     */
    private fun setupListeners() {
        btnForgotPassword.setOnClickListener { onForgotPasswordClick(this, it) }
        btnLogin.setOnClickListener { onLoginClick(this, it) }
        backBtn.setOnTouchListener(PressEffectListener(backBtn, PressEffectListener.Type.BUTTON_SOLID))
        backBtn.setOnClickListener { onBackClick(this, it) }
        email.addTextChangedListener(textWatcher)
        password.addTextChangedListener(textWatcher)
        password.setOnEditorActionListener { v, actionId, event -> onEditorAction(this, v, actionId, event) }
        email.requestFocus()
    }

    private fun onBackClick(loginActivity: LoginActivity, view: View) {
        loginActivity.onBackPressed()
    }

    private fun onForgotPasswordClick(loginActivity: LoginActivity, v: View) {
        ForgotPasswordActivity.start(loginActivity, loginActivity.email.text.toString())
    }

    private fun onLoginClick(loginActivity: LoginActivity, v: View) {
        loginActivity.attemptLogin()
    }

    private fun onEditorAction(activity: LoginActivity, v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Looks btnLogin up by id and clicks it only when enabled, so the done key obeys the same
        // rule as updateLoginButtonState and reaches attemptLogin through onLoginClick.
        if (actionId == EditorInfo.IME_ACTION_DONE
            && activity.findViewById<TextView>(R.id.btnLogin)!!.isEnabled) {
            activity.findViewById<TextView>(R.id.btnLogin)!!.performClick()
        }
        // Returning false leaves the action unconsumed, so the keyboard's default handling for it
        // still runs.
        return false
    }

    /**
     * This function attempts to login the user using email and password fields.
     */
    private fun attemptLogin() {
        // Progress is shown first, so the button is gone from the layout until onError restores it
        // or the activity finishes.
        showProgress(true)
        // Trimming drops leading and trailing characters up to and including the space, so control
        // characters go too. The password is trimmed here although the enable check counts its
        // untrimmed length: "  ab  " enables the button (length 6) but sends "ab".
        val emailText = email.text.toString().trim { it <= ' ' }
        val passwordText = password.text.toString().trim { it <= ' ' }
        val loginRequest = LoginUsingPasswordRpcRequest(emailText, passwordText)

        val request = RpcRequestFactory.create(loginRequest)
        ApiManager.execute(request, object : ApiManager.SimpleCallback<LoginRpcResponse>() {
            override fun onNext(response: LoginRpcResponse) {

                // Writes happen in this order: logged-in profile, level and experience prefs,
                // credential save, both JWT tokens, analytics, then HomeActivity with finish so
                // back does not return to login.
                val user = Profile(response.result!!.user!!)
                Profile.loggedInUser = user
                sharedPrefsHelper.setInt(user.getLevel(), "pref_user_level")
                sharedPrefsHelper.setInt(user.experience, "pref_user_exp")

                // Saves the trimmed values the server accepted, using the client connected in
                // onCreate.
                AccountHelper.saveCredentials(this@LoginActivity, user, emailText, passwordText, googleApiClient)

                sharedPrefsHelper.putString("pref_jwt_refresh_auth_token", response.result!!.tokens!!.refresh)
                sharedPrefsHelper.putString("pref_jwt_auth_token", response.result!!.tokens!!.authenticate)

                AppsFlyerUtils.trackLogin(this@LoginActivity)

                //launch main activity and kill login activity
                HomeActivity.start(this@LoginActivity)
                finish()
            }

            override fun onError(throwable: Throwable) {
                // Every failure restores the button first, so each branch below leaves the form
                // usable.
                showProgress(false)
                Timber.e("Unable to login")

                // Only RpcClientException codes are matched. Field errors restyle email or
                // password and stay until the next edit, since updateLoginButtonState resets both
                // fields on every text change.
                if (throwable is RpcClientException && throwable.errorCode() == -32001) {
                    showEmailError()
                } else if (throwable is RpcClientException && throwable.errorCode() == -32002) {
                    showPasswordError()
                } else if (throwable is RpcClientException && throwable.errorCode() == -32024) {
                    MessageUtils.showMessage(Utility.getString(R.string.msg_not_set_password))
                } else if (throwable is RpcClientException && throwable.errorCode() == 1000) {
                    // This code opens a dialog instead of a message; its callback runs a fresh
                    // attemptLogin with whatever the fields hold at that moment.
                    val dialog = LostGuestAccountProgressDialogFragment.newInstance(object : LostGuestAccountProgressDialogFragment.Callback {
                        override fun continueLoadingProfile() {
                            // clears the stored tokens and retries the login
                            sharedPrefsHelper.putString("pref_jwt_refresh_auth_token", "")
                            sharedPrefsHelper.putString("pref_jwt_auth_token", "")
                            attemptLogin()
                        }
                    })
                    dialog.show(supportFragmentManager, LostGuestAccountProgressDialogFragment.TAG)
                } else {
                    // Other RPC codes and all non-RPC failures get the generic network message.
                    MessageUtils.showMessage(Utility.getString(R.string.msg_network_error))
                }
            }

            override fun onSubscribe(disposable: Disposable) {
                // Hands the subscription to addDisposable from NetworkActivity.
                addDisposable(disposable)
            }
        })
    }

    /**
     * This function checks whether login button should be shown as enabled or disabled.
     */
    private fun updateLoginButtonState() {
        // Enabled only with an email that is non-blank after trimming and a password of at least 5
        // untrimmed characters. For example, "ab" plus "abcd" stays disabled, while "ab" plus
        // "abcde" enables it.
        btnLogin.isEnabled = !TextUtils.isEmpty(email.text.toString().trim { it <= ' ' }) && password.text.toString().length >= 5
        // Resetting here clears any error styling from showEmailError or showPasswordError as soon
        // as either field changes.
        resetEmailField()
        resetPasswordField()
        // Labels use the untrimmed text, so a field holding only spaces shows its label while the
        // button stays disabled.
        emailLabel.visibility = if (!TextUtils.isEmpty(email.text.toString())) View.VISIBLE else View.INVISIBLE
        passwordLabel.visibility = if (!TextUtils.isEmpty(password.text.toString())) View.VISIBLE else View.INVISIBLE
    }

    /**
     * This function sets the email field to default
     */
    private fun resetEmailField() {
        // Restores the default stroke, grey label colour and label text that showEmailError
        // replaces.
        email.background = getDrawable(R.drawable.shape_white_isabelline_stroke_16dp)
        emailLabel.setTextColor(ContextCompat.getColor(this, R.color.nickel))
        emailLabel.text = Utility.getString(R.string.label_email_or_nickname)
    }

    /**
     * This function sets the password field to default
     */
    private fun resetPasswordField() {
        // Counterpart of resetEmailField for the password field, undoing showPasswordError.
        password.background = getDrawable(R.drawable.shape_white_isabelline_stroke_16dp)
        passwordLabel.setTextColor(ContextCompat.getColor(this, R.color.nickel))
        passwordLabel.text = Utility.getString(R.string.label_password)
    }

    /**
     * This adds error substance to email input field in case of invalid response.
     */
    private fun showEmailError() {
        // Only the email field is marked; the password field keeps its current styling.
        email.background = getDrawable(R.drawable.shape_white_red_stroke_16dp)
        emailLabel.setTextColor(ContextCompat.getColor(this, R.color.error))
        emailLabel.text = Utility.getString(R.string.msg_invalid_account)
    }

    /**
     * This adds error substance to password input field in case of invalid response.
     */
    private fun showPasswordError() {
        password.background = getDrawable(R.drawable.shape_white_red_stroke_16dp)
        passwordLabel.setTextColor(ContextCompat.getColor(this, R.color.error))
        passwordLabel.text = Utility.getString(R.string.msg_invalid_password)
    }

    /**
     * Shows the progress bar in place of the login button.
     */
    fun showProgress(show: Boolean) {
        // GONE removes the button from layout and touch handling while progress shows; false
        // brings it back.
        if (show) {
            progressBar.visibility = View.VISIBLE
            btnLogin.visibility = View.GONE
        } else {
            progressBar.visibility = View.GONE
            btnLogin.visibility = View.VISIBLE
        }
    }

    /**
     * Connection events are not acted on; nothing in this activity waits for the Google client to
     * connect.
     */
    override fun onConnectionSuspended(cause: Int) {}

    override fun onConnected(bundle: Bundle?) {}

    override fun onConnectionFailed(connectionResult: ConnectionResult) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled. Codes 2 and 4 both read a Credential from the intent
        // extras and fill it with automaticLogin true, which submits through btnLogin.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                2 -> {
                    val credential: Credential = data!!.getParcelableExtra<Credential>(Credential.EXTRA_KEY)!!
                    fillCredentials(credential, true)
                }
                4 -> {
                    val credential: Credential = data!!.getParcelableExtra<Credential>(Credential.EXTRA_KEY)!!
                    fillCredentials(credential, true)
                }
                // For code 1, a non-null intent is passed to getSignInResultFromIntent.
                1 -> {
                    if (data != null) {
                        Auth.GoogleSignInApi.getSignInResultFromIntent(data)
                    }
                }
            }
        }
    }

    private fun fillCredentials(credential: Credential, automaticLogin: Boolean) {
        // Only credentials with a null accountType are used; others leave the fields untouched.
        // Setting the text fires textWatcher, so the button state is updated before any automatic
        // click.
        if (credential.accountType == null) {
            email.setText(credential.id)
            password.setText(credential.password)
            if (automaticLogin)
                btnLogin.performClick()
        }
    }

}
