/*
 * Builds a second player on the guest session's backend with one saved gameplay. It hosts
 * NotMyProfileFragment for that player in a bare FragmentActivity, then follows the highscores
 * button's intent into GameHighscoresActivity. Both screens load asynchronously, so each check
 * first waits on an adapter count.
 */
package com.galvibex.android.app.ui.profile

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.stub.GameMethods
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.GameHighscoresActivity
import com.galvibex.android.app.ui.fragment.NotMyProfileFragment
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.registerPlayerId
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Another user's profile page and the user's highscores screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OtherUserProfileTest {

    private val session = GuestSession()

    @After
    fun close() = session.close()

    /** A second player who played game 3 (best score 42), as the stand-in records a gameplay. */
    private fun otherPlayer(): Int {
        // registerPlayerId returns the id of the player it creates.
        val id = session.backend.registerPlayerId()
        val gameplay = JsonObject().apply { addProperty("gameId", 3); addProperty("score", 42) }
        // Calls the backend's GameMethods handler directly with the new id as caller, so the
        // gameplay is recorded as if that player had sent game.saveGameplay.
        session.backend.feature(GameMethods::class.java)
            .handle("game.saveGameplay", JsonObject().apply { add("gameplayData", gameplay) }, id, session.backend)
        return id
    }

    @Test
    fun theProfileShowsTheUserAndItsHighscoresOpenTheirScreen() {
        val other = otherPlayer()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // android.R.id.content serves as the container because the plain FragmentActivity sets no
        // layout of its own.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, NotMyProfileFragment.newInstance(other)).commitNow()
        val games = host.findViewById<RecyclerView>(R.id.gamesList)!!
        // One game played gives exactly one row.
        GuestSession.await { games.adapter!!.itemCount == 1 }
        // A registered player's nickname is Guest followed by its id.
        assertEquals("@Guest$other", host.findViewById<TextView>(R.id.nickname)!!.text.toString())

        host.findViewById<TextView>(R.id.showUserHighscoresBtn)!!.performClick()
        // The click only records the intent, and the highscores screen is built from it.
        val intent = shadowOf(host).nextStartedActivity
        val screen = Robolectric.buildActivity(GameHighscoresActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.list)!!
        GuestSession.await { list.adapter!!.itemCount == 1 }
        // The RecyclerView has no children until it is measured and laid out; the expected name is
        // the one the backend gives game 3.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals("Word Hunt", list.getChildAt(0).findViewById<TextView>(R.id.name)!!.text.toString())
    }
}
