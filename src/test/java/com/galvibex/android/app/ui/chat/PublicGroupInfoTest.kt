/*
 * Drives the public-group info screen as the group's owner through Robolectric. Each test first
 * sets up the group directly through the backend's chat methods. It then reaches the screen the
 * way a user would: it opens the chat from a plain host activity and picks the group-info menu
 * item. openInfo must run after the group exists, since it signs the session's user in and waits
 * for the chat to finish loading. The logged-in profile is static, so stop clears it and ends the
 * session after every test.
 */
package com.galvibex.android.app.ui.chat

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.stub.ChatMethods
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.chat.Group
import com.galvibex.android.app.ui.activity.BannedUsersActivity
import com.galvibex.android.app.ui.activity.ChatActivity
import com.galvibex.android.app.ui.activity.PublicGroupInfoActivity
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.feature.SignedInBackend
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A public group's owner: its info from the chat (members, description), the banned users (one let back in). */
@RunWith(RobolectricTestRunner::class)
class PublicGroupInfoTest {

    /**
     * One signed-in session per test instance. Its userId is the creator in every chat call below,
     * and its backend is shut down in stop.
     */
    private val session = SignedInBackend()
    /**
     * The chat methods are called directly on the backend, outside the app, to arrange state and
     * later to check what was stored.
     */
    private val chat = session.backend.feature(ChatMethods::class.java)
    /**
     * Parses a JSON literal into the JsonObject that chat.handle takes as params; a malformed
     * literal throws from the parser.
     */
    private val params = { json: String -> JsonParser.parseString(json).asJsonObject }

    @After
    fun stop() {
        // Profile.loggedInUser is static, so leaving it set would carry this user into whatever
        // test runs next.
        Profile.loggedInUser = null
        session.stop()
    }

    private fun openInfo(groupId: Int): PublicGroupInfoActivity {
        // The session's user is made the signed-in profile before any screen is built.
        Profile.loggedInUser = Profile(session.userId)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // AppUtils.openChat starts the chat for result from the host, so the intent carries
        // whatever extras openChat itself puts on it rather than ones built by the test.
        AppUtils.openChat(host, Group(groupId = groupId, type = Group.TYPE_PUBLIC, name = "Lounge", memberPhotos = arrayListOf()), 4, "your groups")
        // The recorded start is replayed into a real ChatActivity; nextStartedActivityForResult
        // consumes that record, so it can be read only once.
        val activity = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        session.awaitMain { activity.findViewById<View>(R.id.loadingView)!!.visibility == View.GONE }
        // The menu item is clicked only once the loading view is gone, that is, after the chat has
        // loaded the group.
        shadowOf(activity).clickMenuItem(R.id.action_group_info)
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        // Checks that, for a public group, the menu item routes to PublicGroupInfoActivity and not
        // to some other info screen.
        assertEquals(PublicGroupInfoActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(PublicGroupInfoActivity::class.java, intent).setup().get()
    }

    @Test
    fun theOwnerLetsABannedUserBackIn() {
        // Creates the public group as the session user; the response's group.id is the id that
        // every later call and openInfo use.
        val groupId = chat.handle("group.create", params("""{"name":"Lounge","type":"public"}"""), session.userId, session.backend)["group"].asJsonObject["id"].asInt
        chat.handle("group.update", params("""{"groupId":$groupId,"description":"Late games"}"""), session.userId, session.backend)
        // Any id 1000 above the owner's serves as a second user. Adding and then removing it
        // leaves the group with one member and one banned user, which the count and banned row
        // below rely on.
        val banned = session.userId + 1000
        chat.handle("group.addMember", params("""{"groupId":$groupId,"userId":$banned}"""), session.userId, session.backend)
        chat.handle("group.removeMember", params("""{"groupId":$groupId,"userId":$banned}"""), session.userId, session.backend)

        val info = openInfo(groupId)
        val description = info.findViewById<TextView>(R.id.groupDescription)!!
        // The description arrives asynchronously, so its text is awaited before the member count
        // is read.
        session.awaitMain { description.text.toString() == "Late games" }
        // Only the owner remains after the removal; the text is compared exactly as the screen
        // formats it, plural form included.
        assertEquals("1 members", info.findViewById<TextView>(R.id.membersCount)!!.text.toString())
        val bannedRow = info.findViewById<View>(R.id.bannedRow)!!
        assertEquals(View.VISIBLE, bannedRow.visibility)
        // The click is sent to the row's inner root view, not to bannedRow itself.
        bannedRow.findViewById<View>(R.id.root)!!.performClick()

        // This screen is opened with a plain start, unlike the info screen, which was started for
        // result.
        val intent = shadowOf(info).nextStartedActivity
        assertEquals(BannedUsersActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(BannedUsersActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.list)!!
        session.awaitMain { (list.adapter?.itemCount ?: 0) == 1 }
        // A RecyclerView in Robolectric has no children until it is measured and laid out, so a
        // 1080x1920 layout is forced before the first row can be clicked.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Clicking the only banned user's row lifts the ban, after which the list empties.
        list.getChildAt(0).performClick()

        session.awaitMain { list.adapter!!.itemCount == 0 }
        assertEquals(0, list.adapter!!.itemCount)
        // Asks the backend directly for users with banned status, so the stored state is checked
        // and not only the emptied list.
        val stillBanned = chat.handle("group.getUsers", params("""{"groupId":$groupId,"status":"banned"}"""), session.userId, session.backend)
        assertEquals(0, stillBanned["users"].asJsonArray.size())
    }

    @Test
    fun aPostingSwitchChangeThatCannotBeSavedIsPutBackAndSentOnce() {
        val groupId = chat.handle("group.create", params("""{"name":"Lounge","type":"public"}"""), session.userId, session.backend)["group"].asJsonObject["id"].asInt
        val info = openInfo(groupId)
        val row = info.findViewById<View>(R.id.allowMembersToPostRow)!!
        // The posting row becomes visible only after loading, so it is awaited before its switch
        // is used.
        session.awaitMain { row.visibility == View.VISIBLE }
        val switch = row.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.switchBtn)!!
        // Whatever the group's default is, the state before the click is the state the switch must
        // return to.
        val before = switch.isChecked
        // Stopping the backend makes the save that the click triggers fail.
        session.backend.stop()
        switch.performClick()
        // Waits until the failure toast has shown and the switch is back at its earlier state.
        session.awaitMain { org.robolectric.shadows.ShadowToast.shownToastCount() > 0 && switch.isChecked == before }
        // Then runs the main looper for about a second more, so that a second send or a second
        // toast after the revert would have time to appear before the checks.
        repeat(20) { Thread.sleep(50); shadowOf(android.os.Looper.getMainLooper()).idle() }

        assertEquals(before, switch.isChecked)
        // Exactly one toast: putting the switch back must not itself trigger another save and
        // another failure.
        assertEquals(1, org.robolectric.shadows.ShadowToast.shownToastCount())
    }
}
