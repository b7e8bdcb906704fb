package com.galvibex.android.app.ui.battles

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.stub.ChatMethods
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.BannedGroupsActivity
import com.galvibex.android.feature.SignedInBackend
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The chat groups the user was banned from (group.getAll, banned), and a tap opens the group's chat. */
@RunWith(RobolectricTestRunner::class)
class BannedGroupsTest {

    private val session = SignedInBackend()

    @After
    fun stop() = session.stop()

    @Test
    fun theGroupsTheUserWasBannedFromAreListed() {
        val chat = session.backend.feature(ChatMethods::class.java)
        // An owner id derived from the user's, so it is never the signed-in user.
        val owner = session.userId + 1000
        val params = { json: String -> JsonParser.parseString(json).asJsonObject }
        // group.create returns the new group under "group"; its id addresses the member calls
        // below.
        val group = chat.handle("group.create", params("""{"name":"Night owls"}"""), owner, session.backend)["group"].asJsonObject["id"].asInt
        // A second group the user never joins, which the list must leave out.
        chat.handle("group.create", params("""{"name":"Other"}"""), owner, session.backend)
        chat.handle("group.addMember", params("""{"groupId":$group,"userId":${session.userId}}"""), owner, session.backend)
        // Adding and then removing the user makes this group the one the list has to show.
        chat.handle("group.removeMember", params("""{"groupId":$group,"userId":${session.userId}}"""), owner, session.backend)

        val controller = Robolectric.buildActivity(BannedGroupsActivity::class.java).setup()
        try {
            val list = controller.get().findViewById<RecyclerView>(R.id.list)!!
            session.awaitMain { (list.adapter?.itemCount ?: 0) > 0 }
            assertEquals(1, list.adapter!!.itemCount)
            // Builds and binds row 0 directly with view type 0 instead of laying out the list.
            val row = list.adapter!!.createViewHolder(list, 0).also { list.adapter!!.bindViewHolder(it, 0) }.itemView
            assertEquals("Night owls", row.findViewById<TextView>(R.id.text_group_name)!!.text.toString())
            row.performClick()
            // The tap starts the chat for result, so the intent comes from the for-result queue;
            // the target class is compared by name.
            val chatIntent = shadowOf(controller.get()).nextStartedActivityForResult.intent
            assertEquals("com.galvibex.android.app.ui.activity.ChatActivity", chatIntent.component!!.className)
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
