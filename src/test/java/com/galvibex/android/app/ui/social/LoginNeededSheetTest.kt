/*
 * Shows LoginNeededBottomSheet and LogoutDialogFragment inside a bare test activity launched with
 * ActivityScenario, and clicks their buttons. The activity is added to the package manager first
 * so ActivityScenario can resolve it. Each click is followed by checks on the intent it started or
 * the listener it called. Main-looper idles let the fragment transactions that show and dismiss
 * the sheet or dialog run before the fragment is looked up by its tag.
 */
package com.galvibex.android.app.ui.social

import android.content.ComponentName
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ActivityScenario
import com.facebook.accountkit.ui.AccountKitActivity
import com.facebook.accountkit.ui.AccountKitConfiguration
import com.facebook.accountkit.ui.LoginType
import com.facebook.internal.FacebookInitProvider
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.LoginActivity
import com.galvibex.android.app.ui.fragment.dialog.LogoutDialogFragment
import com.galvibex.android.app.ui.fragment.sheet.LoginNeededBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The sign-in sheet the friends rows open (phone sign-in through Account Kit, e-mail log-in) and the log-out dialog. */
@RunWith(RobolectricTestRunner::class)
class LoginNeededSheetTest {

    /**
     * Bare host for the fragments; it implements the log-out listener so the dialog can report to
     * it, and counts the calls.
     */
    class Host : AppCompatActivity(), LogoutDialogFragment.LogoutListener {
        var logouts = 0
        override fun onLogoutConfirmed() { logouts++ }
        override fun onCreate(savedInstanceState: Bundle?) {
            // A MaterialComponents theme is set before super.onCreate so Material views in the
            // sheet and dialog inflate against it.
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun theSheetStartsThePhoneSignInAndTheEmailLogIn() {
        // Only the sheet test registers the Facebook init provider, since its phone sign-in goes
        // through Account Kit.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.galvibex.android.app.FacebookInitProvider")
        val app = RuntimeEnvironment.getApplication()
        // Without this entry ActivityScenario could not resolve Host.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, Host::class.java))
        ActivityScenario.launch(Host::class.java).use { scenario ->
            scenario.onActivity { host ->
                LoginNeededBottomSheet.newInstance().show(host.supportFragmentManager, LoginNeededBottomSheet.TAG)
                // show() commits a transaction that runs only when the looper is idled.
                ShadowLooper.idleMainLooper()
                val sheet = host.supportFragmentManager.findFragmentByTag(LoginNeededBottomSheet.TAG)!!

                sheet.requireView().findViewById<android.view.View>(R.id.btn_connect_account_kit)!!.performClick()
                val phone = shadowOf(host).nextStartedActivity
                assertEquals(AccountKitActivity::class.java.name, phone.component!!.className)
                // The Account Kit configuration travels as a Parcelable extra and must ask for a
                // phone log-in.
                val config = phone.getParcelableExtra<AccountKitConfiguration>(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION)!!
                assertEquals(LoginType.PHONE, config.loginType)

                // Moves the clock on one second so delayed main-thread work from the first click
                // runs before the second.
                ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
                sheet.requireView().findViewById<android.view.View>(R.id.btn_sign_in)!!.performClick()
                assertEquals(LoginActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
                ShadowLooper.idleMainLooper()
                // Idling after the e-mail click shows the sheet was dismissed.
                assertNull(host.supportFragmentManager.findFragmentByTag(LoginNeededBottomSheet.TAG))
            }
        }
    }

    @Test
    fun confirmingTheLogOutTellsTheScreenAndCloses() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, Host::class.java))
        ActivityScenario.launch(Host::class.java).use { scenario ->
            scenario.onActivity { host ->
                LogoutDialogFragment.newInstance().show(host.supportFragmentManager, LogoutDialogFragment.TAG)
                ShadowLooper.idleMainLooper()
                val dialog = host.supportFragmentManager.findFragmentByTag(LogoutDialogFragment.TAG)!!

                // Confirming must call the host's listener exactly once and dismiss the dialog.
                dialog.requireView().findViewById<android.view.View>(R.id.btn_logout)!!.performClick()
                ShadowLooper.idleMainLooper()

                assertEquals(1, host.logouts)
                assertNull(host.supportFragmentManager.findFragmentByTag(LogoutDialogFragment.TAG))
            }
        }
    }
}
