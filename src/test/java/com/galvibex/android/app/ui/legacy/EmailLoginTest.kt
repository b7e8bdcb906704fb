/*
 * Covers the e-mail login, password reset, sign-up, guest play, terms and password change screens
 * against a GuestSession backend. Before each test, account registers one password user through
 * the real ApiManager call and waits for its callback, so every test starts with that account
 * present; close ends the session after each test. Tests type into fields, click, then wait with
 * GuestSession.await until a label text, a dialog or the screen finishing shows the answer. The
 * sign-up screen checks the e-mail after a delay, so those tests advance the main looper by 600 ms
 * after each e-mail change before waiting.
 */
package com.galvibex.android.app.ui.legacy

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.RegisterUsingPasswordRpcRequest
import com.galvibex.android.app.ui.activity.ChangePasswordActivity
import com.galvibex.android.app.ui.activity.ForgotPasswordActivity
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.activity.IntroActivity
import com.galvibex.android.app.ui.activity.LoginActivity
import com.galvibex.android.app.ui.activity.RpcRequestFactory
import com.galvibex.android.app.ui.activity.SignUpFinishAccountActivity
import com.galvibex.android.app.ui.activity.TermsOfUseActivity
import com.galvibex.android.app.ui.activity.WebFragment
import com.galvibex.android.app.model.NewProfile
import com.galvibex.android.core.network.rpc.response.LoginRpcResponse
import com.galvibex.android.feature.GuestSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The older e-mail login, password reset and sign-up screens, started by intent, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class EmailLoginTest {

    /**
     * Holds the backend and application that the tests read from; closed after each test.
     */
    private val session = GuestSession()

    @Before
    fun account() {
        // Set from the callback and polled by await, so the test only goes on once registration
        // has answered.
        var done = false
        // Registers with the password that the login and password-change tests treat as correct.
        ApiManager.makeApiCall(RpcRequestFactory.register(RegisterUsingPasswordRpcRequest("ann@example.com", "secret1", "Lee", "Ann", "ann", null, null, null)),
            object : ApiManager.SimpleCallback<LoginRpcResponse>() {
                override fun onNext(response: LoginRpcResponse) { done = true }
            })
        GuestSession.await { done }
    }

    @After
    fun close() = session.close()

    @Test
    fun aWrongPasswordShowsTheServersErrorAndTheRightOneOpensHome() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.email)!!.setText("ann@example.com")
        activity.findViewById<EditText>(R.id.password)!!.setText("wrong12")
        activity.findViewById<TextView>(R.id.btnLogin)!!.performClick()
        val passwordLabel = activity.findViewById<TextView>(R.id.passwordLabel)!!
        // A wrong password leaves the login screen open and puts the invalid-password message in
        // the password label.
        GuestSession.await { passwordLabel.text == activity.getString(R.string.msg_invalid_password) }
        assertEquals(activity.getString(R.string.msg_invalid_password), passwordLabel.text.toString())

        activity.findViewById<EditText>(R.id.password)!!.setText("secret1")
        activity.findViewById<TextView>(R.id.btnLogin)!!.performClick()
        // With the right password the login screen finishes; the started activity and the static
        // logged-in profile are checked next.
        GuestSession.await { activity.isFinishing }

        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The nickname comes from the registration done in account.
        assertEquals("ann", com.galvibex.android.app.model.Profile.loggedInUser!!.nickName)
    }

    @Test
    fun anUnknownEmailIsMarkedAndAKnownOneGetsTheResetMail() {
        // The e-mail arrives as an extra, and the first reset click is made without typing, so it
        // acts on this prefilled address.
        val intent = Intent(session.app, ForgotPasswordActivity::class.java).putExtra("extra_email", "nobody@example.com")
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java, intent).setup().get()
        val label = activity.findViewById<TextView>(R.id.emailLabel)!!
        activity.findViewById<TextView>(R.id.btnReset)!!.performClick()
        GuestSession.await { label.text == activity.getString(R.string.msg_invalid_account) }
        assertEquals(activity.getString(R.string.msg_invalid_account), label.text.toString())

        activity.findViewById<EditText>(R.id.email)!!.setText("ann@example.com")
        activity.findViewById<TextView>(R.id.btnReset)!!.performClick()
        GuestSession.await { ShadowDialog.getLatestDialog() != null }
        // Only users with a passwordResets array have had a reset sent; single() also fails the
        // test if more than one user has one.
        val users = session.backend.users().filter { it.has("passwordResets") }
        assertEquals("ann@example.com", users.single().getAsJsonArray("passwordResets")[0].asString)

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling lets the positive button's handler run, which starts the intro screen.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(IntroActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aTakenEmailKeepsSignUpOffAndAFreeOneRegistersTheProfile() {
        val profile = NewProfile().apply { firstName = "Bo"; lastName = "Ray"; nickName = "bo" }
        // The profile is passed as a Parcelable extra, and its first and last names appear in the
        // name field.
        val intent = Intent(session.app, SignUpFinishAccountActivity::class.java).putExtra("extra_profile", profile as android.os.Parcelable)
        val activity = Robolectric.buildActivity(SignUpFinishAccountActivity::class.java, intent).setup().get()
        assertEquals("Bo Ray", activity.findViewById<TextView>(R.id.name)!!.text.toString())
        val email = activity.findViewById<EditText>(R.id.email)!!
        val next = activity.findViewById<TextView>(R.id.btnNext)!!
        val password = activity.findViewById<EditText>(R.id.password)!!

        email.setText("ann@example.com")
        // Advances the main looper by 600 ms so the delayed e-mail check runs before its result is
        // awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val label = activity.findViewById<TextView>(R.id.emailLabel)!!
        GuestSession.await { label.text == activity.getString(R.string.msg_email_is_used) }
        assertEquals(activity.getString(R.string.msg_email_is_used), label.text.toString())
        // The password is set after the e-mail is known to be taken, and the next button still
        // stays disabled.
        password.setText("secret2")
        assertFalse(next.isEnabled)

        email.setText("bo@example.com")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // Once the e-mail is free, the label goes back to its plain label_email text.
        GuestSession.await { label.text == activity.getString(R.string.label_email) }
        password.setText("secret3")
        next.performClick()
        GuestSession.await { activity.isFinishing }

        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Finds the backend user by personal e-mail to confirm the nickname from the profile extra
        // was registered.
        assertEquals("bo", session.backend.users().single { it.getAsJsonObject("personal")["email"]?.asString == "bo@example.com" }["nickname"].asString)
    }

    @Test
    fun aFreeEmailTypedAfterThePasswordEnablesSignUp() {
        val profile = NewProfile().apply { firstName = "Cy"; lastName = "Lo"; nickName = "cy" }
        val intent = Intent(session.app, SignUpFinishAccountActivity::class.java).putExtra("extra_profile", profile as android.os.Parcelable)
        val activity = Robolectric.buildActivity(SignUpFinishAccountActivity::class.java, intent).setup().get()
        val next = activity.findViewById<TextView>(R.id.btnNext)!!
        // Here the password comes before the e-mail, the reverse of the previous test; the button
        // should still turn on once the free e-mail has been checked.
        activity.findViewById<EditText>(R.id.password)!!.setText("secret4")

        activity.findViewById<EditText>(R.id.email)!!.setText("cy@example.com")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        GuestSession.await { next.isEnabled }
        assertEquals(true, next.isEnabled)
    }

    @Test
    fun playingAsGuestFromTheIntroRegistersANewUserAndOpensHome() {
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.btn_play_as_guest)!!.performClick()
        GuestSession.await { activity.isFinishing }

        val home = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertEquals(true, home.getBooleanExtra(HomeActivity.EXTRA_REGISTRATION, false))
        // The new guest brings the backend's user count to 3; the account registered in account is
        // one of the others.
        assertEquals(3, session.backend.users().size)
    }

    @Test
    fun theTermsOfUseScreenLoadsTheTermsPage() {
        val activity = Robolectric.buildActivity(TermsOfUseActivity::class.java).setup().get()
        val webView = activity.findViewById<android.webkit.WebView>(R.id.webView)!!
        // Compares against the URL held by the TERMS_OF_USE type, so the test follows whatever
        // address that type carries.
        assertEquals(WebFragment.Type.TERMS_OF_USE.url, shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun aWrongOldPasswordIsMarkedAndTheRightOneChangesThePassword() {
        // Logs in first so the password change screen has a logged-in account to act on.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.email)!!.setText("ann@example.com")
        login.findViewById<EditText>(R.id.password)!!.setText("secret1")
        login.findViewById<TextView>(R.id.btnLogin)!!.performClick()
        GuestSession.await { login.isFinishing }

        val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.oldPassword)!!.setText("wrong12")
        activity.findViewById<EditText>(R.id.newPassword)!!.setText("secret9")
        // The new password and its confirmation match, so only the old password is wrong.
        activity.findViewById<EditText>(R.id.newPasswordConfirm)!!.setText("secret9")
        activity.findViewById<android.view.View>(R.id.btnChangePassword)!!.performClick()
        val label = activity.findViewById<TextView>(R.id.oldPasswordLabel)!!
        GuestSession.await { label.text == activity.getString(R.string.msg_invalid_password) }
        assertEquals(activity.getString(R.string.msg_invalid_password), label.text.toString())

        activity.findViewById<EditText>(R.id.oldPassword)!!.setText("secret1")
        activity.findViewById<android.view.View>(R.id.btnChangePassword)!!.performClick()
        GuestSession.await { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idles so the confirmation button's handler runs, which is expected to finish the screen.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, activity.isFinishing)
    }
}
