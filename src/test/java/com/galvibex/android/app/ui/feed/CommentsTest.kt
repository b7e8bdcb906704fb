/*
 * Tests the comments screen of one feed post against the REST backend from LegacyRestTest, reached
 * through call. start creates bob's score as the post, then signs carl in, both on the backend and
 * as the app's profile. Each test opens CommentsActivity with the post's id and waits for the list
 * to lay out its rows. It then acts on the screen and checks the result through further backend
 * calls or by reopening the screen.
 */
package com.galvibex.android.app.ui.feed

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.CommentsActivity
import com.galvibex.android.app.ui.fragment.sheet.DefeatedPlayersBottomSheet
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyRestTest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The older comments screen of a feed post against the old REST stand-in: comment, like. */
@RunWith(RobolectricTestRunner::class)
class CommentsTest : LegacyRestTest() {

    /**
     * Feed id of bob's score, set in start before each test.
     */
    private var post = 0

    @Before
    fun start() {
        call("login", """{"email":"bob@x.io","password":"pw","nickname":"bob"}""")
        // set-score-v3 answers with the new score's id, which serves as the feed post id.
        post = call("set-score-v3", """{"game_id":7,"score":120}""").asInt
        call("login", """{"email":"carl@x.io","password":"pw","nickname":"carl"}""")
        Profile.loggedInUser = Profile(3)
    }

    private fun open(): RecyclerView {
        // The screen finds its post only through this extra.
        val intent = Intent(RuntimeEnvironment.getApplication(), CommentsActivity::class.java).putExtra("extra_score_id", post)
        val activity = Robolectric.buildActivity(CommentsActivity::class.java, intent).setup().get()
        return activity.findViewById(R.id.list)!!
    }

    /**
     * Reads the post's comments straight from the backend, regardless of what the screen shows.
     */
    private fun comments() = call("get-feed-comments", """{"feed_id":$post}""").asJsonArray

    @Test
    fun aCommentIsSentAndTheNextLoadShowsItAndAnEmptyOneIsNot() {
        var list = open()
        // The single child is the post's header row, shown before any comment.
        GuestSession.await { list.childCount == 1 }
        val activity = list.context as android.app.Activity
        val input = activity.findViewById<TextView>(R.id.input)!!
        val send = activity.findViewById<android.view.View>(R.id.btn_send)!!

        // With whitespace only, the send is dropped: the list keeps just its header and the
        // backend receives nothing.
        input.text = "   "
        send.performClick()
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(0, comments().size())

        input.text = "nice run"
        send.performClick()
        // Sending is asynchronous, so the backend is polled until the comment is stored.
        GuestSession.await { comments().size() == 1 }
        assertEquals("nice run", comments()[0].asJsonObject["text"].asString)

        // A fresh screen loads from the backend, so a second row shows the comment was stored and
        // not only added locally.
        list = open()
        GuestSession.await { list.childCount == 2 }
        assertEquals("nice run", list.getChildAt(1).findViewById<TextView>(R.id.text_message)!!.text.toString())
    }

    @Test
    fun aCommentTheServerRefusesIsMarkedFailed() {
        val list = open()
        GuestSession.await { list.childCount == 1 }
        val activity = list.context as android.app.Activity
        // Logging out on the backend makes the next comment fail, while the app's profile stays
        // carl.
        call("logout", "{}")

        activity.findViewById<TextView>(R.id.input)!!.text = "nice run"
        activity.findViewById<android.view.View>(R.id.btn_send)!!.performClick()
        // The failed comment is row 1, after the header; the lambda yields null until that row
        // exists.
        val tryAgain = { list.getChildAt(1)?.findViewById<android.view.View>(R.id.text_try_again)?.visibility }
        GuestSession.await { tryAgain() == android.view.View.VISIBLE }
        assertEquals(android.view.View.VISIBLE, tryAgain())
        // The time field shows the sending-failed text in place of a time.
        assertEquals(activity.getString(R.string.text_sending_failed), list.getChildAt(1).findViewById<TextView>(R.id.text_time)!!.text.toString())
    }

    @Test
    fun aLikeChangesTheCountHereAndOnTheServer() {
        val list = open()
        GuestSession.await { list.childCount == 1 }
        val header = list.getChildAt(0)
        // A new post starts with no likes.
        assertEquals("0", header.findViewById<TextView>(R.id.text_likes_count)!!.text.toString())

        header.findViewById<android.view.View>(R.id.layout_likes_count)!!.performClick()
        // The like is checked on the backend first, then on the header row, whose count may update
        // later.
        GuestSession.await { call("get-feed-item", """{"id":$post}""").asJsonObject["likes"].asInt == 1 }
        val likes = { list.getChildAt(0).findViewById<TextView>(R.id.text_likes_count)!!.text.toString() }
        GuestSession.await { likes() == "1" }
        assertEquals("1", likes())
    }

    @Test
    fun theBeatenPlayersOpenASheetListingThem() {
        // A second, lower score for game 7, sent as carl, gives bob's 120 a beaten player.
        call("set-score-v3", """{"game_id":7,"score":50}""")
        val list = open()
        GuestSession.await { list.childCount == 1 }
        list.getChildAt(0).findViewById<android.view.View>(R.id.layout_defeated_people)!!.performClick()
        val activity = list.context as androidx.fragment.app.FragmentActivity
        // The sheet is found by its tag; the lambda yields null until the sheet is shown and its
        // view inflated.
        val rows = { activity.supportFragmentManager.findFragmentByTag(DefeatedPlayersBottomSheet.TAG)?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        GuestSession.await { (rows()?.childCount ?: 0) == 1 }
        // Carl, with 50, is the only player below bob's 120.
        assertEquals("carl", rows()!!.getChildAt(0).findViewById<TextView>(R.id.text_name)!!.text.toString())
    }
}
