/*
 * Drives OnboardingActivity under Robolectric against a GuestSession backend and a LegacyHost
 * built on it. Each test sets Profile.loggedInUser and, where it needs to, the hashed-numbers
 * preference before building the activity. It then finds the Done menu item and, when rows matter,
 * lays the outer list out by hand so that a nested list's follow or invite button exists. The
 * tests check what a click leaves behind: a started activity, a shown dialog, a backend method
 * call or a log line. The After step idles the main looper, then closes the host and then the
 * session, the reverse of their creation.
 */
package com.galvibex.android.app.ui.signup

import android.Manifest
import android.content.Intent
import android.provider.ContactsContract
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.activity.OnboardingActivity
import com.galvibex.android.app.ui.fragment.dialog.AddMoreFriendsDialogFragment
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.util.PreferenceUtils
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyHost
import com.galvibex.android.feature.registerPlayer
import com.facebook.internal.FacebookInitProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The older onboarding after a sign-up: the stand-in's suggested player shows, one is followed, Done goes home. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own session and backend.
     */
    private val session = GuestSession()
    /**
     * The host is built on the session, so stop closes it before the session.
     */
    private val host = LegacyHost(session)

    @Before
    fun start() {
        // Registered before each test, so every activity built here finds the provider already
        // created under the app's authority.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.galvibex.android.app.FacebookInitProvider")
    }

    @After
    fun stop() {
        // ButterKnife's click guard turns itself on again on the main looper; later tests' clicks need it on
        shadowOf(Looper.getMainLooper()).idle()
        // Closed before the session it was given.
        host.close()
        session.close()
    }

    @Test
    fun aSuggestedPlayerIsFollowedAndDoneGoesHome() {
        // Adds a player to the backend; the follow button awaited below comes from the suggested
        // list this fills.
        session.backend.registerPlayer()
        // Profile(1) becomes the signed-in user the screen reads.
        Profile.loggedInUser = Profile(1)
        PreferenceUtils.putBoolean("pref_hashed_numbers_sent", true) // the contacts' numbers went up at an earlier start

        val app = RuntimeEnvironment.getApplication()
        // start() only asks the app to launch the screen; its Intent is taken back from the
        // shadow, given NEW_TASK (the flag a start from an application context needs) and built
        // into a real activity.
        OnboardingActivity.start(app)
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java,
            shadowOf(app).nextStartedActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get()
        val done = activity.findViewById<View>(R.id.menu_item_done)!!

        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        var follow: TextView? = null
        GuestSession.await {
            // The outer list is measured and laid out on every check so its rows get bound; the
            // tall 4000-pixel height lets rows below the first be bound too.
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            // Each outer row holding its own inner list is laid out at 1080 by 2000 so its follow
            // button is bound; the first row that yields one wins, and the check stays false until
            // one does.
            follow = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<RecyclerView>(R.id.list) }
                .firstNotNullOfOrNull { it.layout(0, 0, 1080, 2000); it.findViewById<TextView>(R.id.button_follow) }
            follow != null
        }
        // Done is already enabled before anything is followed.
        assertTrue(done.isEnabled)
        follow!!.performClick()
        // the follow's answer counts it (and logs it) on the main thread
        GuestSession.await { ShadowLog.getLogs().any { it.msg == "follow screen=onboarding" } }
        // The backend's received method names prove the click reached the server as user.follow.
        assertTrue(session.backend.receivedMethods().contains("user.follow"))

        done.performClick()
        // With a follow made, Done starts HomeActivity and finishes the onboarding.
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withNoFollowingDoneAsksToAddFriends() {
        // No player is registered here, so nothing is followed before Done.
        Profile.loggedInUser = Profile(1)
        PreferenceUtils.putBoolean("pref_hashed_numbers_sent", true)
        val app = RuntimeEnvironment.getApplication()
        // Built straight from an explicit Intent rather than through start(), so no NEW_TASK flag
        // is needed.
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, Intent(app, OnboardingActivity::class.java)).setup().get()
        val done = activity.findViewById<View>(R.id.menu_item_done)!!
        // Done may start disabled while the screen loads, so the test waits for it before
        // clicking.
        GuestSession.await { done.isEnabled }

        done.performClick()
        // The dialog is shown through a fragment transaction, which runs only once the main looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(AddMoreFriendsDialogFragment.TAG))
        // Asking to add friends keeps the onboarding open.
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun withNoContactNumbersToSendTheListStillLoadsAndDoneIsEnabled() {
        // Neither the hashed-numbers flag nor the contacts permission is set here, yet the list
        // must still load.
        Profile.loggedInUser = Profile(1)
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, Intent(app, OnboardingActivity::class.java)).setup().get()
        GuestSession.await { activity.findViewById<View>(R.id.menu_item_done)!!.isEnabled }
        assertTrue(activity.findViewById<View>(R.id.menu_item_done)!!.isEnabled)
    }

    @Test
    fun theInviteModeOffersTheContactsBySms() {
        session.backend.registerPlayer()
        Profile.loggedInUser = Profile(1)
        // The one-contact provider from ContactsFriendsTest answers the contacts authority, and
        // the granted permission below lets the screen read it.
        Robolectric.setupContentProvider(ContactsFriendsTest.OneContact::class.java, ContactsContract.AUTHORITY)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)

        // as the friends screen opens it
        AppUtils.openOnboarding(app, false)
        // The intent openOnboarding started is built unchanged, so its extras choose the invite
        // mode.
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        var invite: View? = null
        // Same layout pass as the follow test, looking for the invite button instead.
        GuestSession.await {
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            invite = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<RecyclerView>(R.id.list) }
                .firstNotNullOfOrNull { it.layout(0, 0, 1080, 2000); it.findViewById<View>(R.id.button_invite) }
            invite != null
        }
        // Here the flag was set by the screen reading the contacts, not by the test.
        assertTrue(PreferenceUtils.getBoolean("pref_hashed_numbers_sent")) // the numbers went up once
        invite!!.performClick()
        val sms = shadowOf(app).nextStartedActivity
        // The invite starts an SMS to the contact's number, with the smsto scheme and the number
        // as the provider gives it.
        assertEquals("smsto:+1 555 0100", sms.dataString)

        activity.findViewById<View>(R.id.menu_item_done)!!.performClick()
        // In invite mode Done finishes the screen; no next activity is checked.
        assertTrue(activity.isFinishing)
    }
}
