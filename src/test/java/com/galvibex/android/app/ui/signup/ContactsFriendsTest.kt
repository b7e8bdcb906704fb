/*
 * Goes from ConnectContactsActivity to ShowContactsActivity with a contacts provider that returns
 * one number. It checks that a player found by that number can be followed and that Done finishes.
 * Player 2 is registered on the backend with the same number written in a different format. The
 * found rows are nested RecyclerViews, so the test lays out both the outer and inner lists by hand
 * inside the wait until a follow button is bound.
 */
package com.galvibex.android.app.ui.signup

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.ConnectContactsActivity
import com.galvibex.android.app.ui.activity.ShowContactsActivity
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.registerPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The contacts friends: the players found by the contacts' numbers (one followed on the server), then Done. */
@RunWith(RobolectricTestRunner::class)
class ContactsFriendsTest {

    /** The device's contacts: one, Carl, whose number the second player has. */
    class OneContact : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query, whatever its uri or selection, returns the same single row with only the
         * requested columns.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                // Fills the number and display-name columns and leaves any other requested column
                // null.
                addRow(projection!!.map { when (it) { Phone.NUMBER -> "+1 555 0100"; Phone.DISPLAY_NAME -> "Carl"; else -> null } }.toTypedArray())
            }
        /**
         * Writes are ignored: insert returns no uri, and delete and update report 0 rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private val session = GuestSession()

    @After
    fun stop() {
        // ButterKnife's click guard turns itself on again on the main looper; later tests' clicks need it on
        shadowOf(Looper.getMainLooper()).idle()
        // Runs only after the looper has been idled above.
        session.close()
    }

    @Test
    fun aPlayerFoundByTheContactsIsFollowed() {
        // Adds player 2, whom the next line looks up by id.
        session.backend.registerPlayer()
        // This spelling differs from the provider's "+1 555 0100" only in brackets and spacing.
        session.backend.users().single { it["id"].asInt == 2 }.getAsJsonObject("personal").addProperty("phone", "+1 (555) 0100")
        Profile.loggedInUser = Profile(1)
        // Registered under the contacts authority so the app's contact queries reach OneContact.
        Robolectric.setupContentProvider(OneContact::class.java, ContactsContract.AUTHORITY)
        val app = RuntimeEnvironment.getApplication()
        // Granted up front so the permission check passes without a dialog.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)

        // the contacts step opened on its own (its connect leads to the contacts friends)
        val step = Robolectric.buildActivity(ConnectContactsActivity::class.java,
            Intent(app, ConnectContactsActivity::class.java).putExtra("extra_type", "key_connect_contacts")).setup().get()
        step.findViewById<View>(R.id.btn_connect_contacts)!!.performClick()
        // Pops the intent the click recorded; launching it unchanged keeps its extras.
        val started = shadowOf(step).nextStartedActivity
        assertEquals(ShowContactsActivity::class.java.name, started.component!!.className)
        val activity = Robolectric.buildActivity(ShowContactsActivity::class.java, started).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        var follow: TextView? = null
        GuestSession.await {
            // Measure specs of 0 mean unspecified; the explicit layout makes the list create and
            // bind its rows.
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            // Each row's inner list gets a layout pass too, so its items and their follow buttons
            // exist.
            follow = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<RecyclerView>(R.id.list) }
                .firstNotNullOfOrNull { it.layout(0, 0, 1080, 2000); it.findViewById<TextView>(R.id.button_follow) }
            // Also waits for Done to become enabled before going on.
            follow != null && activity.findViewById<View>(R.id.menu_item_done)!!.isEnabled
        }
        // The contact lookup reached the server.
        assertTrue(session.backend.receivedMethods().contains("user.findFriendsByPhone"))
        follow!!.performClick()
        // The follow request is sent asynchronously.
        GuestSession.await { session.backend.receivedMethods().contains("user.follow") }
        assertTrue(session.backend.receivedMethods().contains("user.follow"))

        activity.findViewById<View>(R.id.menu_item_done)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
