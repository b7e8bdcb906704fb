/*
 * Runs SMS verification of a phone number given by the caller and returns the install id on
 * success. onCreate reads the number, and setupListeners checks permissions and starts a
 * verification whose callbacks arrive in VerificationCallback. The user types one digit into each
 * of four fields. Filling a field moves focus forward and can enable the verify button, which
 * sends the joined code. Failure clears the fields and shows red outlines; success returns
 * RESULT_OK with the uuid and finishes.
 */
package com.galvibex.android.app.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.galvibex.android.app.R
import com.sinch.verification.InitiationResult
import com.sinch.verification.SinchVerification
import com.sinch.verification.Verification
import com.sinch.verification.VerificationListener
import java.util.UUID
import kotlinx.android.synthetic.main.activity_confirm_phone_number.*
import com.galvibex.android.app.ui.activity.base.LayoutActivity

class ConfirmPhoneNumberActivity : LayoutActivity() {

    /**
     * Null until startVerification first runs, and the verify button does nothing while it is
     * null.
     */
    private var verification: Verification? = null
    lateinit var phone: String
    /**
     * Set again by each startVerification, so after a resend the result carries the id of the
     * latest request.
     */
    lateinit var uuid: String
    private val permissions = arrayOf(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)

    /**
     * Runs after every edit of any code field. It first drops the red error outlines, then enables
     * verify only if all four fields are non-blank; for example "1", "2", " ", "4" leaves it
     * disabled.
     */
    private fun updateVerifyButton() {
        showDefaultState()
        // a field counts as filled once it holds something besides characters up to a space
        btnVerify.isEnabled = !TextUtils.isEmpty(code1.text.toString().trim { it <= ' ' }) &&
                !TextUtils.isEmpty(code2.text.toString().trim { it <= ' ' }) &&
                !TextUtils.isEmpty(code3.text.toString().trim { it <= ' ' }) &&
                !TextUtils.isEmpty(code4.text.toString().trim { it <= ' ' })
    }

    /**
     * Builds the SDK config and creates an SMS verification for phone, tagged with a fresh uuid,
     * then starts it. Each call, including a resend, replaces the previous verification object.
     */
    private fun startVerification() {

        val config = SinchVerification.config()
                .applicationKey("YOUR_SINCH_APPLICATION_KEY")
                .appHash("YOUR_APP_HASH")
                .context(applicationContext)
                .build()

        val verificationListener = VerificationCallback(this)

        uuid = UUID.randomUUID().toString()
        verification = SinchVerification.createSmsVerification(config, phone, uuid, verificationListener)
        verification!!.initiate()
    }

    /**
     * Returns the requested permissions that are not yet granted, in input order; an empty array
     * gives an empty list.
     */
    private fun findMissingPermissions(requiredPermissions: Array<String>): List<String> {
        val missingPerms = ArrayList<String>()
        for (perm in requiredPermissions) {
            if (ContextCompat.checkSelfPermission(applicationContext, perm) != PackageManager.PERMISSION_GRANTED) {
                missingPerms.add(perm)
            }
        }
        return missingPerms
    }

    /**
     * Starts verification at once when nothing is missing. Otherwise it asks for the missing
     * permissions with request code 0 and leaves the start to onRequestPermissionsResult.
     */
    private fun requestPermissionsIfNeeded() {
        val missingPerms = findMissingPermissions(permissions)
        if (missingPerms.isEmpty()) {
            // Permissions exist. Start verification
            startVerification()
        } else {
            ActivityCompat.requestPermissions(this, missingPerms.toTypedArray(), 0)
        }
    }

