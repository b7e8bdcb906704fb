/*
 * Each test starts ChatActivity from the intent another activity started: AppUtils.openChat with a
 * profile, or ChatActivity.startById with a group id. Robolectric records that intent, and the
 * test builds the chat activity from it. awaitMain polls on the main thread until the asynchronous
 * load shows in the views. The backend's failNext makes the next call to a method fail once, so
 * the error view and reload button are reached. The first test checks the other user's side by
 * calling the chat feature handler directly as that user.
 */
package com.galvibex.android.app.ui.chat

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.stub.ChatMethods
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.ChatActivity
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.feature.SignedInBackend
import com.galvibex.android.feature.createGroup
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A conversation opened from a player's profile: the first message opens it on the server and shows as sent; a failed first load can be retried. */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own signed-in backend, stopped in
     * After.
     */
    private val session = SignedInBackend()

    @After
    fun stop() = session.stop()

    @Test
    fun theFirstMessageToAPlayerOpensTheConversation() {
        // Adding 1000 gives an id distinct from the signed-in user's, so the chat is between two
        // users.
        val other = session.userId + 1000
        // openChat needs an activity to start from. A plain Activity serves, and its started
        // intent is picked up below.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppUtils.openChat(host, Profile().apply { id = other; firstName = "Ada"; nickName = "ada" }, "from profile")
        val controller = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        try {
            val activity = controller.get()
            // No conversation with Ada yet (group.get answers -32001): the chat opens locally.
            session.awaitMain { activity.directPagerAdapter?.chatFragment()?.view != null }
            // The direct pager adapter's chat fragment is the conversation page; its view exists
            // once loading settled on the local chat.
            val page = activity.directPagerAdapter!!.chatFragment().requireView()
            val list = page.findViewById<RecyclerView>(R.id.messagesList)!!
            // a message of blanks is not sent
            page.findViewById<EditText>(R.id.inputMessage)!!.setText("   ")
            page.findViewById<View>(R.id.sendButton)!!.performClick()
            // Idling gives any send time to reach the adapter, so the count of 0 shows the blank
            // text was dropped.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals(0, list.adapter!!.itemCount)

            page.findViewById<EditText>(R.id.inputMessage)!!.setText("Hi Ada")
            page.findViewById<View>(R.id.sendButton)!!.performClick()

            // The list is never measured or laid out, so each check creates a fresh holder for
            // position 0 and binds it to read the current row.
            val row = { list.adapter!!.createViewHolder(list, 0).also { list.adapter!!.bindViewHolder(it, 0) }.itemView }
            // A gone state indicator is taken as the message being sent, after the server
            // answered.
            session.awaitMain { list.adapter!!.itemCount == 1 && row().findViewById<View>(R.id.text_message_state)!!.visibility == View.GONE }
            assertEquals("Hi Ada", row().findViewById<TextView>(R.id.text_message)!!.text.toString())

            // Ada's side: a conversation holding the message, among her message requests.
            val chat = session.backend.feature(ChatMethods::class.java)
            // Calling the handler with the other user's id reads group.getAll from that user's
            // side, asking only for message requests.
            val requests = chat.handle("group.getAll", JsonParser.parseString("""{"types":["messageRequests"]}""").asJsonObject, other, session.backend)
            val conversation = requests["groups"].asJsonObject["messageRequests"].asJsonArray[0].asJsonObject
            assertEquals("Hi Ada", conversation["lastMessages"].asJsonArray[0].asJsonObject["text"].asString)
        } finally {
            controller.pause().stop().destroy()
        }
    }

    /**
     * The error layout being visible is the sign of a failed load.
     */
    private fun errorShown(chat: ChatActivity) = chat.findViewById<View>(R.id.errorLayout)!!.visibility == View.VISIBLE

    @Test
    fun aGroupOpenedByIdWhoseLoadFailedLoadsAgain() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The next group.get fails with code 1003, so only the first load fails and the reload is
        // answered normally.
        session.backend.failNext("group.get", 1003)
        ChatActivity.startById(host, session.createGroup(), "test")
        val controller = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        // Polling the error view waits for the failed first load to surface.
        session.awaitMain { errorShown(controller.get()) }
        controller.get().findViewById<View>(R.id.reloadButton)!!.performClick()
        // The private pager adapter is set only once the group loads, so polling for it waits for
        // the reload to succeed.
        session.awaitMain { controller.get().privatePagerAdapter != null }
        assertFalse(errorShown(controller.get()))
        assertNotNull(controller.get().privatePagerAdapter)
        controller.pause().stop().destroy()
    }

    @Test
    fun aConversationFromAProfileWhoseLoadFailedShowsTheErrorAndLoadsAgain() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The same one-time failure as above, here on the profile path, where the reload must fall
        // back to the local chat.
        session.backend.failNext("group.get", 1003)
        AppUtils.openChat(host, Profile().apply { id = session.userId + 1000; firstName = "Ada"; nickName = "ada" }, "from profile")
        val controller = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        session.awaitMain { errorShown(controller.get()) }
        assertTrue(errorShown(controller.get()))
        controller.get().findViewById<View>(R.id.reloadButton)!!.performClick()
        // no conversation with Ada yet: it opens locally
        session.awaitMain { controller.get().directPagerAdapter?.chatFragment()?.view != null }
        assertFalse(errorShown(controller.get()))
        assertNotNull(controller.get().directPagerAdapter?.chatFragment()?.view)
        controller.pause().stop().destroy()
    }
}
