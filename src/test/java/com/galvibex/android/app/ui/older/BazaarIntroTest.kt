package com.galvibex.android.app.ui.older

import com.facebook.internal.FacebookInitProvider
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.BazaarIntroActivity
import com.galvibex.android.app.ui.activity.LoginActivity
import com.galvibex.android.app.ui.activity.SignUpActivity
import com.galvibex.android.app.ui.fragment.dialog.ForgotPasswordDialogFragment
import com.galvibex.android.feature.GuestSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older intro: counts the app start; its buttons lead to sign-up and to login; started for a forgotten password it shows that dialog. */
@RunWith(RobolectricTestRunner::class)
class BazaarIntroTest {

    private val session = GuestSession()

    @After
    fun close() = session.close()

    @Test
    fun buttonsLeadToSignUpAndLogin() {
        // Android starts the providers the manifest declares with the app (Facebook's starts its SDK); Robolectric doesn't
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.galvibex.android.app.FacebookInitProvider")
        val prefs = session.app.appComponent.sharedPrefsHelper
        val starts = prefs.getInt("pref_app_start_counter")
        val controller = Robolectric.buildActivity(BazaarIntroActivity::class.java).setup()
        val screen = controller.get()
        assertEquals(starts + 1, prefs.getInt("pref_app_start_counter"))
        screen.findViewById<android.view.View>(R.id.btn_sign_up)!!.performClick()
        assertEquals(SignUpActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // ButterKnife's click debounce lets the next click through once the main looper has run
        shadowOf(android.os.Looper.getMainLooper()).idle()
        screen.findViewById<android.view.View>(R.id.btn_login)!!.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // and its static switch must be on again for later tests' clicks
        shadowOf(android.os.Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
    }

    @Test
    fun startedForAForgottenPasswordItShowsThatDialog() {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.galvibex.android.app.FacebookInitProvider")
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        BazaarIntroActivity.start(host, true)
        val controller = Robolectric.buildActivity(BazaarIntroActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        assertNotNull(controller.get().supportFragmentManager.findFragmentByTag(ForgotPasswordDialogFragment.TAG))
        controller.pause().stop().destroy()
    }
}
