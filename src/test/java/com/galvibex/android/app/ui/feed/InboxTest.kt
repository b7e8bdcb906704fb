/*
 * Tests the inbox in two ways. One path runs end to end: a second user registers and follows the
 * guest over HTTP JSON-RPC, then ActivityActivity is opened and its rows are bound by hand to find
 * that user's nickname. The other tests build single inbox rows directly from notification
 * objects, parsed with Gson or filled field by field. They bind those rows into a FrameLayout or a
 * ListView, click their buttons, and check the started activity or the callback. The GuestSession
 * is closed after each test.
 */
package com.galvibex.android.app.ui.feed

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.SectionAdapter
import com.galvibex.android.app.adapter.viewholder.activity.ActivityChallengeViewHolder
import com.galvibex.android.app.adapter.viewholder.activity.ActivityFriendsFoundViewHolder
import com.galvibex.android.app.model.NewNotification
import com.galvibex.android.app.model.NewNotificationData
import com.galvibex.android.app.model.NewProfile
import com.galvibex.android.app.model.Notification
import com.galvibex.android.app.model.section.SectionItem
import com.galvibex.android.app.model.section.inbox.InboxGotGameeMasterItem
import com.galvibex.android.app.model.section.inbox.InboxLikedItem
import com.galvibex.android.app.model.section.inbox.InboxLostGameeMasterItem
import com.galvibex.android.app.ui.activity.GameActivity
import com.galvibex.android.app.ui.activity.ActivityActivity
import com.galvibex.android.feature.GuestSession
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** The inbox (ActivityActivity) lists the user's activities from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class InboxTest {

    /**
     * The app and rpc talk to this session's backend; its first user is the app's own guest.
     */
    private val session = GuestSession()

    @After
    fun stop() = session.close()

    /** One JSON-RPC call to the stand-in, as another device would send it. */
    private fun rpc(token: String?, method: String, params: String): JsonObject {
        // Each call opens its own connection to the backend's URL and shares no state with the
        // app.
        val http = URL(session.backend.url()).openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        // With a null token the request carries no Authorization header, which is how the
        // registration below is sent.
        if (token != null) http.setRequestProperty("Authorization", "Bearer $token")
        // A JSON-RPC 2.0 request with a fixed id. params is spliced in raw, so it must already be
        // valid JSON.
        http.outputStream.use { it.write("""{"jsonrpc":"2.0","id":"1","method":"$method","params":$params}""".toByteArray()) }
        // Returns only the result object. A reply without a result, or an HTTP error status,
        // throws here instead.
        return JsonParser.parseString(http.inputStream.reader().readText()).asJsonObject["result"].asJsonObject
    }

    @Test
    fun theInboxListsWhoFollowedTheUser() {
        // The guest's own id, first in the backend's user list.
        val me = session.backend.users()[0]["id"].asInt
        // Bob is a new anonymous user; the reply carries his tokens and his user profile.
        val bob = rpc(null, "user.authentication.registerAnonymousUser", "{}")
        // Bob follows the guest using his authenticate token; this follow is the activity the
        // inbox is expected to list.
        rpc(bob["tokens"].asJsonObject["authenticate"].asString, "user.follow", """{"userId":$me}""")

        val controller = Robolectric.buildActivity(ActivityActivity::class.java).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.list)!!
        // Waits for more than the header row alone.
        GuestSession.await { (list.adapter?.itemCount ?: 0) > 1 }
        // The list also holds its header and, once the page is in, an end-of-list row.
        val adapter = list.adapter!!
        // Rows without a text_nickname view, such as the header, map to null and drop out.
        val nicknames = (0 until adapter.itemCount).mapNotNull { i ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            holder.itemView.findViewById<TextView>(R.id.text_nickname)?.text?.toString()
        }
        // Bob's nickname, as the server assigned it, must be among the bound rows.
        assertTrue(bob["user"].asJsonObject["nickname"].asString in nicknames)
        controller.pause().stop().destroy()
    }

    @Test
    fun aChallengeWithoutScoreOpensItsGameFromThePlayArea() {
        // Parsed the way the inbox receives it; game id 7 is what the play tap must pass on.
        val notification = Gson().fromJson("""{"type":"ChallengeUserWithoutScoreNotification","unread":true,
            "data":{"alert":{"loc-args":["ann","Bubble Pop","Beat me!"]},"author":{"id":2},"replayAvailable":true,"game":{"id":7}}}""",
            NewNotification::class.java)
        Robolectric.buildActivity(Activity::class.java).setup().use { controller ->
            val activity = controller.get()
            val row = ActivityChallengeViewHolder(false)
            // The row gets its notification without listeners, so the play tap has to start the
            // game itself.
            row.bind(notification, null, null)
            val holder = row.createViewHolder(activity, FrameLayout(activity), row.viewType)
            row.bindViewHolder(activity, holder, 0)

            holder.itemView.findViewById<View>(R.id.layout_play)!!.performClick()

            val started = shadowOf(activity).nextStartedActivity
            assertEquals(GameActivity::class.java.name, started.component!!.className)
            // The game id reaches GameActivity as EXTRA_GAME_ID; the 0 default would show up if it
            // were missing.
            assertEquals(7, started.getIntExtra(GameActivity.EXTRA_GAME_ID, 0))
        }
    }

    /** The friends-found row as the inbox builds and binds it, for a notification whose author has 3 followers and follows 2. */
    private fun friendsFoundRow(activity: Activity): View {
        // Only the author's two counts are set; every other field keeps its default.
        val notification = NewNotification().apply { data = NewNotificationData().apply { author = NewProfile().apply { followersCount = 3; followingCount = 2 } } }
        val row = ActivityFriendsFoundViewHolder()
        // No listeners are given, so the view button must start FriendsActivity on its own.
        row.setNotification(notification, null, null, null)
        val holder = row.createViewHolder(activity, FrameLayout(activity), row.viewType)
        row.bindViewHolder(activity, holder, 0)
        return holder.itemView
    }

    @Test
    fun aFriendsFoundRowOpensFriendsFromItsViewButton() {
        Robolectric.buildActivity(Activity::class.java).setup().use { controller ->
            friendsFoundRow(controller.get()).findViewById<View>(R.id.btn_view)!!.performClick()

            assertEquals("com.galvibex.android.app.ui.activity.FriendsActivity", shadowOf(controller.get()).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun aFriendsFoundRowShowsHowManyFollowItsAuthor() {
        // The count shown is the author's followers, 3, not the 2 the author follows.
        Robolectric.buildActivity(Activity::class.java).setup().use { controller ->
            assertEquals("3", friendsFoundRow(controller.get()).findViewById<TextView>(R.id.text_count)!!.text.toString())
        }
    }

    /**
     * The older inbox list shows a like row, then, as it refreshes, the row the given notification makes in its
     * place; the row the list shows then is returned. The list hands the new row the like's view to reuse only
     * when both report the same view type.
     */
    private fun rowAfterALike(activity: Activity, row: (Notification) -> SectionItem): View {
        // Only unread and a single loc-arg, ann, are given.
        val notification = Gson().fromJson("""{"unread":true,"data":{"alert":{"loc-args":["ann"]}}}""", Notification::class.java)
        // The list starts with one like row at position 0; items is changed in place below and the
        // adapter then notified.
        val items = mutableListOf<SectionItem>(InboxLikedItem(activity, notification, 0))
        val adapter = SectionAdapter(activity, items, null)
        val list = ListView(activity)
        activity.setContentView(list)
        list.adapter = adapter
        // A ListView makes no children until measured and laid out, so it is sized exactly to
        // 1080x1920 before the like row can exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The like row is swapped for the row under test. The second measure and layout after
        // notifyDataSetChanged make the list rebuild row 0 from the new item.
        items[0] = row(notification)
        adapter.notifyDataSetChanged()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Row 0 is the only child, handed back for the caller to inspect.
        return list.getChildAt(0)
    }

    @Test
    fun aGotMasterRowInPlaceOfALikeOpensMoreFromItsButton() {
        Robolectric.buildActivity(Activity::class.java).setup().use { controller ->
            var seeMore = 0
            // The trailing lambda counts taps on the see-more button.
            val row = rowAfterALike(controller.get()) { InboxGotGameeMasterItem(controller.get(), it, 0, null) { seeMore++ } }

            row.findViewById<View>(R.id.btn_see_more)!!.performClick()

            // Exactly one call: the button's tap reached the row's callback once.
            assertEquals(1, seeMore)
        }
    }

    @Test
    fun aLostMasterRowInPlaceOfALikeShowsItsTitle() {
        Robolectric.buildActivity(Activity::class.java).setup().use { controller ->
            val row = rowAfterALike(controller.get()) { InboxLostGameeMasterItem(controller.get(), it, 0, null) }

            // The title shows ann, the notification's only loc-arg.
            assertEquals("ann", row.findViewById<TextView>(R.id.text_title)!!.text.toString())
        }
    }
}
