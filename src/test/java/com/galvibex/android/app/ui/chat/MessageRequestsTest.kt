/*
 * Checks that a single incoming message request is listed, opens into its chat, and is accepted by
 * a reply. Once accepted, the requests list finishes when it gets the chat's result. The requests
 * list uses an older client that calls a different URL. A small local HTTP server stands in at
 * that URL and forwards each call to the stub backend with the stored sign-in token. The chat
 * screen's result is handed back to the requests screen by hand, because Robolectric does not
 * return results between activities on its own.
 */
package com.galvibex.android.app.ui.chat

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.stub.ChatMethods
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.ChatActivity
import com.galvibex.android.app.ui.activity.MessageRequestsActivity
import com.galvibex.android.app.ui.fragment.ChatFragment
import com.galvibex.android.feature.SignedInBackend
import com.google.gson.JsonParser
import com.galvibex.android.app.AppController
import com.sun.net.httpserver.HttpServer
import org.robolectric.RuntimeEnvironment
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A message request (group.getAll, messageRequests) opens its chat; replying accepts it, and the last request closes the list. */
@RunWith(RobolectricTestRunner::class)
class MessageRequestsTest {

    /**
     * Gives the test `userId`, `backend` and `awaitMain`; `stop()` shuts it down after each test.
     */
    private val session = SignedInBackend()

    // The list asks through the old client (UserApi), which sends its JSON-RPC calls to the host's root: the RPC
    // stand-in, as the guest.
    private val oldClientHost = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        // The sign-in token is read once from the app's shared preferences and added to every
        // forwarded call.
        val token = (RuntimeEnvironment.getApplication() as AppController).appComponent.sharedPrefsHelper.getString("pref_jwt_auth_token")
        // Every path under the root is forwarded the same way: the request body is POSTed to the
        // stub backend and its reply is copied back.
        createContext("/") { ex ->
            val call = URL(session.backend.url()).openConnection() as HttpURLConnection
            call.requestMethod = "POST"
            call.doOutput = true
            call.setRequestProperty("Authorization", "Bearer $token")
            call.outputStream.write(ex.requestBody.readBytes())
            val reply = call.inputStream.readBytes()
            // Status 200 is sent with the reply's exact byte length, so the response has a fixed
            // length and is not chunked.
            ex.sendResponseHeaders(200, reply.size.toLong())
            ex.responseBody.use { it.write(reply) }
        }
        start()
        // Port 0 let the system pick a free port; the property points the old client at it.
        System.setProperty("legacy.api.url", "http://localhost:${address.port}/")
    }

    @After
    fun stop() {
        // Stops the forwarding server at once; the property is then cleared so later tests do not
        // use a dead port.
        oldClientHost.stop(0)
        System.clearProperty("legacy.api.url")
        session.stop()
    }

    @Test
    fun replyingToTheOnlyRequestAcceptsItAndClosesTheList() {
        // Chat calls here go straight to the stub's handler, skipping HTTP.
        val chat = session.backend.feature(ChatMethods::class.java)
        val params = { json: String -> JsonParser.parseString(json).asJsonObject }
        val other = session.userId + 1000
        // The other player writes to the session user; this is the one request the list must show.
        chat.handle("group.sendMessage", params("""{"targetUserId":${session.userId},"text":"Rematch?"}"""), other, session.backend)

        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), MessageRequestsActivity::class.java)
            .putExtra(MessageRequestsActivity.getRequestCountKey(), 1)
        val requests = Robolectric.buildActivity(MessageRequestsActivity::class.java, intent).setup()
        // If anything fails before the chat screen exists, the requests screen is torn down here
        // and the error is thrown again. After that, the `finally` block below tears down both
        // screens.
        val chatScreen = try {
            val list = requests.get().findViewById<RecyclerView>(R.id.list)!!
            session.awaitMain { (list.adapter?.itemCount ?: 0) == 1 }
            // A holder is created and bound by hand because the list was not laid out.
            val row = list.adapter!!.createViewHolder(list, 0).also { list.adapter!!.bindViewHolder(it, 0) }.itemView
            assertEquals("Rematch?", row.findViewById<TextView>(R.id.text_last_message)!!.text.toString())
            row.performClick()
            // The chat is built from the intent the row click recorded on the requests screen.
            Robolectric.buildActivity(ChatActivity::class.java, shadowOf(requests.get()).nextStartedActivityForResult.intent).setup()
        } catch (e: Throwable) {
            requests.pause().stop().destroy(); throw e
        }
        try {
            val activity = chatScreen.get()
            // The chat page may not exist yet, so both the adapter and the view are checked with
            // `?.`.
            session.awaitMain { activity.directPagerAdapter?.chatFragment()?.view != null }
            val page = activity.directPagerAdapter!!.chatFragment().requireView()
            page.findViewById<EditText>(R.id.inputMessage)!!.setText("Sure")
            page.findViewById<View>(R.id.sendButton)!!.performClick()
            // Sending the reply makes the chat set the "accepted" result code.
            session.awaitMain { shadowOf(activity).resultCode == ChatFragment.ResultCodes.accepted() }
            assertEquals(ChatFragment.ResultCodes.accepted(), shadowOf(activity).resultCode)
            val left = chat.handle("group.getAll", params("""{"types":["messageRequests"]}"""), session.userId, session.backend)
            // The server no longer counts any pending requests.
            assertEquals(0, left["messageRequestsCount"].asInt)

            // `receiveResult` matches the result to an intent the requests screen started. That
            // start was already taken when the chat was built, so the chat's own intent is used
            // when nothing is pending.
            shadowOf(requests.get()).receiveResult(shadowOf(requests.get()).peekNextStartedActivity() ?: chatScreen.intent,
                ChatFragment.ResultCodes.accepted(), null)
            // Accepting the last request closes the list.
            assertTrue(requests.get().isFinishing)
        } finally {
            chatScreen.pause().stop().destroy()
            requests.pause().stop().destroy()
        }
    }
}
