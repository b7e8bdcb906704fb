/*
 * Asks for an e-mail address, prefilled from the launching intent, and sends a reset-password RPC
 * for it. A watcher re-validates the address after every edit, enables the reset button only for a
 * valid trimmed address, and restores the neutral field style. The button sends the request. On
 * success the field is cleared and a dialog points the user to their inbox, and its button opens
 * IntroActivity. If the server reports error code -32001, the field is styled as an unknown
 * account. The "extra_email" key written by start() must match the one read in onCreate.
 */
package com.galvibex.android.app.ui.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat

import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.ResetPasswordRpcRequest
import com.galvibex.android.app.client.rpc.response.BaseJsonRpcResponse
import com.galvibex.android.core.network.exception.RpcClientException
import com.galvibex.android.app.ui.activity.base.NetworkActivity
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.util.DialogUtils
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_forgot_password.*

class ForgotPasswordActivity : NetworkActivity() {
    companion object Launcher {
        fun start(context: Context, email: String) {
            val intent = Intent(context, ForgotPasswordActivity::class.java)
            // This key must match the one read in onCreate.
            intent.putExtra("extra_email", email)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_forgot_password
    }

    private val emailWatcher = EmailWatcher()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupListeners()

        // The text is set after the listeners are attached, so the watcher validates the prefilled
        // address and can enable the button right away.
        email.setText(intent.getStringExtra("extra_email"))
    }

    private fun validateEmail() {
        btnReset.isEnabled = AppUtils.isValidEmail(email.text.toString().trim { it <= ' ' })

        // The label uses the untrimmed text, so a field holding only spaces still shows it.
        emailLabel.visibility = if (TextUtils.isEmpty(email.text.toString())) View.INVISIBLE else View.VISIBLE

        // Each edit clears an earlier invalid-account style.
        showEmailValid()
    }

    private fun sendResetRequest() {
        // The button is hidden during the request, which blocks repeat taps.
        showProgress(true)

        val request = RpcRequestFactory.create(ResetPasswordRpcRequest(email.text.toString()))
        ApiManager.execute(request, object : ApiManager.SimpleCallback<BaseJsonRpcResponse>() {
            override fun onNext(response: BaseJsonRpcResponse) {
                showProgress(false)

                // Clearing the text triggers the watcher, which disables the button because an
                // empty address is invalid, and hides the label.
                email.setText("")
                // The bitwise or adds the no-suggestions flag and keeps the existing input type
                // bits.
                email.inputType = email.inputType or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

                // The dialog's button starts IntroActivity; this activity does not call finish
                // here.
                DialogUtils.showMessage(this@ForgotPasswordActivity,
                        getString(R.string.text_reset_email_sent_check_yout_inbox),
                        getString(R.string.text_close),
                        DialogInterface.OnClickListener { dialog, which -> IntroActivity.start(this@ForgotPasswordActivity) })
            }

            override fun onError(t: Throwable) {
                showProgress(false)

                // -32001: no account exists for the given e-mail
                if (t is RpcClientException && t.code == -32001) {
                    showEmailInvalid()
                } else {
                    // Every other failure shows the generic network error message and leaves the
                    // entered address in place.
                    MessageUtils.showMessage(Utility.getString(R.string.msg_network_error))
                }
            }

            override fun onSubscribe(disposable: Disposable) {
                addDisposable(disposable)
            }
        })
    }

    private fun setupListeners() {
        email.addTextChangedListener(emailWatcher)

        btnReset.setOnClickListener { sendResetRequest() }
        // Focus starts in the e-mail field when the screen opens.
        email.requestFocus()
        // The touch listener only adds a press effect; the click is handled separately by the next
        // line.
        backBtn.setOnTouchListener(PressEffectListener(backBtn, PressEffectListener.Type.BUTTON_SOLID))
        backBtn.setOnClickListener { onBackPressed() }
    }

    private fun showEmailValid() {
        email.background = getDrawable(R.drawable.shape_white_isabelline_stroke_16dp)

        emailLabel.setTextColor(ContextCompat.getColor(this, R.color.nickel))
        emailLabel.text = Utility.getString(R.string.label_email)
    }

    private fun showEmailInvalid() {
        // Used only for error code -32001, and replaced by showEmailValid on the next edit.
        email.background = getDrawable(R.drawable.shape_white_red_stroke_16dp)

        emailLabel.setTextColor(ContextCompat.getColor(this, R.color.error))
        emailLabel.text = Utility.getString(R.string.msg_invalid_account)
    }

    // Shows either the progress bar or the reset button, never both.
    fun showProgress(show: Boolean) {
        if (show) {
            progressBar.visibility = View.VISIBLE
            btnReset.visibility = View.GONE
        } else {
            progressBar.visibility = View.GONE
            btnReset.visibility = View.VISIBLE
        }
    }

    private inner class EmailWatcher : TextWatcher {
        /**
         * Only this callback acts; the other two are empty.
         */
        override fun afterTextChanged(source: Editable) {
            validateEmail()
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
    }
}
