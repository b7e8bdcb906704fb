/*
 * Exercises the challenge-friends dialog, hosted in a plain AppCompatActivity, against the REST
 * backend that LegacyRestTest provides. Users are registered through backend.handle("login", …)
 * and the app's profile is set by hand from JSON. The dialog fragment is then shown and the main
 * looper idled so that its view exists. The first test picks the one listed user, types a message
 * and sends it, then runs the started ChallengeUsersIntentService's handler on its own thread and
 * checks the action the backend logged. The second test checks the empty state. Each test destroys
 * its host in finally.
 */
package com.galvibex.android.app.ui.feed

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.service.ChallengeUsersIntentService
import com.galvibex.android.app.ui.fragment.dialog.ChallengeFriendsDialogFragment
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyRestTest
import com.google.gson.Gson
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.concurrent.thread

/** The challenge dialog: the users the old REST stand-in offers; one picked and challenged with a message. */
@RunWith(RobolectricTestRunner::class)
class ChallengeFriendsTest : LegacyRestTest() {

    @After
    fun signOut() {
        // Profile.loggedInUser is static; clearing it keeps one test's user out of the next.
        Profile.loggedInUser = null
    }

    @Test
    fun aPickedFriendIsChallengedWithTheMessage() {
        // Picasso is set up through its content provider before any row binds its picture.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // Carl registers first and bob second. The profile below claims id 2 for bob, and the sent
        // challenge is expected to name id 1, that is, Carl.
        backend.handle("login", """{"email":"carl@x.io","password":"pw","nickname":"carl","firstname":"Carl","lastname":"Jones"}""")
        backend.handle("login", """{"email":"bob@x.io","password":"pw","nickname":"bob"}""")
        // Only id and nickname are set. Because the dialog is opened as bob, he is left out of the
        // list and Carl is the single row.
        Profile.loggedInUser = Gson().fromJson("""{"id":2,"nickname":"bob"}""", Profile::class.java)

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        try {
            // The dialog inflates under the host's theme, so the app theme is set on the host
            // here.
            host.get().setTheme(R.style.AppTheme)
            // Of these arguments, the game id 7 is the one checked against the logged challenge
            // below; the rest are passed as they stand.
            ChallengeFriendsDialogFragment.newInstance(7, "Cubes", null, 120, "bob", "games_list")
                .show(host.get().supportFragmentManager, ChallengeFriendsDialogFragment.TAG)
            // show commits the fragment asynchronously, so the looper is idled before its view is
            // looked up.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val dialog = host.get().supportFragmentManager.findFragmentByTag(ChallengeFriendsDialogFragment.TAG)!!.view!!
            val friends = dialog.findViewById<RecyclerView>(R.id.list_friends)!!
            GuestSession.await { friends.adapter!!.itemCount == 1 }
            // Builds and binds row 0 by hand instead of laying out the list. The name shows as
            // first name plus last initial: "Carl J." from Carl Jones.
            val row = friends.adapter!!.createViewHolder(friends, 0).also { friends.adapter!!.bindViewHolder(it, 0) }.itemView
            assertEquals("Carl J.", row.findViewById<TextView>(R.id.text_name)!!.text.toString())

            // After selecting the row, the looper is advanced 300 ms before the send button's
            // visibility is checked.
            row.findViewById<View>(R.id.root)!!.performClick()
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.btn_send)!!.visibility)
            dialog.findViewById<EditText>(R.id.input_message)!!.setText("Beat 120!")
            dialog.findViewById<View>(R.id.btn_send)!!.performClick()

            // Started services are recorded on the shadow application. The sequence pops them one
            // by one until it reaches the challenge service, and first throws if the sequence runs
            // out without finding one.
            val job = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }
                .first { it.component?.className == ChallengeUsersIntentService::class.java.name }
            val service = Robolectric.buildIntentService(ChallengeUsersIntentService::class.java, job).create().get()
            // onHandleIntent is protected, so it is called through reflection. It runs on its own
            // thread, as an IntentService would run it, and the test waits until that thread ends.
            val handle = ChallengeUsersIntentService::class.java.getDeclaredMethod("onHandleIntent", Intent::class.java).apply { isAccessible = true }
            val worker = thread { handle.invoke(service, job) }
            GuestSession.await { !worker.isAlive }

            // single fails if the challenge-users action was logged more than once or not at all.
            val sent = backend.loggedActions().single { it["action"].asString == "challenge-users" }
            assertEquals(7, sent["game_id"].asInt)
            assertEquals("Beat 120!", sent["message"].asString)
            // The only challenged user is id 1: Carl, the first to register.
            assertEquals(1, sent["users"].asJsonArray.single().asInt)
        } finally {
            // Runs even when an assertion fails, so the host is always taken through pause, stop
            // and destroy.
            host.pause().stop().destroy()
        }
    }

    @Test
    fun withNobodyToChallengeTheEmptyTextShowsAndSearchStaysClosed() {
        // Only bob exists, and the signed-in user is not offered, so the dialog has nobody to
        // list.
        backend.handle("login", """{"email":"bob@x.io","password":"pw","nickname":"bob"}""")
        Profile.loggedInUser = Gson().fromJson("""{"id":1,"nickname":"bob"}""", Profile::class.java)

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        try {
            ChallengeFriendsDialogFragment.newInstance(7, "Cubes", null, 120, "bob", "games_list")
                .show(host.get().supportFragmentManager, ChallengeFriendsDialogFragment.TAG)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val dialog = host.get().supportFragmentManager.findFragmentByTag(ChallengeFriendsDialogFragment.TAG)!!.view!!
            val empty = dialog.findViewById<View>(R.id.text_empty)!!
            // The empty text shows once loading finishes; the list is then gone rather than shown
            // empty.
            GuestSession.await { empty.visibility == View.VISIBLE }
            assertEquals(View.GONE, dialog.findViewById<View>(R.id.list_friends)!!.visibility)

            // With nobody listed, tapping search does not open the search bar.
            dialog.findViewById<View>(R.id.btn_search)!!.performClick()
            assertEquals(View.GONE, dialog.findViewById<View>(R.id.layout_search_active)!!.visibility)
        } finally {
            host.pause().stop().destroy()
        }
    }
}
