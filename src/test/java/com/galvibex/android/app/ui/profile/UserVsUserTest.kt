package com.galvibex.android.app.ui.profile

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.legacy.LegacyRestBackend
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiClient
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.UserVsUserActivity
import com.galvibex.android.app.ui.activity.UsersCompareActivity
import android.widget.ListView
import android.view.View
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
import java.net.InetSocketAddress
import java.net.URI

/** You versus another player (and the older comparison screen): the comparison the old REST backend answers,
 * under the two players' header. */
@RunWith(RobolectricTestRunner::class)
class UserVsUserTest {

    private val session = GuestSession()
    private val legacy = LegacyRestBackend()
    private lateinit var server: HttpServer

    @Before
    fun start() {
        val base = URI(RuntimeEnvironment.getApplication().getString(R.string.legacy_api_base_url))
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/") { ex ->
            val reply = (legacy.handle(ex.requestURI.path, ex.requestBody.readBytes().toString(Charsets.UTF_8)) ?: "").toByteArray()
            ex.sendResponseHeaders(if (reply.isEmpty()) 404 else 200, if (reply.isEmpty()) -1 else reply.size.toLong())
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
    fun theComparisonShowsBothPlayers() {
        legacy.handle("login", """{"email":"carl@x.io","password":"pw","nickname":"carl"}""")
        legacy.handle("login", """{"email":"bob@x.io","password":"pw","nickname":"bob"}""")
        Profile.loggedInUser = Profile(2).apply { experience = 120 }

        // as a ranking row opens it: the other player's id, name, avatar, level and experience, your level
        val intent = Intent(RuntimeEnvironment.getApplication(), UserVsUserActivity::class.java)
            .putExtra("extra_user_id", 1).putExtra("extra_user_name", "carl")
            .putExtra("extra_user_level", 3).putExtra("extra-user_experience", 80).putExtra("extra_you_level", 4)
        val activity = Robolectric.buildActivity(UserVsUserActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        GuestSession.await { list.childCount == 1 }
        val header = list.getChildAt(0)
        assertEquals("carl", header.findViewById<TextView>(R.id.text_nickname_user)!!.text.toString())
        assertEquals("120", header.findViewById<TextView>(R.id.text_total_experience_you)!!.text.toString())
        assertEquals("80", header.findViewById<TextView>(R.id.text_total_experience_user)!!.text.toString())
    }

    @Test
    fun theOlderComparisonShowsBothPlayers() {
        legacy.handle("login", """{"email":"carl@x.io","password":"pw","nickname":"carl"}""")
        legacy.handle("login", """{"email":"bob@x.io","password":"pw","nickname":"bob"}""")
        Profile.loggedInUser = Profile(2).apply { experience = 120 }

        // as the compare row of a profile opens it (AppUtils.openUsersCompare)
        val intent = Intent(RuntimeEnvironment.getApplication(), UsersCompareActivity::class.java)
            .putExtra("extra_user_id", 1).putExtra("extra_user_name", "carl").putExtra("extra-user_experience", 80)
        val activity = Robolectric.buildActivity(UsersCompareActivity::class.java, intent).setup().get()
        val list = activity.findViewById<ListView>(R.id.list)!!
        GuestSession.await { list.visibility == View.VISIBLE }
        val header = list.adapter.getView(0, null, list)
        assertEquals("carl", header.findViewById<TextView>(R.id.text_nickname_user)!!.text.toString())
        assertEquals(activity.getString(R.string.text_users_compare_xp, 120),
            header.findViewById<TextView>(R.id.text_total_experience_you)!!.text.toString())
    }
}
