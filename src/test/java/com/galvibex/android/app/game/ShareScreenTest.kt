/*
 * Has the signed-in user follow a second registered player on the SignedInBackend, opens
 * ShareActivity for a game from a plain BaseActivity host, and waits for the list of players to
 * share with. Tapping a row's send button must make the app call group.sendMessage on the backend,
 * and the button's text then reads Sent. Waits use the session's awaitMain, and stop clears the
 * logged-in profile and stops the backend.
 */
package com.galvibex.android.app.game

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.stub.UserProfileMethods
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Game
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.ScreenName
import com.galvibex.android.app.ui.activity.ShareActivity
import com.galvibex.android.app.ui.activity.base.BaseActivity
import com.galvibex.android.feature.SignedInBackend
import com.galvibex.android.feature.registerPlayerId
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The share screen a game is shared from: the followed players it lists and the chat message a send makes. */
@RunWith(RobolectricTestRunner::class)
class ShareScreenTest {

    /**
     * Concrete host activity the share screen is started from.
     */
    class Host : BaseActivity()

    private val session = SignedInBackend()

    @After
    fun stop() {
        Profile.loggedInUser = null
        session.stop()
    }

    private fun registerPlayer(): Int {
        return session.backend.registerPlayerId()
    }

    @Test
    fun aSharedGameIsSentToAFollowedPlayersChat() {
        // Registers another player and returns its id; the follow below runs the backend's handler
        // directly, as the signed-in user.
        val other = registerPlayer()
        session.backend.feature(UserProfileMethods::class.java)
            .handle("user.follow", JsonObject().apply { addProperty("userId", other) }, session.userId, session.backend)
        // The app's logged-in profile is the session's user, the follower on the backend.
        Profile.loggedInUser = Profile(session.userId)
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        ShareActivity.startForGame(host, ShareActivity.ShareType.TYPE_SHARE_GAME, Game().apply { id = 2; name = "Cubes" }, 0,
            ScreenName("game detail", "game_over", null))
        // The intent that startForGame started is built into the share activity.
        val share = Robolectric.buildActivity(ShareActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        val list = share.findViewById<RecyclerView>(R.id.list)!!
        session.awaitMain { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // The first laid-out row that has a send button; rows without one are skipped.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.btn_share_send) != null }
        // A player registered without a name is listed as Guest followed by the id.
        assertEquals("Guest$other", row.findViewById<TextView>(R.id.text_share_name)!!.text.toString())
        row.findViewById<View>(R.id.btn_share_send)!!.performClick()

        // Waits until the backend has received the send call; the assert then repeats the check,
        // with the method list as its message.
        session.awaitMain { session.backend.receivedMethods().contains("group.sendMessage") }
        assertTrue(session.backend.receivedMethods().toString(), session.backend.receivedMethods().contains("group.sendMessage"))
        // Runs queued main work, so the row shows the result of the send.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Sent", row.findViewById<TextView>(R.id.btn_share_send)!!.text.toString())
    }
}
