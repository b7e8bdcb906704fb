/*
 * Tests the discover list by hosting DiscoverFragment in DiscoverHostActivity and feeding games to
 * the REST backend from LegacyRestTest. Each test registers bob and makes him the app's profile.
 * It adds games with the fields the list groups on, is_featured and genres, opens the host and
 * waits for the adapter to fill. Rows are built and bound through the adapter rather than laid
 * out, so each position can be checked directly: 1 is featured, 2 is latest, and each genre
 * follows from 3. The host is torn down in finally, and signOut clears the static profile.
 */
package com.galvibex.android.app.ui.feed

import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.GameActivity
import com.galvibex.android.app.ui.fragment.DiscoverFragment
import com.galvibex.android.app.ui.fragment.sheet.GamesCategoryBottomSheet
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyRestTest
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older discover list (no host in this version): a plain activity holds the fragment. */
class DiscoverHostActivity : AppCompatActivity() {
    /**
     * The theme is set before super.onCreate so the fragment's views inflate under the app's
     * theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        // commitNow attaches the fragment during onCreate, so recycler_view exists as soon as
        // setup returns.
        supportFragmentManager.beginTransaction().add(android.R.id.content, DiscoverFragment.newInstance()).commitNow()
    }
}

/** The discover list: the old REST stand-in's featured and latest games and its genres, each genre a row of its games. */
@RunWith(RobolectricTestRunner::class)
class DiscoverTest : LegacyRestTest() {

    @After
    fun signOut() {
        // The profile is static and would otherwise carry over into later tests.
        Profile.loggedInUser = null
    }

    @Test
    fun theBackendsGamesAreListedByGenre() {
        // Picasso is set up through its provider before any game card binds its picture.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        backend.handle("login", """{"email":"bob@x.io","password":"pw","nickname":"bob"}""")
        Profile.loggedInUser = Gson().fromJson("""{"id":1,"nickname":"bob"}""", Profile::class.java)
        // Cubes is the only featured game. Cubes and Snake share genre 4, while Racer alone has
        // genre 5.
        backend.addGame(JsonParser.parseString("""{"name":"Cubes","is_featured":1,"genres":[{"id":4,"name":"Puzzle"}]}""").asJsonObject)
        backend.addGame(JsonParser.parseString("""{"name":"Snake","genres":[{"id":4,"name":"Puzzle"}]}""").asJsonObject)
        backend.addGame(JsonParser.parseString("""{"name":"Racer","genres":[{"id":5,"name":"Racing"}]}""").asJsonObject)

        val screen = Robolectric.buildActivity(DiscoverHostActivity::class.java).setup()
        try {
            val list = screen.get().findViewById<RecyclerView>(R.id.recycler_view)!!
            // Waits only for the first non-empty load; the count must then be exactly five.
            GuestSession.await { (list.adapter?.itemCount ?: 0) > 0 }
            // genre picker, featured, latest (no battles around), then one row per genre
            assertEquals(5, list.adapter!!.itemCount)
            // Makes the holder with the position's own view type, then binds it, so each kind of
            // row gets its own layout.
            val row = { position: Int ->
                list.adapter!!.createViewHolder(list, list.adapter!!.getItemViewType(position)).also { list.adapter!!.bindViewHolder(it, position) }.itemView
            }
            assertEquals(1, row(1).findViewById<RecyclerView>(R.id.list)!!.adapter!!.itemCount)  // featured: Cubes
            assertEquals(3, row(2).findViewById<RecyclerView>(R.id.list)!!.adapter!!.itemCount)  // latest: all three
            val puzzle = row(3)
            assertEquals("Puzzle", puzzle.findViewById<TextView>(R.id.text_title)!!.text.toString())
            // Two games, Cubes and Snake, fall under Puzzle.
            assertEquals(2, puzzle.findViewById<RecyclerView>(R.id.list)!!.adapter!!.itemCount)
            // The list itself is shown, not hidden behind an empty or loading state.
            assertEquals(View.VISIBLE, list.visibility)
            // the featured row's "see all" opens the games sheet with the featured games as they are
            row(1).findViewById<View>(R.id.layout_see_all)!!.performClick()
            // The sheet is added by a fragment transaction, which is committed once the looper
            // idles.
            shadowOf(Looper.getMainLooper()).idle()
            // requireView throws if the sheet has not yet created its view.
            val sheet = screen.get().supportFragmentManager.findFragmentByTag(GamesCategoryBottomSheet.TAG)!!.requireView()
            assertEquals("Featured games", sheet.findViewById<TextView>(R.id.text_title)!!.text.toString())
        } finally {
            screen.pause().stop().destroy()
        }
    }

    @Test
    fun aTapOnAFeaturedGameCardOpensTheGame() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        backend.handle("login", """{"email":"bob@x.io","password":"pw","nickname":"bob"}""")
        Profile.loggedInUser = Gson().fromJson("""{"id":1,"nickname":"bob"}""", Profile::class.java)
        // A single featured game with no genre, so position 1 is the featured row.
        backend.addGame(JsonParser.parseString("""{"name":"Cubes","package":"p","gamepad_id":37,"is_featured":1}""").asJsonObject)

        val screen = Robolectric.buildActivity(DiscoverHostActivity::class.java).setup()
        try {
            val list = screen.get().findViewById<RecyclerView>(R.id.recycler_view)!!
            GuestSession.await { (list.adapter?.itemCount ?: 0) > 0 }
            // The featured row is bound first, then the first card of its inner list.
            val featured = list.adapter!!.createViewHolder(list, list.adapter!!.getItemViewType(1)).also { list.adapter!!.bindViewHolder(it, 1) }
                .itemView.findViewById<RecyclerView>(R.id.list)!!
            val card = featured.adapter!!.createViewHolder(featured, 0).also { featured.adapter!!.bindViewHolder(it, 0) }.itemView
            // The card gets a raw down event and then an up event 100 ms later, instead of
            // performClick, so the tap goes through the card's touch handling.
            card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            card.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 0f, 0f, 0))
            shadowOf(Looper.getMainLooper()).idle()
            // Only the started class is checked, not its extras.
            assertEquals(GameActivity::class.java.name, shadowOf(screen.get()).nextStartedActivity.component!!.className)
        } finally {
            screen.pause().stop().destroy()
        }
    }
}
