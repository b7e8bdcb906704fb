/*
 * Builds each row in a plain Activity started by Robolectric, taps it, and reads the Intent
 * Robolectric recorded as the next started activity. The target is compared by class name and the
 * extras by their literal keys, so a renamed extra key, on the row's side or the target's, fails
 * these tests. use closes each ActivityController when its block ends, even after a failed
 * assertion.
 */
package com.galvibex.android.app.model.section

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.ViewTypeAdapter
import com.galvibex.android.app.adapter.viewholder.FriendViewType
import com.galvibex.android.app.client.rpc.response.GetInvitedUsersRpcResponse
import com.galvibex.android.app.model.LastResult
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older list rows: what a row shows, and the screen a tap on it opens with the ids that screen reads. */
@RunWith(RobolectricTestRunner::class)
class SectionRowsTest {

    @Test
    fun comparisonFooterOpensTheUsersComparison() {
        Robolectric.buildActivity(Activity::class.java).setup().use { controller ->
            val activity = controller.get()
            // Id 42, the name and experience 650 are the values the started intent must carry
            // under its extras.
            val row = UsersCompareFooterItem(activity, 42, "Ada", "https://img/ada.png", 7, 650, true)
                .getView(activity.layoutInflater, null, FrameLayout(activity))

            row.findViewById<FrameLayout>(R.id.layout_show_all)!!.performClick()

            // nextStartedActivity takes the next recorded intent off the list, and is null if the
            // tap started nothing, which fails at component!!.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals("com.galvibex.android.app.ui.activity.UsersCompareActivity", started.component!!.className)
            assertEquals(42, started.getIntExtra("extra_user_id", 0))
            assertEquals("Ada", started.getStringExtra("extra_user_name"))
            assertEquals(650, started.getIntExtra("extra-user_experience", 0))
            assertTrue(started.getBooleanExtra("extra_is_gamee_master", false))
        }
    }

    @Test
    fun recentlyPlayedRowOpensTheGameWithSoundsOff() {
        Robolectric.buildActivity(Activity::class.java).setup().use { controller ->
            val activity = controller.get()
            // commit() writes synchronously, so sounds are off before the row is built and tapped.
            activity.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putBoolean("pref_sounds_enabled", false).commit()
            // Only the score and the game's id and name are given; the started intent must carry
            // id 7.
            val result = Gson().fromJson("""{"last_score":120,"game":{"id":7,"name":"Bubble Pop"}}""", LastResult::class.java)
            val row = RecentlyPlayedItem(activity, result, null, "ada", 0, 0, false, true, true)
                .getView(activity.layoutInflater, null, FrameLayout(activity))

            row.findViewById<View>(R.id.layout_play)!!.performClick()

            val started = shadowOf(activity).nextStartedActivity
            assertEquals("com.galvibex.android.app.ui.activity.GameActivity", started.component!!.className)
            assertEquals(7, started.getIntExtra("extra_game_id", 0))
        }
    }

    @Test
    fun invitedFriendRowShowsNameAndNickname() {
        Robolectric.buildActivity(Activity::class.java).setup().use { controller ->
            val activity = controller.get()
            val friend = Gson().fromJson(
                """{"user":{"firstname":"Ada","lastname":"Lovelace","nickname":"ada"}}""",
                GetInvitedUsersRpcResponse.InvitedUser::class.java
            )
            // One FriendViewType goes into a ViewTypeAdapter. The holder is created for the type
            // the adapter reports at position 0 and then bound, as a RecyclerView would do it.
            val adapter = ViewTypeAdapter(listOf(FriendViewType(friend)))
            // A RecyclerView with a layout manager serves as the parent the row is inflated into.
            val parent = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
            val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
            adapter.onBindViewHolder(holder, 0)

            // The row shows the first name with the last initial, and the nickname after an @.
            assertEquals("Ada L.", holder.itemView.findViewById<TextView>(R.id.name)!!.text.toString())
            assertEquals("@ada", holder.itemView.findViewById<TextView>(R.id.nickname)!!.text.toString())
        }
    }
}
