/*
 * Asks the server to send a password reset email for an address the user types in. setupViews
 * attaches a text watcher that re-validates the field after every edit and enables the reset
 * button only for a valid address. Tapping the button runs submitReset, which sends a
 * ResetPasswordRpcRequest through ApiManager. setLoading swaps the button for a progress bar
 * during the call, and each callback restores it before showing a dialog. On success the dialog
 * leads on to IntroActivity; on failure it just closes. Tapping the description opens a support
 * email instead.
 */
package com.galvibex.android.app.ui.activity.disabledFb

import com.galvibex.android.app.util.AppUtils
import io.reactivex.disposables.Disposable
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View

import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.util.DialogUtils
import com.galvibex.android.app.client.rpc.request.ResetPasswordRpcRequest
import com.galvibex.android.app.client.rpc.response.BaseJsonRpcResponse
import com.galvibex.android.core.network.exception.RpcClientException
import com.galvibex.android.app.ui.activity.IntroActivity
import com.galvibex.android.app.ui.activity.RpcRequestFactory
import com.galvibex.android.app.ui.activity.base.NetworkActivity
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import kotlinx.android.synthetic.main.activity_recover_facebook.*

class FacebookRecoverActivity : NetworkActivity() {

    // Only afterTextChanged does any work, so the field is checked once per edit, after the new
    // text is in place.
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(source: Editable) {
            updateResetButton()
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

    private fun updateResetButton() {
        // The single isValidEmail result drives both the field's check mark and whether reset can be
        // tapped.
        val visible = AppUtils.isValidEmail(email.text)
        email.setChecked(visible)
        btnReset.isEnabled = visible
        // The first argument is true as soon as any text exists, whatever its validity. For
        // example, typing "a" passes true while the button stays disabled.
        email.showMessage(email.text.isNotEmpty(), getString(R.string.hint_facebook_email))
    }

    // The field text is sent exactly as typed. The button that calls this is enabled only once
    // isValidEmail accepted that text.
    private fun submitReset() {
        // Hiding the button here also blocks a second tap from sending a duplicate request until a
        // callback arrives.
        setLoading(true)
        val request = RpcRequestFactory.create(ResetPasswordRpcRequest(email.text))
        ApiManager.execute(request, object : ApiManager.SimpleCallback<BaseJsonRpcResponse>() {
            override fun onNext(response: BaseJsonRpcResponse) {
                setLoading(false)
                // Pressing the dialog's button moves the user on to IntroActivity.
                DialogUtils.showMessage(this@FacebookRecoverActivity, getString(R.string.text_reset_email_sent_check_yout_inbox), getString(R.string.text_close),
                        DialogInterface.OnClickListener { dialog, i ->
                            IntroActivity.start(this@FacebookRecoverActivity)
                        })
            }

            override fun onSubscribe(disposable: Disposable) {
                // Hands the request's subscription to the activity through addDisposable.
                addDisposable(disposable)
            }

            override fun onError(t: Throwable) {
                setLoading(false)
                // The user sees a throwable's own message only when it is an RpcClientException
                // with a non-null message. Every other case falls back to the generic network
                // error text.
                val msg = if (t is RpcClientException) {
                    t.message ?: AppUtils.getString(R.string.msg_network_error)
                } else {
                    AppUtils.getString(R.string.msg_network_error)
                }
                DialogUtils.showMessage(this@FacebookRecoverActivity, msg, getString(R.string.ok),
                        DialogInterface.OnClickListener { dialog, i ->
                            dialog?.dismiss()
                        })
            }
        })
    }

    private fun setupViews() {
        actionBarView.setData(this, null, null)
        actionBarView.setTitle(getString(R.string.button_facebook_recover))

        // The description text comes from HTML markup in the string resource and is rendered as
        // styled text.
        description.text = Html.fromHtml(getString(R.string.descripttion_lost_fb_email))

        // Attaching textWatcher here is what makes every edit re-run updateResetButton.
        email.setData(getString(R.string.hint_facebook_email), 32, R.drawable.ic_email_green3, textWatcher)

        btnReset.setOnClickListener {
            submitReset()
        }
        btnReset.setOnTouchListener(PressEffectListener(btnReset, PressEffectListener.Type.BUTTON))

        // The whole description acts as the tap target for contacting support, and the subject
        // line is fixed.
        description.setOnClickListener {
            sendSupportMail("Prizes support - Facebook recover")
        }
    }

    /** Opens a mail to the support address with the given subject, in the user's mail app. */
    private fun sendSupportMail(subject: String) {
        // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps. The recipient and
        // the subject travel as extras.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf("hello@support.example"))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
        // If no app can handle the chooser, the ActivityNotFoundException is swallowed and the tap
        // does nothing.
        try {
            startActivity(Intent.createChooser(intent, getString(R.string.text_send_mail)))
        } catch (e: ActivityNotFoundException) {
        }
    }

    // Exactly one of the progress bar and the reset button is visible at a time. GONE also takes
    // the button out of the layout, so it cannot be tapped while loading.
    fun setLoading(loading: Boolean) {
        if (loading) {
            progressBar.visibility = View.VISIBLE
            btnReset.visibility = View.GONE
        } else {
            progressBar.visibility = View.GONE
            btnReset.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
    }

    override fun getLayoutId() = R.layout.activity_recover_facebook

    companion object

}
