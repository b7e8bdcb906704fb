/*
 * Builds the games bottom sheet adapter with one named game in a bare FragmentActivity. It creates
 * and binds row 0 by hand and checks the row's name text.
 */
package com.galvibex.android.app.adapter

import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.model.NewGame
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The game rows of the games bottom sheet. */
@RunWith(RobolectricTestRunner::class)
class NewGameBottomSheetAdapterTest {

    @Test
    fun aGameRowShowsTheGamesName() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The list holds one game, so position 0 below binds that game. The null and false
        // arguments are passed as given.
        val adapter = NewGameBottomSheetAdapter(activity, null, mutableListOf(NewGame().apply { name = "Bubble Pop" }), false)

        // A plain FrameLayout serves as parent, since creating and binding a holder by hand needs
        // no RecyclerView.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(holder, 0)

        assertEquals("Bubble Pop", holder.itemView.findViewById<TextView>(R.id.game_name)!!.text.toString())
    }
}
