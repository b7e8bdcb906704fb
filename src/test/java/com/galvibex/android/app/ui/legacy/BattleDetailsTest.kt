/*
 * Runs against the older REST backend that LegacyRestTest provides. In start(), one account logs
 * in and creates a friends battle with three games, and then a second account logs in. The test
 * opens AvailableBattlesActivity, waits for its list to fill, clicks the first row and builds
 * BattleDetailsActivity from the intent that click started. It then taps play and waits until the
 * backend reports the battle joined and a game screen has been started.
 */
package com.galvibex.android.app.ui.legacy

import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.facebook.internal.FacebookInitProvider
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.BattleDetailsActivity
import com.galvibex.android.app.ui.activity.AvailableBattlesActivity
import com.galvibex.android.app.ui.activity.GameActivity
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyRestTest
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The available battles (old REST stand-in): the list, a battle's details and joining it. */
@RunWith(RobolectricTestRunner::class)
class BattleDetailsTest : LegacyRestTest() {

    /**
     * Holds the id of the battle created in start(), read from result.id of the create-battle
     * reply and sent back as battle_id when the test asks for the battle's details.
     */
    private var cup = 0

    @Before
    fun start() {
        // Android starts the providers the manifest declares with the app (Facebook's starts its SDK); Robolectric doesn't
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.galvibex.android.app.FacebookInitProvider")
        // backend.handle calls the REST method directly rather than through the app, so this setup
        // exists before any screen is opened.
        backend.handle("login", """{"email":"bob@x.io","password":"pw","nickname":"bob"}""")
        cup = JsonParser.parseString(backend.handle("create-battle",
            """{"name":"Bob's cup","type":"friends","games":[{"id":3,"name":"Cubes"},{"id":4,"name":"Snake"},{"id":5,"name":"Tetra"}]}""")).asJsonObject["result"].asJsonObject["id"].asInt
        backend.handle("login", """{"email":"ann@x.io","password":"pw","nickname":"ann"}""")
    }

    @Test
    fun anAvailableBattleOpensItsDetailsWhereTheUserJoinsIt() {
        val list = Robolectric.buildActivity(AvailableBattlesActivity::class.java).setup().get()
        val grid = list.findViewById<ListView>(R.id.list)!!
        GuestSession.await { (grid.adapter?.count ?: 0) > 0 }
        // getView builds the first row straight from the adapter; the row is not attached to the
        // list, yet clicking it still starts the details screen, as asserted below.
        val row = grid.adapter.getView(0, null, grid)
        assertEquals("Bob's cup", row.findViewById<TextView>(R.id.text_name)!!.text.toString())

        row.performClick()
        val started = shadowOf(list).nextStartedActivity
        assertEquals(BattleDetailsActivity::class.java.name, started.component!!.className)
        val details = Robolectric.buildActivity(BattleDetailsActivity::class.java, started).setup().get()
        // The scroll view becomes visible once the details have loaded, so the test polls on its
        // visibility.
        GuestSession.await { details.findViewById<View>(R.id.nestedScrollView)!!.visibility == View.VISIBLE }

        details.findViewById<View>(R.id.btn_play)!!.performClick()
        // Wrapped in a lambda so that each poll queries the backend afresh; the raw reply text is
        // searched for "i_joined":true.
        val joined = { backend.handle("get-battle-details", """{"battle_id":$cup}""")!!.contains("\"i_joined\":true") }
        // The join and the start of the game screen both happen asynchronously, so the test waits
        // for both before it asserts either.
        GuestSession.await { joined() && shadowOf(details).peekNextStartedActivity() != null }
        assertTrue(joined())
        assertEquals(GameActivity::class.java.name, shadowOf(details).nextStartedActivity.component!!.className)
    }
}
