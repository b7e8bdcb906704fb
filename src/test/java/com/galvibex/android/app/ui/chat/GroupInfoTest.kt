/*
 * Opens a private group's chat, checks that the other member's message is shown, then follows the
 * info menu item to the group info screen. It checks the member count and the admins list there.
 * The chat activity is built through a controller so its lifecycle can be ended in `finally`. The
 * info screen is built from the intent the chat activity recorded.
 */
package com.galvibex.android.app.ui.chat

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.chat.Group
import com.galvibex.android.app.ui.activity.ChatActivity
import com.galvibex.android.app.ui.activity.PrivateGroupInfoActivity
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.feature.SignedInBackend
import com.galvibex.android.feature.chat
import com.galvibex.android.feature.createGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A private group's chat shows its messages (group.getMessages); its info item opens the group's members count and admins. */
@RunWith(RobolectricTestRunner::class)
class GroupInfoTest {

    private val session = SignedInBackend()

    @After
    fun stop() {
        Profile.loggedInUser = null
        session.stop()
    }

    @Test
    fun aGroupsChatLeadsToItsInfo() {
        // An id offset from the session user's, used as a second player.
        val member = session.userId + 1000
        // The group holds the creator and `member`, which is why the info screen later shows "2
        // members".
        val groupId = session.createGroup(member)
        // The message is sent as `member`, straight through the backend, before any screen exists.
        session.backend.chat("group.sendMessage", """{"groupId":$groupId,"text":"Hello owls"}""", member)
        Profile.loggedInUser = Profile(session.userId)

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppUtils.openChat(host, Group(groupId = groupId, type = Group.TYPE_PRIVATE, name = "Night owls", memberPhotos = arrayListOf()), 4, "your groups")
        // The controller is kept, not just the activity, so `finally` can pause, stop and destroy
        // it.
        val controller = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup()
        try {
            val activity = controller.get()
            // The chat's pages are only usable once the loading view is gone.
            session.awaitMain { activity.findViewById<View>(R.id.loadingView)!!.visibility == View.GONE }
            val page = activity.privatePagerAdapter!!.chatFragment().requireView()
            val messages = page.findViewById<RecyclerView>(R.id.messagesList)!!
            session.awaitMain { messages.adapter!!.itemCount == 1 }
            // The list has not been laid out, so it has no child views; a holder for position 0 is
            // created and bound by hand to read the row's text.
            val row = messages.adapter!!.createViewHolder(messages, 0).also { messages.adapter!!.bindViewHolder(it, 0) }.itemView
            assertEquals("Hello owls", row.findViewById<TextView>(R.id.text_message)!!.text.toString())

            shadowOf(activity).clickMenuItem(R.id.action_group_info)
            val infoIntent = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals(PrivateGroupInfoActivity::class.java.name, infoIntent.component!!.className)
            val info = Robolectric.buildActivity(PrivateGroupInfoActivity::class.java, infoIntent).setup().get()
            val count = info.findViewById<TextView>(R.id.membersCount)!!
            // The count arrives after a backend call, so the test waits for the text before
            // asserting it.
            session.awaitMain { count.text.toString() == "2 members" }
            assertEquals("2 members", count.text.toString())
            // Only one admin is expected among the two members.
            assertEquals(1, info.findViewById<RecyclerView>(R.id.adminsList)!!.adapter!!.itemCount)
        } finally {
            // Ends the chat activity's lifecycle even when an assertion fails.
            controller.pause().stop().destroy()
        }
    }
}
