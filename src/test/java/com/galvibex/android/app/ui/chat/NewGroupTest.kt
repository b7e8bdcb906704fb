/*
 * Tests creating a private group by picking two followed players on the new group screen. The test
 * checks the invite bar's text, the screen's result and the chat it starts. It then checks, in the
 * backend, the group's name and its invited users. The group's name is built from the logged-in
 * user's first name followed by the picked players' names, so the helper and
 * `Profile.loggedInUser` set those names first.
 */
package com.galvibex.android.app.ui.chat

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.stub.ChatMethods
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.ChatActivity
import com.galvibex.android.app.ui.activity.NewPrivateGroupActivity
import com.galvibex.android.feature.SignedInBackend
import com.galvibex.android.feature.followNewPlayer
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A private group made with two followed players: created under the picked names, they are invited, its chat opens. */
@RunWith(RobolectricTestRunner::class)
class NewGroupTest {

    /**
     * Gives the test `userId`, `backend`, `awaitMain` and `followNewPlayer`; `stop()` shuts it
     * down after each test.
     */
    private val session = SignedInBackend()

    @After
    fun stop() {
        Profile.loggedInUser = null
        session.stop()
    }

    /** A new player the guest follows, with first and last name as the server lists them. */
    private fun followNewPlayer(firstName: String): Int {
        val id = session.followNewPlayer()
        // Unlike the invite test's helper, both names are set directly on the user object, not
        // inside `personal`.
        session.backend.user(id).apply { addProperty("firstname", firstName); addProperty("lastname", "Test") }
        return id
    }

    @Test
    fun aGroupIsCreatedWithThePickedPlayers() {
        followNewPlayer("Ada")
        followNewPlayer("Carl")
        // "Bob" is the first part of the group name the server will store.
        Profile.loggedInUser = Profile(session.userId).apply { firstName = "Bob" }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        NewPrivateGroupActivity.start(host, 7)
        val controller = Robolectric.buildActivity(NewPrivateGroupActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup()
        val screen = controller.get()

        val list = screen.findViewById<RecyclerView>(R.id.list)!!
        // The two followed players are the only rows.
        session.awaitMain { (list.adapter?.itemCount ?: 0) == 2 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        // Both rows are selected; the subtitle lists them in that order, joined with ", ".
        list.getChildAt(1).performClick()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.inviteLayout)!!.visibility)
        assertEquals("Ada, Carl", screen.findViewById<TextView>(R.id.inviteSubtitle)!!.text.toString())
        screen.findViewById<View>(R.id.inviteLayout)!!.performClick()

        session.awaitMain { screen.isFinishing }
        // The screen finishes with its own result code, not `RESULT_OK`.
        assertEquals(NewPrivateGroupActivity.resultCode, shadowOf(screen).resultCode)
        // The chat is started without a request code, so it is read with `nextStartedActivity`.
        assertEquals(ChatActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        val chat = session.backend.feature(ChatMethods::class.java)
        val joined = chat.handle("group.getAll", JsonParser.parseString("""{"types":["joined"]}""").asJsonObject, session.userId, session.backend)
        // The new group is the only joined group, so it is the first entry.
        val group = joined["groups"].asJsonObject["joined"].asJsonArray[0].asJsonObject
        // The name is the creator's first name followed by the picked names: "Bob" + "Ada" +
        // "Carl".
        assertEquals("Bob, Ada, Carl", group["name"].asString)
        val invited = chat.handle("group.getUsers", JsonParser.parseString("""{"groupId":${group["id"].asInt},"status":"invited"}""").asJsonObject, session.userId, session.backend)
        // Both picked players are invited, not joined.
        assertEquals(2, invited["users"].asJsonArray.size())
    }
}
