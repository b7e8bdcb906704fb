/*
 * Shows the logged-in user's name and avatar and lets them send their old password and a new
 * password typed twice to the server. Every edit in any of the three fields reruns
 * updateFormState, which enables the button, shows each field's label only when that field has
 * text, and clears any red error styling. Submitting puts the button into its loading state, sends
 * a change-password RPC and registers its subscription with the activity. On success a dialog
 * closes the activity; on failure the matching field is marked red or a generic network message
 * appears.
 */
package com.galvibex.android.app.ui.activity

import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.utility.MessageUtils
import io.reactivex.disposables.Disposable
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat

import com.galvibex.android.app.util.DialogUtils
import com.galvibex.android.app.util.ImageLoader
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.ChangePasswordRpcRequest
import com.galvibex.android.app.client.rpc.response.BaseJsonRpcResponse
import com.galvibex.android.core.network.exception.RpcClientException
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.base.NetworkActivity
import com.galvibex.android.app.view.button.ButtonView
import com.galvibex.android.app.view.touch_listener.PressEffectListener

import kotlinx.android.synthetic.main.activity_change_password.*

/**
 * For changing password.
 */
class ChangePasswordActivity : NetworkActivity() {

    // Recomputed on every updateFormState call; it only decides which button state is applied
    // there.
    private var canSubmit = false

    override fun getLayoutId(): Int = R.layout.activity_change_password

    private fun setupListeners() {
        btnChangePassword
                .setOnClickListener { onSubmitClicked() }
        oldPassword.addTextChangedListener(passwordWatcher)
        newPassword.addTextChangedListener(passwordWatcher)
        newPasswordConfirm.addTextChangedListener(passwordWatcher)
        backBtn.setOnTouchListener(PressEffectListener(backBtn, PressEffectListener.Type.BUTTON_SOLID))
        backBtn.setOnClickListener { onBackPressed() }
    }

    private fun showUserProfile() {
        // Needs Profile.loggedInUser to be set, because the !! throws if it is null; first and
        // last name are joined with one space.
        name.text = (Profile.loggedInUser!!.firstName + " " + Profile.loggedInUser!!.lastName)
        ImageLoader.load(avatar, Profile.loggedInUser!!.photo, R.drawable.ic_avatar_placeholder)
    }

    private fun updateFormState() {
        // True only when the old password is non-empty and both new fields hold at least 5
        // characters. Example: old "a", new "abcde", confirm "abc" gives false because 3 < 5.
        // Whether the two new values are equal is not checked here; a mismatch is only shown from
        // the server's error.
        canSubmit = !TextUtils.isEmpty(oldPassword.text.toString()) &&
                !TextUtils.isEmpty(newPassword.text.toString()) &&
                newPassword.text.toString().length >= 5 &&
                !TextUtils.isEmpty(newPasswordConfirm.text.toString()) &&
                newPasswordConfirm.text.toString().length >= 5
        if (canSubmit) {
            // The type is set before the state so an enabled button always shows the gold style.
            btnChangePassword.changeType(ButtonView.Type.GOLD)
            btnChangePassword.changeState(ButtonView.State.DEFAULT)
        } else {
            btnChangePassword.changeState(ButtonView.State.DISABLED)
        }
        newPasswordLabel.visibility = if (TextUtils.isEmpty(newPassword.text)) View.INVISIBLE else View.VISIBLE
        newPasswordConfirmLabel.visibility = if (TextUtils.isEmpty(newPasswordConfirm.text)) View.INVISIBLE else View.VISIBLE
        oldPasswordLabel.visibility = if (TextUtils.isEmpty(oldPassword.text)) View.INVISIBLE else View.VISIBLE
        // Because this runs on every edit, a red error from a failed submit disappears as soon as
        // the user types in any field.
        resetNewPasswordFieldStyle()
        resetOldPasswordFieldStyle()
    }

    private fun resetNewPasswordFieldStyle() {
        // Touches only the confirm field; it undoes what showPasswordMismatch sets.
        newPasswordConfirm.background = getDrawable(R.drawable.shape_white_isabelline_stroke_16dp)
        newPasswordConfirmLabel.setTextColor(ContextCompat.getColor(this, R.color.nickel))
        newPasswordConfirmLabel.setText(R.string.label_password_new_again_5_characters)
    }

