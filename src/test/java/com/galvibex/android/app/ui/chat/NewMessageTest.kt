/*
 * Checks that the new message screen lists a group the user has joined below its new-group row,
 * and that tapping the group opens its chat. The group is created straight through the stub's
 * handler. The screen is built without an intent.
 */
package com.galvibex.android.app.ui.chat

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.stub.ChatMethods
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.ChatActivity
import com.galvibex.android.app.ui.activity.NewMessageActivity
import com.galvibex.android.feature.SignedInBackend
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Writing a new message: the joined groups (one batch with the followed players) under the new-group row; a group opens its chat. */
@RunWith(RobolectricTestRunner::class)
class NewMessageTest {

    /**
     * Gives the test `userId`, `backend` and `awaitMain`; `stop()` shuts it down after each test.
     */
    private val session = SignedInBackend()

    @After
    fun stop() = session.stop()

    @Test
    fun aJoinedGroupIsListedAndOpensItsChat() {
        val chat = session.backend.feature(ChatMethods::class.java)
        chat.handle("group.create", JsonParser.parseString("""{"name":"Night owls"}""").asJsonObject, session.userId, session.backend)

        val controller = Robolectric.buildActivity(NewMessageActivity::class.java).setup()
        try {
            val list = controller.get().findViewById<RecyclerView>(R.id.list)!!
            // Two items: the new-group row at position 0 and the joined group at position 1.
            session.awaitMain { (list.adapter?.itemCount ?: 0) == 2 }
            // Rows have different view types, so the holder is created with position 1's type
            // before binding it.
            val row = list.adapter!!.createViewHolder(list, list.adapter!!.getItemViewType(1)).also { list.adapter!!.bindViewHolder(it, 1) }.itemView
            assertEquals("Night owls", row.findViewById<TextView>(R.id.text_group_name)!!.text.toString())

            row.performClick()
            // The chat is started for a result.
            assertEquals(ChatActivity::class.java.name, shadowOf(controller.get()).nextStartedActivityForResult.intent.component!!.className)
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
