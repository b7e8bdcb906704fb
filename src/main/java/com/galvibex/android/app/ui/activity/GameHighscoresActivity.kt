/*
 * Shows one user's game highscores in a RecyclerView fed by GameListViewModel. onCreate builds the
 * list and adapter first, then sets the view model's user id and list type, and only then asks for
 * the first page. Each highScores emission goes to the adapter. A scroll listener asks for further
 * pages, and it reads viewModel only when it fires, after that field has been assigned.
 */
package com.galvibex.android.app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.GameListAdapter
import com.galvibex.android.app.model.ScreenName
import com.galvibex.android.app.ui.activity.base.BaseActivity
import com.galvibex.android.app.view.BackActionBarView
import com.galvibex.android.app.viewModel.GameListViewModel

/**
 * A user's game highscores, a page at a time (GameListViewModel's USER_HIGHSCORE list; a user who
 * played no game gets the suggested games instead). The next page loads when the list is scrolled
 * to its end.
 */
class GameHighscoresActivity : BaseActivity() {

    companion object {
        private const val EXTRA_USER_ID = "extra_user_id"
        private const val EXTRA_SCREEN_NAME = "extra_screen_name"

        /** Opens the highscores of userId; through the launcher when one is given. */
        @JvmStatic
        fun navigateToUserHighscores(context: Context, userId: Int, screenName: ScreenName?, launcher: ActivityResultLauncher<Intent>?) {
            val intent = Intent(context, GameHighscoresActivity::class.java)
                .putExtra(EXTRA_USER_ID, userId)
                .putExtra(EXTRA_SCREEN_NAME, screenName)
            // With a launcher, the caller receives this screen's result; without one, the screen
            // is started plainly and no result comes back.
            if (launcher != null) launcher.launch(intent) else context.startActivity(intent)
        }
    }

    private lateinit var viewModel: GameListViewModel
    private lateinit var adapter: GameListAdapter

    override fun getLayoutId(): Int = R.layout.activity_game_highscores

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideActionBar()
        val list = findViewById<RecyclerView>(R.id.list)!!
        val actionBar = findViewById<BackActionBarView>(R.id.actionBar)!!
        actionBar.setData(this, null, list)
        actionBar.setTitle(getString(R.string.text_title_highscores))

        // The screen name extra may be null, so a profile/highscores screen name is used in its
        // place.
        val screenName = intent.getParcelableExtra(EXTRA_SCREEN_NAME) ?: ScreenName("profile", "highscores", null)
        adapter = GameListAdapter(this, screenName, null)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // dy > 0 keeps upward scrolls out, and canScrollVertically(1) being false means
                // the list's end has been reached; both must hold for the next page to load.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) viewModel.loadNextPage()
            }
        })

        viewModel = ViewModelProvider(this).get(GameListViewModel::class.java)
        // A missing extra gives user id 0.
        viewModel.userId = intent.getIntExtra(EXTRA_USER_ID, 0)
        viewModel.highScores.observe(this) { adapter.addItems(it) }
        // The type is set before the first load, so that first page is read from the highscore
        // list.
        viewModel.updateType(GameListViewModel.Type.USER_HIGHSCORE)
        viewModel.loadNextPage()
    }
}
