/*
 * Lets the logged-in user add an e-mail address to their profile and returns RESULT_OK to the
 * caller on success. Input is checked while typing, to enable the button, and on focus loss, to
 * show an invalid style. Submitting sends an update-profile RPC. A success saves the returned
 * tokens, replaces Profile.loggedInUser and finishes. A failure shows either the "email used"
 * style or a generic network message. The field moves between three looks: neutral, invalid and
 * used.
 */
package com.galvibex.android.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.UpdateProfileRpcRequest
import com.galvibex.android.app.client.rpc.response.UpdateProfileRpcResponse
import com.galvibex.android.core.network.exception.RpcClientException
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.base.NetworkActivity
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.util.ImageLoader
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.utility.saveTokens
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_add_email.*

class AddEmailActivity : NetworkActivity() {

    companion object {
        @JvmStatic
        fun startForResult(activity: Activity, requestId: Int) {
            val starter = Intent(activity, AddEmailActivity::class.java)
            activity.startActivityForResult(starter, requestId)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_email
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // bindProfile reads Profile.loggedInUser with !!, so this screen may only be opened while
        // a user is logged in.
        setupListeners()
        bindProfile()
    }

    // Property initialisers run during construction, before onCreate, so this listener and the
    // watcher already exist when setupListeners attaches them.
    private val focusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        onEmailFocusChanged(hasFocus)
    }

    private val emailTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        // Every edit clears any error style and enables the button from AppUtils.isValidEmail on the current
        // text. The label is INVISIBLE rather than GONE while the field is empty, so the layout
        // keeps its space.
        override fun afterTextChanged(s: Editable) {
            showEmailNeutral()
            btnAddEmail.isEnabled = AppUtils.isValidEmail(email.text.toString())
            emailLabel.visibility = if (!TextUtils.isEmpty(email.text)) View.VISIBLE else View.INVISIBLE
        }
    }

    // Gaining focus is ignored. Only losing it judges the text, so the user is not flagged as
    // invalid while still typing.
    private fun onEmailFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) {
            if (AppUtils.isValidEmail(email.text.toString())) {
                showEmailNeutral()
            } else {
                showEmailInvalid()
            }
        }
    }

    private fun setupListeners() {
        btnAddEmail.setOnClickListener { submitEmail() }
        email.addTextChangedListener(emailTextWatcher)
        email.onFocusChangeListener = focusChangeListener
        email.requestFocus()
    }

    // Hiding the button while the request runs stops the same e-mail from being submitted twice.
    fun showProgress(show: Boolean) {
        if (show) {
            progressBar.visibility = View.VISIBLE
            btnAddEmail.visibility = View.GONE
        } else {
            progressBar.visibility = View.GONE
            btnAddEmail.visibility = View.VISIBLE
        }
    }

    private fun submitEmail() {
        showProgress(true)
        // Surrounding whitespace is trimmed for the request, although the button was enabled from
        // the untrimmed text.
        val request = UpdateProfileRpcRequest(email.text.toString().trim())
        ApiManager.subscribe(apiService.updateProfile(request),
            object : ApiManager.SimpleCallback<UpdateProfileRpcResponse>() {
                override fun onSubscribe(disposable: Disposable) {
                    // The subscription joins NetworkActivity's pending requests, cancelled together with the
                    // activity's other subscriptions.
                    pendingRequests.add(disposable)
                }

                override fun onNext(response: UpdateProfileRpcResponse) {
                    showProgress(false)
                    // The tokens are saved before the profile is replaced. getNewUser()!! throws
                    // if a successful response carries no user.
                    saveTokens(sharedPrefsHelper, response)
                    Profile.loggedInUser = Profile(response.getNewUser()!!)
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                // Progress is hidden first on every failure. Any failure other than the two codes
                // below, including other RPC codes, shows the generic network message and leaves
                // the field's style unchanged.
                override fun onError(t: Throwable) {
                    showProgress(false)
                    if (t is RpcClientException) {
                        val exception = t as RpcClientException?
                        // These error codes mean the e-mail is already taken
                        if (exception?.code == -32028 ||
                            exception?.code == -32019
                        ) {
                            showEmailUsed()
                            return
                        }
                    }
                    MessageUtils.showMessage(Utility.getString(R.string.msg_network_error))
                }
            })
    }

    // The used and invalid looks share the red outline and error colour and differ only in their
    // label text. The next edit resets both through showEmailNeutral.
    private fun showEmailUsed() {
        email.background = getDrawable(R.drawable.shape_btn_grey_rounded_12dp_red_outline)
        emailLabel.setTextColor(ContextCompat.getColor(this, R.color.error))
        emailLabel.setText(R.string.msg_email_is_used)
    }

    private fun showEmailInvalid() {
        email.background = getDrawable(R.drawable.shape_btn_grey_rounded_12dp_red_outline)
        emailLabel.setTextColor(ContextCompat.getColor(this, R.color.error))
        emailLabel.setText(R.string.msg_invalid_email)
    }

    private fun showEmailNeutral() {
        email.background = getDrawable(R.drawable.shape_btn_grey_rounded_12dp)
        emailLabel.setTextColor(ContextCompat.getColor(this, R.color.grey_light))
        emailLabel.setText(R.string.label_email)
    }

    private fun bindProfile() {
        // The first and last names are joined with a single space; the photo falls back to the
        // avatar placeholder.
        name.text = Profile.loggedInUser!!.firstName + " " + Profile.loggedInUser!!.lastName
        ImageLoader.load(avatar, Profile.loggedInUser!!.photo, R.drawable.ic_avatar_placeholder)
    }
}
