package com.galvibex.android.app.ui.profile

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.DeveloperActivity
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyRestTest
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A developer's page against the old REST stand-in: its header and games, then following it. */
@RunWith(RobolectricTestRunner::class)
class DeveloperPageTest : LegacyRestTest() {

    @Test
    fun aDevelopersPageListsItsGamesAndFollowsIt() {
        backend.addDeveloper(JsonParser.parseString("""{"id":7,"name":"Pixel Forge","game_plays":40}""").asJsonObject)
        backend.addGame(JsonParser.parseString("""{"name":"Bubble Pop","developer_id":7}""").asJsonObject)
        // This game belongs to developer 8, so it must stay off the list, and the wait below
        // expects exactly two rows.
        backend.addGame(JsonParser.parseString("""{"name":"Other Studio Game","developer_id":8}""").asJsonObject)
        call("login", """{"email":"carl@x.io","password":"pw","nickname":"carl"}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), DeveloperActivity::class.java).putExtra("extra_developer_id", 7)
        val activity = Robolectric.buildActivity(DeveloperActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        GuestSession.await { list.childCount == 2 }

        val header = list.getChildAt(0)
        assertEquals("Pixel Forge", header.findViewById<TextView>(R.id.text_name)!!.text.toString())
        assertEquals("Bubble Pop", list.getChildAt(1).findViewById<TextView>(R.id.game_name)!!.text.toString())

        header.findViewById<View>(R.id.btn_follow)!!.performClick()
        // The header is read again from the list on each check, since the row may be rebound after
        // the reply.
        GuestSession.await { list.getChildAt(0).findViewById<View>(R.id.btn_following)!!.visibility == View.VISIBLE }
        assertEquals(1, call("get-developer", """{"id":7}""").asJsonObject["followers"].asInt)
        assertEquals("1", list.getChildAt(0).findViewById<TextView>(R.id.text_followers_count)!!.text.toString())
    }
}
