/*
 * Builds SettingsActivity with a locally set profile and clicks its log-out row. It then checks
 * three things: the backend received the logout, the stored token preference is cleared, and the
 * splash screen is started next.
 */
package com.galvibex.android.app.ui.profile

import android.widget.ListView
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.SettingsActivity
import com.galvibex.android.app.ui.activity.SplashActivity
import com.galvibex.android.feature.GuestSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older settings screen, started by intent as Android would, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val session = GuestSession()

    @After
    fun close() = session.close()

    @Test
    fun logOutEndsTheSessionAndStartsAgainFromTheSplash() {
        Profile.loggedInUser = Profile().apply { id = 1; firstName = "Ann"; nickName = "ann" }
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // getView builds a fresh row, and the test relies on its click handler working outside the
        // list.
        val list = activity.findViewById<ListView>(R.id.list)!!
        // The rows: edit profile, sounds, rating, log out, delete account.
        list.adapter.getView(3, null, list).performClick()
        // The activity finishing marks that the logout reply has been handled.
        GuestSession.await { activity.isFinishing }

        assertTrue(session.backend.receivedMethods().contains("user.authentication.logout"))
        // The stored auth token preference reads null after logout.
        assertNull(session.app.appComponent.sharedPrefsHelper.getString("pref_jwt_auth_token"))
        // The next started activity is SplashActivity, where the app starts over.
        assertEquals(SplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
