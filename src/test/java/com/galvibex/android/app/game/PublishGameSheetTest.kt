/*
 * Shows PublishGameBottomSheet with two beaten scores and one suggested text, checks the header
 * views, then taps the suggested text and share. The test instance itself is the EventBus
 * subscriber. It registers just before the share tap and collects ShareEvents in shared. clear
 * unregisters it and resets the logged-in profile.
 */
package com.galvibex.android.app.game

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.event.ui.ShareEvent
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.Score
import com.galvibex.android.app.model.SharingText
import com.galvibex.android.app.ui.fragment.sheet.PublishGameBottomSheet
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The sheet that publishes a game score with a comment (whom the score beats, the suggested texts, share). */
@RunWith(RobolectricTestRunner::class)
class PublishGameSheetTest {

    /**
     * ShareEvents received while the test is registered, in the order they arrive.
     */
    private val shared = mutableListOf<ShareEvent>()

    /**
     * EventBus finds this handler through the annotation once the test instance is registered.
     */
    @Subscribe
    fun onShare(event: ShareEvent) {
        shared += event
    }

    @After
    fun clear() {
        Profile.loggedInUser = null
        EventBus.getDefault().unregister(this)
    }

    /**
     * Finds a view by id and throws if the sheet has no such view.
     */
    private inline fun <reified T : View> View.find(id: Int): T = findViewById<T>(id)!!

    private fun player(id: Int, first: String, last: String) = Profile(id).apply { firstName = first; lastName = last }

    @Test
    fun theSheetShowsWhomTheScoreBeatsAndPublishesThePickedText() {
        // The logged-in profile fills the author line; clear resets it.
        Profile.loggedInUser = player(1, "Ann", "Lee")
        val texts = Gson().fromJson("""[{"id":1,"text":"Beat that!"}]""", Array<SharingText>::class.java).toMutableList()
        // Two beaten players with scores 90 and 80; the first is shown by first name and last
        // initial, and the rest are counted as more.
        val beaten = listOf(Score(player(2, "Bob", "Stone"), 90), Score(player(3, "Cid", "Moss"), 80))
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
        val sheet = PublishGameBottomSheet.newInstance()
        // The last argument, 120, is the score shown in text_score.
        sheet.setData(texts, beaten, false, "", "Basket Boy", 120)
        sheet.show(host.supportFragmentManager, PublishGameBottomSheet.TAG)
        host.supportFragmentManager.executePendingTransactions()
        val view = sheet.requireView()

        // Two beaten players: the first by name, "and 1 more", the score; two avatar slots.
        assertEquals("Ann Lee", view.find<TextView>(R.id.text_author).text.toString())
        assertEquals("Bob S.", view.find<TextView>(R.id.text_beats_user).text.toString())
        assertEquals(View.VISIBLE, view.find<View>(R.id.text_more_value).visibility)
        assertEquals(View.GONE, view.find<View>(R.id.text_highscore).visibility)
        assertEquals("120", view.find<TextView>(R.id.text_score).text.toString())
        // With two beaten players, the third avatar slot stays hidden.
        assertEquals(View.GONE, view.find<View>(R.id.layout_beaten_player_3).visibility)
        assertEquals(View.GONE, view.find<View>(R.id.progress_loading).visibility)

        // A suggested text goes into the comment, and share posts it.
        val list = view.find<RecyclerView>(R.id.list_texts)
        // Exact 1000x400 specs and a layout give the list real bounds, so its first row is bound
        // as a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 400)
        list.getChildAt(0).performClick()
        assertEquals("Beat that!", view.find<EditText>(R.id.text_comment).text.toString())
        // Registered only now, so only the share tap's event can reach shared.
        EventBus.getDefault().register(this)
        view.find<View>(R.id.btn_share).performClick()
        // Drains pending main-looper work before the collected events are checked.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Beat that!"), shared.map { it.text })
    }
}
