/*
 * Builds a ShareBattleView from the application context and fills it with one battle. In that
 * battle 10 users took part and the user ranked 3rd, with one named beaten player and faces drawn
 * from 1x1 bitmaps. The asserted figures fit 10 users less rank 3, which gives 7 beaten players.
 * One of them is named, so "6 players" are counted. Three faces are shown, which leaves "+" with
 * 4.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.galvibex.android.app.R
import com.galvibex.android.app.model.NewBattle
import com.galvibex.android.app.model.NewBattleRanking
import com.galvibex.android.app.model.NewProfile
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The battle result card: the user's place, the first beaten player by name and the rest as a count, three faces and "+" for the others. */
@RunWith(RobolectricTestRunner::class)
class ShareBattleCardTest {

    @Test
    fun theCardNamesTheBeatenPlayers() {
        val card = ShareBattleView(ApplicationProvider.getApplicationContext<Context>())
        val battle = NewBattle().apply {
            name = "Moon"
            usersCount = 10
            myRanking = NewBattleRanking().apply { rank = 3 }
        }
        val bob = NewProfile().apply { firstName = "Bob"; lastName = "Stone" }
        val face = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)

        // Each face is the same 1x1 bitmap, since only the card's texts and visibility are
        // checked.
        card.setData(battle, face, face, face, arrayListOf(bob), arrayListOf(face, face, face), 250)

        fun text(id: Int) = card.findViewById<TextView>(id)!!
        assertEquals("3.", text(R.id.text_place).text.toString())
        // Only the initial of the last name is shown, followed by a period.
        assertEquals("Bob S.", text(R.id.text_beat_user).text.toString())
        assertEquals("6 players", text(R.id.text_beat_users_count).text.toString())
        assertEquals("+\n4", text(R.id.text_beaten_player_6).text.toString())
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.layout_beaten_player_5)!!.visibility)
        assertEquals(View.GONE, card.findViewById<View>(R.id.layout_hamsters)!!.visibility)
    }
}
