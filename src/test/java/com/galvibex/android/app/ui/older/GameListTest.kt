/*
 * Opens the game list for a fresh guest session in MY_HIGHSCORE mode, passed as the extra_type
 * extra. The test passes once the recycler view holds any item, since a guest has no scores of
 * their own.
 */
package com.galvibex.android.app.ui.older

import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.GameListActivity
import com.galvibex.android.app.viewModel.GameListViewModel
import com.galvibex.android.feature.GuestSession
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The game list screen: the user's own highscores; a user who played nothing gets the suggested games. */
@RunWith(RobolectricTestRunner::class)
class GameListTest {

    /**
     * A fresh guest for each test, closed after it.
     */
    private val session = GuestSession()

    @After
    fun close() = session.close()

    @Test
    fun aNewPlayersHighscoresListTheSuggestedGames() {
        val app = RuntimeEnvironment.getApplication()
        val intent = android.content.Intent(app, GameListActivity::class.java)
            .putExtra("extra_type", GameListViewModel.Type.MY_HIGHSCORE)
        val screen = Robolectric.buildActivity(GameListActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.list)!!
        // The adapter is null or empty until loading ends. Only a count above zero is required,
        // not a particular number of games.
        GuestSession.await { (list.adapter?.itemCount ?: 0) > 0 }
        assertTrue(list.adapter!!.itemCount > 0)
    }
}
