/*
 * Drives the phone confirmation activity using the SinchVerification object's hooks. start builds
 * the activity for a fixed number, and lastSmsCode reads back the code sent to that number. type
 * fills the four digit fields, presses verify and drains the main looper so the result is handled
 * before the assertions. The verification state is reset after each test.
 */
package com.galvibex.android.app.ui.older

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.ConfirmPhoneNumberActivity
import com.sinch.verification.SinchVerification
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The older phone confirmation: the SMS code typed into the four fields verifies the phone; a wrong one shows the error. */
@RunWith(RobolectricTestRunner::class)
class ConfirmPhoneNumberTest {
    /**
     * Passed under the extra_type key; the screen shows it, and the sent code is looked up by it.
     */
    private val phone = "+15550100"

    /**
     * Resets SinchVerification after each test, because its state lives on a shared object rather
     * than on the test instance.
     */
    @After
    fun reset() = SinchVerification.reset()

    private fun start(): ConfirmPhoneNumberActivity {
        val app = RuntimeEnvironment.getApplication()
        // normal permissions, granted at install as the manifest asks
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val intent = Intent(app, ConfirmPhoneNumberActivity::class.java).putExtra("extra_type", phone)
        return Robolectric.buildActivity(ConfirmPhoneNumberActivity::class.java, intent).setup().get()
    }

    private fun type(screen: Activity, code: String) {
        // Each field takes one character, so code must have at least four characters or substring
        // throws.
        listOf(R.id.code1, R.id.code2, R.id.code3, R.id.code4).forEachIndexed { i, id ->
            screen.findViewById<EditText>(id)!!.setText(code.substring(i, i + 1))
        }
        screen.findViewById<View>(R.id.btnVerify)!!.performClick()
        // Idling the main looper lets the work posted by the verify click finish before the caller
        // checks the result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theSentCodeVerifiesThePhone() {
        val screen = start()
        assertEquals(phone, screen.findViewById<TextView>(R.id.phoneNumber)!!.text.toString())
        // Verify starts disabled, before any digit is typed.
        assertFalse(screen.findViewById<View>(R.id.btnVerify)!!.isEnabled)
        type(screen, SinchVerification.lastSmsCode(phone)!!)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The result intent carries the activity's uuid under extra_install_uuid.
        assertEquals(screen.uuid, shadowOf(screen).resultIntent.getStringExtra("extra_install_uuid"))
    }

    @Test
    fun aWrongCodeShowsTheErrorAndClearsTheFields() {
        val screen = start()
        // Adds one to the sent code, wraps at 10000 and pads back to four digits, so the result
        // always differs from the real code. For example, 9999 becomes 0000, and 0042 parses to 42
        // and becomes 0043.
        val wrong = ((SinchVerification.lastSmsCode(phone)!!.toInt() + 1) % 10000).toString().padStart(4, '0')
        type(screen, wrong)
        assertFalse(screen.isFinishing)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.errorTitle)!!.visibility)
        // An empty first field shows the fields were cleared after the failed attempt.
        assertEquals("", screen.findViewById<EditText>(R.id.code1)!!.text.toString())
    }
}
