/*
 * Hosts one inflated dialog layout and hands each of its dialogs the screen's lifecycle owner, the
 * game state and the controllers that dialog needs. From then on each dialog shows and hides
 * itself by observing the game state, so this view holds no state of its own beyond the binding.
 * setData has to run before any of these dialogs can react to the game.
 */
package com.galvibex.android.app.view.game

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.LayoutGameDialogsBinding
import com.galvibex.android.app.utility.game.GameController
import com.galvibex.android.app.utility.game.GameLiveData
import com.galvibex.android.app.utility.game.ScreenControllerInterface

/**
 * The game screen's pop-up layer: the game-over loading, no-internet, new-missions and
 * extra-reward dialogs over one frame. Each dialog shows itself for its own game state.
 */
class GameDialogsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Assigned in init right after the superclass constructor, so it is set before any method of
     * this view can run.
     */
    lateinit var root: LayoutGameDialogsBinding

    init {
        root = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_game_dialogs, this, true)
    }

    fun setData(
        viewLifecycleOwner: LifecycleOwner,
        gameLiveData: GameLiveData,
        gameController: GameController,
        screenControllerInterface: ScreenControllerInterface
    ) {
        root.gameOverLoadingDialogView.setData(viewLifecycleOwner, gameLiveData)
        root.gameOverNoInternetDialogView.setData(viewLifecycleOwner, gameLiveData, gameController, screenControllerInterface)
        root.getNewMissionsGameView.setData(viewLifecycleOwner, gameLiveData, screenControllerInterface)
        root.extraRewardUnlockedDialogView.setData(viewLifecycleOwner, gameLiveData, gameController)
    }

    /**
     * Of the dialogs wired in setData, only the new-missions dialog takes a balance refresh, so it
     * is the one child this forwards to.
     */
    fun refreshUserBalance() {
        root.getNewMissionsGameView.refreshUserBalance()
    }
}
