/*
 * Posts six scores for one user, starts the user stories screen for them and waits for its
 * RecyclerView to lay out one row. The likes area of that row is clicked, and the like is
 * confirmed through get-feed-item on the first score's id. Then the reaction area is clicked, and
 * the feed item is polled until its dislike count is 1 and its like count is back to 0.
 */
package com.galvibex.android.app.ui.profile

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.UserStoriesActivity
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyRestTest
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A user's older stories against the old REST stand-in (past the five the profile page shows); liking one, then reacting to it. */
@RunWith(RobolectricTestRunner::class)
class UserStoriesTest : LegacyRestTest() {

    @Test
    fun aUsersOlderStoriesListAndOneIsLikedThenDisliked() {
        val game = backend.addGame(JsonParser.parseString("""{"name":"Bubble Pop"}""").asJsonObject)
        val ann = call("login", """{"email":"ann@x.io","password":"pw","nickname":"ann"}""").asJsonObject["id"].asInt
        // Only the first score's feed id is kept, since the one listed row is expected to be this
        // earliest story.
        val first = call("set-score-v3", """{"game_id":$game,"score":100}""").asInt
        // it runs 0 to 4, so the later scores are 200, 201, 202, 203 and 204: five newer stories
        // ahead of the first.
        repeat(5) { call("set-score-v3", """{"game_id":$game,"score":${200 + it}}""") }
        val intent = Intent(RuntimeEnvironment.getApplication(), UserStoriesActivity::class.java)
            .putExtra("extra_profile_id", ann).putExtra("extra_profile_name", "ann")
        val activity = Robolectric.buildActivity(UserStoriesActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        // childCount counts laid-out rows, so a single child means only the oldest story made it
        // into this screen.
        GuestSession.await { list.childCount == 1 }

        val row = list.getChildAt(0)
        assertEquals("0", row.findViewById<TextView>(R.id.text_likes_count)!!.text.toString())
        row.findViewById<View>(R.id.layout_likes_count)!!.performClick()
        GuestSession.await { call("get-feed-item", """{"id":$first}""").asJsonObject["likes"].asInt == 1 }
        assertEquals(1, call("get-feed-item", """{"id":$first}""").asJsonObject["likes"].asInt)

        // the reaction (a dislike) takes the like back
        list.getChildAt(0).findViewById<View>(R.id.layout_reaction_count)!!.performClick()
        GuestSession.await { call("get-feed-item", """{"id":$first}""").asJsonObject["dislikes"].asInt == 1 }
        assertEquals(0, call("get-feed-item", """{"id":$first}""").asJsonObject["likes"].asInt)
    }
}
