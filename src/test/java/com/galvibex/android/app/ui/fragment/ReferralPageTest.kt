/*
 * Adds ReferralFragment to a bare FragmentActivity and drives its Compose content through an empty
 * compose rule, which works on whatever compositions the launched activity hosts. The backend
 * comes from GuestSession, and Profile.loggedInUser is static state that each test sets before
 * opening the page and that close() resets. The second test signs up a second user from
 * SplashActivity with a code written to the unchanging prefs. It then puts the first user's token
 * back and opens the page again to see that user listed.
 */
package com.galvibex.android.app.ui.fragment

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.SplashActivity
import com.galvibex.android.app.utility.UnchangingPrefsUtils
import com.galvibex.android.feature.GuestSession
import org.junit.After
import org.junit.Assert.assertEquals
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Home's referral page (cashless variant): the code and friends from the backend; the invite link is shared and copied. */
@RunWith(RobolectricTestRunner::class)
class ReferralPageTest {

    /**
     * createEmptyComposeRule sets no content of its own; it attaches to the compositions hosted by
     * the activity the test launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val session = GuestSession()
    /**
     * Kept so that close() can close the scenario that openPage launched; it stays null when a
     * test never opens the page.
     */
    private var scenario: ActivityScenario<FragmentActivity>? = null

    @After
    fun close() {
        // The scenario closes before the session, and the static user is cleared last so that it
        // cannot leak into later tests.
        scenario?.close()
        session.close()
        Profile.loggedInUser = null
    }

    private fun openPage(): FragmentActivity {
        // ActivityScenario resolves FragmentActivity through the package manager, so the activity
        // is registered there before launch.
        shadowOf(session.app.packageManager).addActivityIfNotPresent(ComponentName(session.app, FragmentActivity::class.java))
        lateinit var activity: FragmentActivity
        scenario = ActivityScenario.launch(FragmentActivity::class.java).onActivity {
            activity = it
            // commitNow adds the fragment synchronously inside onActivity, so the page already
            // exists when openPage returns the activity.
            it.supportFragmentManager.beginTransaction().add(android.R.id.content, ReferralFragment.newInstance()).commitNow()
        }
        return activity
    }

    /**
     * Polls through GuestSession.await and lets Compose idle on each try; the line appears only
     * once the backend's reply has reached the page, for example "Friends who joined: 0" for a
     * user with no referrals.
     */
    private fun awaitFriends(count: Int) = GuestSession.await {
        compose.waitForIdle()
        compose.onAllNodes(hasText("Friends who joined: $count")).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun thePageShowsTheCodeAndSharesAndCopiesTheInviteLink() {
        Profile.loggedInUser = Profile().apply { id = 1; referralCode = "PLAY1"; shareUrl = "https://invite.example/PLAY1" }
        val activity = openPage()
        awaitFriends(0)
        compose.onNodeWithText("PLAY1").assertExists()

        compose.onNodeWithText("Share your referral link").performClick()
        // The share button starts a chooser, and the real share intent is nested in it as
        // EXTRA_INTENT; that intent's EXTRA_TEXT carries the invite link.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals("https://invite.example/PLAY1", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        // Despite its label, "Copy code" puts the share URL on the clipboard, not the bare code,
        // as the assertion below shows.
        compose.onNodeWithText("Copy code").performClick()
        val clipboard = session.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://invite.example/PLAY1", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /** A newcomer whose app starts with the user's code (as a referral link leaves it) is linked at sign-up and listed among the user's friends. */
    @Test
    fun aNewcomerSignedUpWithTheCodeIsListedAmongTheFriends() {
        val prefs = session.app.appComponent.sharedPrefsHelper
        // The owner's token is saved first because the newcomer's sign-up overwrites it; the loop
        // below polls for up to 10 seconds until the stored token changes.
        val ownerToken = prefs.getString("pref_jwt_auth_token")
        // Writing the code before the splash starts means it is in place when the guest sign-up
        // triggered by the button reads it.
        UnchangingPrefsUtils.unchangingPrefs().edit().putString("referral_code", "REF1").apply()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        splash.get().findViewById<android.view.View>(R.id.btn_play_as_guest)!!.performClick()
        val end = System.currentTimeMillis() + 10_000
        while (prefs.getString("pref_jwt_auth_token") == ownerToken && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        splash.pause().stop().destroy()
        // The newcomer is user 2 because the session's own user already holds id 1.
        val newcomer = session.backend.user(2)!!
        assertEquals("REF1", newcomer["referredByCode"].asString)

        // With the owner's token restored, the page's requests go out as user 1 again, and that
        // user's friend list is expected to hold the newcomer.
        prefs.putString("pref_jwt_auth_token", ownerToken)
        Profile.loggedInUser = Profile().apply { id = 1; referralCode = "REF1" }
        openPage()
        awaitFriends(1)
        compose.onNodeWithText(newcomer["nickname"].asString).assertExists()
    }
}
