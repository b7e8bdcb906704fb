/*
 * Tests the screen for inviting followed players into a private group. Players are followed
 * through the session, and this file's helper names them so the rows can be told apart. The first
 * test checks that followers already in the group are left out and that the picked one is invited.
 * The second checks that typing a name narrows the list. The third points the backend at an
 * address where nothing listens and checks that the loader still goes away.
 */
package com.galvibex.android.app.ui.chat

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.common.Endpoints
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.chat.Group
import com.galvibex.android.app.ui.activity.InviteFollowersToGroupActivity
import com.galvibex.android.app.ui.activity.PrivateGroupInfoActivity
import com.galvibex.android.feature.SignedInBackend
import com.galvibex.android.feature.chat
import com.galvibex.android.feature.createGroup
import com.galvibex.android.feature.followNewPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** A private group's info screen opens the players to add: the followed ones not in it; the picked one is invited. */
@RunWith(RobolectricTestRunner::class)
class InviteToGroupTest {

    /**
     * Gives the test `userId`, `backend`, `awaitMain` and `followNewPlayer`; `stop()` shuts it
     * down after each test.
     */
    private val session = SignedInBackend()

    @After
    fun stop() {
        Profile.loggedInUser = null
        session.stop()
    }

    /**
     * Follows a new player and sets the first name inside their `personal` object, the place the
     * rows read from in these tests.
     */
    private fun followNewPlayer(firstName: String): Int {
        val id = session.followNewPlayer()
        session.backend.user(id).getAsJsonObject("personal").addProperty("firstname", firstName)
        return id
    }

    @Test
    fun thePickedFollowerIsInvited() {
        // Ada is followed and added to the group, so she must not be offered again.
        val member = followNewPlayer("Ada")
        // Ada is added to the group when it is created.
        val groupId = session.createGroup(member)
        val picked = followNewPlayer("Carl")
        // Dora is followed but never picked; she fills the second row.
        followNewPlayer("Dora")
        Profile.loggedInUser = Profile(session.userId)

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PrivateGroupInfoActivity.start(host, Group(groupId = groupId, type = Group.TYPE_PRIVATE, name = "Night owls", memberPhotos = arrayListOf()), 3)
        val info = Robolectric.buildActivity(PrivateGroupInfoActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        info.findViewById<View>(R.id.inviteBtn)!!.performClick()
        val intent = shadowOf(info).nextStartedActivityForResult.intent
        assertEquals(InviteFollowersToGroupActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(InviteFollowersToGroupActivity::class.java, intent).setup().get()

        val list = screen.findViewById<RecyclerView>(R.id.list)!!
        // Two rows, Carl and Dora: three players are followed, but Ada is already in the group.
        session.awaitMain { (list.adapter?.itemCount ?: 0) == 2 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // The first child is Carl, as the subtitle check below confirms.
        list.getChildAt(0).performClick()
        // Selecting a row shows the invite bar, and its subtitle names the picked player.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.inviteLayout)!!.visibility)
        assertEquals("Carl", screen.findViewById<TextView>(R.id.inviteSubtitle)!!.text.toString())
        screen.findViewById<View>(R.id.inviteLayout)!!.performClick()

        session.awaitMain { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The server lists Ada as invited too, so creating the group with her made an invitation,
        // not a join.
        val invited = session.backend.chat("group.getUsers", """{"groupId":$groupId,"status":"invited"}""", session.userId)["users"].asJsonArray
        // Ada comes first and Carl second; Dora was never invited.
        assertEquals(listOf(member, picked), invited.map { it.asJsonObject["user"].asJsonObject["id"].asInt })
    }

    @Test
    fun aTypedNameListsTheMatchingFollowersOnly() {
        val groupId = session.createGroup()
        followNewPlayer("Carl")
        followNewPlayer("Dora")
        Profile.loggedInUser = Profile(session.userId)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The invite screen is started directly, without the info screen.
        InviteFollowersToGroupActivity.start(host, Group(groupId = groupId, type = Group.TYPE_PRIVATE, name = "Night owls", memberPhotos = arrayListOf()), 5)
        val screen = Robolectric.buildActivity(InviteFollowersToGroupActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.list)!!
        session.awaitMain { (list.adapter?.itemCount ?: 0) == 2 }

        // `false` puts the text in the box without submitting it; the lowercase query must still
        // match "Dora".
        screen.searchView!!.setQuery("dora", false)
        // Advances the main looper's clock by 600 ms so tasks posted with a delay in that window
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        session.awaitMain { list.adapter!!.itemCount == 1 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Only the text before the first space is compared, so anything after the first name does
        // not affect the check.
        assertEquals("Dora", list.getChildAt(0).findViewById<TextView>(R.id.text_name)!!.text.toString().substringBefore(" "))
    }

    @Test
    fun aFirstLoadWithoutNetworkHidesTheLoader() {
        val groupId = session.createGroup()
        Profile.loggedInUser = Profile(session.userId)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        InviteFollowersToGroupActivity.start(host, Group(groupId = groupId, type = Group.TYPE_PRIVATE, name = "Night owls", memberPhotos = arrayListOf()), 5)
        // Nothing listens on port 1 of the local host, so the screen's first load fails. The
        // property is changed after `start` but before the activity is built.
        System.setProperty(Endpoints.BACKEND_PROPERTY, "http://127.0.0.1:1/")
        try {
            val screen = Robolectric.buildActivity(InviteFollowersToGroupActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
            val loader = screen.findViewById<View>(R.id.viewLoader)!!
            // Even after a failed first load, the loader must end up hidden.
            session.awaitMain { loader.visibility == View.GONE }
            assertEquals(View.GONE, loader.visibility)
        } finally {
            // Points the app back at the stub backend, even if the test failed.
            System.setProperty(Endpoints.BACKEND_PROPERTY, session.backend.url())
        }
    }
}
