/*
 * Drives the user activities screen through the REST calls of LegacyRestTest: a game is added, a
 * user logs in and posts a score, and the screen is started for that user by intent. The list is
 * polled until its one row appears. The row's texts are checked, and its like button is clicked
 * twice. Each click is confirmed by polling the feed item whose id the score call returned, so the
 * likes go 0, 1, 0.
 */
package com.galvibex.android.app.ui.profile

import android.content.Intent
import android.widget.ListView
import android.widget.TextView
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.UserActivitiesActivity
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyRestTest
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A user's activities against the old REST stand-in: their score listed, liked and unliked. */
@RunWith(RobolectricTestRunner::class)
class UserActivitiesTest : LegacyRestTest() {

    @Test
    fun aUsersScoreIsListedLikedAndUnliked() {
        val game = backend.addGame(JsonParser.parseString("""{"name":"Bubble Pop"}""").asJsonObject)
        val ann = call("login", """{"email":"ann@x.io","password":"pw","nickname":"ann"}""").asJsonObject["id"].asInt
        // The score call answers with the id of the new feed item, and get-feed-item reads that id
        // back later.
        val score = call("set-score-v3", """{"game_id":$game,"score":750}""").asInt
        val intent = Intent(RuntimeEnvironment.getApplication(), UserActivitiesActivity::class.java)
            .putExtra("extra_profile_id", ann).putExtra("extra_profile_name", "ann")
        val activity = Robolectric.buildActivity(UserActivitiesActivity::class.java, intent).setup().get()
        val list = activity.findViewById<ListView>(R.id.list)!!
        // The list fills in asynchronously, so waiting for exactly one row also shows that nothing
        // else was listed.
        GuestSession.await { list.adapter.count == 1 }

        val row = list.adapter.getView(0, null, list)
        assertEquals("Bubble Pop", row.findViewById<TextView>(R.id.text_game_name)!!.text.toString())
        assertEquals("750", row.findViewById<TextView>(R.id.text_score)!!.text.toString())
        row.findViewById<TextView>(R.id.btn_like)!!.performClick()
        GuestSession.await { call("get-feed-item", """{"id":$score}""").asJsonObject["likes"].asInt == 1 }
        // A fresh row view is taken from the adapter so the second click acts on the row as bound
        // after the like.
        list.adapter.getView(0, null, list).findViewById<TextView>(R.id.btn_like)!!.performClick()
        GuestSession.await { call("get-feed-item", """{"id":$score}""").asJsonObject["likes"].asInt == 0 }
        assertEquals(0, call("get-feed-item", """{"id":$score}""").asJsonObject["likes"].asInt)
    }
}
