/*
 * Tests the group members screen from the owner's side. The first test bans a member through the
 * long-click options and the confirmation dialog. It then checks the list, the server's banned
 * list and the title count. The second test opens the members screen from a group's info with 45
 * people. It checks that the list first holds 40 rows and grows to 45 after scrolling to the end.
 */
package com.galvibex.android.app.ui.chat

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.chat.Group
import com.galvibex.android.app.model.chat.UserMembership
import com.galvibex.android.app.ui.activity.GroupMembersActivity
import com.galvibex.android.app.ui.activity.PublicGroupInfoActivity
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.feature.SignedInBackend
import com.galvibex.android.feature.chat
import com.galvibex.android.feature.createGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A group's members as its owner sees them (group.getUsers, a page at a time); banning one (group.removeMember) takes them off the list. */
@RunWith(RobolectricTestRunner::class)
class GroupMembersTest {

    private val session = SignedInBackend()

    @After
    fun stop() {
        Profile.loggedInUser = null
        session.stop()
    }

    @Test
    fun theOwnerBansAMember() {
        // A second player's id, offset from the session user's.
        val member = session.userId + 1000
        val groupId = session.createGroup(member)
        session.backend.chat("group.sendMessage", """{"groupId":$groupId,"text":"Hello"}""", member)
        Profile.loggedInUser = Profile(session.userId)

        // This `Group` is built locally and sets the count and owner membership. The screen's
        // title "Members (2)" comes from `joinedUsersCount` before any server call.
        val group = Group(groupId = groupId, type = Group.TYPE_PRIVATE, name = "Night owls", joinedUsersCount = 2,
            userMembership = UserMembership(Group.TYPE_OWNER, Group.STATUS_JOINED), admins = arrayListOf())
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppUtils.openGroupMembers(host, group, false, null, 3)
        val controller = Robolectric.buildActivity(GroupMembersActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup()
        try {
            val screen = controller.get()
            assertEquals("Members (2)", screen.title.toString())
            val list = screen.findViewById<RecyclerView>(R.id.list)!!
            // The rows come from the backend; `?: 0` covers the time before the adapter is set.
            // Two rows are the owner and `member`.
            session.awaitMain { (list.adapter?.itemCount ?: 0) == 2 }
            // Measuring and laying out at a 1080×1920 size creates child views, so `getChildAt`
            // returns real rows.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            // The owner's row shows a role label and the plain member's does not. This picks the
            // one row that can be banned.
            val memberRow = (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.text_role)!!.visibility != android.view.View.VISIBLE }
            memberRow.performLongClick()

            // The owner's options: report, delete messages, ban, make admin; ban asks once more.
            val options = ShadowDialog.getLatestDialog() as AlertDialog
            // The owner sees four options.
            assertEquals(4, options.listView.adapter.count)
            // Index 2 is the third option, ban, in the order the comment above gives.
            shadowOf(options.listView).performItemClick(2)
            // Runs pending main-thread work so the confirmation dialog is shown before its
            // positive button is clicked.
            shadowOf(Looper.getMainLooper()).idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

            // The removal is sent to the backend, so the test waits for the list to drop to one
            // row.
            session.awaitMain { list.adapter!!.itemCount == 1 }
            assertEquals(1, list.adapter!!.itemCount)
            // Asking for status "banned" shows that the member was banned, not just hidden from
            // the list.
            val banned = session.backend.chat("group.getUsers", """{"groupId":$groupId,"status":"banned"}""", session.userId)
            assertEquals(member, banned["users"].asJsonArray[0].asJsonObject["user"].asJsonObject["id"].asInt)
            // The title drops from 2 to 1 along with the list.
            assertEquals("Members (1)", screen.title.toString())
        } finally {
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPageOfMembers() {
        // 44 distinct ids, from `userId + 1001` to `userId + 1044`.
        val members = (1..44).map { session.userId + 1000 + it }
        val groupId = session.createGroup(*members.toIntArray())
        // Each of the 44 members posts once before any screen is opened.
        members.forEach { session.backend.chat("group.sendMessage", """{"groupId":$groupId,"text":"Hi"}""", it) }
        Profile.loggedInUser = Profile(session.userId)

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PublicGroupInfoActivity.start(host, Group(groupId = groupId, type = Group.TYPE_PRIVATE, name = "Night owls", memberPhotos = arrayListOf()), 4)
        val info = Robolectric.buildActivity(PublicGroupInfoActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        val allMembersRow = info.findViewById<View>(R.id.allMembersRow)!!
        // 45 is the 44 members plus the creator; the label is awaited because it is filled from
        // the backend.
        session.awaitMain { allMembersRow.findViewById<TextView>(R.id.title)!!.text.toString() == "All members (45)" }
        // The click goes to the row's `root` child, not the row view itself.
        allMembersRow.findViewById<View>(R.id.root)!!.performClick()

        val controller = Robolectric.buildActivity(GroupMembersActivity::class.java, shadowOf(info).nextStartedActivityForResult.intent).setup()
        try {
            val list = controller.get().findViewById<RecyclerView>(R.id.list)!!
            // The first page holds 40 of the 45 members.
            session.awaitMain { (list.adapter?.itemCount ?: 0) == 40 }
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            // A scroll far past the list's height reaches the end, which makes the screen ask for
            // the next page.
            list.scrollBy(0, 100_000)

            // The second page adds the remaining 5 rows, for 40 + 5 = 45.
            session.awaitMain { list.adapter!!.itemCount == 45 }
            assertEquals(45, list.adapter!!.itemCount)
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
