/*
 * Shows the unlocked-cover hint dialog in a plain activity and registers the test itself on the
 * default EventBus. It then clicks the facelift button and checks that exactly one
 * CoverFaceliftEvent was posted and that the dialog is no longer added.
 */
package com.galvibex.android.app.ui.legacy

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.persistence.event.CoverFaceliftEvent
import com.galvibex.android.app.ui.fragment.dialog.UnlockedCoverHintDialogFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The unlocked-cover hint (the profile shows it): its button asks the profile for the cover facelift and closes. */
@RunWith(RobolectricTestRunner::class)
class CoverHintTest {

    /**
     * Collects every CoverFaceliftEvent delivered to onFacelift while the test is registered.
     */
    private val events = mutableListOf<Any>()

    @Subscribe
    fun onFacelift(event: CoverFaceliftEvent) {
        events += event
    }

    @Test
    fun theFaceliftButtonAsksForTheFaceliftAndCloses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val hint = UnlockedCoverHintDialogFragment.newInstance()
        hint.show(activity.supportFragmentManager, UnlockedCoverHintDialogFragment.TAG)
        activity.supportFragmentManager.executePendingTransactions()
        // Registered only after the dialog is shown, so only events from the click are counted;
        // the finally block unregisters so the default bus keeps no reference to this test after
        // it ends.
        EventBus.getDefault().register(this)
        try {
            hint.requireView().findViewById<android.view.View>(R.id.btn_facelift)!!.performClick()
            // Runs the main looper so any posted dismissal finishes before isAdded is checked.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, events.size)
            assertFalse(hint.isAdded)
        } finally {
            EventBus.getDefault().unregister(this)
        }
    }
}
