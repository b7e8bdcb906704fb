/*
 * Lets the logged-in user set a password by typing it twice and sending both values to the server
 * in a change-password RPC. One shared watcher re-checks the button and labels after every edit.
 * The button sends the current texts. The response either shows a success dialog that closes the
 * screen, or styles the confirmation field as mismatched. The result stays cancelled and turns OK
 * only after a successful response, so a caller using start() learns whether a password was set.
 * Profile.loggedInUser must be non-null before onCreate, because loading the profile and
 * submitting both force-unwrap it.
 */
package com.galvibex.android.app.ui.activity

import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.utility.MessageUtils
import io.reactivex.disposables.Disposable
import android.app.Activity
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
import com.galvibex.android.app.ui.activity.base.BaseActivity
import com.galvibex.android.app.ui.activity.base.NetworkActivity

import kotlinx.android.synthetic.main.activity_create_password.*

class CreatePasswordActivity: NetworkActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_create_password
    }

    // One instance is attached to both fields, so an edit in either one re-evaluates the whole
    // form.
    private val passwordWatcher = PasswordWatcher()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupListeners()
        loadProfile()
        // Cancelled is set up front so that leaving without a successful submit reports
        // RESULT_CANCELED; onNext later replaces it with RESULT_OK.
        setResult(Activity.RESULT_CANCELED)
    }

    private fun updateButtonState() {
        // The button is enabled only when both fields hold text. Equality is not compared here, so
        // "abcde" and "abc" still enable it and the server decides whether they match.
        btnCreatePassword.isEnabled = !TextUtils.isEmpty(newPassword.text.toString())
                && !TextUtils.isEmpty(newPasswordConfirm.text.toString())

        // Each label shows only once its field has text. INVISIBLE keeps the label's space, so the
        // fields do not shift.
        newPasswordLabel.visibility = if (!TextUtils.isEmpty(newPassword.text)) View.VISIBLE else View.INVISIBLE
        newPasswordConfirmLabel.visibility = if (!TextUtils.isEmpty(newPasswordConfirm.text)) View.VISIBLE else View.INVISIBLE

        // Every edit puts the confirmation field back into hint style, so a mismatch error from an
        // earlier submit clears as soon as the user types.
        showConfirmHint()
    }

    private fun submitPassword(newPassword: String, newPasswordAgain: String) {
        // The button is hidden while the request runs, so it cannot be tapped twice.
        showProgress(true)

        val request = RpcRequestFactory.create(ChangePasswordRpcRequest(Profile.loggedInUser!!.id, null, newPassword, newPasswordAgain))
        ApiManager.execute(request, object : ApiManager.SimpleCallback<BaseJsonRpcResponse>() {
            override fun onNext(response: BaseJsonRpcResponse) {
                showProgress(false)
                DialogUtils.showMessage(
                        this@CreatePasswordActivity,
                        getString(R.string.msg_password_is_set),
                        getString(R.string.text_close),
                        DialogInterface.OnClickListener { _, _ -> finish() })

                // RESULT_OK is set here, but the activity finishes only when the dialog's close
                // button is pressed.
                setResult(Activity.RESULT_OK)
            }

            override fun onError(t: Throwable) {
                showProgress(false)
                // 1017: the server rejected the confirmation as not matching
                if (t is RpcClientException && t.code == 1017) {
                    showMismatchError()
                } else {
                    // Any other failure, including errors that are not RpcClientException, gets
                    // the generic network error message and leaves the fields unchanged.
                    MessageUtils.showMessage(AppUtils.getString(R.string.msg_network_error))
                }
            }

            override fun onSubscribe(disposable: Disposable) {
                // The subscription is handed to the activity through addDisposable instead of
                // being left unowned.
                addDisposable(disposable)
            }
        })
    }

    private fun loadProfile() {
        // Kotlin's string template prints a null first or last name as the text "null".
        name.text = "${Profile.loggedInUser!!.firstName} ${Profile.loggedInUser!!.lastName}"
        // The placeholder drawable is passed for use when the photo is absent or loading.
        ImageLoader.load(avatar, Profile.loggedInUser!!.photo, R.drawable.ic_avatar_placeholder)
    }

    private fun setupListeners() {
        // Both texts are read at click time and sent untrimmed.
        btnCreatePassword.setOnClickListener {
            submitPassword(
                    newPassword = newPassword.text.toString(),
                    newPasswordAgain = newPasswordConfirm.text.toString())
        }

        newPassword.addTextChangedListener(passwordWatcher)
        newPasswordConfirm.addTextChangedListener(passwordWatcher)
    }

    private fun showConfirmHint() {
        // This resets the neutral background, grey colour and hint text that showMismatchError
        // replaces.
        newPasswordConfirm.background = getDrawable(R.drawable.shape_btn_grey_rounded_12dp)

        newPasswordConfirmLabel.setTextColor(ContextCompat.getColor(this, R.color.grey_light))
        newPasswordConfirmLabel.setText(R.string.label_password_new_again_5_characters)
    }

    private fun showMismatchError() {
        // Applied only for RPC error code 1017, and undone by the next edit through
        // showConfirmHint.
        newPasswordConfirm.background = getDrawable(R.drawable.shape_btn_grey_rounded_12dp_red_outline)

        newPasswordConfirmLabel.setTextColor(ContextCompat.getColor(this, R.color.error))
        newPasswordConfirmLabel.setText(R.string.msg_password_doesnt_match)
    }

    // Toggles between the progress bar and the button; GONE removes the button from the layout
    // while a request is running.
    fun showProgress(show: Boolean) {
        if (show) {
            progressBar.visibility = View.VISIBLE
            btnCreatePassword.visibility = View.GONE
        } else {
            progressBar.visibility = View.GONE
            btnCreatePassword.visibility = View.VISIBLE
        }
    }

    private inner class PasswordWatcher: TextWatcher {
        /**
         * Only this callback acts, and it runs after the edit has been applied, so
         * updateButtonState reads the final text.
         */
        override fun afterTextChanged(source: Editable) {
            updateButtonState()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    companion object Launcher {
        /**
         * startActivityForResult with the caller's requestId routes the RESULT_OK or
         * RESULT_CANCELED of this screen back to that caller.
         */
        fun start(activity: BaseActivity, requestId: Int) {
            activity.startActivityForResult(Intent(activity, CreatePasswordActivity::class.java), requestId)
        }
    }
}
