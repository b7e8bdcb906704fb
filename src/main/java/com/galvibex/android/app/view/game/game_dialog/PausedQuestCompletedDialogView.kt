/*
 * Shows the quest-completed dialog while a game is paused. It does so only when the quest is not
 * marked finished and its progress has reached 100. The public setData only registers a state
 * observer. Each change to a qualifying paused state makes the view visible and refills it through
 * the private setData, which also attaches the continue and submit actions. Any other state hides
 * the view.
 */
package com.galvibex.android.app.view.game.game_dialog

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.galvibex.android.app.R
import com.galvibex.android.app.utility.game.GameController
import com.galvibex.android.app.utility.game.GameLiveData
import com.galvibex.android.app.view.touch_listener.PressEffectListener

import com.galvibex.android.app.util.AppUtils as ViewUtils

import kotlinx.android.synthetic.main.layout_paused_quest_completed_game_dialog.view.*

class PausedQuestCompletedDialogView(context: Context, attrs: AttributeSet) :
    GameDialogView(context, attrs) {

    lateinit var root: View

    init {
        init()
    }

    /**
     * Internal methods
     */

    private fun init() {
        root = View.inflate(context, R.layout.layout_paused_quest_completed_game_dialog, this)
        setWidgets()
    }

    private fun setWidgets() {
        // Touch listeners give the buttons their press effect. Click actions are attached
        // separately once data arrives.
        continueBtn.setOnTouchListener(PressEffectListener(continueBtn, PressEffectListener.Type.BUTTON))
        submitBtn.setOnTouchListener(PressEffectListener(submitBtn, PressEffectListener.Type.BUTTON))
    }

    fun setData(
        viewLifecycleOwner: LifecycleOwner,
        gameLiveData: GameLiveData,
        gameController: GameController
    ) {
        // The observer is tied to the lifecycle owner. Calling setData again adds another observer
        // instead of replacing this one.
        gameLiveData.state.observe(viewLifecycleOwner, object : Observer<GameLiveData.State?> {
            override fun onChanged(state: GameLiveData.State?) {
                // A finished quest hides the dialog whatever the state is.
                if (gameLiveData.questGameObjects.isFinished) visibility = GONE
                else if (state == GameLiveData.State.PAUSED) {
                    // Progress 99 hides the dialog and 100 shows it. A null progress value throws
                    // here.
                    if (gameLiveData.questGameObjects.questProgress.value!! < 100) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        // This runs on every qualifying paused change, so the content is rebuilt
                        // each time the game pauses with the quest complete.
                        setData(gameLiveData, gameController, false)
                    }
                } else visibility = View.GONE
            }
        })
    }

    private fun setData(
        gameLiveData: GameLiveData,
        gameController: GameController,
        isGameOver: Boolean
    ) {
        gameLiveData.questGameObjects.setTitle(title, context)

        gameLiveData.questGameObjects.setSubtitle(
            subtitle,
            gameLiveData.game.myScore,
            gameLiveData.playTime.value!!,
            gameLiveData.score.value!!,
            context,
            true
        )

        gameLiveData.questGameObjects.setImage(missionImage, context)
        ViewUtils.setVisible(missionImage, true)

        // This adds strike-through to the existing paint flags.
        title.setPaintFlags(title.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)

        missionReward.text = gameLiveData.questGameObjects.ticketReward.toString()
        missionRewardXp.text = gameLiveData.questGameObjects.expReward.toString()

        // setOnClickListener replaces any earlier listener, so refilling the dialog does not stack
        // actions.
        continueBtn.setOnClickListener { gameController.continueGame() }
        submitBtn.setOnClickListener { gameController.submitScore() }
    }
}
