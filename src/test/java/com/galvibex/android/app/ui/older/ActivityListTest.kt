/*
 * ActivityListHostActivity sets the app theme before super.onCreate and commits ActivityFragment
 * synchronously into the content frame. The test builds a GuestSession and a LegacyHost on it and
 * uses the host's rest handler directly as legacy. signInBob registers bob and carl, logs bob in
 * again, sets the current profile to id 1 and sets up the Picasso provider. The list tests cover a
 * follow notification whose row follows back and the empty state, and two row view holders are
 * tested on their own in a bare Activity. After each test the screen is torn down, the profile
 * cleared, and the host and then the session closed.
 */
package com.galvibex.android.app.ui.older

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.viewholder.activity.ActivityLockedGameViewHolder
import com.galvibex.android.app.adapter.viewholder.activity.ActivityLostMasterViewHolder
import com.galvibex.android.app.helper.listener.GameActionListener
import com.galvibex.android.app.model.Notification
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.fragment.ActivityFragment
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyHost
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The older activity list (no host in this version): a plain activity holds the fragment. */
class ActivityListHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate to apply to the window and the fragment's
        // inflated views.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        // commitNow makes the fragment's views exist by the time setup() returns.
        supportFragmentManager.beginTransaction().add(android.R.id.content, ActivityFragment.newInstance()).commitNow()
    }
}

/** The older activity list: the user's notifications from the old REST stand-in, following back from a row. */
@RunWith(RobolectricTestRunner::class)
class ActivityListTest {
    private val session = GuestSession()
    private val host = LegacyHost(session)
    /**
     * A getter, so host.rest is read again on every access.
     */
    private val legacy get() = host.rest
    /**
     * Set only by tests that build the screen, so stop can skip teardown when it stays null.
     */
    private var screen: ActivityController<ActivityListHostActivity>? = null

    @After
    fun stop() {
        // pause, stop and destroy follow the lifecycle order.
        screen?.pause()?.stop()?.destroy()
        // The current profile is static and is cleared so it cannot carry into the next test.
        Profile.loggedInUser = null
        host.close()
        session.close()
    }

    private fun signInBob() {
        legacy.handle("login", """{"email":"bob@x.io","password":"pw","nickname":"bob"}""")
        legacy.handle("login", """{"email":"carl@x.io","password":"pw","nickname":"carl"}""")
        // This last login, with no nickname, is bob's again after carl's, so bob's is the most
        // recent login.
        legacy.handle("login", """{"email":"bob@x.io","password":"pw"}""")
        Profile.loggedInUser = Gson().fromJson("""{"id":1,"nickname":"bob"}""", Profile::class.java)
        // Picasso takes its context from this provider, so rows that load images can bind.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    /**
     * Counts the entries in the result array of get-my-friends.
     */
    private fun following() =
        JsonParser.parseString(legacy.handle("get-my-friends", "{}")).asJsonObject["result"].asJsonArray.size()

    @Test
    fun aFollowerIsFollowedBackFromTheList() {
        signInBob()
        // Adds a follow notification for user 1 from user 2, with carl as its argument.
        legacy.addActivityNotification(1, "IFollowedNotification", 2, listOf("carl"))

        screen = Robolectric.buildActivity(ActivityListHostActivity::class.java).setup()
        val list = screen!!.get().findViewById<RecyclerView>(R.id.recycler_view)!!
        // Two items are expected for the one notification; the row checked is at adapter position
        // 1.
        GuestSession.await { list.adapter?.itemCount == 2 }
        shadowOf(Looper.getMainLooper()).idle()
        // EXACTLY specs of 1080 by 1920 plus the layout bind the rows, so
        // findViewHolderForAdapterPosition returns one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("carl", row.findViewById<TextView>(R.id.text_nickname)!!.text.toString())

        row.findViewById<View>(R.id.button_follow)!!.performClick()
        // The follow is sent asynchronously, so the friend count is polled until it reaches 1.
        GuestSession.await { following() == 1 }
        assertEquals(1, following())
    }

    @Test
    fun noNotificationsShowTheEmptyState() {
        signInBob()
        screen = Robolectric.buildActivity(ActivityListHostActivity::class.java).setup()
        val empty = screen!!.get().findViewById<View>(R.id.text_empty)!!
        // Loading is asynchronous, so the empty view is polled before being asserted.
        GuestSession.await { empty.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, empty.visibility)
    }

    @Test
    fun aLockedGameRowHandsTheUnlockTapToItsListener() {
        Robolectric.buildActivity(Activity::class.java).setup().use { controller ->
            val activity = controller.get()
            val notification = Notification()
            var unlocked: Notification? = null
            // The view holder is used outside any RecyclerView, so the calls below replace what an
            // adapter would do.
            val row = ActivityLockedGameViewHolder()
            row.setNotification(notification, object : GameActionListener<Notification> {
                override fun onUnlockClicked(item: Notification, position: Int) { unlocked = item }
            })
            // createViewHolder must come before bindViewHolder, as an adapter would order them.
            val holder = row.createViewHolder(activity, FrameLayout(activity), row.viewType)
            row.bindViewHolder(activity, holder, 0)

            holder.itemView.findViewById<View>(R.id.button_unlock)!!.performClick()

            // assertSame shows the listener gets the very Notification that was set, not a copy.
            assertSame(notification, unlocked)
        }
    }

    /** The lost-master row shows the photo of the notification's author. */
    @Test
    fun aLostMasterRowShowsItsAuthorsPhoto() {
        Robolectric.buildActivity(Activity::class.java).setup().use { controller ->
            val activity = controller.get()
            // The author's nickname sits in data.alert.loc-args.
            val notification = Gson().fromJson("""{"authorPhoto":"https://x.io/ann.png","data":{"alert":{"loc-args":["ann"]}}}""", Notification::class.java)
            val row = ActivityLostMasterViewHolder()
            row.setNotification(notification)
            val holder = row.createViewHolder(activity, FrameLayout(activity), row.viewType)
            row.bindViewHolder(activity, holder, 0)

            val avatar = holder.itemView.findViewById<View>(R.id.image_profile)!!
            // Glide keeps its request on the view under this tag, and the request's string form
            // includes the model, so the check shows the author's photo was requested.
            val request = avatar.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
            assertTrue(request.toString().contains("[model=https://x.io/ann.png,"))
        }
    }
}
