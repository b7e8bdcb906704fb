/*
 * Shows a campaign through FirebaseInAppMessaging.displayMessage while a real activity is resumed,
 * and checks that the app puts up its own InAppMessageDialogFragment, looked up by its TAG in the
 * activity's fragment manager. Each message carries a data map whose "button_copy" entry becomes
 * the button label. On Home, a "referral" key makes that button open ReferralBottomSheetFragment.
 * The dialog, and whatever its button opens, are added through the main looper, so each display or
 * click must be followed by idling or settling before a lookup. The Home test pauses the frame
 * clock, then restores it and tears the activity down in its finally block.
 */
package com.galvibex.android.app.inapp

import android.os.Looper
import android.widget.TextView
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.AddEmailActivity
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.bottom_sheet.ReferralBottomSheetFragment
import com.galvibex.android.app.ui.fragment.dialog.InAppMessageDialogFragment
import com.galvibex.android.app.ui.fragment.settle
import com.galvibex.android.feature.GuestSession
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.InAppMessage
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

/** A campaign's message reaches the foreground screen (registered in NetworkActivity.onResume) as the app's dialog. */
@RunWith(RobolectricTestRunner::class)
class InAppMessageTest {

    private val session = GuestSession()
    /**
     * Read once per test instance. The pause flag is static in ShadowChoreographer, so the Home
     * test puts this value back rather than leaving frames paused for later tests.
     */
    private val framesPaused = ShadowChoreographer.isPaused()

    @After
    fun close() = session.close()

    @Test
    fun aCampaignShowsInTheAppDialogAndItsButtonReportsTheClick() {
        Profile.loggedInUser = Profile().apply { firstName = "Ann" }
        val activity = Robolectric.buildActivity(AddEmailActivity::class.java).setup().get()
        // Callbacks append in call order. The final assertion compares the whole list, so an extra
        // impression or a reported dismiss fails it.
        val events = ArrayList<String>()
        val callbacks = object : FirebaseInAppMessagingDisplayCallbacks {
            override fun impressionDetected() { events.add("impression") }
            override fun messageClicked() { events.add("click") }
            override fun messageDismissed() { events.add("dismiss") }
        }

        FirebaseInAppMessaging.getInstance().displayMessage(InAppMessage("spring", "", mapOf("button_copy" to "Play now", "game" to "7")), callbacks)
        // Runs the posted work that adds the dialog; without it the tag lookup returns null and
        // the cast below throws.
        ShadowLooper.idleMainLooper()

        val dialog = activity.supportFragmentManager.findFragmentByTag(InAppMessageDialogFragment.TAG) as InAppMessageDialogFragment
        assertEquals("Play now", dialog.requireView().findViewById<TextView>(R.id.buttonText)!!.text.toString())
        dialog.binding.buttonView.performClick()
        ShadowLooper.idleMainLooper()

        // Exactly one impression and one click: closing the dialog through its button is expected
        // not to be reported as a dismissal.
        assertEquals(listOf("impression", "click"), events)
        assertNull(activity.supportFragmentManager.findFragmentByTag(InAppMessageDialogFragment.TAG))
    }

    @Test
    fun onHomeAReferralCampaignsButtonOpensTheReferralSheet() {
        // Home's loading views animate for ever: a running frame clock would never let the looper idle.
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        try {
            val home = controller.get()
            val callbacks = object : FirebaseInAppMessagingDisplayCallbacks {
                override fun impressionDetected() {}
                override fun messageClicked() {}
                override fun messageDismissed() {}
            }
            FirebaseInAppMessaging.getInstance().displayMessage(InAppMessage("invite", "", mapOf("button_copy" to "Invite", "referral" to "")), callbacks)
            settle { home.supportFragmentManager.findFragmentByTag(InAppMessageDialogFragment.TAG) != null }
            (home.supportFragmentManager.findFragmentByTag(InAppMessageDialogFragment.TAG) as InAppMessageDialogFragment).binding.buttonView.performClick()
            settle { home.supportFragmentManager.findFragmentByTag(ReferralBottomSheetFragment.TAG) != null }

            assertNotNull(home.supportFragmentManager.findFragmentByTag(ReferralBottomSheetFragment.TAG))
        } finally {
            // Ends the activity whatever the outcome, so Home's views do not outlive this test.
            controller.pause().stop().destroy()
            ShadowChoreographer.setPaused(framesPaused)
            // Runs what destroy posted, up to 100 ms ahead, within this test instead of leaving it
            // for the next one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}
