/*
 * Binds the two buttons to the game controller and the screen controller. It then observes the
 * game state, so the dialog is shown only in GAME_OVER_NO_INTERNET and hidden in every other
 * state.
 */
package com.galvibex.android.app.view.game.game_dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.LayoutGameOverNoInternetGameDialogBinding
import com.galvibex.android.app.utility.game.GameController
import com.galvibex.android.app.utility.game.GameLiveData
import com.galvibex.android.app.utility.game.ScreenControllerInterface

/**
 * Shown when the score of a finished game could not be sent (GAME_OVER_NO_INTERNET): "send again"
 * saves the gameplay once more, close leaves the game.
 */
class GameOverNoInternetGameDialogView(context: Context, attrs: AttributeSet?) : GameDialogView(context, attrs) {
    lateinit var root: LayoutGameOverNoInternetGameDialogBinding

    init {
        root = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_game_over_no_internet_game_dialog, this, true)
    }

    fun setData(
        viewLifecycleOwner: LifecycleOwner,
        gameLiveData: GameLiveData,
        gameController: GameController,
        screenControllerInterface: ScreenControllerInterface
    ) {
        // A retry goes through gameOver again rather than through a separate resend call. The
        // dialog stays up until the state observed below moves off GAME_OVER_NO_INTERNET.
        root.sendAgainButton.setOnClickListener { gameController.gameOver() }
        root.closeButton.setOnClickListener { screenControllerInterface.closeGame() }
        // Each call to setData adds another observer and another pair of click listeners for this
        // owner.
        gameLiveData.getState().observe(viewLifecycleOwner) { state ->
            when (state) {
                GameLiveData.State.GAME_OVER_NO_INTERNET -> showDialog()
                else -> hideDialog()
            }
        }
    }
}
