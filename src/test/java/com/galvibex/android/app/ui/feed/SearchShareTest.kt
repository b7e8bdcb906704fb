/*
 * Opens the share search screen from a host activity for a signed-in user. The test then rebuilds
 * it from the intent the host started for a result. In the first test, a group is created, the
 * list's second position is bound by hand, and its send button is tapped. The group's messages are
 * then read from the backend until one arrives, whose type and text are checked. In the second
 * test, the backend is stopped first, and a query is typed and cleared after the loader hides. The
 * screen must still be running afterwards. Teardown clears the shared logged-in profile and stops
 * the session.
 */
package com.galvibex.android.app.ui.feed

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Game
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.ScreenName
import com.galvibex.android.app.ui.activity.SearchShareActivity
import com.galvibex.android.app.ui.activity.ShareActivity
import com.galvibex.android.feature.SignedInBackend
import com.galvibex.android.feature.chat
import com.galvibex.android.feature.createGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The share search: a game story with its text is sent into one of the user's groups listed there. */
@RunWith(RobolectricTestRunner::class)
class SearchShareTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own session.
     */
    private val session = SignedInBackend()

    @After
    fun stop() {
        // The logged-in profile is read statically by the app, so it is reset to keep it out of
        // later tests.
        Profile.loggedInUser = null
        session.stop()
    }

    @Test
    fun aGameStoryIsSharedIntoAGroup() {
        Profile.loggedInUser = Profile(session.userId)
        // The returned id is used later to read back the messages sent into this group.
        val groupId = session.createGroup()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val game = Game().apply { id = 7; name = "Bubble Pop" }
        // The screen is started for a result, so the host's shadow records the intent under
        // nextStartedActivityForResult, which is read on the next line.
        SearchShareActivity.startWithGameStory(host, ShareActivity.ShareType.TYPE_SHARE_GAME_STORY, game, "Beat my score", "pic.png", "{}", 3, ScreenName("feed", null, null))
        val controller = Robolectric.buildActivity(SearchShareActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup()
        try {
            val list = controller.get().findViewById<RecyclerView>(R.id.list)!!
            // Position 1 is bound below, so at least two items must be present. Position 0 does
            // not hold the group row.
            session.awaitMain { (list.adapter?.itemCount ?: 0) >= 2 }
            // The row is created and bound directly through the adapter, so the check does not
            // depend on a layout pass.
            val row = list.adapter!!.createViewHolder(list, list.adapter!!.getItemViewType(1)).also { list.adapter!!.bindViewHolder(it, 1) }.itemView
            assertEquals("Night owls", row.findViewById<TextView>(R.id.text_share_name)!!.text.toString())

            row.findViewById<TextView>(R.id.btn_share_send)!!.performClick()
            val messages = { session.backend.chat("group.getMessages", """{"groupId":$groupId}""", session.userId)["messages"].asJsonArray }
            // Waiting for exactly one message also catches a send that posts the story twice.
            session.awaitMain { messages().size() == 1 }
            val sent = messages()[0].asJsonObject
            assertEquals("gameStory", sent["type"].asString)
            assertEquals("Beat my score", sent["text"].asString)
        } finally {
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun aSearchClearedBeforeAnyListCameLeavesTheScreenRunning() {
        Profile.loggedInUser = Profile(session.userId)
        // Stopping the backend before the screen opens means no list ever arrives, which is the
        // case this test covers.
        session.backend.stop()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SearchShareActivity.startWithGame(host, ShareActivity.ShareType.TYPE_SHARE_GAME, Game().apply { id = 7; name = "Bubble Pop" }, "", 3, ScreenName("feed", null, null))
        val controller = Robolectric.buildActivity(SearchShareActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup()
        try {
            val search = controller.get().findViewById<androidx.appcompat.widget.SearchView>(R.id.searchView)!!
            // The loader hides once the first load has ended, and only then are query changes
            // made.
            session.awaitMain { controller.get().findViewById<android.view.View>(R.id.viewLoader)!!.visibility == android.view.View.GONE }
            search.setQuery("a", false)
            search.setQuery("", false)
            // Advancing the clock lets any delayed work queued by the two query changes run before
            // the check.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
            assertFalse(controller.get().isFinishing)
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