    private fun resetOldPasswordFieldStyle() {
        oldPassword.background = getDrawable(R.drawable.shape_white_isabelline_stroke_16dp)
        oldPasswordLabel.setTextColor(ContextCompat.getColor(this, R.color.nickel))
        oldPasswordLabel.setText(R.string.label_password_old)
    }

    private fun showOldPasswordInvalid() {
        oldPassword.background = getDrawable(R.drawable.shape_white_red_stroke_16dp)
        oldPasswordLabel.setTextColor(ContextCompat.getColor(this, R.color.error))
        oldPasswordLabel.setText(R.string.msg_invalid_password)
    }

    private fun showPasswordMismatch() {
        newPasswordConfirm.background = getDrawable(R.drawable.shape_white_red_stroke_16dp)
        newPasswordConfirmLabel.setTextColor(ContextCompat.getColor(this, R.color.error))
        newPasswordConfirmLabel.setText(R.string.msg_password_doesnt_match)
    }

    private fun onSubmitClicked() {
        // Text is read as typed, without trimming.
        val oldPassword = oldPassword.text.toString()
        val newPassword = newPassword.text.toString()
        val newPasswordConfirm = newPasswordConfirm.text.toString()
        submitPasswordChange(oldPassword, newPassword, newPasswordConfirm)
    }

    private fun submitPasswordChange(oldPassword: String, newPassword: String, newPasswordConfirm: String) {
        setSubmitLoading(true)
        // All three values go to the server with the user's id; the server does the old-password
        // and match checks.
        ApiManager.makeApiCall(RpcRequestFactory.create(ChangePasswordRpcRequest(Profile.loggedInUser!!.id, oldPassword, newPassword, newPasswordConfirm)), object : ApiManager.SimpleCallback<BaseJsonRpcResponse>() {
            override fun onNext(baseJsonRpcResponse: BaseJsonRpcResponse) {
                setSubmitLoading(false)
                // The dialog's button finishes the activity and returns the user to the previous
                // screen.
                DialogUtils.showMessage(this@ChangePasswordActivity, getString(R.string.msg_password_is_changed), getString(R.string.text_close), DialogInterface.OnClickListener { dialog, which -> finish() })
            }

            override fun onSubscribe(disposable: Disposable) {
                // Passed to the activity's addDisposable so the request's subscription is tracked
                // with its others.
                this@ChangePasswordActivity.addDisposable(disposable)
            }

            override fun onError(t: Throwable) {
                // This runs before the error styling below, because leaving loading calls
                // updateFormState, which resets both fields' styles; swapping the order would
                // erase the red error at once.
                setSubmitLoading(false)
                // 1016: wrong old password, 1017: new passwords don't match
                if (t is RpcClientException && t.code == 1016) {
                    showOldPasswordInvalid()
                } else if (t is RpcClientException && t.code == 1017) {
                    showPasswordMismatch()
                } else {
                    // Any other failure, including an RpcClientException with a different code,
                    // gets this one message.
                    MessageUtils.showMessage(AppUtils.getString(R.string.msg_network_error))
                }
            }
        })
    }

    // Leaving loading does not force a fixed state; it goes through updateFormState, so the button
    // comes back enabled or disabled to match the current fields.
    fun setSubmitLoading(loading: Boolean) {
        if (loading) {
            btnChangePassword.changeState(ButtonView.State.LOADING)
        } else {
            updateFormState()
        }
    }

    // Created during construction, before onCreate, so it exists when setupListeners attaches it;
    // one instance is shared by all three fields and only afterTextChanged acts.
    private val passwordWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            updateFormState()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attaches the watchers and click handlers before the profile is shown.
        setupListeners()
        showUserProfile()
    }

    companion object {

        /**
         * Starts ChangePasswordActivity.
         */
        fun start(context: Context) {
            val intent = Intent(context, ChangePasswordActivity::class.java)
            context.startActivity(intent)
        }
    }
}
