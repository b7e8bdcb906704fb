/*
 * Completes a sign-up by collecting an email and password for a profile whose name and photo
 * arrive in a NewProfile extra, then registers the account. Each edit to the email restarts a 500
 * ms debounce; if the text is unchanged and well-formed by then, the server is asked whether the
 * address is taken. The answer sets emailAvailable and checkingEmail, which, together with the
 * password length, decide whether Next is enabled. Pressing Next copies the fields into the
 * profile, encodes the photo on a background dispatcher if needed, and sends the registration
 * request. Success stores the user, tokens and credentials and opens HomeActivity; the Google API
 * client connected in onStart is what saveCredentials receives.
 */
package com.galvibex.android.app.ui.activity

import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.utility.MessageUtils
import timber.log.Timber
import io.reactivex.disposables.Disposable
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import com.galvibex.android.app.util.AccountHelper
import com.galvibex.android.app.util.ImageLoader
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.UnchangingPrefsUtils
import com.galvibex.android.app.utility.saveReferral
import com.galvibex.android.core.utils.AppsFlyerUtils
import com.galvibex.android.core.utils.FirebaseAnalyticsUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.CheckEmailAvailabilityRpcRequest
import com.galvibex.android.app.client.rpc.request.RegisterUsingPasswordRpcRequest
import com.galvibex.android.app.client.rpc.response.CheckEmailAvailabilityRpcResponse
import com.galvibex.android.core.network.rpc.response.LoginRpcResponse
import com.galvibex.android.core.network.exception.RpcClientException
import com.galvibex.android.app.model.NewProfile
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.RegistrationMetadata
import com.galvibex.android.app.ui.activity.base.NetworkActivity
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import kotlinx.android.synthetic.main.activity_sign_up_finish_account.*

