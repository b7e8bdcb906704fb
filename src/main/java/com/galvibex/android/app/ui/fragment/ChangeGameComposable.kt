/*
 * Decides what a new-game fragment's compose area shows, based on a fixed kind code: a game-change
 * dialog fed by the view model's next-games state, or one of three signposts from the fragment's
 * progress dialog callback.
 */
package com.galvibex.android.app.ui.fragment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galvibex.android.app.compose.view.game.ChangeGameDialog

class ChangeGameComposable(private val fragment: NewGameFragment, private val kind: Int) {
    @Composable
    operator fun invoke() {
        when(kind) {
            0 -> {
                fragment.viewModel.loadNextGames()
                // remember(fragment) keeps each callback object the same across recompositions
                // while the fragment is unchanged; they reload the list (0), start the picked game
                // (state kind 2) and hide the top compose view (1).
                ChangeGameDialog(
                    remember(fragment) { NewGameDialogCallback(fragment, 0) },
                    remember(fragment) { NewGameStateCallback(fragment, 2) },
                    remember(fragment) { NewGameDialogCallback(fragment, 1) },
                    fragment.viewModel.nextGames,
                    fragment.viewModel.changeGameLoading,
                    true
                )
            }
            1 -> {
                fragment.progressDialogCallback.showLeaderboardSignpost(fragment)
            }
            2 -> {
                fragment.progressDialogCallback.showDrawSignpost(fragment)
            }
            else -> {
                fragment.progressDialogCallback.showDailyRewardSignpost(fragment)
            }
        }

    }
}
