package com.galvibex.android.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.galvibex.android.app.R
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.feature.BackendStandInTest
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.GoogleAccountStandIn

/** The launcher splash, guest sign-in and Google sign-in, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest : BackendStandInTest() {

    @After
    fun forgetGoogleAccount() {
        GoogleAccountStandIn.idToken = null
    }

    /** Starts the manifest's launcher activity as Android does. */
    private fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        // Resolving the launcher from the manifest, instead of naming SplashActivity, also checks
        // which activity is the launcher.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Each round advances the main looper's clock by 100 ms and sleeps 20 ms of real time so
     * background threads can post results; it returns silently on timeout, so callers assert
     * afterwards.
     */
    private fun waitFor(millis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * nextStartedActivity removes the intent it returns, so a non-Home intent at the front is
     * dropped and the next call looks further.
     */
    private fun homeStartedBy(activity: Activity): Intent? =
        shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == HomeActivity::class.java.name }

    @Test
    fun launcherIsTheSplashAndAsksForTrendingGames() {
        val splash = launch()
        waitFor { "game.getAll" in backend.receivedMethods() }

        assertTrue(splash is SplashActivity)
        assertTrue("game.getAll" in backend.receivedMethods())
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.btn_play_as_guest)!!.visibility)
    }

    @Test
    fun guestSignInStoresTheSessionAndOpensHomeAndTheNextLaunchGoesStraightThere() {
        val splash = launch()
        splash.findViewById<View>(R.id.btn_play_as_guest)!!.performClick()
        var home: Intent? = null
        // Each poll takes one recorded intent until a Home intent turns up; home keeps it for the
        // checks below.
        waitFor { homeStartedBy(splash)?.also { home = it } != null }

        assertNotNull(home)
        assertTrue(home!!.getBooleanExtra(HomeActivity.EXTRA_REGISTRATION, false))
        assertTrue(backend.receivedMethods().containsAll(listOf("user.authentication.registerAnonymousUser", "avatar.get")))
        assertNotNull(PrefsUtils.getString2("pref_jwt_auth_token", null))
        assertNotNull(PrefsUtils.getString2("pref_jwt_refresh_auth_token", null))

        // Counts the calls so far, so only those made by the second launch are examined.
        val before = backend.receivedMethods().size
        val again = launch()
        assertNotNull(homeStartedBy(again))
        assertFalse("user.authentication.registerAnonymousUser" in backend.receivedMethods().drop(before))
    }

    @Test
    fun withTheBackendUnreachableTheSignInIsOfferedAndAFailedGuestSignInCanBeTriedAgain() {
        backend.stop()
        val splash = launch()
        val choices = splash.findViewById<View>(R.id.layout_bottom)!!
        waitFor { choices.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, choices.visibility)

        splash.findViewById<View>(R.id.btn_play_as_guest)!!.performClick()
        val loading = splash.findViewById<View>(R.id.loadingView)!!
        // The loading view going GONE marks the end of the failed attempt; the app's
        // login-in-progress flag must also be cleared so the button can be used again.
        waitFor { loading.visibility == View.GONE }
        assertEquals(View.GONE, loading.visibility)
        assertFalse(com.galvibex.android.app.AppController.isLoginInProgress())
    }

    @Test
    fun googleSignInSendsTheAccountsIdTokenAndNothingWithoutAnAccount() {
        val splash = launch()
        splash.findViewById<View>(R.id.btn_google_login)!!.performClick()
        waitFor(1_000) { false }
        assertFalse("user.authentication.loginUsingGoogle" in backend.receivedMethods())
        assertNull(homeStartedBy(splash))

        GoogleAccountStandIn.idToken = "google-id-token-1"
        splash.findViewById<View>(R.id.btn_google_login)!!.performClick()
        var home: Intent? = null
        waitFor { homeStartedBy(splash)?.also { home = it } != null }

        assertNotNull(home)
        assertTrue("user.authentication.loginUsingGoogle" in backend.receivedMethods())
        assertNotNull(PrefsUtils.getString2("pref_jwt_auth_token", null))
    }
}
