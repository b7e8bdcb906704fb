/*
 * Seeds the backend by calling the chat feature handler directly. The user creates a group with a
 * message, another user creates a group and adds the user, and another user adds and then removes
 * the user from a third group. The user's conversations screen is then opened. The test waits for
 * three rows, binds each to check its text and order, and clicks the joined group, expecting
 * ChatActivity started for a result.
 */
package com.galvibex.android.app.ui.chat

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.stub.ChatMethods
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.ChatActivity
import com.galvibex.android.app.ui.activity.YourConversationsActivity
import com.galvibex.android.feature.SignedInBackend
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The user's conversations (group.getAll): the banned groups' row, the invitations, the joined groups; a row opens its chat. */
@RunWith(RobolectricTestRunner::class)
class ConversationsTest {

    private val session = SignedInBackend()

    @After
    fun stop() = session.stop()

    @Test
    fun theConversationsAreListedAndOpen() {
        val chat = session.backend.feature(ChatMethods::class.java)
        // Handler parameters are JSON objects parsed from text.
        val params = { json: String -> JsonParser.parseString(json).asJsonObject }
        val other = session.userId + 1000
        // Runs group.create as the given owner and returns the new group's id from the reply.
        val create = { owner: Int, name: String -> chat.handle("group.create", params("""{"name":"$name"}"""), owner, session.backend)["group"].asJsonObject["id"].asInt }
        val mine = create(session.userId, "Night owls")
        chat.handle("group.sendMessage", params("""{"groupId":$mine,"text":"Who plays tonight?"}"""), session.userId, session.backend)
        val invited = create(other, "Early birds")
        // Added by the other user rather than joined, this group shows as an invitation.
        chat.handle("group.addMember", params("""{"groupId":$invited,"userId":${session.userId}}"""), other, session.backend)
        val banned = create(other, "Cheaters")
        chat.handle("group.addMember", params("""{"groupId":$banned,"userId":${session.userId}}"""), other, session.backend)
        // Added and then removed, this group is only counted in the banned row: one such group
        // gives "Banned from 1 group".
        chat.handle("group.removeMember", params("""{"groupId":$banned,"userId":${session.userId}}"""), other, session.backend)

        val controller = Robolectric.buildActivity(YourConversationsActivity::class.java).setup()
        try {
            val list = controller.get().findViewById<RecyclerView>(R.id.list)!!
            // Three rows are expected, in order: the banned summary, the one invitation, then the
            // one joined group.
            session.awaitMain { (list.adapter?.itemCount ?: 0) == 3 }
            // Rows use different layouts, so each holder is created with the view type of its
            // position and then bound, since the list is never laid out.
            val row = { position: Int ->
                list.adapter!!.createViewHolder(list, list.adapter!!.getItemViewType(position)).also { list.adapter!!.bindViewHolder(it, position) }.itemView
            }
            assertEquals("Banned from 1 group", row(0).findViewById<TextView>(R.id.text_banned_groups)!!.text.toString())
            assertEquals("Early birds", row(1).findViewById<TextView>(R.id.text_group_name)!!.text.toString())
            val joined = row(2)
            assertEquals("Night owls", joined.findViewById<TextView>(R.id.text_group_name)!!.text.toString())
            assertEquals("Who plays tonight?", joined.findViewById<TextView>(R.id.text_last_message)!!.text.toString())

            joined.performClick()
            // The row opens the chat with startActivityForResult, which Robolectric records.
            val opened = shadowOf(controller.get()).nextStartedActivityForResult.intent
            assertEquals(ChatActivity::class.java.name, opened.component!!.className)
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
