package com.galvibex.android.app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import com.galvibex.android.app.R
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.model.Quest
import com.galvibex.android.app.model.ScreenName
import com.galvibex.android.app.ui.fragment.NewGameFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * The game screen: hosts NewGameFragment, which downloads the game if needed and plays it in the
 * web view. Started with the game to play (or none: the last played game), the quest it is played
 * for, where it was opened from and the games algorithm that suggested it; a launcher gets the
 * played game and its mini missions back (NewGameFragment.closeGame). Back pauses, resumes,
 * declines the extra life or closes, as the game's state asks (NewGameFragment.handleGameState).
 */
@AndroidEntryPoint
class NewGameActivity : Hilt_NewGameActivity() {

    private val fragment: NewGameFragment?
        get() = supportFragmentManager.findFragmentById(R.id.windowRoot) as? NewGameFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideActionBar()

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val gameFragment = fragment
                if (gameFragment != null) {
                    gameFragment.handleGameState()
                } else {
                    finish()
                }
            }
        })

        if (savedInstanceState != null) {
            return
        }

        var game = intent.getParcelableExtra<NewGame>(EXTRA_GAME)
        if (game == null) {
            // No game given: the game played last, if any.
            val lastPlayed = sharedPrefsHelper.getInt("pref_last_played_game")
            if (lastPlayed <= 0) {
                finish()
                return
            }
            game = NewGame().apply { id = lastPlayed }
        }
        val screenName = intent.getParcelableExtra(EXTRA_SCREEN_NAME) ?: ScreenName("game", "game", null)

        supportFragmentManager.beginTransaction()
            .replace(
                R.id.windowRoot,
                NewGameFragment.newInstance(
                    game,
                    intent.getParcelableExtra(EXTRA_QUEST),
                    screenName,
                    intent.getStringExtra(EXTRA_ALGORITHM),
                    intent.getBooleanExtra(EXTRA_FIRST_GAMEPLAY, false),
                    intent.getBooleanExtra(EXTRA_PLAY_AGAIN, false)
                )
            )
            .commit()
    }

    companion object {
        const val EXTRA_GAME = "extra_game"
        const val EXTRA_QUEST = "extra_quest"
        const val EXTRA_SCREEN_NAME = "extra_screen_name"
        const val EXTRA_ALGORITHM = "extra_algorithm"
        const val EXTRA_FIRST_GAMEPLAY = "first_gameplay"
        const val EXTRA_PLAY_AGAIN = "play_again"

        fun intent(context: Context, game: NewGame?, quest: Quest?, screenName: ScreenName?, algorithm: String?): Intent {
            val intent = Intent(context, NewGameActivity::class.java)
            intent.putExtra(EXTRA_GAME, game as android.os.Parcelable?)
            intent.putExtra(EXTRA_QUEST, quest as android.os.Parcelable?)
            intent.putExtra(EXTRA_SCREEN_NAME, screenName)
            intent.putExtra(EXTRA_ALGORITHM, algorithm)
            return intent
        }

        /** Starts the game, through the launcher when one waits for the played game. */
        @JvmStatic
        fun navigateTo(context: Context, game: NewGame?, quest: Quest?, screenName: ScreenName?, algorithm: String?, launcher: ActivityResultLauncher<Intent>?) {
            val intent = intent(context, game, quest, screenName, algorithm)
            if (launcher != null) {
                launcher.launch(intent)
            } else {
                if (context !is android.app.Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        }

        @JvmStatic
        fun navigateTo(context: Context, game: NewGame?, launcher: ActivityResultLauncher<Intent>?) =
            navigateTo(context, game, null, null, null, launcher)

        @JvmStatic
        fun navigateTo(context: Context, game: NewGame?) = navigateTo(context, game, null)
    }
}