class SignUpFinishAccountActivity : NetworkActivity(),
    GoogleApiClient.OnConnectionFailedListener,
    GoogleApiClient.ConnectionCallbacks {

    // Evaluated once, when the instance is constructed, before registration sets loggedInUser. It
    // is later passed to HomeActivity as !isLoggedIn, so it reflects the state before this
    // sign-up.
    val isLoggedIn: Boolean = Profile.loggedInUser != null

    // True only after the server reported the current address as not taken; a taken result or an
    // error sets it back to false.
    var emailAvailable = false
    // True from each email edit until the debounced check either finishes or is skipped; while
    // true, isFormValid fails.
    var checkingEmail = false

    lateinit var profile: NewProfile

    // Runs the email debounce. afterTextChanged clears every pending callback, so only the check
    // posted for the latest edit can run.
    val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is required; an intent without it makes the !! throw here.
        profile = intent.getParcelableExtra<NewProfile>(EXTRA_PROFILE)!!

        setupListeners()
        bindProfile()

        FirebaseAnalyticsUtils.logEvent(this, "sign_up_account_shown", Bundle())
    }

    override fun onStart() {
        super.onStart()

        googleApiClient = AccountHelper.connectGoogleApiClient(this, googleApiClient)
    }

    private fun setupListeners() {
        // When enabled, Next submits the form. The second branch runs only with Next disabled and
        // a password of more than five characters, and it only marks the password field red.
        btnNext.setOnClickListener { view ->
            when {
                btnNext.isEnabled -> {
                    // The email is trimmed but the password is sent exactly as typed.
                    profile.email = email.text.toString().trim()
                    profile.password = password.text.toString()
                    submitRegistration()
                }
                password.text.toString().length > 5 -> setPasswordInvalid()
            }
        }

        email.addTextChangedListener(emailWatcher)
        email.onFocusChangeListener = emailFocusListener
        password.addTextChangedListener(passwordWatcher)
        // Done submits only when the form is valid; returning false leaves the keyboard's default
        // handling in place.
        password.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE && btnNext.isEnabled) {
                btnNext.performClick()
            }
            false
        }

        email.requestFocus()

        closeBtn.setOnTouchListener(PressEffectListener(closeBtn, PressEffectListener.Type.BUTTON_SOLID))
        closeBtn.setOnClickListener {
            onBackPressed()
        }
    }

    private fun bindProfile() {
        // A base64 photo takes precedence over the photo URL; with neither, the avatar keeps
        // whatever the layout shows.
        name.text = "${profile.firstName} ${profile.lastName}"
        if (!TextUtils.isEmpty(profile.email)) {
            email.setText(profile.email)
        }
        if (!TextUtils.isEmpty(profile.photoBase64)) {
            avatar.setImageBitmap(ImageLoader.decodeBase64(profile.photoBase64))
        } else if (!TextUtils.isEmpty(profile.photo)) {
            ImageLoader.load(avatar, profile.photo, R.drawable.ic_avatar_placeholder)
        }
    }

    private fun submitRegistration() {
        showProgress(true)

        // Loading and encoding the photo happen on the IO dispatcher. If only a URL is present,
        // the bitmap is fetched and encoded so the request carries base64. If loading returns
        // null, photoBase64 is left as it was. The request itself is built and subscribed on Main.
        CoroutineScope(Dispatchers.IO).launch {
            if (TextUtils.isEmpty(profile.photoBase64)) {
                val photo = profile.photo
                val photoBitmap = ImageLoader.loadBitmap(this@SignUpFinishAccountActivity, photo)
                if (photoBitmap != null) {
                    profile.photoBase64 = ImageLoader.encodeBitmap(photoBitmap)
                }
            }

            withContext(Dispatchers.Main) {
                // The stored referral code is sent only while the referral_code_used flag is
                // unset; otherwise null is passed. The metadata comes from the stored media_source
                // and campaign strings.
                val request = RegisterUsingPasswordRpcRequest(
                    profile.email,
                    profile.password,
                    profile.lastName,
                    profile.firstName,
                    profile.nickName,
                    profile.photoBase64,
                    if (UnchangingPrefsUtils.getBoolean("referral_code_used", false)) null else UnchangingPrefsUtils.getPreferences().getString("referral_code", null),
                    RegistrationMetadata.getInstance(PrefsUtils.getString2("media_source", null), PrefsUtils.getString2("campaign", null))
                )
                ApiManager.subscribe(RpcRequestFactory.register(request), object : ApiManager.SimpleCallback<LoginRpcResponse>() {
                    override fun onNext(response: LoginRpcResponse) {

                        // This local Profile shadows the activity's NewProfile field, which is why
                        // the saveCredentials call below qualifies profile with
                        // this@SignUpFinishAccountActivity.
                        val profile = Profile(response.result!!.user!!)
                        Profile.loggedInUser = profile

                        sharedPrefsHelper.setInt(profile.level, "pref_user_level")
                        sharedPrefsHelper.setInt(profile.experience, "pref_user_exp")

                        saveReferral(sharedPrefsHelper, response.result!!.referral, true)

                        AccountHelper.saveCredentials(this@SignUpFinishAccountActivity, this@SignUpFinishAccountActivity.profile, this@SignUpFinishAccountActivity.profile.email, this@SignUpFinishAccountActivity.profile.password, googleApiClient)

                        UnchangingPrefsUtils.setSignedUp(true)
                        FirebaseAnalyticsUtils.logEvent(this@SignUpFinishAccountActivity, "sign_up", Bundle().apply { putString("method", "email") })
                        AppsFlyerUtils.trackSignUpComplete(this@SignUpFinishAccountActivity, AppsFlyerUtils.SIGN_UP_EMAIL)

                        sharedPrefsHelper.putString("pref_jwt_refresh_auth_token", response.result!!.tokens!!.refresh)
                        sharedPrefsHelper.putString("pref_jwt_auth_token", response.result!!.tokens!!.authenticate)

                        // finish() runs after HomeActivity starts, so Back from home does not
                        // return to this form.
                        HomeActivity.start(this@SignUpFinishAccountActivity, !isLoggedIn)
                        finish()
                    }

                    // An RpcClientException with code 1074 opens RegistrationForbiddenActivity;
                    // any other failure shows the generic network message. Either way, the
                    // progress bar is hidden so Next reappears.
                    override fun onError(e: Throwable) {
                        if (e is RpcClientException && e.errorCode() == 1074) {
                            RegistrationForbiddenActivity.start(this@SignUpFinishAccountActivity)
                        } else {
                            MessageUtils.showMessage(AppUtils.getString(R.string.msg_network_error))
                        }
                        showProgress(false)
                        Timber.e("Unable to register")
                        hideLoading()
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }
                })
            }
        }
    }

    private fun checkEmailAvailability(email: String) {
        val checkEmailRequest = CheckEmailAvailabilityRpcRequest(email)
        ApiManager.subscribe(apiService.checkEmailAvailability(checkEmailRequest), object : ApiManager.SimpleCallback<CheckEmailAvailabilityRpcResponse>() {
            override fun onNext(response: CheckEmailAvailabilityRpcResponse) {
                // A reply for an address the user has since edited is dropped, so a slow response
                // cannot mark a newer address as free or taken.
                if (!TextUtils.equals(email, this@SignUpFinishAccountActivity.email.text.toString())) return
                Timber.d("Email is checked successfully")
                emailAvailable = !response.result!!.isTaken
                checkingEmail = false
                refreshNextButton()
                if (!emailAvailable) {
                    setEmailTaken()
                } else {
                    setEmailNormal()
                }
            }

            override fun onError(e: Throwable) {
                // Errors use the same stale-address guard. Failure counts as unavailable, which
                // keeps Next disabled.
                if (!TextUtils.equals(email, this@SignUpFinishAccountActivity.email.text.toString())) return
                Timber.e("Unable to check email")
                checkingEmail = false
                emailAvailable = false
                refreshNextButton()
                setEmailInvalid()
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }
        })
    }

    // On losing focus, a valid address shows the last known result, unless a check is still
    // running. An invalid address turns red only here, because typing resets the field to its
    // normal look.
    private val emailFocusListener = View.OnFocusChangeListener { v, hasFocus ->
        if (!hasFocus) {
            if (AppUtils.isValidEmail(email.text.toString())) {
                if (!checkingEmail) {
                    if (emailAvailable) {
                        setEmailNormal()
                    } else {
                        setEmailTaken()
                    }
                }
            } else {
                setEmailInvalid()
            }
        }
    }

    private val emailWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            // Cancelling first, then debounceEmailCheck setting checkingEmail, and only then
            // refreshNextButton ensures Next is disabled for every edit until a fresh check
            // completes.
            handler.removeCallbacksAndMessages(null)
            debounceEmailCheck()
            refreshNextButton()
            // While the user types an incomplete address, the field stays neutral rather than red.
            if (!AppUtils.isValidEmail(email.text.toString())) {
                setEmailNormal()
            }
            emailLabel.visibility = if (TextUtils.isEmpty(email.text.trim { it <= ' ' })) View.INVISIBLE else View.VISIBLE
            // Any email edit clears the red password highlight set by a click on the disabled Next
            // button.
            setPasswordNormal()
        }
    }

    // Checks the email only if it is still unchanged after 500 ms
    private fun debounceEmailCheck() {
        // Set before the delay so isFormValid fails until the check finishes. The email watcher
        // calls refreshNextButton right after this.
        checkingEmail = true
        val oldEmail = email.text.toString()
        handler.postDelayed({
            val currentEmail = this.email.text.toString()
            if (TextUtils.equals(oldEmail, currentEmail) && AppUtils.isValidEmail(currentEmail)) {
                checkEmailAvailability(currentEmail)
            } else {
                // A skipped check must clear the flag, otherwise Next would stay disabled.
                checkingEmail = false
            }
        }, 500)
    }

    private fun refreshNextButton() {
        // Also called from the email and password watchers and from both check callbacks, so the
        // button always reflects the latest state.
        btnNext.isEnabled = isFormValid()
        passwordLabel.visibility = if (TextUtils.isEmpty(password.text)) View.INVISIBLE else View.VISIBLE
        emailLabel.visibility = if (TextUtils.isEmpty(email.text)) View.INVISIBLE else View.VISIBLE
    }

    private val passwordWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            refreshNextButton()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

    private val keyListener = View.OnKeyListener { v, keyCode, event ->
        event.keyCode
        false
    }

    private fun isFormValid(): Boolean {
        // The password is trimmed of characters up to and including space before its length is
        // checked. For example, "  abcd " trims to "abcd", length 4, so the form is invalid.
        return !checkingEmail &&
                emailAvailable &&
                AppUtils.isValidEmail(email.text.toString()) &&
                password.text.trim { it <= ' ' }.length >= 5
    }

    private fun setEmailNormal() {
        email.background = getDrawable(R.drawable.shape_white_isabelline_stroke_16dp)
        emailLabel.setTextColor(ContextCompat.getColor(this, R.color.nickel))
        emailLabel.setText(R.string.label_email)
    }

    private fun setEmailInvalid() {
        email.background = getDrawable(R.drawable.shape_white_red_stroke_16dp)
        emailLabel.setTextColor(ContextCompat.getColor(this, R.color.error))
        emailLabel.setText(R.string.msg_invalid_email)
    }

    private fun setEmailTaken() {
        email.background = getDrawable(R.drawable.shape_white_red_stroke_16dp)
        emailLabel.setTextColor(ContextCompat.getColor(this, R.color.error))
        emailLabel.setText(R.string.msg_email_is_used)
    }

    private fun setPasswordNormal() {
        password.background = getDrawable(R.drawable.shape_white_isabelline_stroke_16dp)
        passwordLabel.setTextColor(ContextCompat.getColor(this, R.color.nickel))
    }

    private fun setPasswordInvalid() {
        password.background = getDrawable(R.drawable.shape_white_red_stroke_16dp)
        passwordLabel.setTextColor(ContextCompat.getColor(this, R.color.error))
    }

    fun showProgress(show: Boolean) {
        // Next is GONE while the request runs, which prevents a second submission until onError
        // restores it.
        if (show) {
            progressBar.visibility = View.VISIBLE
            btnNext.visibility = View.GONE
        } else {
            progressBar.visibility = View.GONE
            btnNext.visibility = View.VISIBLE
        }
    }

    // The connection callbacks are empty; the client is used only when credentials are saved after
    // registration.
    override fun onConnected(bundle: Bundle?) {

    }

    override fun onConnectionSuspended(i: Int) {
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_sign_up_finish_account
    }

    companion object Launcher {
        private const val EXTRA_PROFILE = "extra_profile"

        @JvmStatic
        fun start(activity: Activity, profile: NewProfile, requestId: Int) {
            val intent = Intent(activity, SignUpFinishAccountActivity::class.java)
            // The cast picks the Parcelable overload of putExtra, matching getParcelableExtra in
            // onCreate. The activity is started for a result under the caller's requestId.
            intent.putExtra(EXTRA_PROFILE, profile as android.os.Parcelable)
            activity.startActivityForResult(intent, requestId)
        }
    }
}
