/*
 * Opens a one-to-one conversation from a profile and follows the info menu item to the other
 * player's info screen. It checks the handle, the report label and the leave button there. The
 * other player's names are set both in the backend and on the `Profile` passed to `openChat`. The
 * chat is built through a controller so its lifecycle can be ended in `finally`.
 */
package com.galvibex.android.app.ui.chat

import android.app.Activity
import android.view.View
import android.widget.TextView
import backend.stub.ChatMethods
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.ChatActivity
import com.galvibex.android.app.ui.activity.OneToOneChatInfoActivity
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.feature.SignedInBackend
import com.galvibex.android.feature.registerPlayerId
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A conversation's info item opens the other player's info: nickname, report, leave. */
@RunWith(RobolectricTestRunner::class)
class OneToOneInfoTest {

    /**
     * Gives the test `userId`, `backend` and `awaitMain`; `stop()` shuts it down after each test.
     */
    private val session = SignedInBackend()

    @After
    fun stop() {
        Profile.loggedInUser = null
        session.stop()
    }

    @Test
    fun theConversationsInfoShowsTheOtherPlayer() {
        // A newly registered player, not followed by the session user.
        val other = session.backend.registerPlayerId()
        session.backend.user(other).getAsJsonObject("personal").apply { addProperty("firstname", "Ada"); addProperty("nickname", "ada") }
        // The session user's message to that player creates the conversation before the chat is
        // opened.
        session.backend.feature(ChatMethods::class.java).handle("group.sendMessage",
            JsonParser.parseString("""{"targetUserId":$other,"text":"Hi Ada"}""").asJsonObject, session.userId, session.backend)
        Profile.loggedInUser = Profile(session.userId)

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppUtils.openChat(host, Profile().apply { id = other; firstName = "Ada"; nickName = "ada" }, "from profile")
        // This chat is started without a request code, so its intent comes from
        // `nextStartedActivity`.
        val controller = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        try {
            val activity = controller.get()
            // The menu item is clicked only after loading ends.
            session.awaitMain { activity.findViewById<View>(R.id.loadingView)!!.visibility == View.GONE }
            // The same menu item used in group chats opens the one-to-one info screen here.
            shadowOf(activity).clickMenuItem(R.id.action_group_info)
            val infoIntent = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals(OneToOneChatInfoActivity::class.java.name, infoIntent.component!!.className)
            val info = Robolectric.buildActivity(OneToOneChatInfoActivity::class.java, infoIntent).setup().get()
            // The handle is "@" followed by the nickname.
            assertEquals("@ada", info.findViewById<TextView>(R.id.username)!!.text.toString())
            // The report label is the string resource, a space and the first name, giving "… Ada".
            assertEquals(info.getString(R.string.text_report) + " Ada", info.findViewById<TextView>(R.id.reportUser)!!.text.toString())
            assertEquals(View.VISIBLE, info.findViewById<View>(R.id.leaveGroupButton)!!.visibility)
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
