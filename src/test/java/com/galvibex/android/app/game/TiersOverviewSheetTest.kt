/*
 * Serves one game with four tiers, listed out of order, through a LegacyRestServer on a
 * LegacyRestBackend. It shows TiersOverviewBottomSheet for that game with the player at tier 2.
 * Once the list is visible, the rows from adapter position 1 on are read. stop clears the tiers
 * held by Tier and closes the server and the guest session.
 */
package com.galvibex.android.app.game

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import backend.legacy.LegacyRestBackend
import com.facebook.internal.FacebookInitProvider
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Tier
import com.galvibex.android.app.ui.fragment.sheet.TiersOverviewBottomSheet
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyRestServer
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The overview of a game's tiers: the player's tier first with the exp it gave, then the tiers above it. */
@RunWith(RobolectricTestRunner::class)
class TiersOverviewSheetTest {

    /**
     * The guest session, backend and server live for one test and are closed in stop.
     */
    private val session = GuestSession()
    private val backend = LegacyRestBackend()
    private val server = LegacyRestServer(backend)

    init {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.galvibex.android.app.FacebookInitProvider")
        // The tiers arrive in the order 3, 1, 4, 2; the checks expect them sorted by tier.
        backend.addGame(JsonParser.parseString("""{"id":2,"name":"Cubes","package":"p2","tiers":[
            {"tier":3,"requiredScore":300,"expIncrease":20,"exp":40},{"tier":1,"requiredScore":100,"expIncrease":0,"exp":10},
            {"tier":4,"requiredScore":400,"expIncrease":30,"exp":70},{"tier":2,"requiredScore":200,"expIncrease":10,"exp":20}]}""").asJsonObject)
    }

    @After
    fun stop() {
        // Tier holds the game's tiers statically, so clearing them keeps them out of later tests.
        Tier.setGameTiers(null)
        server.close()
        session.close()
    }

    @Test
    fun theSheetAsksForTheTiersAndListsThePlayersTierAndTheOnesAbove() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
        // Game id 2 matches the served game; the last argument, 2, is the player's tier here.
        val sheet = TiersOverviewBottomSheet.newInstance(2, "Cubes", "", 2)
        sheet.show(host.supportFragmentManager, TiersOverviewBottomSheet.TAG)
        host.supportFragmentManager.executePendingTransactions()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // Waits until the list is visible, then runs pending main-looper work and lays it out so
        // rows are bound.
        GuestSession.await { list.visibility == View.VISIBLE }

        shadowOf(Looper.getMainLooper()).idle()
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Position 0 is skipped, so the rows are the three from position 1: tiers 2, 3 and 4.
        val rows = (1 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
        // Tier 1 is behind the player; tier 2 shows the exp its tiers gave (10 + 20), the ones above what they add.
        assertEquals(listOf("2", "3", "4"), rows.map { it.text(R.id.text_tier) })
        // The rows above show their expIncrease with a plus sign, 20 and 30, not their exp of 40
        // and 70.
        assertEquals(listOf("30", "+20", "+30"), rows.map { it.text(R.id.text_stars) })
        // The score column shows each tier's requiredScore.
        assertEquals(listOf("200", "300", "400"), rows.map { it.text(R.id.text_score) })
    }
}
