package com.galvibex.android.app.ui.feed

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import backend.legacy.LegacyRestBackend
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.fragment.FeedFragment
import com.galvibex.android.feature.GuestSession
import com.squareup.picasso.PicassoProvider
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL

/** The older Home's feed page (no host in this version): a plain activity holds the fragment. */
class FeedHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction().add(android.R.id.content, FeedFragment()).commitNow()
    }
}

/** The older feed: after its quests (old RPC), it loads its page from the old REST stand-in and lists the scores as stories. */
@RunWith(RobolectricTestRunner::class)
class FeedTest {

    private val session = GuestSession()
    private val backend = LegacyRestBackend()
    private lateinit var server: HttpServer

    @Before
    fun start() {
        // The old client posts its JSON-RPC calls (quest.getQuests) to the host's root: the RPC stand-in, as the guest.
        val token = session.app.appComponent.sharedPrefsHelper.getString("pref_jwt_auth_token")
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/") { ex ->
            val body = ex.requestBody.readBytes()
            val reply = if (ex.requestURI.path == "/") rpc(body, token) else (backend.handle(ex.requestURI.path, body.toString(Charsets.UTF_8)) ?: "").toByteArray()
            ex.sendResponseHeaders(if (reply.isEmpty()) 404 else 200, if (reply.isEmpty()) -1 else reply.size.toLong())
            ex.responseBody.use { it.write(reply) }
        }
        server.start()
        System.setProperty("legacy.api.url", "http://localhost:${server.address.port}/v1/")
        // The library's manifest registers Picasso's provider on a device (the quest row's pictures); the test starts it.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    private fun rpc(body: ByteArray, token: String?): ByteArray {
        val call = URL(session.backend.url()).openConnection() as HttpURLConnection
        call.requestMethod = "POST"
        call.doOutput = true
        call.setRequestProperty("Authorization", "Bearer $token")
        call.outputStream.write(body)
        return call.inputStream.readBytes()
    }

    @After
    fun stop() {
        server.stop(0)
        System.clearProperty("legacy.api.url")
        session.close()
    }

    @Test
    fun theFeedListsAPlayersScoreAsAStory() {
        backend.handle("login", """{"email":"bob@x.io","password":"pw","nickname":"bob","firstname":"Bob","lastname":"Stone"}""")
        backend.handle("set-score-v3", """{"game_id":7,"score":120}""")
        Profile.loggedInUser = Profile(session.backend.users()[0]["id"].asInt)

        val activity = Robolectric.buildActivity(FeedHostActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        val authors = {
            val adapter = list.adapter
            (0 until (adapter?.itemCount ?: 0)).mapNotNull { i ->
                val holder = adapter!!.createViewHolder(list, adapter.getItemViewType(i))
                adapter.bindViewHolder(holder, i)
                holder.itemView.findViewById<TextView>(R.id.text_author)?.text?.toString()
            }
        }
        GuestSession.await { authors().any { "Bob Stone" in it } }
        assertTrue(session.backend.receivedMethods().toString(), "quest.getQuests" in session.backend.receivedMethods())
        assertTrue(authors().toString(), authors().any { "Bob Stone" in it })
    }
}
