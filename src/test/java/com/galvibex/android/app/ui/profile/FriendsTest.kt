package com.galvibex.android.app.ui.profile

import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.facebook.internal.FacebookInitProvider
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiClient
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.FriendsActivity
import com.galvibex.android.feature.GuestSession
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URI
import java.net.URL

/** The friends screen: the suggested players (JSON-RPC through the old client) and following one of them. */
@RunWith(RobolectricTestRunner::class)
class FriendsTest {

    private val session = GuestSession()
    private lateinit var server: HttpServer

    @Before
    fun start() {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.galvibex.android.app.FacebookInitProvider")
        val base = URI(RuntimeEnvironment.getApplication().getString(R.string.legacy_api_base_url))
        val token = session.app.appComponent.sharedPrefsHelper.getString("pref_jwt_auth_token")
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // The old client sends its JSON-RPC calls to the host's root: the RPC stand-in answers them as the guest.
        server.createContext("/") { ex ->
            val call = URL(session.backend.url()).openConnection() as HttpURLConnection
            call.requestMethod = "POST"
            call.doOutput = true
            call.setRequestProperty("Authorization", "Bearer $token")
            call.outputStream.write(ex.requestBody.readBytes())
            val reply = call.inputStream.readBytes()
            ex.sendResponseHeaders(200, reply.size.toLong())
            ex.responseBody.use { it.write(reply) }
        }
        server.start()
        System.setProperty("legacy.api.url", "http://localhost:${server.address.port}${base.path}")
        ApiClient.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() {
        server.stop(0)
        System.clearProperty("legacy.api.url")
        session.close()
    }

    @Test
    fun aSuggestedPlayerIsFollowed() {
        // A second player (2) on the stand-in; the guest is 1.
        val call = URL(session.backend.url()).openConnection() as HttpURLConnection
        call.requestMethod = "POST"
        call.doOutput = true
        call.outputStream.write("""{"jsonrpc":"2.0","id":1,"method":"user.authentication.registerAnonymousUser","params":{}}""".toByteArray())
        call.inputStream.readBytes()
        Profile.loggedInUser = Profile(1)

        val activity = Robolectric.buildActivity(FriendsActivity::class.java).setup().get()
        val list = activity.findViewById<ListView>(R.id.list)!!
        // the two header rows (connect and invite; the title), then the suggestions, then the loading footer
        GuestSession.await { list.adapter.count - list.footerViewsCount == 3 }
        val row = list.adapter.getView(2, null, list)
        assertEquals("@" + session.backend.user(2)["nickname"].asString, row.findViewById<TextView>(R.id.nickname)!!.text.toString())

        row.findViewById<View>(R.id.followBtn)!!.performClick()
        GuestSession.await { session.backend.user(2).has("followers") }
        assertEquals(1, session.backend.user(2)["followers"].asInt)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.messageBtn)!!.visibility)
    }
}
