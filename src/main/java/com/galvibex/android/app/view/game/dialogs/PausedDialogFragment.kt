package com.galvibex.android.app.view.game.dialogs

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.galvibex.android.app.utility.game.GameController
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The game's pause layer. Its screen steps: DEFAULT (the pause menu) and CONFIRM_EXIT (leaving an
 * unfinished mini mission is asked once more).
 */
class PausedDialogFragment(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    enum class State {
        DEFAULT,
        CONFIRM_EXIT
    }

    companion object {
        /** Keep playing: the paused game goes on. */
        @JvmStatic
        fun resumeGame(gameController: GameController) {
            gameController.continueGame()
        }

        /**
         * The sound toggle: [sound] holds "sound on", so the new toggle value is stored as it is
         * and the game is muted when it is off.
         */
        @JvmStatic
        fun onToggle(gameController: GameController, sound: MutableStateFlow<Boolean>, soundOn: Boolean) {
            gameController.mute(!soundOn)
            sound.value = soundOn
        }
    }
}