    private fun setupListeners() {
        // Needs phone to be set already, since verification may start from here.
        requestPermissionsIfNeeded()
        btnResendCode.setOnClickListener {
            // resend verification code
            startVerification()
        }
        btnVerify.setOnClickListener {
            verification?.let {
                // Joins the fields in order, so 1, 2, 3, 4 sends "1234". The hidden button comes
                // back only through showErrorState, because success finishes the activity.
                it.verify(code1.text.toString() + code2.text.toString() + code3.text.toString() + code4.text.toString())
                setLoading(true)
            }
        }
        code1.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(source: Editable) {
                updateVerifyButton()
                // Moves to the next field once this one holds a character; clearing a field does
                // not move focus back.
                if (code1.text.isNotEmpty()) code2.requestFocus()
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        })
        code2.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(source: Editable) {
                updateVerifyButton()
                if (code2.text.isNotEmpty()) code3.requestFocus()
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        })
        code3.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(source: Editable) {
                updateVerifyButton()
                if (code3.text.isNotEmpty()) code4.requestFocus()
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // The last field has no next field, so it only refreshes the button.
        code4.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(source: Editable) {
                updateVerifyButton()
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        })
        btnUseDifferentMethod.setOnClickListener {
            IntroActivity.start(this)
        }
    }

    /**
     * Clearing the fields fires their watchers, which call showDefaultState. The red outlines are
     * set after the clears so the watchers cannot reset them. The clears also leave the verify
     * button disabled.
     */
    private fun showErrorState() {
        setLoading(false)
        code1.text.clear()
        code2.text.clear()
        code3.text.clear()
        code4.text.clear()
        code1.requestFocus()
        number1.background = getDrawable(R.drawable.shape_btn_grey_rounded_12dp_red_outline)
        number2.background = getDrawable(R.drawable.shape_btn_grey_rounded_12dp_red_outline)
        number3.background = getDrawable(R.drawable.shape_btn_grey_rounded_12dp_red_outline)
        number4.background = getDrawable(R.drawable.shape_btn_grey_rounded_12dp_red_outline)
        mainTitle.visibility = View.GONE
        errorTitle.visibility = View.VISIBLE
        phoneNumber.visibility = View.INVISIBLE
    }

    private fun showDefaultState() {
        number1.background = getDrawable(R.drawable.shape_btn_grey_rounded_12dp)
        number2.background = getDrawable(R.drawable.shape_btn_grey_rounded_12dp)
        number3.background = getDrawable(R.drawable.shape_btn_grey_rounded_12dp)
        number4.background = getDrawable(R.drawable.shape_btn_grey_rounded_12dp)
    }

    /**
     * Delivers RESULT_OK to the caller of Launcher.start, with the uuid under extra_install_uuid.
     */
    private fun returnVerifiedResult() {
        val resultIntent = Intent()
        resultIntent.putExtra("extra_install_uuid", uuid)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    fun setLoading(show: Boolean) {
        if (show) {
            progressBar.visibility = View.VISIBLE
            btnVerify.visibility = View.GONE
        } else {
            progressBar.visibility = View.GONE
            btnVerify.visibility = View.VISIBLE
        }
    }

    companion object Launcher {
        /**
         * The phone number goes under the extra_type key that onCreate reads, and the caller gets
         * the result for request code 24027.
         */
        fun start(activity: LayoutActivity, phone: String) {
            val intent = Intent(activity, ConfirmPhoneNumberActivity::class.java)
            intent.putExtra("extra_type", phone)
            activity.startActivityForResult(intent, 24027)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_confirm_phone_number
    }

    /**
     * Only a failed or successful verification changes the screen. Initiation results are only
     * logged, and fallback does nothing.
     */
    class VerificationCallback(private val activity: ConfirmPhoneNumberActivity) : VerificationListener {
        override fun onInitiated(result: InitiationResult) {
            Log.d("", "Initialized!")
        }

        override fun onInitiationFailed(exception: Exception) {
            Log.e("", "Verification initialization failed: " + exception.message)
        }

        override fun onVerificationFailed(exception: Exception) {
            Log.e("", "Verification failed: " + exception.message)
            activity.showErrorState()
        }

        override fun onVerified() {
            Log.d("", "Verified!")
            activity.returnVerifiedResult()
        }

        override fun onVerificationFallback() {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the extra is absent. phone must be set before setupListeners, because
        // verification may begin there.
        phone = intent.getStringExtra("extra_type")!!
        setupListeners()
        phoneNumber.text = phone
        code1.requestFocus()
    }

    /**
     * Reached after the dialog from requestPermissionsIfNeeded closes; verification starts here
     * without reading grantResults.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        startVerification()
    }
}
