/*
 * Wires pause and finish to the game controller, hosts the Compose quest title, and observes the
 * game state, the score, and the quest's progress and completion. It is visible only in STARTED,
 * so pausing hides it too. The finish button and the mission-complete badge appear together once
 * the quest reports complete.
 */
package com.galvibex.android.app.view.game.game_toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.view.game.QuestTitle
import com.galvibex.android.app.databinding.LayoutGameplayGameToolbarBinding
import com.galvibex.android.app.utility.game.GameController
import com.galvibex.android.app.utility.game.GameLiveData

/**
 * The game toolbar during a gameplay: the score, the mission's title and progress, pause, and
 * finish once the mission is complete (the score as it stands is submitted).
 */
class GameplayGameToolbarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val root: LayoutGameplayGameToolbarBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_gameplay_game_toolbar, this, true)

    fun setData(viewLifecycleOwner: LifecycleOwner, gameLiveData: GameLiveData, gameController: GameController) {
        root.pauseButton.setOnClickListener { gameController.pause() }
        // Submitting can only be reached while the finish button is visible, and the completion
        // observer below limits that to a completed quest.
        root.finishButton.setOnClickListener { gameController.submitScore() }
        // The Compose title receives the quest objects rather than a string, so it is set once
        // here.
        root.questTitleComposeView.setContent { QuestTitle(gameLiveData.questGameObjects) }

        gameLiveData.state.observe(viewLifecycleOwner) { state ->
            visibility = if (state == GameLiveData.State.STARTED) View.VISIBLE else View.GONE
        }
        gameLiveData.score.observe(viewLifecycleOwner) { score ->
            root.scoreView.text = score.toString()
        }
        gameLiveData.questGameObjects.questProgress.observe(viewLifecycleOwner) { progress ->
            root.missionProgress.progress = progress
        }
        // complete is compared with true, so a null value counts as not complete and hides both
        // views.
        gameLiveData.questGameObjects.questComplete.observe(viewLifecycleOwner) { complete ->
            root.missionCompleteLayout.visibility = if (complete == true) View.VISIBLE else View.GONE
            root.finishButton.visibility = if (complete == true) View.VISIBLE else View.GONE
        }
    }
}
