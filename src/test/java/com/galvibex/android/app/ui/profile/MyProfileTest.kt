/*
 * Tests MyProfileActivity against the legacy REST backend that LegacyRestTest provides. A game and
 * a scored story are seeded through call(), and then the activity is built from an explicit
 * intent. The test waits for the header, checks the toolbar and experience text, and clicks the
 * likes counter of the first story row. It then polls the backend's feed item until it reports one
 * like.
 */
package com.galvibex.android.app.ui.profile

import android.content.Intent
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.MyProfileActivity
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyRestTest
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The oldest own profile against the old REST stand-in: the header shows the user, a story of theirs is liked. */
@RunWith(RobolectricTestRunner::class)
class MyProfileTest : LegacyRestTest() {

    @Test
    fun theOwnProfileShowsTheUserAndAStoryIsLiked() {
        // addGame returns the new game's id, which the score call below needs.
        val game = backend.addGame(JsonParser.parseString("""{"name":"Bubble Pop"}""").asJsonObject)
        call("login", """{"email":"ann@x.io","password":"pw","nickname":"ann","firstname":"Ann","lastname":"Lee","global_score":1200}""")
        // set-score-v3 returns the id of the story it creates; that id is later used to read the
        // story's like count.
        val story = call("set-score-v3", """{"game_id":$game,"score":100}""").asInt
        val activity = Robolectric.buildActivity(MyProfileActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MyProfileActivity::class.java)).setup().get()
        val list = activity.findViewById<ListView>(R.id.list)!!
        // The header loads asynchronously and the view may be missing at first, hence the safe
        // calls.
        GuestSession.await { activity.findViewById<TextView>(R.id.text_name)?.text?.toString() == "Ann Lee" }

        assertEquals("@ann", activity.findViewById<Toolbar>(R.id.toolbar)!!.title.toString())
        // The global_score of 1200 given at login appears with an XP suffix.
        assertEquals("1200 XP", activity.findViewById<TextView>(R.id.text_experience)!!.text.toString())
        // Stories arrive after the header, so the test searches the laid-out children for the
        // first row that has a likes counter instead of using a fixed position.
        GuestSession.await { (0 until list.childCount).any { list.getChildAt(it).findViewById<TextView>(R.id.text_likes_count) != null } }
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.text_likes_count) != null }
        row.findViewById<TextView>(R.id.text_likes_count)!!.performClick()
        // The like is sent asynchronously; the loop re-reads the feed item until its likes reach
        // 1.
        GuestSession.await { call("get-feed-item", """{"id":$story}""").asJsonObject["likes"].asInt == 1 }
        assertEquals(1, call("get-feed-item", """{"id":$story}""").asJsonObject["likes"].asInt)
    }
}
