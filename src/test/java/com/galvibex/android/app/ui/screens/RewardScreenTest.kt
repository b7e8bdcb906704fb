/*
 * Hosts RewardFragment in a plain FragmentActivity after seeding the static Level and Cover tables
 * and the logged-in Profile, then follows a level-up reward from display through picking the new
 * cover to closing. The SignedInBackend supplies the user whose record is read to see the chosen
 * cover stored, and it is stopped after each test. A Closed subscriber on the default EventBus
 * counts RewardClosedEvent posts.
 */
package com.galvibex.android.app.ui.screens

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.common.Level
import com.galvibex.android.app.event.ui.RewardClosedEvent
import com.galvibex.android.app.model.Cover
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.fragment.RewardFragment
import com.galvibex.android.feature.SignedInBackend
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The older level-up reward screen, started as a fragment in a host activity. */
@RunWith(RobolectricTestRunner::class)
class RewardScreenTest {

    private val session = SignedInBackend()

    @After
    fun close() = session.stop()

    /**
     * EventBus only finds public subscriber methods. With the default posting thread mode, the
     * count rises during the click that posts the event, so no idling is needed before reading it.
     */
    class Closed {
        var count = 0

        @Subscribe
        fun on(event: RewardClosedEvent) {
            count++
        }
    }

    @Test
    fun theLevelRewardShowsAndTheNewCoverIsClaimed() {
        // The expected level "2" and "+50" below come from the second entry, which needs 100
        // experience and carries 50 tickets.
        Level.setLevels(listOf(Level().apply { level = 1 }, Level().apply { level = 2; minExperience = 100; reward.tickets = 50 }))
        // Cover 7 starts at level 2, so it is the one unlocked and later stored as profileCoverId.
        Cover.setCovers(listOf(Cover().apply { id = 7; startLevel = 2; name = "Sunset" }))
        Profile.loggedInUser = Profile(session.userId)
        // Registered before the fragment opens so that no close event is missed.
        val closed = Closed().also { EventBus.getDefault().register(it) }

        val fragment = RewardFragment().apply { setExperience(80, 40) }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow adds the fragment synchronously, so its view exists on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        assertEquals("2", view.findViewById<TextView>(R.id.text_new_level_white)!!.text.toString())
        assertEquals("+50", view.findViewById<TextView>(R.id.text_rewarded_coins)!!.text.toString())
        assertEquals("New cover unlocked", view.findViewById<TextView>(R.id.text_new_cover_white)!!.text.toString())

        // Continue opens the gift, then the new cover shows; a tap on it takes it on as the profile's cover
        view.findViewById<View>(R.id.btn_continue)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.layout_new_cover_unlocked)!!.visibility)
        view.findViewById<View>(R.id.gradient_layout_bottom)!!.performClick()
        // The cover choice reaches the backend asynchronously, so the read below waits until the
        // field exists.
        session.awaitMain { session.backend.user(session.userId).get("profileCoverId") != null }
        assertEquals(7, session.backend.user(session.userId).get("profileCoverId").asInt)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.image_selected)!!.visibility)

        view.findViewById<View>(R.id.btn_continue)!!.performClick()
        // Exactly one close event, from the second Continue.
        assertEquals(1, closed.count)
        EventBus.getDefault().unregister(closed)
    }
}
