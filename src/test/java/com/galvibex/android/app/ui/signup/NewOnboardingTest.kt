/*
 * Opens ConnectContactsActivity with an "email" type, skips to NewOnboardingActivity, follows the
 * first suggested player and checks that Done starts HomeActivity. Before each test the Facebook
 * init provider is set up by hand. After each test the looper is idled and the legacy host is
 * closed before the session it was built on. Suggestions sit in nested RecyclerViews, so the test
 * lays them out by hand inside the wait.
 */
package com.galvibex.android.app.ui.signup

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.ConnectContactsActivity
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.activity.NewOnboardingActivity
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyHost
import com.galvibex.android.feature.registerPlayer
import com.facebook.internal.FacebookInitProvider
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The older onboarding after the contacts step: the players the server suggests, one followed; Done goes home. */
@RunWith(RobolectricTestRunner::class)
class NewOnboardingTest {

    private val session = GuestSession()
    /**
     * Built on session, so stop closes it first.
     */
    private val host = LegacyHost(session)

    @Before
    fun start() {
        // Android starts the providers the manifest declares with the app (Facebook's starts its SDK); Robolectric doesn't
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.galvibex.android.app.FacebookInitProvider")
    }

    @After
    fun stop() {
        // ButterKnife's click guard turns itself on again on the main looper; later tests' clicks need it on
        shadowOf(Looper.getMainLooper()).idle()
        host.close()
        session.close()
    }

    @Test
    fun aSuggestedPlayerIsFollowedAndDoneGoesHome() {
        // a second player (2) on the stand-in; the guest is 1
        session.backend.registerPlayer()
        // Logged in as the guest, user 1.
        Profile.loggedInUser = Profile(1)

        val app = RuntimeEnvironment.getApplication()
        val contacts = Robolectric.buildActivity(ConnectContactsActivity::class.java,
            Intent(app, ConnectContactsActivity::class.java).putExtra("extra_type", "email")).setup().get()
        contacts.findViewById<View>(R.id.btn_skip)!!.performClick()
        // The intent the skip click recorded launches the onboarding screen with its extras.
        val activity = Robolectric.buildActivity(NewOnboardingActivity::class.java, shadowOf(contacts).nextStartedActivity).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        var follow: TextView? = null
        GuestSession.await {
            // Lays out the outer list, then each row's inner list, until a follow button has been
            // bound.
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            follow = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<RecyclerView>(R.id.list) }
                .firstNotNullOfOrNull { it.layout(0, 0, 1080, 2000); it.findViewById<TextView>(R.id.button_follow) }
            follow != null
        }
        follow!!.performClick()
        // The follow request is sent asynchronously.
        GuestSession.await { session.backend.receivedMethods().contains("user.follow") }
        assertTrue(session.backend.receivedMethods().contains("user.follow"))
        // Done is checked only after the follow has reached the server.
        assertTrue(activity.findViewById<View>(R.id.menu_item_done)!!.isEnabled)

        activity.findViewById<View>(R.id.menu_item_done)!!.performClick()
        // Done starts HomeActivity and finishes the onboarding screen.
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
