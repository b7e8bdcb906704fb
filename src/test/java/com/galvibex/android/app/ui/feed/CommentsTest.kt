package com.galvibex.android.app.ui.feed

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.legacy.LegacyRestBackend
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.feature.GuestSession
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress

/**
 * The older comments screen of a feed post against the old REST stand-in: comment, like. The screen is
 * named by class: it is skipped while CommentsActivity is not in the build (it waits on part battles'
 * DefeatedPlayersBottomSheet).
 */
@RunWith(RobolectricTestRunner::class)
class CommentsTest {

    private val session = GuestSession()
    private val backend = LegacyRestBackend()
    private lateinit var server: HttpServer
    private var post = 0

    private fun call(path: String, body: String) =
        JsonParser.parseString(backend.handle(path, body)).asJsonObject["result"]

    @Suppress("UNCHECKED_CAST")
    private val screen = runCatching { Class.forName("com.galvibex.android.app.ui.activity.CommentsActivity") as Class<android.app.Activity> }.getOrNull()

    @Before
    fun start() {
        assumeTrue(screen != null)
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/") { ex ->
            val reply = (backend.handle(ex.requestURI.path, ex.requestBody.readBytes().toString(Charsets.UTF_8)) ?: "").toByteArray()
            ex.sendResponseHeaders(if (reply.isEmpty()) 404 else 200, if (reply.isEmpty()) -1 else reply.size.toLong())
            ex.responseBody.use { it.write(reply) }
        }
        server.start()
        System.setProperty("legacy.api.url", "http://localhost:${server.address.port}/v1/")
        call("login", """{"email":"bob@x.io","password":"pw","nickname":"bob"}""")
        post = call("set-score-v3", """{"game_id":7,"score":120}""").asInt
        call("login", """{"email":"carl@x.io","password":"pw","nickname":"carl"}""")
        Profile.loggedInUser = Profile(3)
    }

    @After
    fun stop() {
        if (screen == null) return session.close()
        server.stop(0)
        System.clearProperty("legacy.api.url")
        session.close()
    }

    private fun open(): RecyclerView {
        val intent = Intent(RuntimeEnvironment.getApplication(), screen!!).putExtra("extra_score_id", post)
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        return activity.findViewById(R.id.list)!!
    }

    private fun comments() = call("get-feed-comments", """{"feed_id":$post}""").asJsonArray

    @Test
    fun aCommentIsSentAndTheNextLoadShowsItAndAnEmptyOneIsNot() {
        var list = open()
        GuestSession.await { list.childCount == 1 }
        val activity = list.context as android.app.Activity
        val input = activity.findViewById<TextView>(R.id.input)!!
        val send = activity.findViewById<android.view.View>(R.id.btn_send)!!

        input.text = "   "
        send.performClick()
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(0, comments().size())

        input.text = "nice run"
        send.performClick()
        GuestSession.await { comments().size() == 1 }
        assertEquals("nice run", comments()[0].asJsonObject["text"].asString)

        list = open()
        GuestSession.await { list.childCount == 2 }
        assertEquals("nice run", list.getChildAt(1).findViewById<TextView>(R.id.text_message)!!.text.toString())
    }

    @Test
    fun aLikeChangesTheCountHereAndOnTheServer() {
        val list = open()
        GuestSession.await { list.childCount == 1 }
        val header = list.getChildAt(0)
        assertEquals("0", header.findViewById<TextView>(R.id.text_likes_count)!!.text.toString())

        header.findViewById<android.view.View>(R.id.layout_likes_count)!!.performClick()
        GuestSession.await { call("get-feed-item", """{"id":$post}""").asJsonObject["likes"].asInt == 1 }
        assertEquals("1", list.getChildAt(0).findViewById<TextView>(R.id.text_likes_count)!!.text.toString())
    }
}
