package com.galvibex.android.app.ui.feed

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.legacy.LegacyRestBackend
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.fragment.sheet.ReactionsBottomSheet
import com.galvibex.android.feature.GuestSession
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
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

/** The reactions sheet of a feed post: who liked and who disliked it, from the old REST stand-in; a follow from it. */
@RunWith(RobolectricTestRunner::class)
class ReactionsTest {

    private val session = GuestSession()
    private val backend = LegacyRestBackend()
    private lateinit var server: HttpServer

    private fun call(path: String, body: String) =
        JsonParser.parseString(backend.handle(path, body)).asJsonObject["result"]

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/") { ex ->
            val reply = (backend.handle(ex.requestURI.path, ex.requestBody.readBytes().toString(Charsets.UTF_8)) ?: "").toByteArray()
            ex.sendResponseHeaders(if (reply.isEmpty()) 404 else 200, if (reply.isEmpty()) -1 else reply.size.toLong())
            ex.responseBody.use { it.write(reply) }
        }
        server.start()
        System.setProperty("legacy.api.url", "http://localhost:${server.address.port}/v1/")
        call("login", """{"email":"bob@x.io","password":"pw","nickname":"bob"}""")
        call("set-feed-emotion", """{"feed_id":9,"emotion":1}""")
        call("login", """{"email":"ann@x.io","password":"pw","nickname":"ann"}""")
        call("set-feed-emotion", """{"feed_id":9,"emotion":-1}""")
        call("login", """{"email":"carl@x.io","password":"pw","nickname":"carl"}""")
        Profile.loggedInUser = Profile(3)
    }

    @After
    fun stop() {
        server.stop(0)
        System.clearProperty("legacy.api.url")
        session.close()
    }

    @Test
    fun theSheetListsWhoReactedByKindAndFollowsOne() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ReactionsBottomSheet.newInstance(9, 1, 1).show(activity.supportFragmentManager, ReactionsBottomSheet.TAG)
        GuestSession.await { activity.supportFragmentManager.findFragmentByTag(ReactionsBottomSheet.TAG)?.view != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag(ReactionsBottomSheet.TAG) as ReactionsBottomSheet
        val tabs = sheet.requireView().findViewById<TabLayout>(R.id.layout_tabs)!!
        assertEquals("1", tabs.getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.title)!!.text.toString())

        val pager = sheet.requireView().findViewById<ViewPager>(R.id.container)!!
        val list = { pager.findViewById<RecyclerView>(R.id.list) }
        GuestSession.await { list()?.adapter?.itemCount == 2 && list()!!.childCount == 2 }
        assertEquals("@bob", list()!!.getChildAt(0).findViewById<TextView>(R.id.text_nickname)!!.text.toString())

        list()!!.getChildAt(0).findViewById<TextView>(R.id.button_follow)!!.performClick()
        GuestSession.await { call("get-profile", """{"id":1}""").asJsonObject["is_follow"].asBoolean }
        assertEquals(true, call("get-profile", """{"id":1}""").asJsonObject["is_follow"].asBoolean)
    }
}
